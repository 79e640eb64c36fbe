/*
 * Shows the quiz rules screen. Eleven WebViews from one layout each get the same text settings and
 * one justified HTML paragraph holding a numbered rule written in Hindi. All the work happens once
 * in onCreate, where each WebView has its own block that looks up the view, configures its
 * WebSettings and then loads its paragraph. The blocks share nothing except the activity's
 * resources, so they do not depend on one another's order.
 */
package belroria.com.skillingyou.quizchallenge;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

/**
 * Has no fields, so the views are set up again each time the activity is created.
 */
public class AboutQuiz extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every WebView id looked up below, because findViewById returns null
        // for an id it lacks and the following getSettings call would then throw.
        setContentView(R.layout.activity_termand_conditionsquiz);

        // The order of these blocks does not set the order on screen, which comes from the layout.
        // Here rule 11 loads first, into textterm, and rule 1 loads into textterm1.
        WebView t13 = (WebView) findViewById(R.id.textterm);
        WebSettings settings = t13.getSettings();
        // getDimension returns the size already scaled to device pixels as a float. Dividing by
        // density leaves CSS pixels, which the WebView scales itself, and the cast drops the fraction.
        settings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        // The settings from here to the loadData call are repeated unchanged in each of the eleven
        // blocks, so a change made to one block must be copied to the others to keep the
        // paragraphs alike.
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images are blocked while other images may still load automatically; the
        // paragraphs hold no images, so this matters only if the HTML changes.
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        // Location access stays off because the static text has no use for it.
        settings.setGeolocationEnabled(false);
        // Stops the WebView from choosing an element inside the page to focus when the view itself
        // receives focus.
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        // The charset in the mime type tells the WebView to read the Devanagari text as UTF-8, and
        // the p tag's align attribute justifies the paragraph against both margins.
        t13.loadData("<html><body><p align=\"justify\">\n" +
                "11- कंपनी किसी भी वक्त खेल के नियम बदलने का अधिकार अपने पास " +
                "सुरक्षित रखती है</p></body></html>", "text/html; charset=utf-8", "utf-8");


        WebView t12 = (WebView) findViewById(R.id.textterm1);
        WebSettings settings1 = t12.getSettings();
        // Uses the same font size as above. For example, a txtSize1 of 14sp on a screen with
        // density 3 and a font scale of 1.15 gives 14 × 3 × 1.15 = 48.3 px; 48.3 / 3 = 16.1, and
        // the cast makes 16.
        settings1.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings1.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings1.setBlockNetworkImage(true);
        settings1.setLoadsImagesAutomatically(true);
        settings1.setGeolocationEnabled(false);
        settings1.setNeedInitialFocus(false);
        settings1.setSaveFormData(false);
        t12.loadData("<html><body><p align=\"justify\">\n" +
                "1- यह एक क्विज आधारित गेम है, जिसका उद्देश्य खेलते हुए नॉलेज इम्प्रूव करना है</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The view textterm3 gets rule 2, which covers the time limit and the subject areas of the
        // questions.
        WebView t1 = (WebView) findViewById(R.id.textterm3);
        WebSettings settings2 = t1.getSettings();
        settings2.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings2.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings2.setBlockNetworkImage(true);
        settings2.setLoadsImagesAutomatically(true);
        settings2.setGeolocationEnabled(false);
        settings2.setNeedInitialFocus(false);
        settings2.setSaveFormData(false);
        t1.loadData("<html><body><p align=\"justify\">\n" +
                "2- खेल एक समय सीमा के अंतर्गत खेला जाता है, तथा अलग अलग प्रश्नों पर आधारित होता है, प्रश्न जनरल स्टडी, जनरल नॉलेज, मैथ्स, विज्ञान तथा अन्य पर आधारित हो सकते हैं </p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The view textterm4 gets rule 3, which says each question offers several answers to
        // choose from.
        WebView t2 = (WebView) findViewById(R.id.textterm4);
        WebSettings settings3 = t2.getSettings();
        settings3.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings3.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings3.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings3.setBlockNetworkImage(true);
        settings3.setLoadsImagesAutomatically(true);
        settings3.setGeolocationEnabled(false);
        settings3.setNeedInitialFocus(false);
        settings3.setSaveFormData(false);
        t2.loadData("<html><body><p align=\"justify\">\n" +
                "3- इस खेल में एक प्रश्न के मल्टिपल उत्तर होते हैं आपको सही उत्तर का सिलेक्शन करना होता है</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The id Disclaimer holds rule 4, on how the winner is chosen, so the ids here do not
        // describe the rule each view shows.
        WebView t3 = (WebView) findViewById(R.id.Disclaimer);
        WebSettings settings5 = t3.getSettings();
        settings5.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings5.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings5.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings5.setBlockNetworkImage(true);
        settings5.setLoadsImagesAutomatically(true);
        settings5.setGeolocationEnabled(false);
        settings5.setNeedInitialFocus(false);
        settings5.setSaveFormData(false);
        t3.loadData("<html><body><p align=\"justify\">\n" +
                "4- विनर का चुनाव सबसे कम समय में सबसे सही उत्तर देने वाले के हिसाब से होता है</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The id Constraints holds rule 5, the lucky draw used when there is more than one winner.
        WebView t33 = (WebView) findViewById(R.id.Constraints);
        WebSettings settings51 = t33.getSettings();
        settings51.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings51.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings51.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings51.setBlockNetworkImage(true);
        settings51.setLoadsImagesAutomatically(true);
        settings51.setGeolocationEnabled(false);
        settings51.setNeedInitialFocus(false);
        settings51.setSaveFormData(false);
        t33.loadData("<html><body><p align=\"justify\">\n" +
                "5- एक से ज्यादा विनर के केस में एप्लीकेशन द्वारा लकी ड्रा के आधार पर विनर का चुनाव कर लिया जाता है</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The id Amendments holds rule 6, which says results come only from the software.
        WebView t34 = (WebView) findViewById(R.id.Amendments);
        WebSettings settings52 = t34.getSettings();
        settings52.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings52.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings52.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings52.setBlockNetworkImage(true);
        settings52.setLoadsImagesAutomatically(true);
        settings52.setGeolocationEnabled(false);
        settings52.setNeedInitialFocus(false);
        settings52.setSaveFormData(false);
        t34.loadData("<html><body><p align=\"justify\">\n" +
                "6- यह खेल पूरी तरह से सॉफ्टवेयर पर आधारित है तथा किसी भी तरह से किसी व्यक्ति के पास इसके परिणाम को बदलने या हटाने के अधिकार नहीं हैं</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The id Links holds rule 7, which limits play to one game of each kind per day.
        WebView t4 = (WebView) findViewById(R.id.Links);
        WebSettings settings6 = t4.getSettings();
        settings6.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings6.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings6.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings6.setBlockNetworkImage(true);
        settings6.setLoadsImagesAutomatically(true);
        settings6.setGeolocationEnabled(false);
        settings6.setNeedInitialFocus(false);
        settings6.setSaveFormData(false);
        t4.loadData("<html><body><p align=\"justify\">\n" +
                "7- एक व्यक्ति केवल एक दिन में एक ही गेम खेल सकता है, जैसे डेली क्विज में एक बार ही भाग ले सकते हैं, उस दिन आप चाहे तो वीकली या मंथली क्विज में भाग ले सकते हैं अगर वो दोनों गेम ओपन हैं तो</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The id Site holds rule 8, which forbids screenshots and video during play.
        WebView t5 = (WebView) findViewById(R.id.Site);
        WebSettings settings7 = t5.getSettings();
        settings7.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings7.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings7.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings7.setBlockNetworkImage(true);
        settings7.setLoadsImagesAutomatically(true);
        settings7.setGeolocationEnabled(false);
        settings7.setNeedInitialFocus(false);
        settings7.setSaveFormData(false);
        t5.loadData("<html><body><p align=\"justify\">\n" +
                "8- खेलते वक्त आप किसी तरह स्क्रीन शॉट या विडियो नहीं बना सकते हैं</p></body></html>", "text/html; charset=utf-8", "utf-8");


        // The id Governing holds rule 9, which asks for a good network before starting.
        WebView t6 = (WebView) findViewById(R.id.Governing);
        WebSettings settings8 = t6.getSettings();
        settings8.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings8.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings8.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings8.setBlockNetworkImage(true);
        settings8.setLoadsImagesAutomatically(true);
        settings8.setGeolocationEnabled(false);
        settings8.setNeedInitialFocus(false);
        settings8.setSaveFormData(false);
        t6.loadData("<html><body><p align=\"justify\">\n" +
                "9- गेम को शुरू करने से पहले ध्यान दें कि आप सही नेटवर्क और इन्टरनेट स्पीड वाली एरिया में हैं</p></body></html>", "text/html; charset=utf-8", "utf-8");

        // The id Privacy holds rule 10, about the mobile number to give for a reward.
        WebView t16 = (WebView) findViewById(R.id.Privacy);
        WebSettings settings9 = t16.getSettings();
        settings9.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        settings9.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings9.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings9.setBlockNetworkImage(true);
        settings9.setLoadsImagesAutomatically(true);
        settings9.setGeolocationEnabled(false);
        settings9.setNeedInitialFocus(false);
        settings9.setSaveFormData(false);
        // The trailing spaces and line break inside this paragraph collapse to whitespace when
        // rendered, so they add nothing visible.
        t16.loadData("<html><body><p align=\"justify\">\n" +
                "10- अपना रिवॉर्ड लेने के लिए केवल Paytm से लिंक्ड मोबाइल नंबर ही डालें  \n" +
                "</p></body></html>", "text/html; charset=utf-8", "utf-8");


    }


}
