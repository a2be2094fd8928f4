/*
 * Declares no members, so it exposes only what BaseEntity provides.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class ApplyLoanModel extends BaseEntity {
}
