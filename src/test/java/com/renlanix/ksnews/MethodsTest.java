package com.renlanix.ksnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renlanix.utils.Constant;
import com.renlanix.utils.Methods;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MethodsTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Methods methods = new Methods(activity);

    @Test
    public void networkCheckSeesMobileOrWifiConnectedOrConnecting() {
        assertTrue(methods.isConnectingToInternet());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(NetworkInfo.State.DISCONNECTED));
        assertFalse(methods.isConnectingToInternet());
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(NetworkInfo.State.CONNECTING));
        assertTrue(methods.isConnectingToInternet());
    }

    private static NetworkInfo wifi(NetworkInfo.State state) {
        return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void remPassIsStoredInLoginPreferences() {
        methods.changeRemPass(true);
        assertTrue(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("rem", false));
    }

    @Test
    public void startColoursStatusBarAndKeepsLeftToRight() {
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        assertEquals(10f, ((Toolbar) activity.findViewById(R.id.toolbar)).getElevation(), 0f);
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void facebookProfileBecomesBundle() throws Exception {
        Bundle bundle = methods.getFacebookData(new JSONObject(
                "{\"id\":\"77\",\"first_name\":\"Ann\",\"last_name\":\"Reader\",\"email\":\"ann@example.com\"}"));
        assertEquals("77", bundle.getString("idFacebook"));
        assertEquals("77", Constant.fb_id);
        assertEquals("Ann", bundle.getString("first_name"));
        assertEquals("Reader", bundle.getString("last_name"));
        assertEquals("ann@example.com", bundle.getString("email"));

        bundle = methods.getFacebookData(new JSONObject("{\"id\":\"78\"}"));
        assertEquals("", bundle.getString("first_name"));
        assertEquals("", bundle.getString("last_name"));
        assertEquals("", bundle.getString("email"));
    }
}
