/*
 * Retrofit callback that turns each envelope reply into toasts, a dismissed loading dialog and
 * calls to three empty hooks that request-specific subclasses override. On a successful HTTP reply
 * with code 0 it hands the whole envelope to onObjectResponse, then data to
 * onObjectEntityResponse; any other code shows msg, and code 104 also triggers
 * onObjectLoginResponse. Transport failures pick a toast by cause. The context must be an
 * Activity, because both callbacks cast it before checking isFinishing.
 */
package com.zalnovio.aliclient.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallBack<T> implements Callback<BaseResponseBean<T>> {
    private static final String TAG = "ResponseCallBack";
    public Context mContext;

    public ResponseCallBack(Context context) {
        mContext = context;
    }

    /**
     * 收到http应答时回调
     */
    @Override
    public void onResponse(Call<BaseResponseBean<T>> call, Response<BaseResponseBean<T>> response) {
        // A finishing screen skips all hooks and toasts and only closes the dialog, so work in the
        // hooks never touches an activity that is going away.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            Log.e(TAG, "----->ResponseCallBack.context 为空 ");
            return;
        }

        if (response.isSuccessful()) {
            BaseResponseBean<T> body = response.body();

            //如果返回正常数据，则将其分发给具体的请求回调，由具体请求完成内容的解析
            if (body.code == 0) {
                // Both hooks run before the dialog is dismissed, onObjectResponse first, so it can
                // read envelope fields such as token or list before data is handled.
                this.onObjectResponse(body);
                this.onObjectEntityResponse(body.data);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            } else if (body.code != 0) {
                Log.i(TAG, "---->错误码code:" + body.msg);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (!TextUtils.isEmpty(body.msg)) {
                    Toast.makeText(mContext, body.msg, Toast.LENGTH_SHORT).show();
                }
                // 104 is the one code routed to onObjectLoginResponse, after the msg toast; every
                // other non-zero code ends with the toast alone.
                if (body.code == 104) {
                    onObjectLoginResponse(body);
                }
            }

        } else {//http请求并未成功（如404、403等）
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            if (mContext != null) {
                Toast.makeText(mContext, "发生未知错误，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("", "相应失败");
            }
            Log.i("failure", "----->Throwable:response.code:" + response.code() + "response.errorBody:" + response.errorBody().toString());
        }
    }

    /**
     * 请求失败时回调
     */
    @Override
    public void onFailure(Call<BaseResponseBean<T>> call, Throwable t) {
        //http请求失败，例如网络问题等
        t.printStackTrace();
        // As in onResponse, a finishing screen gets no toast, only the dialog closed.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            Log.e(TAG, "----->ResponseCallBack.context 为空 ");
            return;
        }
        String errorMsg;

        // Checks run in order: offline first, then an exact SocketTimeoutException class match, so
        // a subclass of it gets the generic message, and a timeout while offline still shows the
        // network message.
        if (!isNetworkConnected(mContext)) {
            errorMsg = "请检查您的网络是否连接";
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        } else if (t.getClass().equals(SocketTimeoutException.class)) {
            errorMsg = "网络访问超时，请稍后再试";
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        } else if (mContext != null) {
            errorMsg = "未知错误,请稍后再试";
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
        CircleLoadingDialogUtil.dismissCircleProgressDialog();
    }

    /**
     * 在具体的请求中处理相应的数据解析
     */
    public void onObjectResponse(BaseResponseBean<T> body) {

    }

    public void onObjectEntityResponse(T body) {

    }

    public void onObjectLoginResponse(BaseResponseBean<T> body) {

    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's isAvailable result.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
