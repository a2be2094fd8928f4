/*
 * Declares an empty class with no fields or methods.
 */
package com.qb.quickloan.model.response;

public class LoanModel {
}
