/*
 * Drives the login, settings, password, rules, register and reset screens in Robolectric against
 * the test server, checking both what the screens show (toasts, texts, which screen opens next)
 * and what the server's store holds afterwards. Screens are opened either directly with start or
 * by following the intent the previous screen started. Because server replies arrive on worker
 * threads, each request is followed by idleUntil on its visible result before the next step.
 * deliverResult stands in for Android's return of a result to the screen that asked for one.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.utils.SPreference;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

/** Login, the 104 paths to it, settings, password change, user rules, register and password reset. */
public class AccountTest extends AppTestCase {

    /**
     * Sets the text directly, without key events or focus changes.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String stored(String key) {
        // Reads one entry of the app's saved login info; the cast assumes it holds a String.
        return (String) SPreference.getStoreInfo(RuntimeEnvironment.getApplication()).get(key);
    }

    /** Delivers the result the finished screen set to the one that started it for a result, as Android does. */
    static void deliverResult(Activity started, Activity opener) {
        // The opener's pending for-result intent is consumed here, so the opener must have started
        // a screen for a result, and only one result can be delivered per start.
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void noLoginGoesToLoginAndALoginFillsMyAtOnce() throws Exception {
        // With no stored login, opening My ends with a toast and a request to open LoginActivity.
        MyActivity my = openMy();
        awaitNext(my);
        assertEquals("请先登录", lastToast());
        LoginActivity back = follow(my, LoginActivity.class);
        // Backing out of login without logging in must not make My open login again once the
        // result comes back.
        click(back, R.id.ll_back);
        assertTrue(back.isFinishing());
        deliverResult(back, my);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(my).peekNextStartedActivity());

        // A fresh MyActivity, so the following login is checked from a screen that has not yet
        // seen a result.
        my = start(MyActivity.class);
        awaitNext(my);
        LoginActivity login = follow(my, LoginActivity.class);
        // Empty fields are refused locally, so the toast is there right after the click, without
        // waiting.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号和密码", lastToast());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        idleUntil(() -> "账号或密码错误".equals(lastToast()));
        // A wrong password leaves the server with no token at all.
        assertTrue(server.store.tokens.isEmpty());

        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        idleUntil(login::isFinishing);
        // The locally saved token must map, in the server's token table, to uid "2", the seeded
        // user with this phone.
        assertEquals("2", server.store.tokens.get(stored("token")));
        assertEquals("13800000001", stored("phone"));

        // The result goes to the same MyActivity, which must then fill its fields from the server
        // without being restarted.
        deliverResult(login, my);
        MyActivity filled = my;
        idleUntil(() -> "小明".equals(text(filled, R.id.tv_username)));
        assertEquals("128.50", text(my, R.id.tv_ktx));
        assertEquals("店主", text(my, R.id.tv_group));
    }

    @Test
    public void aTokenTheServerForgotFollowsTheRaw104PathToLogin() throws Exception {
        // loginAs saves the token on both sides; clearing the server's table leaves the app
        // holding a token the server no longer knows.
        loginAs("13800000001");
        server.store.tokens.clear();
        HuobanActivity huoban = start(HuobanActivity.class);
        awaitNext(huoban);
        assertEquals("LoginActivity", nextScreen(huoban));
    }

    @Test
    public void settingOpensAccountSafeAndRulesAndLogsOut() throws Exception {
        String token = loginAs("13800000001");
        MyActivity my = start(MyActivity.class);
        click(my, R.id.imageView);
        SettingActivity setting = follow(my, SettingActivity.class);
        click(setting, R.id.tv_accountSafe);
        // nextScreen consumes the started intent, so each click is checked on its own.
        assertEquals("AccountSafeActivity", nextScreen(setting));
        click(setting, R.id.tv_userRules);
        assertEquals("UserRulesActivity", nextScreen(setting));

        click(setting, R.id.tv_logout);
        awaitNext(setting);
        assertEquals("LoginActivity", nextScreen(setting));
        // Logout must remove the token on the server and blank the one saved locally.
        assertFalse(server.store.tokens.containsKey(token));
        assertEquals("", stored("token"));
    }

