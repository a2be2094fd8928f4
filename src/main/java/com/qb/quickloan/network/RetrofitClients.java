/*
 * Builds one shared Retrofit with Gson parsing and an RxJava 1 call adapter, and turns request
 * objects into DES-encrypted bodies; every presenter shown builds its body through toRequestBody
 * before calling ApiService.
 */
package com.qb.quickloan.network;

import com.qb.quickloan.R;
import com.qb.quickloan.base.App;
import com.qb.quickloan.util.DesCipher;
import com.qb.quickloan.util.GsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例（第一次使用时创建）。服务器地址取资源 base_url，系统属性 quickloan.base_url 优先
 */
public class RetrofitClients {
    private static Retrofit retrofit;

    /**
     * synchronized keeps concurrent first calls from building two instances.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // The default argument is evaluated even when the property is set, so App.getContext()
            // must already be usable here.
            String baseUrl = System.getProperty("quickloan.base_url", App.getContext().getString(R.string.base_url));
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 请求对象转 JSON 并 DES 加密，和各 Presenter 手工拼的请求体一致
     */
    public static RequestBody toRequestBody(Object obj) {
        try {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    DesCipher.transform(GsonUtil.toJson(obj), "ENCODE", DesCipher.getDefaultKey()));
        } catch (Exception e) {
            // The failure is rethrown unchecked, so it surfaces in the calling presenter before
            // any request starts.
            throw new IllegalStateException(e);
        }
    }
}
