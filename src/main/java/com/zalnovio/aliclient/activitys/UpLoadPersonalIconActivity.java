/*
 * Lets the user pick or take a head photo, crop it to a 150x150 square through the system crop
 * action, then show a round version and upload the square one. The flow runs through
 * onActivityResult: a gallery or camera result goes to startPhotoZoom, and the crop result goes to
 * setImageToView. The static tempUri carries the camera output uri, and then the crop source,
 * between these steps. uploadPic saves the bitmap to a file and passes the path to
 * PersonalIconUtil. handler reacts to messages with what 200 or 400. Confirming opens
 * PersonalInfoActivity only once a file path has been set.
 */
package com.zalnovio.aliclient.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.utils.ImageCutUtils;
import com.zalnovio.aliclient.utils.PersonalIconUtil;
import com.zalnovio.aliclient.utils.SPreference;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadPersonalIconActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_chooseIcon)
    TextView tvChooseIcon;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Request codes for startActivityForResult. The first two also equal the positions of the
     * dialog items, so one switch value serves both.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so it outlives this instance. It holds the camera output uri until the crop starts,
     * then the crop source.
     */
    protected static Uri tempUri;

    /**
     * Set only after a save in uploadPic returns; the tv_ok check reads it.
     */
    private String imagePath;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_uploadpersonal_icon;
        super.onCreate(savedInstanceState);
        // The ImageLoader singleton is initialised here with its default configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        /* 加载图片 */
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.personal_no)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        token = (String) SPreference.getStoreInfo(mContext).get("token");
    }

    @OnClick({R.id.ll_back, R.id.tv_chooseIcon, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chooseIcon:
                showChoosePicDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                // Opening PersonalInfoActivity needs a saved head photo path; this activity stays
                // on the back stack.
                if (!TextUtils.isEmpty(imagePath)) {
                    Intent it = new Intent(mContext, PersonalInfoActivity.class);
                    startActivity(it);
                } else {
                    Toast.makeText(mContext, "==请选择头像！==", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showChoosePicDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};

        dialog.setNegativeButton("取消", null);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        choosePictureIntent.setType("image/*");
                        startActivityForResult(choosePictureIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE:
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes to a fixed file on external storage, shared through
                        // FileProvider. The authority string must match a provider declared for
                        // the app.
                        tempUri = FileProvider.getUriForFile(mContext
                                , "com.zalnovio.aliclient"
                                , new File(Environment.getExternalStorageDirectory(), "personalIcon.jpg"));
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(takePictureIntent, TAKE_PICTURE);
                        break;
                }
            }
        });
        AlertDialog ad = dialog.create();
        ad.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored at every step, so the flow simply stops.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // The gallery result carries its uri in data. The camera result is read from
                    // the uri saved in tempUri instead.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    private void startPhotoZoom(Uri uri) {
        // A null uri is only logged; the crop intent is still sent with it.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // The source uri is kept, as the crop source.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The crop app may read the photo only with this grant, as the camera's is a FileProvider uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 裁剪框比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data asks the crop app to put the small bitmap in the result extras under "data",
        // where setImageToView reads it.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bm = ImageCutUtils.toRoundBitmap((Bitmap) extras.getParcelable("data"), tempUri);
            ivIcon.setImageBitmap(bm);
            // The square crop is uploaded: the round one's corners would turn black in the JPEG.
            uploadPic((Bitmap) extras.getParcelable("data"), tempUri);
        }
    }

    private void uploadPic(Bitmap bitmap, Uri uri) {
        try {
            // The cropped bitmap is saved as "headIcon" under the app's internal files directory.
            imagePath = ImageCutUtils.savePhoto(bitmap, getFilesDir().getPath(), "headIcon");
            // handler is passed along so the upload's outcome can be reported back to this
            // activity.
            PersonalIconUtil.uploadPic(mContext
                    , Constant.BaseUrl + "/app.php?c=User&a=editUserAvatar"
                    , token
                    , imagePath
                    , handler);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread creating
     * the activity, and handleMessage runs there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            msg.getData();
            // For what 200, obj is parsed as a JSON string, and the toast appears only when its
            // code is "0"; other codes pass silently. For 400 the failure toast shows. Any other
            // value is ignored.
            switch(msg.what){
                case 200:
                    String res=(String)msg.obj;
                    JSONObject json= null;
                    try {
                        json = new JSONObject(res);
                        String code=json.getString("code");
                        String ms=json.getString("msg");
                        if(code.equals("0")){
                            Toast.makeText(mContext, ms, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
