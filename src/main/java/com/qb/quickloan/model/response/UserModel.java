/*
 * Holds a list of InvestsBean records plus a userCount kept as text, and uses Gson's
 * SerializedName to bind a JSON key to a differently named field.
 */
package com.qb.quickloan.model.response;

import com.google.gson.annotations.SerializedName;
import com.qb.quickloan.base.BaseEntity;

import java.util.List;

public class UserModel extends BaseEntity {

    private List<InvestsBean> invests;
    private String userCount;

    public List<InvestsBean> getInvests() {
        return invests;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setInvests(List<InvestsBean> invests) {
        this.invests = invests;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public static class InvestsBean {

        private String apply_amount;
        /**
         * Gson reads and writes this field under the JSON key "phone", so the field and its PhoneX
         * accessors keep their names without changing the key; removing the annotation would make
         * Gson use "phoneX".
         */
        @SerializedName("phone")
        private String phoneX;

        public String getApply_amount() {
            return apply_amount;
        }

        public String getPhoneX() {
            return phoneX;
        }

        public void setApply_amount(String apply_amount) {
            this.apply_amount = apply_amount;
        }

        public void setPhoneX(String phoneX) {
            this.phoneX = phoneX;
        }
    }
}
