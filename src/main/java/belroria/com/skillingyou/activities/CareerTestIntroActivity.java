package belroria.com.skillingyou.activities;

/**
 * Introduction to the career (psychometric) test, opened from the home screen's career-test card.
 * It is the instruction screen: continue picks the language and starts Question or HindiQuestion.
 */
public class CareerTestIntroActivity extends CareerTestIntructionActivity {
}
