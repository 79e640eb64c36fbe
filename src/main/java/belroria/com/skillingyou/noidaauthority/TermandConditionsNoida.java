/*
 * Shows the HTML text saved under the preference key NoidaPrivacy in a WebView, after setting the
 * WebView's font size, caching and input options, and wraps that text in a justified paragraph
 * inside a minimal HTML page.
 */
package belroria.com.skillingyou.noidaauthority;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TermandConditionsNoida extends AppCompatActivity {

    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termand_conditionscounselor);
        prefsHelper = new PrefsHelper(this);
        WebView webView = (WebView)findViewById(R.id.textterm);

        WebSettings webSettings = webView.getSettings();

        // Turns the pixel dimension back into a density-independent number for the WebView; for
        // example, 24px on a density-2.0 screen gives a default font size of 12.
        webSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setBlockNetworkImage(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setGeolocationEnabled(false);

        webSettings.setNeedInitialFocus(false);

        webSettings.setSaveFormData(false);


        String content = "<html><body><p align=\"justify\">";
        // With a null base URL, the page is loaded with about:blank as its origin.
        webView.loadDataWithBaseURL(null, content + prefsHelper.getPref("NoidaPrivacy")+ "</p></body></html>", "text/html", "utf-8", null);

    }
}
