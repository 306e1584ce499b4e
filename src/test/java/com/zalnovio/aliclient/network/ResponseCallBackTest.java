package com.zalnovio.aliclient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.activitys.AccountSafeActivity;
import com.zalnovio.aliclient.bean.UserItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The envelope's code decides which hook of ResponseCallBack runs, on a real reply. */
public class ResponseCallBackTest extends AppTestCase {
    private final List<String> hooks = new ArrayList<>();

    private <T> ResponseCallBack<T> recording(AccountSafeActivity activity) {
        return new ResponseCallBack<T>(activity) {
            @Override
            public void onObjectResponse(BaseResponseBean<T> body) {
                hooks.add("ok:" + body.token);
            }

            @Override
            public void onObjectLoginResponse(BaseResponseBean<T> body) {
                hooks.add("login");
            }
        };
    }

    @Test
    public void codeZeroNonZeroAnd104ReachTheirHooks() throws Exception {
        AccountSafeActivity activity = start(AccountSafeActivity.class);

        RequestApi.doLogin("13800000001", "123456", this.<String>recording(activity));
        idleUntil(() -> hooks.size() == 1);
        assertEquals(true, hooks.get(0).startsWith("ok:") && hooks.get(0).length() > 3);
        assertNull(lastToast());

        RequestApi.doLogin("13800000001", "wrong", this.<String>recording(activity));
        idleUntil(() -> lastToast() != null);
        assertEquals(1, hooks.size());

        RequestApi.getPersonalInfo("no-such-token", this.<UserItem>recording(activity));
        idleUntil(() -> hooks.size() == 2);
        assertEquals("login", hooks.get(1));
        assertEquals("请先登录", lastToast());
    }
}
