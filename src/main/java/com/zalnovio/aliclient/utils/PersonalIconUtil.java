package com.zalnovio.aliclient.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the avatar picture.
 */
public class PersonalIconUtil {

    /**
     * Posts the token and the image file as a multipart form ("token", "avatar") to url, off the
     * main thread. The answer comes through handler: what 200 with the response body as obj, or
     * what 400 when the upload failed.
     */
    public static void uploadPic(Context context, String url, String token, String imagePath, final Handler handler) {
        File file = new File(imagePath);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(400);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage(200, response.body().string());
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    handler.sendEmptyMessage(400);
                }
            }
        });
    }
}
