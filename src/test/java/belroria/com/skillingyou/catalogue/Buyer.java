package belroria.com.skillingyou.catalogue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.TestSupport;
import standin.server.Store;

/** The seeded user of the start path (seed-start.json), signed in as OtpActivity leaves it, buying courses. */
final class Buyer extends TestSupport {
    static final String MOBILE = "9876543210";

    private Buyer() {
    }

    /** Fresh server data and the user signed in. */
    static SharedPreferences signIn() {
        return TestSupport.signIn(MOBILE, "Asha Verma", "asha@learner.example");
    }

    /** The course the user is looking at, as the catalogue's adapters leave it. */
    static void viewing(String course, String language) {
        prefs().edit().putString("PaidCourseName", course).putString("PaidCourseLaungauge", language).apply();
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** Waits until the recycler has rows and lays them out; returns the texts of the views with the id. */
    static List<String> rows(RecyclerView list, int textId) {
        await("rows of " + list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(textId);
            out.add(t instanceof TextView ? String.valueOf(((TextView) t).getText()) : null);
        }
        return out;
    }

    /** The first list on the screen to show rows; waits for it. */
    static RecyclerView firstList(Activity a) {
        RecyclerView[] found = new RecyclerView[1];
        await("a list on " + a.getClass().getSimpleName(), () -> (found[0] = filled(a.getWindow().getDecorView())) != null);
        return found[0];
    }

    private static RecyclerView filled(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = filled(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding a view with the id (the progress dialog and others are passed over). */
    static android.app.Dialog dialogWith(int id) {
        android.app.Dialog[] got = new android.app.Dialog[1];
        await("a dialog with " + id, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    got[0] = d;
                }
            }
            return got[0] != null;
        });
        return got[0];
    }

    /** The user's purchases of the course. */
    static List<Map<String, Object>> purchases(String course) {
        return Store.findAll("purchases", "mobile", MOBILE, "course", course);
    }

    /** Puts a course in the user's cart, as add_to_cart does. */
    static void inCart(String id, String course, String price, String mrp) {
        Store.insert("cart", Map.of("mobile", MOBILE, "courseid", id, "course", course, "price", price, "mrp", mrp,
                "image", "https://courses.example/app/courseimage/x.png"));
    }
}
