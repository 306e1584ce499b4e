package com.zalnovio.aliclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The stored login: the token and the phone number of the signed-in user.
 */
public class SPreference {
    private static final String STORE_INFO = "store_info";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";

    /**
     * Returns a map with "token" and "phone". Both are "" until a login is stored, since the
     * requests send them as they are.
     */
    public static HashMap getStoreInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(STORE_INFO, Context.MODE_PRIVATE);
        HashMap<String, Object> map = new HashMap<>();
        map.put(TOKEN, sp.getString(TOKEN, ""));
        map.put(PHONE, sp.getString(PHONE, ""));
        return map;
    }

    public static void saveStoreInfo(Context context, String token, String phone) {
        context.getSharedPreferences(STORE_INFO, Context.MODE_PRIVATE).edit()
                .putString(TOKEN, token)
                .putString(PHONE, phone)
                .apply();
    }

    public static void clearStoreInfo(Context context) {
        context.getSharedPreferences(STORE_INFO, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
