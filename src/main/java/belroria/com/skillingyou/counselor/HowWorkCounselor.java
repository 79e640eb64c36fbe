/*
 * Shows a fixed, numbered list of steps in Hindi inside a WebView. onCreate inflates the layout,
 * sizes and configures the WebView, then loads an inline HTML string into it. No state is kept
 * beyond the view itself.
 */
package belroria.com.skillingyou.counselor;

import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

public class HowWorkCounselor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_work_counselor);

        WebView textterm = (WebView) findViewById(R.id.textterm);

        WebSettings webSettings = textterm.getSettings();
        Resources resources = getResources();
        // getDimension returns pixels, so dividing by density turns the value back into
        // density-independent units, and the int cast truncates: 27 px at density 1.5 gives 18.
        webSettings.setDefaultFontSize((int) (resources.getDimension(R.dimen.txtSize1) / resources.getDisplayMetrics().density));
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images stay blocked even though automatic image loading is on; the page holds no
        // images, so neither setting changes what is shown.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        // The \n\n separators are plain whitespace in HTML, so the seven items flow together as
        // one justified paragraph rather than on separate lines.
        String text = "<html><body><p align=\"justify\">\n" +
                "1- आप अपने समस्या के हिसाब से रजिस्टर्ड काउंसलिंग एक्सपर्ट चुनते हैं\n\n" +
                "2- उनकी प्रोफाइल के कमेन्ट हिस्से में अपनी समस्या लिखते हैं \n\n" +
                "3- आपकी समस्या हमारे ऑटोमेटिक सिस्टम के द्वारा काउंसलिंग एक्सपर्ट को मेल कर दी जाती है \n\n" +
                "4- एक्सपर्ट अपने समय के उपलब्धता के अनुसार उसे देखते हैं\n\n" +
                "5- आपके दिए हुए मोबाइल नम्बर पर कॉल करके आपको सलूशन बताते हैं \n\n" +
                "6- ध्यान दें यह एक फ्री सेवा है, अतः हम किसी भी एक्सपर्ट को बाधित नहीं कर सकते हैं \n\n" +
                "7- कृपया अपने समस्या को विस्तार में लिखें और कॉल के वक्त सलीके से पेश आयें" +
                "</p></body></html>";
        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";
        // loadDataWithBaseURL applies the charset and takes the text as is, without URL-decoding it.
        textterm.loadDataWithBaseURL(null, text, mimeType, encoding, null);

    }
}
