/*
 * Shows a fixed terms-and-conditions screen for the English quiz. onCreate inflates the layout,
 * finds the text view by id and fills it with a hard-coded string, so no data is loaded and
 * nothing on the screen depends on earlier screens or saved state.
 */
package belroria.com.skillingyou.englishquiz;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

/**
 * The activity has no behaviour beyond onCreate. It keeps no state between launches, and the
 * displayed text is rebuilt from the same literal on every creation, including after a rotation.
 */
public class TermandConditionsEnglishQuiz extends AppCompatActivity {
    /**
     * Assigned once in onCreate from R.id.head_txt and kept as a field, so it stays reachable for
     * the life of the activity instead of being a local like the terms text view.
     */
    TextView head_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompatActivity must have super.onCreate called before anything else. Leaving it out
        // makes the framework throw SuperNotCalledException, and the layout setup below relies on
        // the state it prepares.
        super.onCreate(savedInstanceState);
        // setContentView has to run before the findViewById calls. Without it both lookups return
        // null, and term.setText would then throw a NullPointerException.
        setContentView(R.layout.activity_termand_conditionsquiznew);
        // The terms view is only needed for the single setText call below, so it stays a local,
        // unlike head_txt. The id must exist in this layout, or the setText call fails with a
        // NullPointerException.
        TextView term=findViewById(R.id.textterm);
        head_txt=findViewById(R.id.head_txt);
        // The text is two numbered lists of ten points each. The first is written as Unicode
        // escapes and the second in plain English. Each point ends in "\n" so it sits on its own
        // line, and the lone "\n" between them leaves a blank line separating the two lists. Every
        // piece is a string literal, so the whole + chain is a compile-time constant and costs
        // nothing at runtime. Changing a point means editing both lists to keep them matching by
        // number.
        term.setText("1- \u0907\u0902\u0917\u094d\u0932\u093f\u0936 \u091f\u0947\u0938\u094d\u091f  \u0915\u093e \u0909\u0926\u094d\u0926\u0947\u0936\u094d\u092f \u0938\u093f\u0930\u094d\u092b \u0906\u092a\u0915\u0940 \u0907\u0902\u0917\u094d\u0932\u093f\u0936 \u0915\u0940 \u0928\u0949\u0932\u0947\u091c \u0915\u094b \u092a\u0930\u0916\u0928\u093e \u0939\u0948 \n" +
                "2- \u0930\u093f\u091c\u0932\u094d\u091f \u092a\u0942\u0930\u0940 \u0924\u0930\u0939 \u0938\u0947 \u0938\u0949\u092b\u094d\u091f\u0935\u0947\u0930 \u092a\u0930 \u0906\u0927\u093e\u0930\u093f\u0924 \u0939\u0948 \u0914\u0930 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915 \u0939\u0948, \u0924\u0925\u093e \u0915\u093f\u0938\u0940 \u092d\u0940 \u0924\u0930\u0939 \u0915\u0947 \u092a\u0915\u094d\u0937\u092a\u093e\u0924 \u0915\u093e \u0915\u094b\u0908 \u0938\u094d\u0915\u094b\u092a \u0928\u0939\u0940 \u0939\u0948 \n" +
                "3- \u0907\u0938 \u091f\u0947\u0938\u094d\u091f \u0915\u093e \u092a\u094d\u0930\u092f\u094b\u0917 \u0915\u093f\u0938\u0940 \u092a\u0930\u0940\u0915\u094d\u0937\u093e \u0915\u0947 \u0932\u093f\u090f \u0928\u0939\u0940\u0902 \u0915\u0930\u093e \u091c\u093e \u0938\u0915\u0924\u093e\n" +
                "4- \u0907\u0938 \u091f\u0947\u0938\u094d\u091f \u0915\u0947 \u0938\u0935\u093e\u0932\u094b\u0902 \u0915\u093e \u0938\u094d\u0915\u094d\u0930\u0940\u0928\u0936\u0949\u091f \u0928\u0939\u0940\u0902 \u0932\u093f\u092f\u093e \u091c\u093e \u0938\u0915\u0924\u093e \n" +
                "5- \u0915\u0902\u092a\u0928\u0940 \u0907\u0938 \u091f\u0947\u0938\u094d\u091f \u0915\u094b \u092c\u0902\u0926 \u0915\u0930\u0928\u0947, \u091a\u0947\u0902\u091c \u0915\u0930\u0928\u0947 \u0915\u093e \u0905\u0927\u093f\u0915\u093e\u0930 \u0905\u092a\u0928\u0947 \u092a\u093e\u0938 \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924 \u0930\u0916\u0924\u0940 \u0939\u0948 \n" +
                "6- \u0930\u093f\u091c\u0932\u094d\u091f \u0906\u0928\u0947 \u0915\u0947 7 \u0926\u093f\u0928\u094b\u0902 \u0915\u0947 \u0905\u0928\u094d\u0926\u0930 \u0906\u092a \u0905\u092a\u0928\u093e \u0921\u093f\u0938\u094d\u0915\u093e\u0909\u0902\u091f \u0915\u0942\u092a\u0928 \u0907\u0938\u094d\u0924\u0947\u092e\u093e\u0932 \u0915\u0930 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902 \n" +
                "7- \u0907\u0938 \u091f\u0947\u0938\u094d\u091f \u0930\u093f\u091c\u0932\u094d\u091f \u0915\u094b \u092f\u0942\u091c\u0930 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0924\u0930\u0939 \u0915\u0940 \u0938\u0902\u0938\u094d\u0925\u093e \u092e\u0947\u0902 \u0924\u0941\u0932\u0928\u093e \u0915\u0930\u0928\u0947, \u0938\u0930\u094d\u091f\u093f\u092b\u093f\u0915\u0947\u091f \u0915\u094b \u0915\u093f\u0938\u0940 \u091c\u0949\u092c \u0915\u0947 \u0932\u093f\u090f \u092f\u093e \u0915\u093f\u0938\u0940 \u092d\u0940 \u0905\u0928\u094d\u092f \u0915\u093e\u0930\u094d\u092f \u0915\u0947 \u0932\u093f\u090f \u0907\u0938\u094d\u0924\u0947\u092e\u093e\u0932 \u0928\u0939\u0940\u0902 \u0915\u0930 \u0938\u0915\u0924\u093e \u0939\u0948, \u0924\u0925\u093e \u0915\u0902\u092a\u0928\u0940 \u0910\u0938\u0947 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0915\u093e\u0930\u094d\u092f \u0915\u0947 \u0932\u093f\u090f \u091c\u093f\u092e\u094d\u092e\u0947\u0926\u093e\u0930 \u0928\u0939\u0940\u0902 \u0939\u094b\u0917\u0940 \n" +
                "8- \u0907\u0938 \u091f\u0947\u0938\u094d\u091f \u092e\u0947\u0902 \u0915\u094b\u0908 \u092d\u093e\u0917 \u0932\u0947\u0915\u0930 \u0905\u092a\u0928\u0947 \u0928\u0949\u0932\u0947\u091c \u091a\u0947\u0915 \u0915\u0930 \u0938\u0915\u0924\u093e \u0939\u0948  \n" +
                "9- \u0907\u0938 \u091f\u0947\u0938\u094d\u091f  \u0915\u094b \u0916\u0947\u0932\u0924\u0947 \u0938\u092e\u092f \u0905\u0917\u0930 \u0906\u092a\u0915\u0947 \u095e\u094b\u0928 \u0914\u0930 \u0907\u0928\u094d\u091f\u0930\u0928\u0947\u091f \u0938\u092e\u094d\u092c\u0902\u0927\u093f\u0924 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0938\u092e\u0938\u094d\u092f\u093e \u0915\u0947 \u0932\u093f\u090f \u0915\u0902\u092a\u0928\u0940 \u095b\u093f\u092e\u094d\u092e\u0947\u0926\u093e\u0930 \u0928\u0939\u0940\u0902 \u0939\u094b\u0917\u0940 \n" +
                "10- \u092e\u0948\u0902\u0928\u0947 \u090a\u092a\u0930 \u0926\u093f\u090f \u0917\u090f \u0938\u093e\u0930\u0947 \u0928\u093f\u092f\u092e \u090f\u0935 \u0936\u0930\u094d\u0924\u0947 \u092a\u095d \u0932\u093f\u090f \u0939\u0948 \u0914\u0930 \u092e\u0941\u091d\u0947 \u092e\u0902\u095b\u0942\u0930 \u0939\u0948 \n" +
                "\n" +
                "1- The motive of this test is to test your knowledge of English \n" +
                "2- The result is completely based on our software and it is automatic, so there are no chances of biasness.\n" +
                "3- You cannot use the questions mentioned in this test someplace else.\n" +
                "4- You cannot take a screenshot while giving the test \n" +
                "5- The company reserves all the rights of shutting down, changing the rules of this test. \n" +
                "6- You can use the discount coupon until 7 days after it\u2019s issued \n" +
                "7- The test result is not to be used as evaluation criteria for any other organization/ Test. ExampleCo is not to be held responsible for misuse of any kind.\n" +
                "8- Anyone can take part in this quiz and check their knowledge \n" +
                "9- If you face any kind of issues, related to the internet, server or software, etc and it hinders the flow of the quiz, the company will not be responsible for it.\n" +
                "10- I agree to all the terms and conditions mentioned above.\n");
    }
}
