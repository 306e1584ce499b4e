package com.zalnovio.aliclient.network;

import android.os.Handler;
import android.os.Looper;

import com.zalnovio.aliclient.Constant;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services on Constant.BaseUrl. Replies are parsed with Gson and their
 * callbacks run on the main thread, since ResponseCallBack shows Toasts and the screens touch
 * their views there.
 */
public class ServiceGenerator {
    private static final OkHttpClient httpClient = new OkHttpClient();

    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    // Retrofit needs a base URL ending in "/"; the paths in HttpInterfance start at the root.
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constant.BaseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .callbackExecutor(mainThreadExecutor)
            .build();

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
