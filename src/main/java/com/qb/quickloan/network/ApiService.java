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
 * 注释格式：请求字段 -> 页面读取的返回字段。loginId/token 为会话字段。
 */
public interface ApiService {

    // 白骑士设备信息（表单，不加密）：partnerId, tokenKey, appKey, platform -> resultCode("BQS000" 成功), resultDesc, resultData{tokenKey, wifiMac, imei, ip, longitude, latitude}
    @FormUrlEncoded
    @POST("app/queryBqsInfo")
    Observable<BqsInfoModel> queryBqsInfo(@Field("partnerId") String partnerId, @Field("tokenKey") String tokenKey, @Field("appKey") String appKey, @Field("platform") String platform);

    // ---------- 首页 ----------

    // appType -> banners[{id, name, banner_desc, img_link, src_link}]（可为空列表）
    @POST("app/getBanners")
    Observable<BannerModel> getBanners(@Body RequestBody body);

    // appType -> userCount, invests[{phone(已打码), apply_amount}]（invests 不可为 null）
    @POST("app/getIndexUser")
    Observable<UserModel> getIndexUser(@Body RequestBody body);

    // loginId, token, productType("list" 或某产品类型，可为 "null"), versionCode, appType ->
    // queryAllResult.productInfo[{productType, productDate, isShow("1" 显示，非 null), amount, actualAmount, dateAmount, dateRate, letterAmount, rateAmount, serviceAmount}];
    // 所选产品: productDate, amount, actualAmount, letterAmount, rateAmount, serviceAmount, isPrompt("0"/"1"，非 null), afterActualAmount, afterLetterAmount, afterServiceAmount;
    // 步骤状态 userSate[{stateType: profile_state|zhima_state|jxl_state, stateValue: "1" 未完成/"2" 已完成/其他 已过期}]（均非 null）;
    // 个人资料: liveAddress("省市区-详细地址"), emergencyContact, emergencyContactPhone, emergencyType, position, salary
    @POST("app/queryProduct")
    Observable<ProductModel> queryProduct(@Body RequestBody body);

    // loginId, token, versionCode, appType -> code("200" 可申请, "666" 有未完成借款), msg
    @POST("app/applyLoan")
    Observable<ApplyLoanModel> applyLoan(@Body RequestBody body);

    // versionCode, appType -> code, msg, versionStatus("2" 可选更新/"3" 强制更新/其他 最新), versionNum, url, versionDesc
    @POST("app/checkVersion")
    Observable<BaseEntity> checkVersion(@Body RequestBody body);

    // ---------- 账户 ----------

    // ReqLogin: loginId(手机号), password, tokenKey, mac, imei, deviceImsi, deviceUuid, ip, longitude, latitude -> loginId, token, name, idcard, head_address, recommend_code, zm_score, phone
    @POST("app/login")
    Observable<LoginEntity> login(@Body RequestBody body);

    // ReqSendMsg: type("1" 注册/"2" 找回密码), phone -> code, msg
    @POST("app/sendMsg")
    Observable<BaseEntity> sendMsg(@Body RequestBody body);

    // ReqRegister: phone, messagecode, password, recommend_code, sourceType, tokenKey, mac, imei, deviceImsi, deviceUuid, ip, longitude, latitude -> code, msg
    @POST("app/register")
    Observable<BaseEntity> register(@Body RequestBody body);

    // 找回密码 ReqRegister: phone, messagecode(type "2" 的短信码), password(新密码) -> code, msg
    @POST("app/forgetPassword")
    Observable<BaseEntity> forgetPassword(@Body RequestBody body);

    // 修改密码: loginId 或 loginid(ReqResetPWD), token, oldpassword, newpassword (ReqResetPWD 另带 appType, versionCode) -> code("-4" 登录失效), msg
    @POST("app/updatePassword")
    Observable<BaseEntity> updatePassword(@Body RequestBody body);

    // loginId, token -> name, idcard, phone, zm_score（另 loginId, token, head_address, recommend_code）
    @POST("app/getUserInfo")
    Observable<LoginEntity> getUserInfo(@Body RequestBody body);

