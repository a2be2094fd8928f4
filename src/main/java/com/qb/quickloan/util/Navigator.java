/*
 * Starts the bank card list, bank selection and extension-fee screens with the extras each one
 * reads.
 */
package com.qb.quickloan.util;

import android.app.Activity;
import android.content.Intent;

import com.qb.quickloan.activity.MyBankCardListActivity;
import com.qb.quickloan.activity.RepaymentDelayFeeActivity;
import com.qb.quickloan.activity.SelectBankActivity;

/**
 * 页面跳转
 */
public class Navigator {
    /**
     * 银行卡列表；publicType 为 "2" 时点选的卡以 "key_public_result" 返回
     */
    public static void openMyBankCards(Activity activity, int requestCode, String publicType) {
        // Started for a result, so the caller's onActivityResult receives requestCode when the
        // list closes.
        activity.startActivityForResult(new Intent(activity, MyBankCardListActivity.class)
                .putExtra("key_public", publicType), requestCode);
    }

    /**
     * 银行卡列表里的“添加银行卡”：打开绑卡页，绑卡成功返回 RESULT_OK 后列表刷新
     */
    public static void openMyBankCards(Activity activity, int requestCode) {
        // This overload opens SelectBankActivity for a result with no extras; the caller gets
        // requestCode back in onActivityResult.
        activity.startActivityForResult(new Intent(activity, SelectBankActivity.class), requestCode);
    }

    public static void openSelectBank(Activity activity, String type) {
        // A plain start with no result; type goes under the "type" extra.
        activity.startActivity(new Intent(activity, SelectBankActivity.class).putExtra("type", type));
    }

    public static void openRepaymentDelayFee(Activity activity, String orderId, String applyId,
                                             String loanExtensionId, int payType) {
        // payType is put as an int extra, so the receiving screen must read it as an int.
        activity.startActivity(new Intent(activity, RepaymentDelayFeeActivity.class)
                .putExtra("id", orderId)
                .putExtra("applyId", applyId)
                .putExtra("loanExtensionId", loanExtensionId)
                .putExtra("payType", payType));
    }
}
