/*
 * Keeps one Volley request queue, made lazily from the application context, and queues JSON object
 * GET requests whose caching and retrying each caller chooses; results go only to the listeners
 * passed per call.
 */
package f.j.a.j.d;

import android.content.Context;

import com.android.volley.*;
import com.android.volley.toolbox.*;

import org.json.JSONObject;

public class ApiClient {
    private static ApiClient instance;
    private RequestQueue requestQueue;

    /**
     * synchronized keeps two threads from each creating an instance and queue.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
            // The application context lets the queue outlive any Activity that first asked for it.
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public void getJson(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean shouldCache, boolean retry) {
        // A null request body makes this a GET.
        JsonObjectRequest request = new JsonObjectRequest(url, null, listener, errorListener);
        request.setShouldCache(shouldCache);
        if (!retry)
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f));
        requestQueue.add(request);
    }
}
