/*
 * Fetches breaking news for the saved language and last notification date, then reports the
 * outcome through a two-method callback. The constructor opens the AppConfig preferences and
 * starts the request at once. A response with a true status is cached as text, its fetch time is
 * stored, and onResponse receives it; every other outcome ends in onError.
 */
package com.ralvotor.whitelabel.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralvotor.whitelabel.FeedActivities.ChooseLanguage;
import com.ralvotor.whitelabel.other.fcm.fcmNotification.MyFirebaseMessagingService;
import com.ralvotor.whitelabel.other.helper.Helper;

import f.j.a.j.d.ApiClient;

import org.json.JSONObject;

/**
 * Loads the breaking news data for the selected language and the date of the last breaking
 * news notification, saves the response and passes it on to the given listener.
 */
public class GetBreakingNewsData {
    private SharedPreferences preferences;
    private Context mContext;
    /**
     * Starts empty and is set only by a successful response.
     */
    private String breakingNewsData = "";

    public interface BreakingNewsResponseListener{
        void onResponse(String breakingNewsData);
        void onError();
    }

    public GetBreakingNewsData(Context context, BreakingNewsResponseListener responseListener) {
        this.mContext = context;
        if(preferences == null)
            preferences = context.getSharedPreferences("AppConfig",Context.MODE_PRIVATE);
        // Preferences must be set before this call, because the success path writes the fetch time
        // through them.
        loadPosts(responseListener);
    }

    public String loadPosts(final BreakingNewsResponseListener breakingNewsResponseListener) {
        String fcmLanguage = null;
        try {
            fcmLanguage = Helper.getString(mContext, ChooseLanguage.class.getName(), "SELECTED_LANGUAGE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty language or a failed lookup both fall back to the native helper's value.
        if (fcmLanguage == null || TextUtils.isEmpty(fcmLanguage)) {
            fcmLanguage = Helper.stringFromJNI("tribune");
        }
        String date = Helper.getString(mContext, MyFirebaseMessagingService.class.getName(), "breaking_sent_on");

        // For language en, the URL is the base URL followed by en/ and the saved date; a null date
        // would be appended as the text null.
        String url = AppConfiguration.BREAKING_NEWS_URL + fcmLanguage + "/" + date;

        ApiClient.getInstance(mContext).getJson(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optBoolean yields false when status is missing or not a boolean, which
                    // routes to onError.
                    if (response != null && response.optBoolean("status")) {
                        breakingNewsData = response.toString();
                        Helper.putString(mContext, BreakingNewsClass.class.getSimpleName(), "BREAKING_NEWS_SAVED_DATA", response.toString());
                        preferences.edit().putLong("BREAKING_NEWS_RESPONSE_TIME", System.currentTimeMillis()).commit();
                        breakingNewsResponseListener.onResponse(breakingNewsData);
                    }else{
                        breakingNewsResponseListener.onError();
                    }
                } catch (Exception e) {
                    breakingNewsResponseListener.onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                breakingNewsResponseListener.onError();
            }
        }, false, false);

        // Gives the field's value at this moment, which stays empty unless a success callback has
        // already run on this instance.
        return breakingNewsData;
    }
}
