/*
 * Context-bound Android helpers: a connectivity check, status-bar and RTL window styling, a
 * "remember password" preference write, conversion of a Facebook profile JSON object into a
 * Bundle, and a full-screen comment dialog. The constructor opens the private "login"
 * SharedPreferences and keeps one editor for later writes. In openCommentDialog, LoadComments
 * fetches the news item and fills a list that it wraps in adapterComments. The post button's
 * LoadPostComment later appends to that same list and notifies the adapter through the field.
 */
package com.renlanix.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renlanix.adapter.AdapterComments;
import com.renlanix.item.ItemComment;
import com.renlanix.ksnews.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Methods {

    /**
     * Used for resources, toasts and dialog creation. A Dialog needs a window token, so
     * openCommentDialog needs an Activity context here.
     */
    Context _context;
    /**
     * Assigned only in LoadComments.onPostExecute. LoadPostComment checks it for null because a
     * post can complete before the comments finish loading, or after loading never ran because the
     * device was offline.
     */
    AdapterComments adapterComments;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public Methods(Context context) {

        this._context = context;
        sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Returns true when the mobile or the Wi-Fi network is connected or connecting; other network
     * types are not consulted. getNetworkInfo returns null on devices without that network type,
     * hence the null checks.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        NetworkInfo netInfoMob = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        @SuppressWarnings("deprecation")
        NetworkInfo netInfoWifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return ((netInfoMob != null && netInfoMob.isConnectedOrConnecting())
                || (netInfoWifi != null && netInfoWifi.isConnectedOrConnecting()));
    }

    /**
     * commit writes synchronously to disk before returning, under the "rem" key of the "login"
     * preferences.
     */
    public void changeRemPass(Boolean rem) {
        editor.putBoolean("rem", rem);
        editor.commit();
    }

    /**
     * Only acts on API 21 and higher; older devices keep their default status bar and toolbar. The
     * system-bar flag is needed for setStatusBarColor to take effect, and setElevation takes its
     * value in pixels.
     */
    public void setStatusColor(Window window, Toolbar toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(_context.getResources().getColor(R.color.colorPrimaryDark));
            toolbar.setElevation(10);
        }
    }

    /**
     * Returns a Bundle with idFacebook, first_name, last_name and email, where any missing name or
     * email becomes "". The id is required: if it is absent, the JSONException is caught and the
     * empty Bundle that was already created is returned. For example,
     * {"id":"42","first_name":"Ann"} gives idFacebook "42", first_name "Ann", and "" for last_name
     * and email.
     */
    public Bundle getFacebookData(JSONObject object) {

        Bundle bundle = null;
        try {

            bundle = new Bundle();

            String id = object.getString("id");
            bundle.putString("idFacebook", id);
            // This is a side effect on shared state, so the Facebook id is kept even though
            // callers only receive the Bundle.
            Constant.fb_id = id;

            if (object.has("first_name")) {
                bundle.putString("first_name", object.getString("first_name"));
                Log.e("first", object.getString("first_name"));
            } else {
                bundle.putString("first_name", "");
            }

            if (object.has("last_name")) {
                bundle.putString("last_name", object.getString("last_name"));
                Log.e("first", object.getString("last_name"));
            } else {
                bundle.putString("last_name", "");
            }

            if (object.has("email")) {
                bundle.putString("email", object.getString("email"));
                Log.e("first", object.getString("email"));
            } else {
                bundle.putString("email", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    /**
     * Builds the dialog, starts loading comments for news_id if online, and then shows the dialog
     * right away, so the loading layout is visible while the fetch runs.
     */
    public void openCommentDialog(final String news_id) {

        // Shared by both tasks and the adapter. LoadComments fills it on a background thread
        // before the adapter exists, and a successful post appends to it on the UI thread.
        final ArrayList<ItemComment> arrayList_comment = new ArrayList<>();
        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(_context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(_context);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_comment);

        final ListView listView = dialog.findViewById(R.id.listView_comment);
        final LinearLayout ll = dialog.findViewById(R.id.ll_comment);
        final LinearLayout ll_nocomment = dialog.findViewById(R.id.ll_nocomment);

        final EditText editText_comment = dialog.findViewById(R.id.editText_addcomment);
        AppCompatButton button_postcomment = dialog.findViewById(R.id.button_postcomment);

        button_postcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: login first, then empty text, then network. Text made
                // only of whitespace counts as empty, but the text that is sent is not trimmed.
                if (!Constant.isLogged) {
                    JsonUtils.openLogin(_context);
                } else if (editText_comment.getText().toString().trim().isEmpty()) {
                    Toast.makeText(_context, _context.getResources().getString(R.string.enter_comment), Toast.LENGTH_SHORT).show();
                } else if (isConnectingToInternet()) {
                    // Only the comment text is encoded. For example, news id 5, user id 7 and text
                    // "hi there" give URL_POST_COMMENT_1 + "5&user_id=7&comment_text=hi%20there".
                    new LoadPostComment().execute(Constant.URL_POST_COMMENT_1 + news_id + Constant.URL_POST_COMMENT_2 + Constant.userItem.getId() + Constant.URL_POST_COMMENT_3 + Uri.encode(editText_comment.getText().toString()));
                } else {
                    Toast.makeText(_context, _context.getResources().getString(R.string.conn_net_post_comment), Toast.LENGTH_SHORT).show();
                }
            }

            // success and msg are written in doInBackground and read in onPostExecute; AsyncTask
            // makes background writes visible to the UI-thread callback.
            class LoadPostComment extends AsyncTask<String, String, String> {

                String success = "";
                String msg = "";

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {

                    try {
                        String json = JsonUtils.getJSONString(strings[0]);
                        Log.e("---json", json);

                        JSONObject mainObj = new JSONObject(json);
                        JSONArray mainArray = mainObj.getJSONArray(Constant.TAG_ROOT);
                        // Only the first element of the root array is read; a TAG_SUCCESS value of
                        // "1" means the comment was stored.
                        JSONObject object = mainArray.getJSONObject(0);

                        success = object.getString(Constant.TAG_SUCCESS);
                        msg = object.getString(Constant.TAG_MSG);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = _context.getResources().getString(R.string.comm_not_posted);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    if (success.equals("1")) {

                        // The new comment is built locally from the current user and the edit
                        // text, before the text is cleared below, rather than being fetched again
                        // from the server.
                        arrayList_comment.add(new ItemComment(news_id, Constant.userItem.getId(), Constant.userItem.getName(), Constant.userItem.getEmail(), editText_comment.getText().toString()));
                        if (adapterComments != null) {
                            adapterComments.notifyDataSetChanged();
                        }

                        listView.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        ll_nocomment.setVisibility(View.GONE);

                        editText_comment.setText("");
                        Toast.makeText(_context, _context.getResources().getString(R.string.comm_posted), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(_context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        class LoadComments extends AsyncTask<String, String, String> {

            @Override
            protected void onPreExecute() {
                // Shows the loading layout and hides both result views until onPostExecute decides
                // which one to show.
                ll.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                ll_nocomment.setVisibility(View.GONE);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {

                try {
                    String json = JsonUtils.getJSONString(strings[0]);
                    Log.e("---json", json);

                    JSONObject mainJsonObject = new JSONObject(json);
                    JSONArray jsonArray = mainJsonObject.getJSONArray(Constant.TAG_ROOT);

                    // Comments from every root element are appended to one list. If an element has
                    // no TAG_COMMENT array, the outer catch ends the loop, and comments already
                    // added are kept.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        JSONArray jsonArray_comment = object.getJSONArray(Constant.TAG_COMMENT);
                        if (jsonArray_comment.length() > 0) {
                            // A malformed comment stops the rest of its array, but earlier
                            // comments stay and the outer loop moves on to the next element.
                            try {
                                for (int j = 0; j < jsonArray_comment.length(); j++) {

                                    JSONObject object_com = jsonArray_comment.getJSONObject(j);

                                    String nid = object_com.getString("news_id");
                                    String uid = object_com.getString("user_id");
                                    String user_name = object_com.getString("user_name");
                                    String user_email = object_com.getString("user_email");
                                    String comment_text = object_com.getString("comment_text");

                                    ItemComment itemComment = new ItemComment(nid, uid, user_name, user_email, comment_text);
                                    arrayList_comment.add(itemComment);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // The adapter is created only after the fetch and stored in the field so that a
                // later successful post can notify it.
                adapterComments = new AdapterComments(_context, arrayList_comment);
                listView.setAdapter(adapterComments);

                ll.setVisibility(View.GONE);
                // An empty list shows the no-comment view. A failed fetch ends up here too,
                // because errors are only logged.
                if (arrayList_comment.size() == 0) {
                    listView.setVisibility(View.GONE);
                    ll_nocomment.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    ll_nocomment.setVisibility(View.GONE);
                }
            }
        }

        // When offline, LoadComments never runs, so the dialog opens with the visibilities defined
        // in the layout file.
        if (isConnectingToInternet()) {
            new LoadComments().execute(Constant.URL_NEWS + news_id);
        } else {
            Toast.makeText(_context, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }

        dialog.show();
        Window window = dialog.getWindow();
        // Stretches the dialog window to the full width and height of the screen once it is shown.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    /**
     * RTL is forced only when the isRTL string resource is exactly "true". The version check
     * guards setLayoutDirection, which needs API 17, while the annotation only silences the lint
     * warning about it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void forceRTLIfSupported(Window window) {

        if (_context.getResources().getString(R.string.isRTL).equals("true")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }
}
