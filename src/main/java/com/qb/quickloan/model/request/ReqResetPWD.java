/*
 * Carries an old and a new password for a password change. The two-argument constructor fills the
 * inherited session fields first, while the no-arg constructor leaves them null.
 */
package com.qb.quickloan.model.request;

public class ReqResetPWD extends CommonRequestPrm {
    String oldpassword;
    String newpassword;

    public ReqResetPWD() {
    }

    public ReqResetPWD(String oldpassword, String newpassword) {
        // Reads login id, token and version at construction time, so a later login or logout does
        // not change an already built object.
        super.toRequestParams();
        this.oldpassword = oldpassword;
        this.newpassword = newpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    @Override
    public String toString() {
        return "ReqResetPWD{" +
                "oldpassword='" + oldpassword + '\'' +
                ", newpassword='" + newpassword + '\'' +
                '}';
    }
}
