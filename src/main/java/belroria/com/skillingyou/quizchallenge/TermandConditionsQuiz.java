/*
 * Shows a fixed terms-and-conditions page for the quiz. onCreate inflates the layout, looks up two
 * TextViews by id, and fills one of them with a hard-coded Hindi text. No data is loaded or saved,
 * and no result is returned.
 */
package belroria.com.skillingyou.quizchallenge;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

/**
 * Activity whose only state is one view reference. Everything happens once, in onCreate.
 */
public class TermandConditionsQuiz extends AppCompatActivity {


    /**
     * Heading view, assigned in onCreate only after the layout has been set.
     */
    TextView head_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompat needs super.onCreate to run before the content view is set.
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which return null unless this layout
        // holds those ids.
        setContentView(R.layout.activity_termand_conditionsquiznew);


        TextView term =(TextView)findViewById(R.id.textterm);

         head_txt =(TextView)findViewById(R.id.head_txt);

        // One literal joined with "\n" breaks, holding twelve numbered rules followed by an
        // acceptance line. Changing the wording means editing this string, since no string
        // resource is used.
        term.setText("1- पढो, खेलो और जीतो का उद्देश्य सरकारी जॉब या किसी भी अन्य तरह की तैयारी कर रहे, या पढाई कर रहे स्टूडेंट को, पढाई के साथ साथ, तैयारी करवाने, क्रिएटिव गेम्स के माध्यम से सीखाने और साथ ही में प्रोत्साहन राशी देकर उन्हें केवल प्रोत्शाहित करना है.\n" +
                "2- यह किसी भी तरह का लाटरी या गैर क़ानूनी तरह से पैसे कमाने का माध्यम नहीं है \n" +
                "3- BrightLearn के तरफ से दी जाने वाली प्रोत्साहन राशी का उद्देश्य स्टूडेंट को किताब खरीदने या स्टडी मैटेरियल खरीदने के लिए है \n" +
                "4- यह किसी भी तरह से पैसे कमाने या उसके विकल्प के रूप में देखे जाने के लिए नहीं है \n" +
                "5- विजेता का चयन पूरी तरह से सॉफ्टवेर पर आधारित है और आटोमेटिक है, तथा किसी भी तरह के पक्षपात का कोई भी स्कोप नहीं है \n" +
                "6- इस खेल में बहुत से लोग भाग लेते हैं और विजेता का चयन कई सारे पैरामीटर पर आधारित होता है, तथा कई सारे विनर्स की स्तिथि में, सॉफ्टवेर के द्वारा लकी ड्रा सिस्टम के तरीके से विनर का चुनाव होगा, और वही फैसला मान्य होगा \n" +
                "7- कंपनी इस गेम को बंद करने, रूल्स चेंज करने, तथा विनर्स का नाम पब्लिश करने तथा हटाने का अधिकार अपने पास सुरक्षित रखती है\n" +
                "8- इस गेम में प्रतिभागी किसी भी तरह का बदलाव, राय, कंपनी को नहीं दे सकता है, साथ ही किसी भी तरह की क़ानूनी कार्यवाही भी नहीं कर सकता है.\n" +
                "9- रिजल्ट आने के 7 दिनों के अन्दर अपना रिवॉर्ड क्लेम कर सकते हैं \n" +
                "10- इस खेल में किसी भी उम्र के लोग भाग ले सकते हैं \n" +
                "11- इस पूरे खेल में किसी भी तरह की कोई समस्या जैसे, इन्टरनेट, सर्वर, सॉफ्टवेर सम्बंधित, या किसी भी अन्य समस्या के होने पर, अगर गेम में किसी भी तरह का कोई असर होता है तो इस दशा में कंपनी का फैसला ही आखिरी और मान्य होगा.\n" +
                "12- इस खेल को खलते समय अगर आपके फ़ोन और इन्टरनेट सम्बंधित किसी भी समस्या के लिए कंपनी जिम्मेदार नहीं होगी      \n \n" +
                " मैंने ऊपर दी जाने सभी  वाली नियम और शर्तें पढ़ ली हैं और मुझे मंजूर हैं.");

    }
}
