/*
 * Handles the bound-card payment screens: listing bound cards, binding a card, resending a check
 * code for an order, and confirming payment with that code. Each method turns a string map into
 * JSON with GsonUtil and passes it through DesCipher.transform in "ENCODE" mode with the default
 * key. It posts the output as a JSON body instead of using RetrofitClients.toRequestBody. Success
 * callbacks then read the response's own code: only 200 reaches the view's success method, and
 * anything else shows the response message as an error. Exceptions thrown while building the body
 * or subscribing are caught and shown through showError.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DesCipher;
import com.qb.quickloan.util.GsonUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BankListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定银行卡实现
 */
public class RepaymentPresenter extends BasePresenter<BankListView> {

    public RepaymentPresenter(BankListView view) {
        attachView(view);

    }

    /**
     * 查询绑定的银行卡（快捷支付）
     */
    public void loadBankCard() {
        try {
            String loginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("loginId", loginId);
            // cardType "2" asks getBankInfo for the bound quick-pay cards. LoanFlowPresenter sends
            // "1" to the same endpoint for the receiving card.
            params.put("cardType", "2");
            // The string sent is DesCipher's output for the JSON text, labelled with a JSON UTF-8
            // media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            // showLoading runs only after the body is built, so an exception during encoding
            // reaches the catch block without the loader ever being shown.
            mvpView.showLoading();
            addSubscription(apiStores.getBankInfo(body), new CallbackSubscriber<>(new ResponseCallback<BankModel>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(BankModel result) {
                    // The code is a string parsed as an integer, so "200" and "0200" both count as
                    // success. Any other number sends getMsg to showError.
                    if (Integer.parseInt(result.getCode()) == 200) {
                        mvpView.showBank(result);
                    } else {
                        mvpView.showError(result.getMsg());
                    }
                }

                @Override
                public void onComplete() {
                    mvpView.hideLoading();
                }
            }));
        } catch (Exception e) {
            // getLocalizedMessage can return null for an exception created without a message, and
            // showError then receives that null.
            mvpView.showError(e.getLocalizedMessage());
        }
    }

    /**
     * 重新获取验证码，不用重新绑卡
     *
     * @param orderNo 订单号
     */
    public void resendCheckCode(String orderNo) {
        try {
            String loginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("loginId", loginId);
            params.put("orderNo", orderNo);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            mvpView.showLoading();
            // A resend goes through queryRecordsConsumption with only orderNo and the session; no
            // card details are sent again.
            addSubscription(apiStores.queryRecordsConsumption(body), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(BaseEntity result) {
                    if (Integer.parseInt(result.getCode()) == 200) {
                        // On success only the server message reaches the view, through
                        // showMessage; the entity itself is not passed on.
                        mvpView.showMessage(result.getMsg());
                    } else {
                        mvpView.showError(result.getMsg());
                    }
                }

                @Override
                public void onComplete() {
                    mvpView.hideLoading();
                }
            }));
        } catch (Exception e) {
            mvpView.showError(e.getLocalizedMessage());
        }
    }

    /**
     * 完成快捷支付，输入验证码
     *
     * @param orderNo   订单号
     * @param checkCode 验证码
     */
    public void verifyCheckCode(String orderNo, String checkCode) {
        try {
            String loginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("loginId", loginId);
            params.put("orderNo", orderNo);
            params.put("checkCode", checkCode);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            mvpView.showLoading();
            addSubscription(apiStores.realPay(body), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(BaseEntity result) {
                    if (Integer.parseInt(result.getCode()) == 200) {
                        // A confirmed payment hands the whole BaseEntity to showData, while card
                        // binding sends its result to showOtherData instead.
                        mvpView.showData(result);
                    } else {
                        mvpView.showError(result.getMsg());
                    }
                }

                @Override
                public void onComplete() {
                    mvpView.hideLoading();
                }
            }));
        } catch (Exception e) {
            mvpView.showError(e.getLocalizedMessage());
        }
    }

    /**
     * 提交绑定银行卡参数
     *
     * @param params 请求参数
     */
    public void submitParams(Map<String, String> params) {
        // params goes out exactly as given. Unlike the other three methods, no loginId or token is
        // added here, so the caller's map must carry any session fields.
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            mvpView.showLoading();
            addSubscription(apiStores.bindRealPayCard(body), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(BaseEntity result) {
                    if (Integer.parseInt(result.getCode()) == 200) {
                        mvpView.showOtherData(result);
                    } else {
                        mvpView.showError(result.getMsg());
                    }
                }

                @Override
                public void onComplete() {
                    mvpView.hideLoading();
                }
            }));
        } catch (Exception e) {
            mvpView.showError(e.getLocalizedMessage());
        }
    }
}
