// Stand-in for Flutter's FlutterActivity (io.flutter.embedding.android), which no registry serves: only the members this app calls.
package io.flutter.embedding.android;

import android.app.Activity;

/** An activity that would host a Flutter screen; here it only knows its initial route. */
public class FlutterActivity extends Activity {

    /** The intent's "route" extra, or "/" when there is none. */
    public String getInitialRoute() {
        String route = getIntent().getStringExtra("route");
        return route == null ? "/" : route;
    }
}
