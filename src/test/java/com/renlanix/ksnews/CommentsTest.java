package com.renlanix.ksnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlanix.item.UserItem;
import com.renlanix.utils.Constant;
import com.renlanix.utils.JsonUtils;
import com.renlanix.utils.Methods;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static Process server;
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        String port = String.valueOf(URI.create(System.getProperty("ksnews.server")).getPort());
        server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/NewsServer.java", port).redirectErrorStream(true).start();
        assertNotNull(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void logOut() {
        Constant.isLogged = false;
        Constant.userItem = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Dialog openComments(String newsId) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.editText_newsid)).setText(newsId);
        activity.findViewById(R.id.button_comments).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.findViewById(R.id.ll_comment).getVisibility() == View.GONE);
        return dialog;
    }

    private static String row(ListView listView, int position, int id) {
        return ((TextView) listView.getAdapter().getView(position, null, listView).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsCommentsOfNewsItem() throws Exception {
        ListView listView = openComments("1").findViewById(R.id.listView_comment);
        assertEquals(View.VISIBLE, listView.getVisibility());
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Ann Reader", row(listView, 0, R.id.textView_comment_name));
        assertEquals("Good to know.", row(listView, 0, R.id.textView_comment));
    }

    @Test
    public void newsWithoutCommentsShowsNoComment() throws Exception {
        Dialog dialog = openComments("2");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_nocomment).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.listView_comment).getVisibility());
    }

    @Test
    public void postingWhileLoggedOutOpensLogin() throws Exception {
        openComments("2").findViewById(R.id.button_postcomment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSetsUserOrToastsServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.editText_password)).setText("wrong");
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Email or password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(Constant.isLogged);

        ((EditText) login.findViewById(R.id.editText_password)).setText("secret");
        login.findViewById(R.id.button_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(Constant.isLogged);
        assertEquals("1", Constant.user_id);
        assertEquals("Ann Reader", Constant.userItem.getName());
        assertEquals("ann@example.com", Constant.userItem.getEmail());
    }

    @Test
    public void loggedInCommentReachesServerAndList() throws Exception {
        Constant.isLogged = true;
        Constant.userItem = new UserItem("2", "Ben Writer", "ben@example.com");
        Dialog dialog = openComments("3");
        dialog.findViewById(R.id.button_postcomment).performClick();
        assertEquals(activity.getString(R.string.enter_comment), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editText_addcomment)).setText("Several words & more");
        dialog.findViewById(R.id.button_postcomment).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(activity.getString(R.string.comm_posted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) dialog.findViewById(R.id.listView_comment)).getAdapter().getCount());
        assertTrue(JsonUtils.getJSONString(Constant.URL_NEWS + "3").contains("\"comment_text\":\"Several words & more\""));
    }

    @Test
    public void offlineDialogAndPostToastThenPostOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Constant.isLogged = true;
        Constant.userItem = new UserItem("2", "Ben Writer", "ben@example.com");
        new Methods(activity).openCommentDialog("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_addcomment)).setText("Hello");
        dialog.findViewById(R.id.button_postcomment).performClick();
        assertEquals(activity.getString(R.string.conn_net_post_comment), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        dialog.findViewById(R.id.button_postcomment).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(activity.getString(R.string.comm_posted), ShadowToast.getTextOfLatestToast());
    }
}
