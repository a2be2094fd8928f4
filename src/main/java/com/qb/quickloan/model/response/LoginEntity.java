/*
 * Holds login result fields on top of BaseEntity and marks the class Serializable; every field is
 * a string behind a plain getter and setter with no checks.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

import java.io.Serializable;

public class LoginEntity extends BaseEntity implements Serializable {

    /**
     * Underscored names carry into the accessors, as in getRecommend_code and getZm_score.
     */
    private String recommend_code;
    private String idcard;
    private String head_address;
    private String loginId;
    private String name;
    /**
     * Stored and returned unchanged; null until set.
     */
    private String token;
    /**
     * Held as text, so numeric comparison needs parsing by the reader.
     */
    private String zm_score;

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getHead_address() {
        return head_address;
    }

    public void setHead_address(String head_address) {
        this.head_address = head_address;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getZm_score() {
        return zm_score;
    }

    public void setZm_score(String zm_score) {
        this.zm_score = zm_score;
    }
}