    // loginId, token（未登录可为空）, content, contactNo, clientType, appVersion, osVersion, osModel, appId -> code, msg
    @POST("app/feedback")
    Observable<BaseEntity> feedback(@Body RequestBody body);

    // ---------- 借款申请 ----------

    // loginId, token -> apply_flag（申请标识，转给芝麻/运营商/确认借款）, process（页面不用）；各步骤状态由 queryProduct 的 userSate 及个人资料字段带回
    @POST("app/applyBase")
    Observable<ApplyLoanBaseModel> applyBase(@Body RequestBody body);

    // loginId, token -> appUser{name, idcard(未认证为 ""), idCardFrontSide, idCardBackSide(图片 URL), idCardPoliceStation, idCardAddress}（code 200 时非 null）, idCardStartTime, idCardEndTime（不含 "-"）
    @POST("app/queryIdCardInfo")
    Observable<IdCardInfoModel> queryIdCardInfo(@Body RequestBody body);

    // loginId, token, type("1" 正面/"2" 反面), basevalue(JPEG 的 Base64) -> code, msg；之后 queryIdCardInfo 返回其 URL
    @POST("app/uploadIdCardImage")
    Observable<BaseEntity> uploadIdCardImage(@Body RequestBody body);

    // loginId, token, name, idCard, idCardStartTime, idCardEndTime, idCardPoliceStation, idCardAddress, tokenKey, mac, imei, ip, longitude, latitude, versionCode, appType -> code("888" 需重新登录), msg；成功后 profile_state="2"，queryIdCardInfo 返回这些值
    @POST("app/saveIdCardInfo")
    Observable<BaseEntity> saveIdCardInfo(@Body RequestBody body);

    // loginId, token, liveAddress("省市区-详细地址") -> code, msg（部分更新）
    @POST("app/saveApplyInfo")
    Observable<BaseEntity> saveApplyInfo(@Body RequestBody body);

    // 个人信息 loginId, token, liveAddress("省市区-详细地址"), position, salary, emergencyType, emergencyContact, emergencyContactPhone -> code, msg（queryProduct 随后返回这些字段）
    @POST("app/savePersonInfo")
    Observable<BaseEntity> savePersonInfo(@Body RequestBody body);

    // 紧急联系人 loginId, token, emergencyType, emergencyContact, emergencyContactPhone -> code, msg
    @POST("app/saveContactInfo")
    Observable<BaseEntity> saveContactInfo(@Body RequestBody body);

    // loginId, token, versionCode, appType -> code（需资料/芝麻/运营商均为 "2"）, msg
    @POST("app/submitLoanOrder")
    Observable<BaseEntity> submitLoanOrder(@Body RequestBody body);

    // ---------- 运营商（聚信立） ----------

    // loginId, token -> username（机构账号）
    @POST("app/getJuXinLiOrgAccount")
    Observable<GetJuXinLiOrgAccountModel> getJuXinLiOrgAccount(@Body RequestBody body);

    // username, basic_info{name, id_card_num, cell_phone_num}, contacts[{contact_tel, contact_name, contact_type}], uid(apply_flag) -> success, message, data{token, datasource{website}}
    @POST("app/checkDataSource")
    Observable<JuXinLiBaseInfoModel> checkDataSource(@Body RequestBody body);

    // token(上一步 data.token), account, password, captcha, type("SUBMIT_CAPTCHA"/"RESEND_CAPTCHA"), website -> success, message, data{process_code, content}
    @POST("app/collectReq")
    Observable<JuXinLiAuthorModel> collectReq(@Body RequestBody body);

    // loginId, token, apply_flag, jxlState("true") -> code, msg；成功后 jxl_state="2"
    @POST("app/submitApplyFlag")
    Observable<BaseEntity> submitApplyFlag(@Body RequestBody body);

    // ---------- 芝麻信用 ----------

    // loginId, token -> authorized, isBinding("1" 已认证，非 null), url（未授权时的授权页；授权完成后页面须跳转到以 zhima.html 结尾的地址，此后 authorized=true）
    @POST("app/queryZhimaAuthor")
    Observable<ZhimaAuthorModel> queryZhimaAuthor(@Body RequestBody body);

