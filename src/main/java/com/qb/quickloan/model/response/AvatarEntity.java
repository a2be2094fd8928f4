/*
 * Response entity holding one string, head_address, on top of BaseEntity. It is null until set.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class AvatarEntity extends BaseEntity {
    String head_address;

    public String getHead_address() {
        return head_address;
    }

    public void setHead_address(String head_address) {
        this.head_address = head_address;
    }
}
