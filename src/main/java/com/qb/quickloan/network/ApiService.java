/*
 * Declares the server endpoints as Retrofit methods. RetrofitClients.getInstance() supplies the
 * Retrofit that turns this interface into calls, and its toRequestBody builds the encrypted body
 * that every @Body method takes. Each method returns an RxJava 1 Observable, which the presenters
 * pass with a CallbackSubscriber to addSubscription. Retrofit's RxJava adapter sends the request
 * only once that Observable is subscribed. Paths are relative, so they resolve against the base
 * URL, and Gson parses each response into the model type named in the signature.
 */
package com.qb.quickloan.network;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.ApplyLoanBaseModel;
import com.qb.quickloan.model.response.ApplyLoanModel;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.BannerModel;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.ConfirmLoanModel;
import com.qb.quickloan.model.response.GetJuXinLiOrgAccountModel;
import com.qb.quickloan.model.response.IdCardInfoModel;
import com.qb.quickloan.model.response.JuXinLiAuthorModel;
import com.qb.quickloan.model.response.JuXinLiBaseInfoModel;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.SupportBankListModel;
import com.qb.quickloan.model.response.UserBankInfoEntity;
import com.qb.quickloan.model.response.UserModel;
import com.qb.quickloan.model.response.ZhiMaLivingModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义。请求体为 DES 加密的 JSON（DesCipher ENCODE），返回明文 JSON，code 为数字字符串（"200" 成功，"-4" 登录失效）。
 */
public interface ApiService {

    /**
     * The only form-encoded endpoint: the four values go out as plain form fields, not through
     * toRequestBody. IdentityPresenter.queryBqsInfo calls it.
     */
    @FormUrlEncoded
    @POST("app/queryBqsInfo")
    Observable<BqsInfoModel> queryBqsInfo(@Field("partnerId") String partnerId, @Field("tokenKey") String tokenKey, @Field("appKey") String appKey, @Field("platform") String platform);

    /**
     * HomePresenter.loadBanners sends only appType here, with no login values.
     */
    @POST("app/getBanners")
    Observable<BannerModel> getBanners(@Body RequestBody body);

    @POST("app/getIndexUser")
    Observable<UserModel> getIndexUser(@Body RequestBody body);

    /**
     * Shared by HomePresenter.loadProductList and ApplyLoanPresenter.queryProductDetail, which
     * build the same parameter set and differ only in productType.
     */
    @POST("app/queryProduct")
    Observable<ProductModel> queryProduct(@Body RequestBody body);

    @POST("app/applyLoan")
    Observable<ApplyLoanModel> applyLoan(@Body RequestBody body);

    /**
     * Returns a bare BaseEntity, which HomePresenter passes straight to showData.
     */
    @POST("app/checkVersion")
    Observable<BaseEntity> checkVersion(@Body RequestBody body);

    /**
     * Returns the same LoginEntity type as getUserInfo, which AuthPresenter forwards to showLogin.
     */
    @POST("app/login")
    Observable<LoginEntity> login(@Body RequestBody body);

    /**
     * ForgetPasswordPresenter.sendSms posts an encrypted ReqSendMsg here.
     */
    @POST("app/sendMsg")
    Observable<BaseEntity> sendMsg(@Body RequestBody body);

    @POST("app/register")
    Observable<BaseEntity> register(@Body RequestBody body);

    @POST("app/forgetPassword")
    Observable<BaseEntity> forgetPassword(@Body RequestBody body);

    @POST("app/updatePassword")
    Observable<BaseEntity> updatePassword(@Body RequestBody body);

    @POST("app/getUserInfo")
    Observable<LoginEntity> getUserInfo(@Body RequestBody body);

    @POST("app/feedback")
    Observable<BaseEntity> feedback(@Body RequestBody body);

    @POST("app/applyBase")
    Observable<ApplyLoanBaseModel> applyBase(@Body RequestBody body);

