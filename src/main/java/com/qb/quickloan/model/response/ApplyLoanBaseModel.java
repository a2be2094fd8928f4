/*
 * Response entity that adds two string fields, apply_flag and process, to BaseEntity. Both stay
 * null unless a setter or the code that fills the entity sets them.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class ApplyLoanBaseModel extends BaseEntity {
    private String apply_flag;
    private String process;

    public String getApply_flag() {
        return apply_flag;
    }

    public String getProcess() {
        return process;
    }

    public void setApply_flag(String apply_flag) {
        this.apply_flag = apply_flag;
    }

    public void setProcess(String process) {
        this.process = process;
    }
}
