/*
 * Public-field holder for a success flag and an optional status record.
 */
package com.qb.quickloan.model.response;

public class JuXinLiAuthorModel {
    public Data data;
    public boolean success;

    public class Data {
        public boolean finish;
        public int process_code;
        public String type;
    }
}
