/*
 * Displays fixed terms-of-service, disclaimer and privacy text, with each passage in its own
 * WebView from the activity's layout. onCreate inflates the layout, then for each of eleven
 * WebViews looks it up by id, applies the same set of WebSettings, wraps a hard-coded passage in a
 * one-paragraph HTML document and hands it to loadData. No state is kept outside onCreate, and no
 * network request is made for the text because every passage is compiled into the class. All of
 * this runs one view after another on the main thread while the activity is being created.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds no fields: every view, settings object and string lives only inside onCreate. When the
 * activity is recreated, for example after a rotation, onCreate runs again and reloads every
 * passage from scratch.
 */
public class TermandConditions extends AppCompatActivity {


    /**
     * Runs eleven independent blocks of the same shape: look up, configure, build HTML, load. The
     * blocks share nothing, so their order here does not matter, and the order the passages appear
     * on screen is set by the layout, not by this code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below: without the inflated layout each lookup returns
        // null, and the getSettings call that follows throws a NullPointerException.
        setContentView(R.layout.activity_termand_conditions);


        // The WebView type is inferred from the assignment, so if the view with this id is not a
        // WebView, the assignment throws a ClassCastException.
        WebView textterm = findViewById(R.id.textterm);

        // getSettings returns the settings object belonging to this one WebView, so everything set
        // on webSettings affects textterm only.
        WebSettings webSettings = textterm.getSettings();
        // getDimension returns pixels already scaled by screen density, and by font scale for an
        // sp value. Dividing by density leaves CSS pixels, which the WebView scales itself, and
        // the int cast then drops the fraction.
        webSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_DEFAULT applies normal cache rules to fetched resources; the page itself comes from
        // a string through loadData and is never fetched.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Blocks images fetched from the network, while the next line still lets images from other
        // sources load automatically; the passages contain no img tags, so neither setting changes
        // what is drawn now.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Geolocation stays off, so page content cannot ask for the device location.
        webSettings.setGeolocationEnabled(false);
        // Keeps the WebView from requesting focus when its content loads, so loading eleven views
        // one after another does not move focus among them.
        webSettings.setNeedInitialFocus(false);
        // Stops the WebView from saving form input; the passages contain no forms.
        webSettings.setSaveFormData(false);


        // Each string is a whole HTML document with one justified paragraph. HTML treats the "\n"
        // after the opening tag, and any newline in the text, as plain whitespace, so it renders
        // as at most a space and never as a line break.
        String mePostData = "<html><body><p align=\"justify\">\n" +
                "PLEASE READ THIS TERMS OF SERVICE AGREEMENT CAREFULLY. BY USING THIS WEBSITE OR ORDERING PRODUCTS FROM THIS APP YOU AGREE TO BE BOUND BY ALL OF THE TERMS AND CONDITIONS OF THIS AGREEMENT.</p></body></html>";
        // The MIME type carries the charset used to decode the non-ASCII quotes in later passages.
        // Because the encoding argument is not "base64", loadData reads the string as URL data, so
        // any '#' or '%' added to a passage must be written as %23 or %25.
        textterm.loadData(mePostData, "text/html; charset=utf-8", "utf-8");


        WebView textterm1 = findViewById(R.id.textterm1);

        WebSettings webSettings1 = textterm1.getSettings();
        // Worked example of the shared font-size expression: if txtSize1 resolves to 42.0 pixels
        // on a screen of density 2.625, then 42.0 / 2.625 = 16.0 and the default font size is 16.
        // With 45.0 pixels the quotient 17.14 is cut to 17 and never rounded up.
        webSettings1.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings1.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings1.setBlockNetworkImage(true);
        webSettings1.setLoadsImagesAutomatically(true);
        webSettings1.setGeolocationEnabled(false);
        webSettings1.setNeedInitialFocus(false);
        webSettings1.setSaveFormData(false);


        // Passage text is inserted into the markup unescaped, so a '<' or '&' typed into it would
        // be parsed as HTML; such characters must be written as &lt; or &amp;.
        String mePostData1 = "<html><body><p align=\"justify\">\n" +
                "This Terms of Service Agreement (the “Agreement”) governs your use of this APP, [www.learnapp.example],[EXAMPLE LEARNING CO.offer of products for purchase on this APP, or your purchase of products available on this APP. This Agreement includes, and incorporates by this reference, the policies and guidelines referenced below. EXAMPLE LEARNING CO.reserves the right to change or revise the terms and conditions of this Agreement at any time by posting any changes or a revised Agreement on this APP. EXAMPLE LEARNING CO will alert you that changes or revisions have been made by indicating on the top of this Agreement the date it was last revised. The changed or revised Agreement will be effective immediately after it is posted on this APP. Your use of the APP following the posting any such changes or of a revised Agreement will constitute your acceptance of any such changes or revisions. EXAMPLE LEARNING CO.encourages you to review this Agreement whenever you visit the APP to make sure that you understand the terms and conditions governing the use of the APP. This Agreement does not alter in any way the terms or conditions of any other written agreement you may have with EXAMPLE LEARNING CO.for other products or services. If you do not agree to this Agreement (including any referenced policies or guidelines), please immediately terminate your use of the APPPrivacy Policy.</p></body></html>";
        textterm1.loadData(mePostData1, "text/html; charset=utf-8", "utf-8");

        WebView textterm3 = findViewById(R.id.textterm3);

        // These are the same eight settings calls as in the first block. No WebSettings object is
        // shared between views, so a change meant for every passage has to be repeated in each of
        // the eleven blocks.
        WebSettings webSettings3 = textterm3.getSettings();
        webSettings3.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings3.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings3.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings3.setBlockNetworkImage(true);
        webSettings3.setLoadsImagesAutomatically(true);
        webSettings3.setGeolocationEnabled(false);
        webSettings3.setNeedInitialFocus(false);
        webSettings3.setSaveFormData(false);


        String mePostData3 = "<html><body><p align=\"justify\">\n" +
                "By accessing this web site, you are agreeing to be bound by these web site Terms and Conditions of Use, applicable laws and regulations and their compliance. If you disagree with any of the stated terms and conditions, you are prohibited from using or accessing this site. The materials contained in this site are secured by relevant copyright and trade mark law.</p></body></html>";
        textterm3.loadData(mePostData3, "text/html; charset=utf-8", "utf-8");


        WebView textterm4 = findViewById(R.id.textterm4);

        WebSettings webSettings4 = textterm4.getSettings();
        webSettings4.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings4.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings4.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings4.setBlockNetworkImage(true);
        webSettings4.setLoadsImagesAutomatically(true);
        webSettings4.setGeolocationEnabled(false);
        webSettings4.setNeedInitialFocus(false);
        webSettings4.setSaveFormData(false);


        // The numbered items and the restrictions after "you may not:" are separated only by "\n",
        // which renders as a space. The whole passage therefore shows as one run of text, "...you
        // may not: modify or copy the materials; use the materials...", and showing it as a list
        // needs <br> or <ol> and <li> tags.
        String mePostData4 = "<html><body><p align=\"justify\">\n" +
                "1. Permission is allowed to temporarily download one duplicate of the materials (data or programming) on EXAMPLE LEARNING CO’s site for individual and non-business use only. This is the just a permit of license and not an exchange of title, and under this permit you may not:\n" +
                "modify or copy the materials;\n" +
                "use the materials for any commercial use , or for any public presentation (business or non-business);\n" +
                "attempt to decompile or rebuild any product or material contained on EXAMPLE LEARNING CO’s site;\n" +
                "remove any copyright or other restrictive documentations from the materials; or\n" +
                "transfer the materials to someone else or even “mirror” the materials on other server.\n" +
                "2. This permit might consequently be terminated if you disregard any of these confinements and may be ended by EXAMPLE LEARNING CO whenever deemed. After permit termination or when your viewing permit is terminated, you must destroy any downloaded materials in your ownership whether in electronic or printed form.</p></body></html>";
        textterm4.loadData(mePostData4, "text/html; charset=utf-8", "utf-8");


        // Disclaimer and the later local names start with a capital letter, but each is an
        // ordinary local WebView variable bound to the id of the same name.
        WebView Disclaimer = findViewById(R.id.Disclaimer);

        WebSettings webSettings5 = Disclaimer.getSettings();
        webSettings5.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings5.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings5.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings5.setBlockNetworkImage(true);
        webSettings5.setLoadsImagesAutomatically(true);
        webSettings5.setGeolocationEnabled(false);
        webSettings5.setNeedInitialFocus(false);
        webSettings5.setSaveFormData(false);


        String mePostData5 = "<html><body><p align=\"justify\">\n" +
                "The materials on EXAMPLE LEARNING CO’s site are given “as is”. EXAMPLE LEARNING CO makes no guarantees, communicated or suggested, and thus renounces and nullifies every single other warranties, including without impediment, inferred guarantees or states of merchantability, fitness for a specific reason, or non-encroachment of licensed property or other infringement of rights. Further, EXAMPLE LEARNING CO does not warrant or make any representations concerning the precision, likely results, or unwavering quality of the utilization of the materials on its Internet site or generally identifying with such materials or on any destinations connected to this APP.</p></body></html>";
        // loadData replaces whatever the WebView showed before, so calling it again with new text
        // swaps the passage rather than appending to it.
        Disclaimer.loadData(mePostData5, "text/html; charset=utf-8", "utf-8");


        WebView Constraints = findViewById(R.id.Constraints);

        WebSettings webSettings6 = Constraints.getSettings();
        webSettings6.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings6.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings6.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings6.setBlockNetworkImage(true);
        webSettings6.setLoadsImagesAutomatically(true);
        webSettings6.setGeolocationEnabled(false);
        webSettings6.setNeedInitialFocus(false);
        webSettings6.setSaveFormData(false);


        String mePostData6 = "<html><body><p align=\"justify\">\n" +
                "In no occasion should EXAMPLE LEARNING CO or its suppliers subject for any harms (counting, without constraint, harms for loss of information or benefit, or because of business interference,) emerging out of the utilization or powerlessness to utilize the materials on EXAMPLE LEARNING CO’s Internet webpage, regardless of the possibility that EXAMPLE LEARNING CO or a EXAMPLE LEARNING CO approved agent has been told orally or in written of the likelihood of such harm. Since a few purviews don’t permit constraints on inferred guarantees, or impediments of obligation for weighty or coincidental harms, these confinements may not make a difference to you.</p></body></html>";
        Constraints.loadData(mePostData6, "text/html; charset=utf-8", "utf-8");


        WebView Amendments = findViewById(R.id.Amendments);

        WebSettings webSettings7 = Amendments.getSettings();
        webSettings7.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings7.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings7.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings7.setBlockNetworkImage(true);
        webSettings7.setLoadsImagesAutomatically(true);
        webSettings7.setGeolocationEnabled(false);
        webSettings7.setNeedInitialFocus(false);
        webSettings7.setSaveFormData(false);


        String mePostData7 = "<html><body><p align=\"justify\">\n" +
                "The materials showing up on EXAMPLE LEARNING CO’s site could incorporate typographical, or photographic mistakes. EXAMPLE LEARNING CO does not warrant that any of the materials on its site are exact, finished, or current. EXAMPLE LEARNING CO may roll out improvements to the materials contained on its site whenever without notification. EXAMPLE LEARNING CO does not, then again, make any dedication to update the materials.</p></body></html>";
        Amendments.loadData(mePostData7, "text/html; charset=utf-8", "utf-8");


        WebView Links = findViewById(R.id.Links);

        WebSettings webSettings8 = Links.getSettings();
        webSettings8.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings8.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings8.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings8.setBlockNetworkImage(true);
        webSettings8.setLoadsImagesAutomatically(true);
        webSettings8.setGeolocationEnabled(false);
        webSettings8.setNeedInitialFocus(false);
        webSettings8.setSaveFormData(false);


        // The passage names linked sites but contains no <a> tags, so nothing in it can start a
        // navigation away from the loaded text.
        String mePostData8 = "<html><body><p align=\"justify\">\n" +
                "EXAMPLE LEARNING CO has not checked on the majority of the APPs or links connected to its APP and is not in charge of the substance of any such connected webpage. The incorporation of any connection does not infer support by EXAMPLE LEARNING CO of the site. Utilization of any such connected site is at the user’s own risk.</p></body></html>";
        Links.loadData(mePostData8, "text/html; charset=utf-8", "utf-8");


        // Like every block, this view is loaded once in onCreate and is not refreshed while the
        // activity lives.
        WebView Site = findViewById(R.id.Site);

        WebSettings webSettings9 = Site.getSettings();
        webSettings9.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings9.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings9.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings9.setBlockNetworkImage(true);
        webSettings9.setLoadsImagesAutomatically(true);
        webSettings9.setGeolocationEnabled(false);
        webSettings9.setNeedInitialFocus(false);
        webSettings9.setSaveFormData(false);


        String mePostData9 = "<html><body><p align=\"justify\">\n" +
                "EXAMPLE LEARNING CO may update these terms of utilization for its APP whenever without notification. By utilizing this site you are consenting to be bound by the then current form of these Terms and Conditions of Use.</p></body></html>";
        Site.loadData(mePostData9, "text/html; charset=utf-8", "utf-8");


        WebView Governing = findViewById(R.id.Governing);

        WebSettings webSettings10 = Governing.getSettings();
        webSettings10.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings10.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings10.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings10.setBlockNetworkImage(true);
        webSettings10.setLoadsImagesAutomatically(true);
        webSettings10.setGeolocationEnabled(false);
        webSettings10.setNeedInitialFocus(false);
        webSettings10.setSaveFormData(false);

        // The "\n\n" between the two sentences collapses to one space, so both share a single
        // justified paragraph; a separate paragraph would need its own <p> element.
        String mePostData10 = "<html><body><p align=\"justify\">\n" +
                "Any case identifying with EXAMPLE LEARNING CO’s site should be administered by the laws of the country of INDIA EXAMPLE LEARNING CO State without respect to its contention of law provisions.\n\n" +
                "General Terms and Conditions applicable to Use of a Web Site.</p></body></html>";
        Governing.loadData(mePostData10, "text/html; charset=utf-8", "utf-8");


        WebView Privacy = findViewById(R.id.Privacy);

        // The longest passage gets the same settings, so it is drawn at the same default font size
        // as the short ones above.
        WebSettings webSettings11 = Privacy.getSettings();
        webSettings11.setDefaultFontSize((int) (getResources().getDimension(R.dimen.txtSize1) / getResources().getDisplayMetrics().density));
        webSettings11.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings11.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings11.setBlockNetworkImage(true);
        webSettings11.setLoadsImagesAutomatically(true);
        webSettings11.setGeolocationEnabled(false);
        webSettings11.setNeedInitialFocus(false);
        webSettings11.setSaveFormData(false);


        // Pieces with no trailing "\n" join with no space at all. For example, the last line runs
        // straight into the closing tags.
        String mePostData11 = "<html><body><p align=\"justify\">\n" +
                "Your privacy is critical to us. Likewise, we have built up this Policy with the end goal you should see how we gather, utilize, impart and reveal and make utilization of individual data. The following blueprints our privacy policy.\n" +
                "\n" +
                "Before or at the time of collecting personal information, we will identify the purposes for which information is being collected.\n" +
                "We will gather and utilization of individual data singularly with the target of satisfying those reasons indicated by us and for other good purposes, unless we get the assent of the individual concerned or as required by law.\n" +
                "We will just hold individual data the length of essential for the satisfaction of those reasons.\n" +
                "We will gather individual data by legal and reasonable means and, where fitting, with the information or assent of the individual concerned.\n" +
                "Personal information ought to be important to the reasons for which it is to be utilized, and, to the degree essential for those reasons, ought to be exact, finished, and updated.\n" +
                "We will protect individual data by security shields against misfortune or burglary, and also unapproved access, divulgence, duplicating, use or alteration.\n" +
                "We will promptly provide customers with access to our policies and procedures for the administration of individual data.\n" +
                "We are focused on leading our business as per these standards with a specific end goal to guarantee that the privacy of individual data is secure and maintained.\n" +
                "Information Collection and Use\n" +
                "\n" +
                "We may collect the following personally identifiable information:\n" +
                "\n" +
                "Device Information: This includes details such as device name, device model, device Android version, and device ID (ANDROID_ID).\n" +
                "Contact Information: We may collect your email and mobile number.\n" +
                "Phone Numbers: We collect phone numbers to enhance your experience and provide you with valuable services.\n" +
                "\n" +
                "We collect phone numbers for the following purposes:\n" +
                "\n" +
                "User Authentication: We may use phone numbers for user registration and authentication purposes to ensure the security of your account.\n" +
                "Communication: We may use phone numbers to send important notifications, updates, and customer support communications.\n" +
                "Personalized Services: We may use phone numbers to personalize your experience and provide relevant content and recommendations.\n" +
                "Emergency Contact: In some cases, we may use phone numbers as emergency contact information to assist you in case of critical app-related issues." +
                "</p></body></html>";
        // Blank lines and headings in mePostData11 do not survive rendering: every "\n" becomes
        // whitespace, so the text shows as "...secure and maintained. Information Collection and
        // Use We may collect..." in one paragraph.
        Privacy.loadData(mePostData11, "text/html; charset=utf-8", "utf-8");

    }

}
