package com.creditx.xbehavior.sdk;

/**
 * Stand-in for the CreditX behaviour SDK's ActionName (not on any registry): the action names
 * the app reports, one enum per kind of action.
 */
public final class ActionName {
    public enum Input {
        REGISTER_USER_ID, REGISTER_VERIFY_CODE, REGISTER_PASSWORD, OPERATOR_SERVICE_PASSWORD, BIND_CREDIT_CARD_NUMBER
    }

    public enum Click {
        REGISTER_GET_VERIFY_CODE, LOAN_INDEX_LOAN_CLICKED, VERIFY_ID_PIC_FRNT, VERIFY_ID_PIC_BAK, BIND_DEBIT_CARD_SELECT_BANK
    }

    public enum Submit {
        REGISTER, OPERATOR, LOAN_SUBMISSION, VERIFY_ID, BIND_CREDIT_CARD
    }
}
