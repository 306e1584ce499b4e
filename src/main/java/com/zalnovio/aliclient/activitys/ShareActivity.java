/*
 * Builds the share screen around a single invite link. onCreate makes the link from the stored
 * phone, encodes it once as a QR bitmap, and gives ShareAdapter the card drawables together with
 * one QR per card. ShareAdapter calls back onClick through GoodsClickInterf with the tapped row.
 * That row is drawn to a bitmap and saved through ImageCutUtils to external storage. It is then
 * offered by content URI, with link as text, through the system chooser.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.ShareAdapter;
import com.zalnovio.aliclient.utils.GoodsClickInterf;
import com.zalnovio.aliclient.utils.ImageCutUtils;
import com.zalnovio.aliclient.utils.SPreference;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Share cards, each with the user's invite QR code: the register link carrying the user's phone as
 * referrer_phone. Tapping a card shares its picture and the link through the share sheet.
 */
public class ShareActivity extends BaseActivity implements GoodsClickInterf {
    /**
     * Holds the card drawables; their count decides how many cards the list shows and how many QR
     * slots are made.
     */
    int[] imgs = new int[]{R.drawable.splash, R.drawable.start, R.drawable.login_logo};
    /**
     * Set once in onCreate and reused by onClick as the text sent with each shared picture.
     */
    String link;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_share;
        super.onCreate(savedInstanceState);
        // Home opens this with pageFlag "mainPage", My's 分享赚钱 cell with "myShare".
        ((TextView) findViewById(R.id.tv_title)).setText("myShare".equals(Constant.pageFlag) ? "分享赚钱" : "分享");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        link = Constant.BaseUrl + "/app.php?c=UserAccount&a=register&referrer_phone="
                + SPreference.getStoreInfo(mContext).get("phone");
        Bitmap[] codes = new Bitmap[imgs.length];
        // Arrays.fill puts the same Bitmap object in every slot, since all cards encode identical
        // text. The QR is therefore encoded only once.
        Arrays.fill(codes, qrCode(link, 300));
        ((ListView) findViewById(R.id.lv_share)).setAdapter(new ShareAdapter(mContext, imgs, codes, this));
    }

    /**
     * Encodes text as a size-by-size QR code and copies each module into a row-major pixel array
     * as black or white. For size 300, the module at x=5, y=2 lands at index 605. RGB_565 suffices
     * because there are only two colours and no alpha. A WriterException is rethrown unchecked.
     */
    static Bitmap qrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** view is the tapped card's row: it is drawn to a file that the share sheet gets. */
    @Override
    public void onClick(View view, View v, double itemPosition, int parentPosition) {
        // Sized from the row's current layout. The row must already be laid out, because
        // Bitmap.createBitmap rejects a width or height of zero.
        Bitmap card = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the row exactly as shown, with the card and its QR, into the bitmap.
        view.draw(new Canvas(card));
        try {
            // The name comes from the truncated position: itemPosition 2.0 becomes "share2".
            String path = ImageCutUtils.savePhoto(card, Environment.getExternalStorageDirectory().getPath(), "share" + (int) itemPosition);
            // The authority must match a FileProvider declared for the app, and the file must sit
            // under one of that provider's configured paths. Otherwise getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(mContext, "com.zalnovio.aliclient", new File(path));
            // The read-grant flag lets whichever app is picked open the content URI.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_TEXT, link)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, "分享到"));
        } catch (IOException e) {
            // If saving fails, the error is only logged and no chooser appears.
            e.printStackTrace();
        }
    }
}