    // loginId, token -> code, msg
    @POST("app/checkZhimaStatus")
    Observable<BaseEntity> checkZhimaStatus(@Body RequestBody body);

    // loginId, token, name, idCard -> bizNo, url（认证页）
    @POST("app/zhimaCertInit")
    Observable<ZhiMaLivingModel> zhimaCertInit(@Body RequestBody body);

    // loginId, token, bizNo -> passed；通过后 isBinding="1", zhima_state="2"
    @POST("app/zhimaCertQuery")
    Observable<ZhiMaLivingModel> zhimaCertQuery(@Body RequestBody body);

    // loginId, token, gpsAddress, productType, amount, actualAmount, letterAmount, rateAmount, serviceAmount, terminal_no, app_oper_type, isPrompt, afterActualAmount, afterLetterAmount, afterServiceAmount, versionCode -> code("888" 芝麻未授权), msg；生成待审核借款
    @POST("app/confirmLoan")
    Observable<ConfirmLoanModel> confirmLoan(@Body RequestBody body);

    // ---------- 银行卡、还款、记录 ----------

    // loginId, token, cardType("1" 收款卡/"2" 还款快捷支付卡，该类无卡时可取已绑的卡) -> flag(已绑卡), bankName, bankImageUrl(非 null), accountNumber, phone
    @POST("app/getBankInfo")
    Observable<BankModel> getBankInfo(@Body RequestBody body);

    // loginId, token, versionCode, appType -> userBankInfo[{bankInfoId, bankName, accountNumber, bankImageUrl, cardType(非 null), isDefault, phone}]
    @POST("app/getUserBankInfo")
    Observable<UserBankInfoEntity> getUserBankInfo(@Body RequestBody body);

    // loginId, token, bankInfoId, versionCode, appType -> code, msg（设为还款卡）
    @POST("app/switchBankCard")
    Observable<BaseEntity> switchBankCard(@Body RequestBody body);

    // loginId, token, accountNumber -> bankName, bankImageUrl(非 null)（code 非 200 = 不支持）
    @POST("app/getBankBin")
    Observable<BankModel> getBankBin(@Body RequestBody body);

    // loginId, token, accountNumber, mobilePhone, tokenKey, mac, imei, deviceUuid, ip, longitude, latitude（设备字段可为空） -> bankName, bankImageUrl, accountNumber
    @POST("app/saveBankInfo")
    Observable<BankModel> saveBankInfo(@Body RequestBody body);

    // loginId, token -> bankList[{bank_ID, bank_Name, bank_ImageUrl(非 null), bank_code}]
    @POST("app/getBankList")
    Observable<SupportBankListModel> getBankList(@Body RequestBody body);

    // loginId, token, id(借款 id), terminal_type, terminal_info, member_ip, total_fee[, loanExtensionId, applyId(展期)] -> orderNo（发送短信验证码）
    @POST("app/bindRealPayCard")
    Observable<BaseEntity> bindRealPayCard(@Body RequestBody body);

    // loginId, token, orderNo -> code, msg（重发验证码）
    @POST("app/queryRecordsConsumption")
    Observable<BaseEntity> queryRecordsConsumption(@Body RequestBody body);

    // loginId, token, orderNo, checkCode -> code, msg（还款或展期完成）
    @POST("app/realPay")
    Observable<BaseEntity> realPay(@Body RequestBody body);

    // loginId, token, type("all"/"detail"/"extensionDetail"), applyId, loanExtensionId -> returnResult[{applyId, id, state(非 null), payState, extensionState, borrow_amount, bankName, bankNo, term,
    // create_time, endUpdateDate, name, idCard, interest, plan_total_amount, letter_fee, service_fee, overdue_fee, reduce_amount, loan_limit, plan_date, loanExtensionId, extensionFee, loanExtensionInterestDate, loanExtensionPlanDate}]
    @POST("app/queryOrderDetail")
    Observable<OrderDetailModel> queryOrderDetail(@Body RequestBody body);
}
