/*
 * Accepts only letters, digits and underscore, 6 to 20 characters.
 */
package com.qb.quickloan.util;

public class CredentialValidator {
    /**
     * 密码只能由6-20位的数字、英文或下划线构成
     */
    public static boolean isValid(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9_]{6,20}");
    }
}
