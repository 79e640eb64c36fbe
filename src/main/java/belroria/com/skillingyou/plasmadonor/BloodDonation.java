/*
 * Displays five fixed Hindi passages about blood donation, each rendered as justified HTML in its
 * own WebView from the activity's layout. onCreate inflates the layout first. Then, for each of
 * the five view ids, it fetches the WebView, applies the same block of settings to that view's own
 * WebSettings and loads an inline HTML paragraph. Nothing is kept in fields, and the five blocks
 * differ only in their id and text.
 */
package belroria.com.skillingyou.plasmadonor;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

/**
 * All of this screen's work happens once in onCreate, so adding a section means adding another
 * lookup, settings and load block there.
 */
public class BloodDonation extends AppCompatActivity{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, because without the inflated layout the lookups
        // return null and the first getSettings call throws.
        setContentView(R.layout.activity_blood_donation);
        // The same two local variables are reused for all five views. Settings are re-read after
        // every lookup because each WebSettings object belongs to one WebView, so changing the
        // previous object would not affect the next view.
        WebView MyWebView= (WebView) findViewById(R.id.text1);
        WebSettings settings = MyWebView.getSettings();
        // getDimension returns pixels, so dividing by the display density turns a dp value back
        // into the size WebView applies as its default font size. For example, 16dp at density 2.0
        // gives 32 / 2 = 16. The int cast truncates, so a result of 14.9 would become 14.
        settings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images are blocked while automatic image loading stays on. None of the passages
        // contains an image tag, so neither setting changes what is shown.
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        // The encoding argument is not "base64", so the string is passed as plain text. The
        // charset in the MIME type makes WebView decode the Devanagari as UTF-8. The align
        // attribute on the p element produces the justified layout.
        MyWebView.loadData("<html><body><p align=\"justify\">रक्तदान को महादान कहा जाता है, लेकिन इसके बाद भी देखा गया है की बहुत संख्या में लोग ब्लड डोनेट करने के लिए आगे नहीं आते हैं, देश में बहुत सारे लोग ब्लड की कमी से अपनी जान गवां बैठते हैं. ब्लड डोनेशन एक बेहद ही समान्य प्रक्रिया है, जिसमे एक इन्सान की बॉडी से खून निकालकर जरुरतमंद के बॉडी में डाला जाता है, ब्लड डोनेशन दूसरों के साथ साथ अपना भी फायदा होता है, इससे तमाम गंभीर बीमारयां के होने का खतरा कम हो जाता है. इसके साथ ही यह जरूरतमंद की जान बचाने में भी सहायक है.</p></body></html>", "text/html; charset=utf-8", "utf-8");
        MyWebView = (WebView) findViewById(R.id.text2);
        settings = MyWebView.getSettings();
        settings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        // The \n separators are ordinary whitespace inside one p element, so HTML collapses them
        // and the points flow as one justified paragraph rather than separate lines.
        MyWebView.loadData("<html><body><p align=\"justify\">ब्लड डोनेशन से सबसे ब\u095cी बात तो यह होती है की आप किसी की जान बचा सकते हैं साथ, यह हार्ट अटैक के आशंका को कम करता है, डॉक्टर्स का कहना है कि ब्लड डोनेशन से खून पतला होता है जिससे हार्ट अटैक की संभावना कम रहती है. \n \nरक्तदान करने से शरीर में एनर्जी आती है, ऐसा इसलिए होता है, क्योंकि दान के बाद नए ब्लड सेल्स बनते हैं, जिससे शरीर में तंदुरुस्ती आती है.\n\nब्लड डोनेशन से आपको सुकून मिलता है जो आपको मानसिक रूप से बहुत संतुष्टि और \u0959ुशी देता है.\n\nब्लड डोनेशन से दिए गए खून को बॉडी फिर से करीब 21 दिन में बना लेती है और ब्लड का वाल्यूम तो महज 24 से 72 घंटे में ही पूरा बन जाता है.\n\nब्लड डोनेट करने से पहले कई तरह के चेक किये जाते हैं जिससे कई बार पनप रही बिमारियों का पता पहले ही चल जाता है. \n</p></body></html>", "text/html; charset=utf-8", "utf-8");
        MyWebView= (WebView) findViewById(R.id.text3);
        settings = MyWebView.getSettings();
        settings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        // The figures in this text are literal content shown to the reader; no code reads or
        // checks them.
        MyWebView.loadData("<html><body><p align=\"justify\">18 से 65 के उम्र के बीच का कोई भी स्वस्थ व्यक्ति रक्तदान कर सकता है, जिसका वजन 45 कि.लो. से ज्यादा, हीमोग्लोबिन 12.5 ग्राम से अधिक है.\n3 महीने के अन्तराल पर आप दोबारा से रक्तदान कर सकते हैं\nब्लड डोनेट करते समय नाश्ते या भोजन किया होना चाहिए\nब्लड डोनेट करने से पहले हल्का खाना और एक दिन पहले खूब पानी पीना चाहिए\n</p></body></html>", "text/html; charset=utf-8", "utf-8");
        MyWebView= (WebView) findViewById(R.id.text4);
        settings = MyWebView.getSettings();
        settings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        MyWebView.loadData("<html><body><p align=\"justify\">पीरियड्स या ब्रेस्ट फीडिंग करवाने वाली महिलाएं रक्\u200dतदान नहीं कर सकतीं.\n रक्तदान से 48 घंटे पहले अगर किसी ने शराब पी है तो वो भी खून नहीं दे सकता\n 18 साल से कम उम्र और 65 वर्ष से अधिक साल का व्यक्ति नहीं दे सकता है \nजिन लोगों का हीमोग्\u200dलोबीन स्\u200dतर 12 प्रतिशत से कम हो, वो भी नहीं कर सकते हैं \n45 कि.लो. से कम वजन के लोग खून नहीं दे सकते.\nयदि आप कैंसर, हृदयरोग, किडनी का रोग, मिर्गी से पी\u095cित हैं तो नहीं कर सकते \nरक्तदान से पहले डॉक्टर को जरुँर बताएं या राय लेने के बाद ही ब्लड डोनेट करें\n</p></body></html>", "text/html; charset=utf-8", "utf-8");
        MyWebView= (WebView) findViewById(R.id.text5);
        settings = MyWebView.getSettings();
        settings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        // This is the last of the five blocks. Its view id, like the others, must exist in the
        // inflated layout, or findViewById returns null here.
        MyWebView.loadData("<html><body><p align=\"justify\">नोट- BrightPath ऊपर दी हुई सारी इनफार्मेशन की पुष्ठी नहीं करता है और ब्लड डोनेशन होने वाले फायदे और नुकसान की गारंटी नहीं लेता है, हमारी आपसे गुजारिश है की ब्लड डोनेट करने से पहले, अपने डॉक्टर की राय जरुर लें.</p></body></html>", "text/html; charset=utf-8", "utf-8");
    }
}
