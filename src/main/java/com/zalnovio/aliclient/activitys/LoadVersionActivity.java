/*
 * Downloads the file at Constant.downloadUrl into the app's private files directory as soon as the
 * screen opens, streaming it in 8 KB chunks on OkHttp's background thread. Each chunk and the
 * final result are reported through show, which hops to the UI thread to move the bar and update
 * the status text.
 */
package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version from Constant.downloadUrl into the app's files, showing the progress
 * and, when done, where the file is.
 */
public class LoadVersionActivity extends BaseActivity {
    ProgressBar pbLoad;
    TextView tvProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_load_version;
        super.onCreate(savedInstanceState);
        pbLoad = (ProgressBar) findViewById(R.id.pb_load);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The file name is whatever follows the last '/': a/b/c.apk gives c.apk, and a URL with no
        // '/' gives lastIndexOf -1, so the whole string becomes the name.
        final File file = new File(getFilesDir(), Constant.downloadUrl.substring(Constant.downloadUrl.lastIndexOf('/') + 1));
        // enqueue runs both callbacks off the main thread, which is why every screen update goes
        // through show.
        new OkHttpClient().newCall(new Request.Builder().url(Constant.downloadUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                show(-1, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // contentLength is -1 when the server sends no length; the percent step below
                // treats any total of 0 or less as unknown.
                long total = response.body().contentLength(), done = 0;
                byte[] buf = new byte[8192];
                // try-with-resources closes both streams even when read or write throws; an
                // exception then leaves onResponse before the completion message.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // With a known length the percent is done*100/total in long arithmetic, so
                        // 4,096 of 8,192 bytes gives 50; with no length it passes -1, leaving the
                        // bar as it is while the byte count still updates.
                        show(total > 0 ? (int) (done * 100 / total) : -1, "已下载 " + done + " 字节");
                    }
                }
                // Reached only after the read loop hit end of stream and both streams closed, so
                // the file has been fully written.
                show(100, "下载完成，文件保存在 " + file.getAbsolutePath());
            }
        });
    }

    private void show(final int percent, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A negative percent means leave the bar alone; it is used for an unknown length
                // and for failure.
                if (percent >= 0) pbLoad.setProgress(percent);
                tvProgress.setText(text);
            }
        });
    }
}
