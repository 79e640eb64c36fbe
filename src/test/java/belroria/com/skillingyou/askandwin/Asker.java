package belroria.com.skillingyou.askandwin;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import belroria.com.skillingyou.TestSupport;

/** The seeded users of Ask & Win (seed-askandwin.json), signed in as OtpActivity leaves one. */
final class Asker extends TestSupport {
    /** Asks questions; her question 1 drew two attempts and earned Rs 10. */
    static final String ASHA = "9870100001";
    /** Answers questions; asked none. */
    static final String IMRAN = "9870100002";
    /** The Ask & Win moderator (anwadmin 1). */
    static final String NEHA = "9870100003";
    static final String VIKRAM = "9870100004";

    private Asker() {
    }

    /** Fresh server data and the user signed in. */
    static SharedPreferences signIn(String mobile, String name) {
        return TestSupport.signIn(mobile, name, name.split(" ")[0].toLowerCase() + "@anw.example");
    }

    /** The row view at the position (after {@link #rows}), scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view of the row at the position. */
    static void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
