/*
 * Holds a public-field response: a success flag, a message and a nested record with a phone
 * number, a token and a data-source description.
 */
package com.qb.quickloan.model.response;

public class JuXinLiBaseInfoModel {
    public Data data;
    public String message;
    public boolean success;

    /**
     * Create_time and Update_time have the same string fields but are separate types, so one
     * cannot be assigned to the other.
     */
    public class Create_time {
        public String dayOfMonth;
        public String hourOfDay;
        public String minute;
        public String month;
        public String second;
        public String year;
    }

    public class Update_time {
        public String dayOfMonth;
        public String hourOfDay;
        public String minute;
        public String month;
        public String second;
        public String year;
    }

    /**
     * Inner, not static, classes: creating one in code needs an enclosing JuXinLiBaseInfoModel
     * instance.
     */
    public class DataSource {
        public String category;
        public String category_name;
        public Create_time create_time;
        public String id;
        public String name;
        public String offline_times;
        public String required_captcha_user_identified;
        public String reset_pwd_method;
        public String sms_required;
        public String status;
        public Update_time update_time;
        public String website;
        public String website_code;
    }

    /**
     * The datasource field is null until set; read it with a null check.
     */
    public class Data {
        public String cell_phone_num;
        public DataSource datasource;
        public String token;
    }
}
