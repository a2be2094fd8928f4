/*
 * Shared int codes 0, 1 and 2 for a point's normal, selected and wrong states.
 */
package com.qb.quickloan.widget;

public class Constants {
    /**
     * 初始状态
     */
    public static final int POINT_STATE_NORMAL = 0;
    /**
     * 选中状态
     */
    public static final int POINT_STATE_SELECTED = 1;
    /**
     * 错误状态
     */
    public static final int POINT_STATE_WRONG = 2;

}
