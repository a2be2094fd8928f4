package com.qb.quickloan.view;

/**
 * Takes three input strings on submit, or clears them on reset.
 */
public interface ThreeFieldInputView {
    void submit( String field_1, String field_2, String field_3);
    void reset();
}