    @Test
    public void changePasswordChecksOldAndRepeatThenOpensLogin() throws Exception {
        loginAs("13800000001");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        click(safe, R.id.rl_changeLoginPsd);
        ChangePsdActivity change = follow(safe, ChangePsdActivity.class);
        // Wrong old password with a matching repeat: the server's reply decides, so the test waits
        // for the toast.
        type(change, R.id.et_oldPsd, "nope12");
        type(change, R.id.et_newPsd, "654321");
        type(change, R.id.et_rePsd, "654321");
        click(change, R.id.btn_ok);
        idleUntil(() -> "原密码错误".equals(lastToast()));

        type(change, R.id.et_oldPsd, "123456");
        // Right old password but a repeat that differs by one digit; the password stored on the
        // server must stay unchanged.
        type(change, R.id.et_rePsd, "654320");
        click(change, R.id.btn_ok);
        idleUntil(() -> "两次输入的密码不一致".equals(lastToast()));
        assertEquals("123456", server.store.userByPhone("13800000001").password);

        type(change, R.id.et_rePsd, "654321");
        click(change, R.id.btn_ok);
        // A successful change opens the login screen again.
        awaitNext(change);
        assertEquals("==修改成功!==", lastToast());
        assertEquals("LoginActivity", nextScreen(change));
        assertEquals("654321", server.store.userByPhone("13800000001").password);
    }

    @Test
    public void userRulesShowArticleTwoWithItsImage() throws Exception {
        UserRulesActivity rules = start(UserRulesActivity.class);
        TextView content = rules.findViewById(R.id.tv_content);
        // Waits for the rules text from the server, then polls the first ImageSpan's drawable
        // until its level reaches 1.
        idleUntil(() -> content.getText().toString().contains("注册即表示同意本规则"));
        Drawable image = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0].getDrawable();
        idleUntil(() -> image.getLevel() == 1);
    }

    @Test
    public void registerAndResetFromTheLoginScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        String phone = "13700000009";
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_ok);
        assertEquals("请填写验证码和密码", lastToast());
        click(register, R.id.btn_getCode);
        idleUntil(() -> "验证码已发送".equals(lastToast()));
        String code = server.store.smsCodes.get("register:" + phone);
        // Picks a code guaranteed to differ from the one sent: if the sent code is "000000",
        // "111111" is typed, otherwise "000000".
        type(register, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        type(register, R.id.et_pwd, "pass99");
        type(register, R.id.et_rePsd, "pass99");
        // The referrer is given by phone; the check after registering expects the new user's
        // referrer_uid to be "2".
        type(register, R.id.et_referrer, "13800000001");
        click(register, R.id.btn_ok);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertEquals(null, server.store.userByPhone(phone));
        type(register, R.id.et_code, code);
        click(register, R.id.btn_ok);
        idleUntil(register::isFinishing);
        assertEquals("2", server.store.userByPhone(phone).referrer_uid);
        // Register has finished, so the original login screen is used with the new credentials.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "pass99");
        click(login, R.id.btn_login);
        idleUntil(login::isFinishing);
        assertEquals(phone, stored("phone"));

        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.tv_forget);
        ForgetPsdActivity forget = follow(again, ForgetPsdActivity.class);
        click(forget, R.id.btn_getCode);
        assertEquals("请输入手机号", lastToast());
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_getCode);
        idleUntil(() -> "验证码已发送".equals(lastToast()));
        // Prefixing "x" makes the typed code wrong whatever was sent; the password must stay
        // "pass99".
        type(forget, R.id.et_code, "x" + server.store.smsCodes.get("findpwd:" + phone));
        type(forget, R.id.et_pwd, "newpass");
        click(forget, R.id.btn_ok);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertEquals("pass99", server.store.userByPhone(phone).password);
        type(forget, R.id.et_code, server.store.smsCodes.get("findpwd:" + phone));
        click(forget, R.id.btn_ok);
        idleUntil(forget::isFinishing);

        // Only the new password logs in once the reset has finished.
        type(again, R.id.et_phone, phone);
        type(again, R.id.et_pwd, "newpass");
        click(again, R.id.btn_login);
        idleUntil(again::isFinishing);
    }
}
