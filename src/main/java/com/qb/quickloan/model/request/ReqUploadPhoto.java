/*
 * Wraps one string value with the inherited session fields. Its only constructor calls
 * toRequestParams, so every instance has them filled.
 */
package com.qb.quickloan.model.request;

public class ReqUploadPhoto extends CommonRequestPrm {
    String basevalue;

    public ReqUploadPhoto(String basevalue) {
        // Runs before basevalue is assigned. The session fields are taken from preferences at that
        // moment.
        super.toRequestParams();
        this.basevalue = basevalue;
    }

    public String getBasevalue() {
        return basevalue;
    }


    public void setBasevalue(String basevalue) {
        this.basevalue = basevalue;
    }
}
