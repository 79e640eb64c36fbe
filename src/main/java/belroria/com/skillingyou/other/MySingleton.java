/*
 * Lazily builds one Volley RequestQueue, backed by HurlStack, on the first getInstance call and
 * reuses it for every later request added through addToRequestQueue.
 */
package belroria.com.skillingyou.other;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the process, built on the application context.
 */
public class MySingleton {

    private static MySingleton mInstance;
    private RequestQueue requestQueue;

    private MySingleton(Context context) {
        // Taking the application context means the queue never keeps an activity alive, even if an
        // activity was passed in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
    }

    /**
     * synchronized keeps two threads from both seeing null and building two queues. The context is
     * used only on the first call; later arguments are ignored.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
