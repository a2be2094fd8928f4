/*
 * Holds an authorized flag as a boolean, false until set, and isBinding as text that callers
 * compare themselves.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class ZhimaAuthorModel extends BaseEntity {

    private boolean authorized;
    private String isBinding;

    public String getIsBinding() {
        return isBinding;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }
}
