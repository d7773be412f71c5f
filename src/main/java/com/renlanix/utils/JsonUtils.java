package com.renlanix.utils;

import android.content.Context;
import android.content.Intent;

import com.renlanix.ksnews.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class JsonUtils {

    public static String getJSONString(String url) {
        try (InputStream inputStream = new URL(url).openStream()) {
            return new String(inputStream.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
