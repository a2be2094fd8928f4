/*
 * Response model that adds one username field to BaseEntity, read through its getter.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

/**
 * 聚信立机构账号，username 用于拼接聚信立申请接口的路径。
 */
public class GetJuXinLiOrgAccountModel extends BaseEntity {
    private String username;

    public String getUsername() {
        return username;
    }
}
