package com.qb.quickloan.model.response;

/**
 * 还款
 */
public class RepayModel{

}
