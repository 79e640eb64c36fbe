/*
 * Shows a static, Hindi-language information screen. It inflates one layout and fills five
 * WebViews with fixed HTML paragraphs. Each WebView gets the same block of settings and then one
 * loadData call. No state is kept between the five blocks, so each can be changed on its own.
 */
package belroria.com.skillingyou.plasmadonor;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

/**
 * Does nothing beyond onCreate, so the text is rebuilt from the literals each time the activity is
 * created, including after a configuration change.
 */
public class BloodInitiative extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById call. The layout must hold WebViews with ids text1
        // to text5, or the casts and settings calls below fail.
        setContentView(R.layout.activity_plasma_therapy);


        // Every later step for the first paragraph goes through this view and its settings object.
        WebView text1=(WebView)findViewById(R.id.text1);
        WebSettings settings1 = text1.getSettings();
        // getDimension returns pixels already scaled for the screen, while the WebView font size
        // is in CSS pixels that it scales by density itself. Dividing undoes that scaling, so the
        // text is not enlarged twice. For example, 33 px at density 2.0 gives 16.5, and the int
        // cast truncates it to 16.
        int size = (int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density);
        settings1.setDefaultFontSize(size);
        settings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings1.setCacheMode(WebSettings. LOAD_DEFAULT );
        // Blocks fetching images over the network while leaving automatic loading on, so only
        // images that need no network request would display.
        settings1.setBlockNetworkImage(true);
        settings1.setLoadsImagesAutomatically(true);
        // These three switches turn off location access, initial focus grabbing and form-data
        // saving. None of them is needed for read-only text.
        settings1.setGeolocationEnabled(false);
        settings1.setNeedInitialFocus(false);
        settings1.setSaveFormData(false);
        // The charset in the MIME type lets the Devanagari text decode as UTF-8. The "\n" breaks
        // are plain whitespace to HTML, so the sentences flow as one justified paragraph.
        text1.loadData("<html><body><p align=\"justify\">हम जानते हैं कि देश में लाखो लोग खून की कमी से अपनी जान गवां बैठते हैं, ऐसा नहीं है की देश में ब्लड डोनर्स नहीं हैं, लेकिन बहुत बार देखा जाता है कि डोनर्स की इनफार्मेशन व्यवस्थित तौर पर नहीं मिल पाती है, SampleTrust और ExampleCorp इसी मुहिम को अपनी सामाजिक और टेक्नीकल समझ से, इसे और आगे तक ले जाना चाहते हैं. \n" +
                "यह प्लेटफार्म डोनर्स और डोनर खोजने वालों के लिए एक मंच का काम करता है, जहाँ डोनर अपनी डिटेल्स और ब्लड डोनेट करने की इच्छा जाहिर करता है तो वहीँ जिसे ब्लड चाहिए वो उन्हें संपर्क कर सकता है, दोनों संस्थाएं इस काम को नॉन-प्रॉफिट तरीके से और सामाजिक हित के लिए कर रही हैं, इमसे किसी तरह का कोई भी आर्थिक लाभ की इच्छा नहीं है.\n" +
                "</p></body></html>", "text/html; charset=utf-8", "utf-8");




        // Repeats the first block's configuration for the second view. A settings change made to
        // only one block makes that paragraph render differently from the others.
        WebView text2=(WebView)findViewById(R.id.text2);
        WebSettings settings2 = text2.getSettings();
        // The same conversion as size, recomputed per block, so all five views share one font
        // size.
        int size2 = (int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density);
        settings2.setDefaultFontSize(size2);
        settings2.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings2.setCacheMode(WebSettings. LOAD_DEFAULT );
        settings2.setBlockNetworkImage(true);
        settings2.setLoadsImagesAutomatically(true);
        settings2.setGeolocationEnabled(false);
        settings2.setNeedInitialFocus(false);
        settings2.setSaveFormData(false);
        // This is a single sentence with no line breaks, justified like the others.
        text2.loadData("<html><body><p align=\"justify\">इस मंच पर रजिस्टर करने का अभिप्राय यह बिलकुल भी नहीं है की आपको तुरंत किसी ब्लड डोनेशन के लिए बोला जायेगा, या करना पड़ेगा, यहाँ इसका मतलब बस इतना है कि अपनी स्वेच्छा से अपनी डिटेल्स उन लोगों के लिए दी है, जिन्हें भविष्य में अगर ब्लड डोनेशन की जरुरत पड़ती है तो वो आपसे संपर्क कर सकें.</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The third view holds the longest text.
        WebView text3=(WebView)findViewById(R.id.text3);
        WebSettings settings3 = text3.getSettings();
        int size3 = (int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density);
        settings3.setDefaultFontSize(size3);
        settings3.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings3.setCacheMode(WebSettings. LOAD_DEFAULT );
        settings3.setBlockNetworkImage(true);
        settings3.setLoadsImagesAutomatically(true);
        settings3.setGeolocationEnabled(false);
        settings3.setNeedInitialFocus(false);
        settings3.setSaveFormData(false);
        // Several "\n"-joined lines collapse into one paragraph here too. Separate lines would
        // need markup such as br or extra p elements.
        text3.loadData("<html><body><p align=\"justify\">यह पूरा अभियान सामाजिक सेवा से बना हुआ है, फिर भी इसका दुरुपयोग रोकने के लिए हम अपने डोनर्स के लिए निम्न बातों का ख्याल रखते हैं.\n" +
                "आपका पर्सनल इनफार्मेशन हमारे पास सेफ हैं और डोनर खोजने वाला उसे अपनी जरुरत के हिसाब से पा सकता है, जिसमे आपका नाम, ब्लड ग्रुप, शहर, और मोबाइल नंबर होगा.\n" +
                "आपका मोबाइल नंबर ओपनली विजिबल नहीं होता है \n" +
                "एक डोनर खोजने वाला दिन में बस 5 डोनर से ही संपर्क कर सकता है, इससे ज्यादा संपर्क करने के लिए उसे एडमिन से बात करनी होगी.\n" +
                "यह एप डोनर पेज पर होने वाले हर मूवमेंट को रिकॉर्ड कर सकता है, अतः हम किसी भी अनचाही हरकत को ब्लाक कर देते हैं \n" +
                "डोनर पेज का  स्क्रीन शॉट लेना पॉसिबल नहीं है \n" +
                "डोनर से संपर्क करने से पहले हम फेयर यूज का डिक्लेयरेशन लेते हैं, जिससे कि किसी अनचाही या अप्रिय घटना पर क़ानूनी कार्यवाही की जा सके.\n" +
                "यह मंच हर तरह के दुरुपयोग को रोकने की भरपूर कोशिश करता है.\n" +
                "</p></body></html>", "text/html; charset=utf-8", "utf-8");




        // Same settings sequence as above. Keep the order of getSettings before loadData so the
        // font size applies on first render.
        WebView text4=(WebView)findViewById(R.id.text4);
        WebSettings settings4 = text4.getSettings();
        int size4 = (int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density);
        settings4.setDefaultFontSize(size4);
        settings4.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings4.setCacheMode(WebSettings. LOAD_DEFAULT );
        settings4.setBlockNetworkImage(true);
        settings4.setLoadsImagesAutomatically(true);
        settings4.setGeolocationEnabled(false);
        settings4.setNeedInitialFocus(false);
        settings4.setSaveFormData(false);
        // The text is passed as one literal, so there is no string concatenation here.
        text4.loadData("<html><body><p align=\"justify\">SampleTrust एक सामाजिक मूवमेंट है, जो बेहद जुनूनी लोगों द्वारा चलाया जाता है, इस संगठन का मुख्य उदेश्य हर गाँव में लाइब्रेरी बनवाना है जिससे की वहाँ का स्टूडेंट्स आसानी से अपनी पढाई जारी रख सकें, एक दुसरे के सहयोग से सीख सकें, अच्छे माहौल में पढ़ सकें. यह संस्था पुस्तकालय बनवाने के अलावा भी बहुत सारे सामाजिक कार्यों में अपना योगदान दे रही है जैसे कोरोना काल में ऑक्सिजन, दवाइयां, हॉस्पिटल, लोगों की भोजन आदि में मदद जैसे तमाम कार्य कर रही है. </p></body></html>", "text/html; charset=utf-8", "utf-8");



        // The fifth and last view, configured identically to the other four.
        WebView text5=(WebView)findViewById(R.id.text5);
        WebSettings settings5 = text5.getSettings();
        int size5 = (int) (getResources().getDimension(R.dimen.txtSize3) / getResources().getDisplayMetrics().density);
        settings5.setDefaultFontSize(size5);
        settings5.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings5.setCacheMode(WebSettings. LOAD_DEFAULT );
        settings5.setBlockNetworkImage(true);
        settings5.setLoadsImagesAutomatically(true);
        settings5.setGeolocationEnabled(false);
        settings5.setNeedInitialFocus(false);
        settings5.setSaveFormData(false);
        // This is the final load. After it, onCreate returns and the WebViews render
        // asynchronously.
        text5.loadData("<html><body><p align=\"justify\">ExampleCorp कंपनी कुछ ऐसे लोगों के द्वारा चलाई जा रही है, जो खुद गाँव से निकलकर शहर में अपने आपको एक सफल बिज़नसमैन के रूप में स्थापित कर पाए हैं, यह कंपनी अपने अलग अलग कोर्सेज के द्वारा रूरल इंडिया के स्टूडेंट्स को स्किल्स देना तथा रोजगार के लायक बनाने के लिए काम कर रही है, साथ अपने सामाजिक और Non फॉर प्रॉफिट इनिशिएटिव के जरिये लोगों की मदद भी करती रहती है.</p></body></html>", "text/html; charset=utf-8", "utf-8");


    }
}
