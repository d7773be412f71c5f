/*
 * Holds the server endpoint pieces, the JSON key names and the mutable static state that screens
 * share at runtime. Every server URL is concatenated once, during class initialization, from
 * SERVER_URL and app_id. Endpoints that take several values are split into numbered pieces (_1,
 * _2, …), which callers join in order with each value placed between them. The static lists, the
 * flags and userItem act as process-wide state, visible to any code that reads them, such as
 * Methods when it posts comments.
 */
package com.renlanix.utils;

import com.renlanix.item.ItemAbout;
import com.renlanix.item.ItemCat;
import com.renlanix.item.ItemNews;
import com.renlanix.item.UserItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Constant implements Serializable {

    /**
     * The base address is read from the ksnews.server system property, with a default value. The
     * final URL constants below are computed from it only at class initialization, so the property
     * must be set before Constant is first touched, and reassigning this field later leaves them
     * unchanged.
     */
    private static String SERVER_URL = System.getProperty("ksnews.server", "http://news-server.example/newsapp/");
    /**
     * Appended as the appid query parameter to most endpoints below; the comment endpoint on
     * URL_POST_COMMENT_1 does not include it.
     */
    private static String app_id = "9";

    public static final String URL_IMAGE = SERVER_URL + "images/";

    public static final String URL_CAT = SERVER_URL + "api.php?appid=" + app_id;

    public static final String APP_DETAILS_URL = SERVER_URL + "api.php?appid=" + app_id + "&app_details";
    public static final String URL_ABOUT_US_LOGO = SERVER_URL + "images/";
    /**
     * The device token is appended directly after the trailing equals sign.
     */
    public static final String URL_PUSH_NOTIFICATION = SERVER_URL + "api.php?appid=" + app_id + "&android_token=";

    /**
     * Assembled as URL_REGISTER_1 + name + URL_REGISTER_2 + email + URL_REGISTER_3 + password +
     * URL_REGISTER_4 + phone. The values are inserted as they are, so any encoding is done by the
     * caller, as openCommentDialog does with Uri.encode for comment text.
     */
    public static final String URL_REGISTER_1 = SERVER_URL + "user_register_api.php?appid=" + app_id + "&name=";
    public static final String URL_REGISTER_2 = "&email=";
    public static final String URL_REGISTER_3 = "&password=";
    public static final String URL_REGISTER_4 = "&phone=";

    public static final String URL_REGISTER_FB_1 = SERVER_URL + "user_register_fb_api.php?appid=" + app_id + "&name=";
    public static final String URL_REGISTER_FB_2 = "&email=";
    public static final String URL_REGISTER_FB_3 = "&phone=";
    public static final String URL_REGISTER_FB_4 = "&fb_id=";

    public static final String URL_REGISTER_GOOGLE_1 = SERVER_URL + "user_register_gplus_api.php?appid=" + app_id + "&name=";
    public static final String URL_REGISTER_GOOGLE_2 = "&email=";
    public static final String URL_REGISTER_GOOGLE_3 = "&gplus_id=";

    public static final String URL_LOGIN_1 = SERVER_URL + "user_login_api.php?appid=" + app_id + "&email=";
    public static final String URL_LOGIN_2 = "&password=";

    public static final  String URL_FORGOT_PASS = SERVER_URL + "user_forgot_pass_api.php?appid=" + app_id + "&email=";

    /**
     * The user id is appended at the end; the edit variant below is joined in the order user_id,
     * name, email, password, phone.
     */
    public static final String URL_PROFILE = SERVER_URL + "user_profile_api.php?appid=" + app_id + "&id=";
    public static final String URL_PROFILE_EDIT_1 = SERVER_URL + "user_profile_update_api.php?appid=" + app_id + "&user_id=";
    public static final String URL_PROFILE_EDIT_2 = "&name=";
    public static final String URL_PROFILE_EDIT_3 = "&email=";
    public static final String URL_PROFILE_EDIT_4 = "&password=";
    public static final String URL_PROFILE_EDIT_5 = "&phone=";

    public static final String URL_LATEST = SERVER_URL + "api.php?appid=" + app_id + "&home";
    /**
     * A category id or news id is appended at the end. Methods fetches URL_NEWS plus a news id and
     * reads its TAG_COMMENT arrays to list comments.
     */
    public static final String URL_NEWS_BY_CAT = SERVER_URL + "api.php?appid=" + app_id + "&cat_id=";
    public static final String URL_NEWS = SERVER_URL + "api.php?appid=" + app_id + "&news_id=";

    /**
     * Joined as URL_POST_COMMENT_1 + news id + URL_POST_COMMENT_2 + user id + URL_POST_COMMENT_3 +
     * encoded text.
     */
    public static final String URL_POST_COMMENT_1 = SERVER_URL + "user_comment_api.php?news_id=";
    public static final String URL_POST_COMMENT_2 = "&user_id=";
    public static final String URL_POST_COMMENT_3 = "&comment_text=";

    public static final String URL_CHANNEL = SERVER_URL + "api.php?appid=" + app_id + "&channel";

    /**
     * OpenWeatherMap pieces: latitude follows _1, longitude follows _2, and the API key follows
     * _3, which also fixes metric units. The forecast set below is joined the same way.
     */
    public static String URL_WEATHER_1 = "http://api.openweathermap.org/data/2.5/weather?lat=";
    public static String URL_WEATHER_2 = "&lon=";
    public static String URL_WEATHER_3 = "&units=metric&appid=";

    public static String URL_WEATHER_FC_1 = "http://api.openweathermap.org/data/2.5/forecast/daily?lat=";
    public static String URL_WEATHER_FC_2 = "&lon=";
    public static String URL_WEATHER_FC_3 = "&units=metric&appid=";

    /**
     * Key of the top-level array in server responses; for a post reply Methods reads TAG_SUCCESS
     * and TAG_MSG from element 0 of this array.
     */
    public static final String TAG_ROOT = "ALL_IN_ONE_NEWS";
    public static final String TAG_CAT_NAME = "category_name";
    public static final String TAG_CAT_IMAGE = "category_image";
    public static final String TAG_CAT_ID = "cid";
    public static String TAG_TRENDING = "trending_news";
    public static String TAG_TOPSTORIES = "top_story";
    public static String TAG_LATEST = "latest_news";

    public static final String TAG_NEWS_HEADING = "news_heading";
    public static final String TAG_NEWS_DESC = "news_description";
    public static final String TAG_NEWS_TYPE = "news_type";
    public static final String TAG_COMMENT = "user_comments";
    public static final String TAG_NEWS_DATE = "news_date";
    public static final String TAG_NEWS_VIDEO_ID = "news_video_id";
    public static final String TAG_NEWS_VIDEO_URL = "news_video_url";
    public static final String TAG_TOTAL_VIEWS = "total_views";
    public static final String TAG_GALLERY = "galley_image";
    public static final String TAG_NEWS_IMAGE = "news_featured_image";
    public static final String TAG_ID = "id";

    public static final String TAG_USER_ID = "user_id";
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_MSG = "msg";

    public static final String TAG_CHANNEL_NAME = "channel_name";
    public static final String TAG_CHANNEL_LOGO = "channel_logo";
    public static final String TAG_CHANNEL_DESC = "channel_description";
    public static final String TAG_CHANNEL_URL = "channel_url";

    public static final String TAG_IMAGE_NAME = "image_name";

    public static final String TAG_USER_NAME = "name";
    public static final String TAG_USER_EMAIL = "email";
    public static final String TAG_USER_PHONE = "phone";

    /**
     * Static in-memory caches that live as long as the process and are shared by every screen that
     * imports Constant; nothing here clears them.
     */
    public static ArrayList<ItemCat> arrayList_cat = new ArrayList<ItemCat>();

    public static ArrayList<ItemNews> arrayList_latest = new ArrayList<ItemNews>();
    public static ArrayList<ItemNews> arrayList_news = new ArrayList<ItemNews>();

    public static ArrayList<ItemNews> arrayList_trending = new ArrayList<ItemNews>();
    public static ArrayList<ItemNews> arrayList_topstories = new ArrayList<ItemNews>();

    public static ItemAbout itemAbout;

    public static int selected_news_pos = 0;
    public static String isPage = "";

    /**
     * Methods reads getId, getName and getEmail from this object when posting a comment, and that
     * path is reached only when isLogged is true.
     */
    public static UserItem userItem;
    public static String user_id = "";
    /**
     * Set by Methods.getFacebookData from the profile's id field.
     */
    public static String fb_id = "";
    /**
     * Boxed Booleans that start false. Plain reads unbox them, so assigning null would make such a
     * read throw.
     */
    public static Boolean isUpdate = false;
    public static Boolean isLogged = false;
    public static Boolean isSocial = false;
    public static Boolean isFacebook = false;
    public static Boolean isLoginChanged = false;
    public static int countMenu = 0;

    public static int adCount = 1;
    public static int adShow = 3;

}
