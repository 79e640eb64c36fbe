/*
 * Starts Flutter at the route given by the "initialRoute" Intent extra, and falls back to the
 * default route when that extra is absent.
 */
package belroria.com.skillingyou;

import io.flutter.embedding.android.FlutterActivity;

public class MyFlutterActivity extends FlutterActivity {

        @Override
        public String getInitialRoute() {
            String id = getIntent().getStringExtra("initialRoute");
            return id == null ? super.getInitialRoute() : id;
        }

}
