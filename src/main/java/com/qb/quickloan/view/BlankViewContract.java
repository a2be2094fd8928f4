package com.qb.quickloan.view;

/**
 * Empty marker interface with no methods, so implementing it adds no obligations.
 */
public interface BlankViewContract {

}
