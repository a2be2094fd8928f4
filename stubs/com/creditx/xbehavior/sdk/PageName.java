package com.creditx.xbehavior.sdk;

/**
 * Stand-in for the CreditX behaviour SDK's PageName (not on any registry): the pages the app
 * reports entering and leaving.
 */
public enum PageName {
    REGISTER, OPERATOR, LOAN_SUBMISSION, ID_VERIFY, BIND_CREDIT_CARD, LOAN_INDEX
}
