/*
 * Shows a fixed terms-and-conditions notice in a WebView when the activity is created. onCreate
 * inflates the layout, sets the WebView's font size and loading options, then loads an HTML string
 * built in the method, so no network page is fetched.
 */
package belroria.com.skillingyou.plasmadonor;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

public class TermandConditionsPlasma extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id textterm; otherwise findViewById returns null
        // and the next line throws a NullPointerException.
        setContentView(R.layout.activity_termand_conditionscounselor);
        WebView webView = findViewById(R.id.textterm);
        WebSettings webSettings = webView.getSettings();
        // getDimension returns pixels, so dividing by the screen density turns it back into dp for
        // the WebView's font setting; for example, if txtSize1 is 16dp on a density 2.0 screen,
        // 32px / 2.0 gives 16, and the cast drops any fraction.
        int fontSize = (int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density);
        webSettings.setDefaultFontSize(fontSize);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //set Flag to Block Network Image
        webSettings.setBlockNetworkImage(true);
        //loads image automatically
        webSettings.setLoadsImagesAutomatically(true);
        // Geolocation, initial focus and saved form data are all turned off, since the page is
        // read-only text.
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        // The notice is inline HTML with a justified paragraph; edit the wording here, keeping the
        // quotes escaped for Java.
        String FAQ = "<html><body>" +
                "<p align=\"justify\">\n" +
                "By submitting this information you are authorizing ExampleCo to share your information such as your name, mobile number & Blood group, or any other information provided by you to share on our app and make visible to all who are looking for blood donors. \n" +
                "\n" +
                "Please remember this is just a pro bono activity and ExampleCo does not guarantee and take responsibility to cure and provide blood donors and also we do not recommend any medication, we are just providing a medium to support you to share your information to serve humanity and save lives. \n" +
                "\n" +
                "We do not guarantee that blood donation therapy works and this the cure for any patients. ExampleCo does not do any background check and the fact check of the donors available here. The company will not be liable for any problem that occurred, loss, fear, reaction resulting or linked with this initiative.</p>" +
                "</body></html>";

        // The charset in the MIME type tells the WebView to read the text as UTF-8; the encoding
        // argument is not "base64", so the string is passed as plain text.
        webView.loadData(FAQ, "text/html; charset=utf-8", "utf-8");


    }
}