    /**
     * Called by both ApplyLoanPresenter and IdentityPresenter, but only IdentityPresenter checks
     * the code and appUser before using the result.
     */
    @POST("app/queryIdCardInfo")
    Observable<IdCardInfoModel> queryIdCardInfo(@Body RequestBody body);

    /**
     * The image travels as a Base64 string inside the encrypted JSON body, under the key
     * basevalue.
     */
    @POST("app/uploadIdCardImage")
    Observable<BaseEntity> uploadIdCardImage(@Body RequestBody body);

    @POST("app/saveIdCardInfo")
    Observable<BaseEntity> saveIdCardInfo(@Body RequestBody body);

    /**
     * ApplyPresenter calls this and the next two endpoints, first adding the stored loginId and
     * token.
     */
    @POST("app/saveApplyInfo")
    Observable<BaseEntity> saveApplyInfo(@Body RequestBody body);

    @POST("app/savePersonInfo")
    Observable<BaseEntity> savePersonInfo(@Body RequestBody body);

    @POST("app/saveContactInfo")
    Observable<BaseEntity> saveContactInfo(@Body RequestBody body);

    @POST("app/submitLoanOrder")
    Observable<BaseEntity> submitLoanOrder(@Body RequestBody body);

    @POST("app/getJuXinLiOrgAccount")
    Observable<GetJuXinLiOrgAccountModel> getJuXinLiOrgAccount(@Body RequestBody body);

    @POST("app/checkDataSource")
    Observable<JuXinLiBaseInfoModel> checkDataSource(@Body RequestBody body);

    @POST("app/collectReq")
    Observable<JuXinLiAuthorModel> collectReq(@Body RequestBody body);

    @POST("app/submitApplyFlag")
    Observable<BaseEntity> submitApplyFlag(@Body RequestBody body);

    @POST("app/queryZhimaAuthor")
    Observable<ZhimaAuthorModel> queryZhimaAuthor(@Body RequestBody body);

    @POST("app/checkZhimaStatus")
    Observable<BaseEntity> checkZhimaStatus(@Body RequestBody body);

    @POST("app/zhimaCertInit")
    Observable<ZhiMaLivingModel> zhimaCertInit(@Body RequestBody body);

    @POST("app/zhimaCertQuery")
    Observable<ZhiMaLivingModel> zhimaCertQuery(@Body RequestBody body);

    @POST("app/confirmLoan")
    Observable<ConfirmLoanModel> confirmLoan(@Body RequestBody body);

    /**
     * getBankInfo, getBankBin and saveBankInfo all parse into BankModel.
     */
    @POST("app/getBankInfo")
    Observable<BankModel> getBankInfo(@Body RequestBody body);

    @POST("app/getUserBankInfo")
    Observable<UserBankInfoEntity> getUserBankInfo(@Body RequestBody body);

    @POST("app/switchBankCard")
    Observable<BaseEntity> switchBankCard(@Body RequestBody body);

    @POST("app/getBankBin")
    Observable<BankModel> getBankBin(@Body RequestBody body);

    @POST("app/saveBankInfo")
    Observable<BankModel> saveBankInfo(@Body RequestBody body);

    @POST("app/getBankList")
    Observable<SupportBankListModel> getBankList(@Body RequestBody body);

    @POST("app/bindRealPayCard")
    Observable<BaseEntity> bindRealPayCard(@Body RequestBody body);

    @POST("app/queryRecordsConsumption")
    Observable<BaseEntity> queryRecordsConsumption(@Body RequestBody body);

    @POST("app/realPay")
    Observable<BaseEntity> realPay(@Body RequestBody body);

    /**
     * ExtensionDetailPresenter sends type, applyId and loanExtensionId here along with the login
     * values.
     */
    @POST("app/queryOrderDetail")
    Observable<OrderDetailModel> queryOrderDetail(@Body RequestBody body);
}
