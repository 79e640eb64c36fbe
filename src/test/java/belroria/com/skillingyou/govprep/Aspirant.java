package belroria.com.skillingyou.govprep;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import belroria.com.skillingyou.TestSupport;

/** The seeded aspirant of the govprep area (seed-govprep.json), signed in as OtpActivity and the home screen leave it. */
final class Aspirant extends TestSupport {
    static final String MOBILE = "9822200006";

    private Aspirant() {
    }

    /** Fresh server data, an empty local database and the aspirant signed in, after the app's start. */
    static SharedPreferences signIn() {
        SharedPreferences prefs = TestSupport.signIn(MOBILE, "Meena Rao", "meena@aspirant.example");
        prefs.edit().putString("QUIZ_PLAY", "https://learnportal.example/quiz.png").putString("PollPlayKey", "yes").apply();
        launch();   // the start saves the mail settings
        return prefs;
    }

    /** The row view at the position (after {@link #rows}). */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
