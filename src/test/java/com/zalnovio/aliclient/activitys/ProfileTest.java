/*
 * Exercises the account screens under Robolectric against the local server store. It covers My's
 * figures and the screen behind each of its grid cells and rows, and editing personal info through
 * dialogs and saving it. It covers choosing an avatar from the picker or the camera, through the
 * crop step, to its upload. It covers buying the next member level, which takes effect only once
 * the store lists its order as paid, and the share cards whose QR code and send intent carry the
 * invite link. Results are checked both on screen and in server.store's users, files and order
 * sets.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Store;

/** My, PersonalInfo, the avatar upload, opening a member level and the share cards. */
public class ProfileTest extends AppTestCase {

    /** FileProvider keeps its roots in a static cache: drop those of an earlier test's directories. */
    @Before
    public void freshFileProvider() throws Exception {
        // Reaches FileProvider's private static sCache by reflection; get(null) works because the
        // field is static, and clearing it makes the next URI lookup read the current test's
        // directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }


    /** Types into the latest dialog's field and confirms it. */
    static void answer(String value) {
        // Takes the most recent dialog, so it has to run right after the click that opens the one
        // to answer.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(value);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Whether the image view shows a blue picture (the JPEG round trip moves the colour a little). */
    static boolean showsBlue(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // Returns false instead of failing while no bitmap is set yet, so a polling caller keeps
        // waiting.
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Samples only the centre pixel; the 200/50 limits accept pure blue (0,0,255) and also a
        // drifted value such as (30,30,220).
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.blue(c) > 200 && Color.red(c) < 50 && Color.green(c) < 50;
    }

    /**
     * Writes a w×h PNG, all black since a new TYPE_INT_RGB image is zero-filled, creating parent
     * folders first, and returns the file for chaining.
     */
    static File png(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void myShowsTheAccountAndOpensItsScreens() throws Exception {
        loginAs("13800000001");
        MyActivity my = openMy();
        // Waits for the user reply before reading any field.
        idleUntil(() -> text(my, R.id.tv_username).equals("小明"));
        // Joining the six fields with "|" lets one assert show every mismatch at once.
        assertEquals("128.50|560.00|36.80|320|店主|开通皇冠店主", String.join("|", text(my, R.id.tv_ktx), text(my, R.id.tv_lj),
                text(my, R.id.tv_dsy), text(my, R.id.tv_yd), text(my, R.id.tv_group), text(my, R.id.tv_vip)));

        // A null entry marks a cell whose tap is expected to start no screen.
        String[] cells = {null, "FuliActivity", "FanliActivity", "CollectActivity", "HuobanNewActivity", null, "ShareActivity",
                "ClassesActivity", "NewPersonActivity", "ActicalActivity", "AddressListActivity", null};
        GridView grid = my.findViewById(R.id.gv_personal);
        for (int i = 0; i < cells.length; i++) {
            grid.performItemClick(null, i, i);
            assertEquals("cell " + i, cells[i], nextScreen(my));
        }
        // rows and screens are parallel arrays: entry i of one pairs with entry i of the other, so
        // they must change together.
        int[] rows = {R.id.el_myOrder, R.id.ll_toPay, R.id.iv_personalIcon, R.id.ll_ktx, R.id.ll_dredgeVIP, R.id.imageView,
                R.id.imageView2, R.id.ll_yd};
        String[] screens = {"OrderActivity", "OrderActivity", "PersonalInfoActivity", "TxListActivity", "OpenVIPActivity",
                "SettingActivity", "MessageActivity", "YunDouListActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(my, rows[i]);
            assertEquals(screens[i], nextScreen(my));
        }

        // This account has no nickname, so My shows the phone number in its place.
        loginAs("13800000005");
        MyActivity noNick = start(MyActivity.class);
        idleUntil(() -> text(noNick, R.id.tv_username).equals("13800000005"));
    }

    @Test
    public void personalInfoShowsAndSavesTheEdits() throws Exception {
        loginAs("13800000001");
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        idleUntil(() -> text(info, R.id.tv_nickName).equals("小明"));
        assertEquals("2|VIP 1|13800000001|男|王小明|xiaoming@example.com", String.join("|", text(info, R.id.tv_memberNum),
                text(info, R.id.tv_memberGrade), text(info, R.id.tv_phone), text(info, R.id.tv_realName),
                text(info, R.id.tv_trueName), text(info, R.id.tv_zfb)));

        // Each click opens a dialog that answer fills in and confirms at once.
        click(info, R.id.rl_nickName);
        answer("明明");
        click(info, R.id.rl_weChatCode);
        answer("王明明");
        click(info, R.id.rl_realName);
        // The sex dialog is a list; item 1 is stored as sex "2", as checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(info, R.id.tv_zfb);
        answer("mm@example.com");
        // Saving shows a toast, returns to My and writes the edits to the server's user record.
        click(info, R.id.tv_ok);
        awaitNext(info);
        assertEquals("==编辑成功！==", lastToast());
        assertEquals("MyActivity", nextScreen(info));
        Store.User u = server.store.userByPhone("13800000001");
        assertEquals("明明|王明明|2|mm@example.com", String.join("|", u.nickname, u.truename, u.sex, u.alipay_account));

        loginAs("13800000005");
        PersonalInfoActivity empty = start(PersonalInfoActivity.class);
        idleUntil(() -> text(empty, R.id.tv_phone).equals("13800000005"));
        // An account with no nickname cannot save: only the toast appears.
        click(empty, R.id.tv_ok);
        assertEquals("==请填写昵称！==", lastToast());
    }

    @Test
    public void avatarFromPickerOrCameraIsCroppedUploadedAndShown() throws Exception {
        loginAs("13800000001");
        Store.User u = server.store.userByPhone("13800000001");
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        click(info, R.id.iv_personalIcon);
        UpLoadPersonalIconActivity up = follow(info, UpLoadPersonalIconActivity.class);
        // Confirming before any picture is chosen only shows a toast.
        click(up, R.id.tv_ok);
        assertEquals("==请选择头像！==", lastToast());

        click(up, R.id.tv_chooseIcon);
        // Item 0 of the source dialog starts a picker; item 1, used later, starts the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 90×60 file in the cache folder acts as the picked photo, returned by its file URI.
        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 90, 60);
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is a 150×150 blue bitmap in the "data" extra, so every later check can
        // tell it from the 90×60 and 40×80 inputs.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(up).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        idleUntil(() -> "上传成功".equals(lastToast()));
        assertEquals(150, ((BitmapDrawable) ((ImageView) up.findViewById(R.id.iv_icon)).getDrawable()).getBitmap().getWidth());
        // The user's avatar value keys the uploaded bytes in server.store.files; decoding them as
        // 150×150 shows the cropped bitmap is what was sent.
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(server.store.files.get(u.avatar)));
        assertEquals("150x150", stored.getWidth() + "x" + stored.getHeight());

        click(up, R.id.tv_ok);
        PersonalInfoActivity shown = follow(up, PersonalInfoActivity.class);
        // Both PersonalInfo and My load the new avatar and show it blue.
        idleUntil(() -> showsBlue(shown, R.id.iv_personalIcon));
        MyActivity my = start(MyActivity.class);
        idleUntil(() -> showsBlue(my, R.id.iv_personalIcon));

        // The first avatar key is kept so the camera upload can be seen as a change.
        String first = u.avatar;
        click(up, R.id.tv_chooseIcon);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent capture = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 40×80 picture with PNG content is written at personalIcon.jpg under external storage
        // before the camera result arrives.
        png(new File(Environment.getExternalStorageDirectory(), "personalIcon.jpg"), 40, 80);
        // The camera result carries no data intent; the crop step gets the picture through the
        // capture's output URI instead.
        shadowOf(up).receiveResult(capture, Activity.RESULT_OK, null);
        crop = shadowOf(up).getNextStartedActivityForResult().intent;
        // The crop request must read that same URI and be granted read permission on it.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadowOf(up).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        idleUntil(() -> !first.equals(u.avatar));
        // Height 150 confirms the stored image is the crop, not the 40×80 capture.
        assertEquals(150, ImageIO.read(new ByteArrayInputStream(server.store.files.get(u.avatar))).getHeight());
    }

    @Test
    public void openingTheNextLevelWaitsForPayment() throws Exception {
        loginAs("13800000001");
        MyActivity my = start(MyActivity.class);
        idleUntil(() -> text(my, R.id.tv_group).equals("店主"));
        click(my, R.id.ll_dredgeVIP);
        OpenVIPActivity vip = follow(my, OpenVIPActivity.class);
        assertEquals("当前等级：店主|开通皇冠店主", text(vip, R.id.tv_group) + "|" + text(vip, R.id.tv_vip));

        // The first tap places an order the store does not list as paid, so payment fails and the
        // group stays "2".
        click(vip, R.id.tv_vip);
        idleUntil(() -> "支付未完成".equals(lastToast()));
        assertEquals("2", server.store.userByPhone("13800000001").group_id);
        // Marks every order awaiting payment as paid, holding the store's lock while changing its
        // sets.
        synchronized (server.store) {
            server.store.paidOrders.addAll(server.store.onPaid.keySet());
        }
        // The second tap's payment succeeds: the group becomes "3" and the button offers the next
        // level.
        click(vip, R.id.tv_vip);
        idleUntil(() -> text(vip, R.id.tv_group).equals("当前等级：皇冠店主"));
        assertEquals("3", server.store.userByPhone("13800000001").group_id);
        assertEquals("开通大咖店主", text(vip, R.id.tv_vip));

        loginAs("13900000001");
        // group_id "4" is set directly, making this account the top level: the button and its tap
        // only report that.
        Constant.group_id = "4";
        OpenVIPActivity top = start(OpenVIPActivity.class);
        assertEquals("您已经是顶级VIP", text(top, R.id.tv_vip));
        click(top, R.id.tv_vip);
        idleUntil(() -> "您已经是顶级VIP".equals(lastToast()));
    }

    @Test
    public void shareCardsCarryTheInviteCodeAndShareThroughTheChooser() throws Exception {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        // The home screen's share tile opens ShareActivity titled "分享", while My's grid cell 6
        // opens it titled "分享赚钱".
        click(main, R.id.ll_fenxiang);
        assertEquals("分享", text(follow(main, ShareActivity.class), R.id.tv_title));

        MyActivity my = start(MyActivity.class);
        ((GridView) my.findViewById(R.id.gv_personal)).performItemClick(null, 6, 6);
        ShareActivity share = follow(my, ShareActivity.class);
        assertEquals("分享赚钱", text(share, R.id.tv_title));
        ListView cards = share.findViewById(R.id.lv_share);
        assertEquals(3, cards.getAdapter().getCount());
        // The first card's QR bitmap is read into ARGB ints, the form RGBLuminanceSource takes,
        // and decoded with ZXing to get its link.
        Bitmap code = ((BitmapDrawable) ((ImageView) cards.getChildAt(0).findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] px = new int[w * h];
        code.getPixels(px, 0, w, 0, 0, w, h);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // The link must carry the inviter's phone and the register c/a parameters.
        assertEquals("13800000001", Uri.parse(link).getQueryParameter("referrer_phone"));
        assertEquals("UserAccount/register", Uri.parse(link).getQueryParameter("c") + "/" + Uri.parse(link).getQueryParameter("a"));

        // The second card's icon starts a chooser around an ACTION_SEND carrying the same link and
        // an image URI.
        cards.getChildAt(1).findViewById(R.id.rl_icon).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        // Reading one byte through the content resolver checks that the shared URI resolves to a
        // non-empty file.
        InputStream card = share.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(card.read() >= 0);
        card.close();
    }
}
