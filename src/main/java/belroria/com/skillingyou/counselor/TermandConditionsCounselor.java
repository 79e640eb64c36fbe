/*
 * Shows one of two fixed notices in a WebView, chosen by the "tieup" string extra of the launching
 * intent. onCreate inflates the layout, creates the prefs helper, applies the WebView settings,
 * then loads either a Hindi feedback notice that embeds the stored tieup name or an English
 * consent disclaimer. Only the first branch reads preferences.
 */
package belroria.com.skillingyou.counselor;

import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TermandConditionsCounselor extends AppCompatActivity {
    /**
     * Created in onCreate before the branch; read only when the tieup branch builds its text.
     */
    PrefsHelper prefsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termand_conditionscounselor);
        prefsHelper=new PrefsHelper(this);

        final WebView textterm = (WebView)findViewById(R.id.textterm);

        WebSettings webSettings = textterm.getSettings();
        Resources resources = getResources();
        // Same pixel-to-density conversion as a plain font size, using the txtSize3 dimension: 36
        // px at density 2.0 gives 18, with any fraction dropped by the cast.
        webSettings.setDefaultFontSize((int) (resources.getDimension(R.dimen.txtSize3) / resources.getDisplayMetrics().density));
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        // The launching intent must carry a "tieup" extra: when it is absent, getStringExtra
        // returns null and this call throws. The match ignores case, so "YES" or "Yes" also take
        // this branch, and any other value falls to the English text.
        if(getIntent().getStringExtra("tieup").equalsIgnoreCase("yes")){
            // The <pre> wrapper keeps the single \n breaks, so each numbered line shows on its own
            // row, unlike a bare paragraph.
            String text = "<html><body><pre><p align=\"justify\">\n" +
                    "1- अपना फीडबैक सबमिट करने के लिए धन्यवाद \n" +
                    "2- आपका मैसेज "+ prefsHelper.getPref("tieupName")+" और टीम को भेजा जा चूका है \n" +
                    "3- आपका फीडबैक आपके फोटो के साथ डॉ आलोक के सोशल मीडिया चैनल्स पर पोस्ट किया जा सकता है जिससे की ज्यादा से ज्यादा लोग इससे मोटीवेट हो सकें \n" +
                    "4- आपका फीडबैक इस अभियान के सन्दर्भ में हैं, इसमें किसी तरह का कोई भी अश्लील या गलत भाषा का इस्तेमाल नहीं है" +
                    "</p><pre></body></html>";
            String mimeType = "text/html; charset=utf-8";
            String encoding = "utf-8";

            // The stored tieup name is concatenated into the HTML unescaped; loadDataWithBaseURL
            // applies the charset and takes the text as is, without URL-decoding it.
            textterm.loadDataWithBaseURL(null, text, mimeType, encoding, null);
        }else {
            String text = "<html><body><p align=\"justify\">\n" +
                    "By submitting this information you are authorizing LearnBridge to share your information such as your name, mobile number & email ID to share with our experts to connect with you and provide the best possible solution. Remember this is just a pro bono activity and LearnBridge does not guarantee and take responsibility to cure anything and we do not recommend any medication, we are just providing a medium to support you to find some solutions to your problems with the experts. LearnBridge does not do any background check, a fact check of the experts available here. The company will not be liable for any problem that occurred, loss, fear, reaction resulting or linked with this initiative." +
                    "</p></body></html>";
            String mimeType = "text/html; charset=utf-8";
            String encoding = "utf-8";

            // loadData turns the text into a data URL with the charset taken from mimeType. Unlike
            // loadDataWithBaseURL, characters such as '%' and '#' would be read as URL syntax,
            // while this branch's text is plain ASCII.
            textterm.loadData(text, mimeType, encoding);
        }

    }

}
