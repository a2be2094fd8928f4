/*
 * Response model for saved ID card data. The top level carries the validity start and end strings,
 * and the nested AppUser carries the holder's card details. There are no setters, so code here
 * only reads the values.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

/**
 * 已保存的身份证信息；appUser.idcard 为空表示尚未上传。
 * 有效期起止用 "-" 连接显示，所以两个日期本身不含 "-"。
 */
public class IdCardInfoModel extends BaseEntity {
    private AppUser appUser;
    private String idCardStartTime;
    private String idCardEndTime;

    public AppUser getAppUser() {
        return appUser;
    }

    public String getIdCardStartTime() {
        return idCardStartTime;
    }

    public String getIdCardEndTime() {
        return idCardEndTime;
    }

    /**
     * Nested card holder data: name, number, front and back photo addresses, issuing office and
     * address, each exposed only by a getter.
     */
    public static class AppUser {
        private String name;
        private String idcard;
        private String idCardFrontSide;//front photo URL
        private String idCardBackSide;//back photo URL
        private String idCardPoliceStation;//issuing office
        private String idCardAddress;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdCardFrontSide() {
            return idCardFrontSide;
        }

        public String getIdCardBackSide() {
            return idCardBackSide;
        }

        public String getIdCardPoliceStation() {
            return idCardPoliceStation;
        }

        public String getIdCardAddress() {
            return idCardAddress;
        }
    }
}
