package belroria.com.skillingyou.live;

import android.content.SharedPreferences;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;

import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import standin.server.Store;

/** The users of the jobs and live area (seed-live.json), signed in as OtpActivity leaves them. */
final class Viewer extends TestSupport {
    static final String KIRAN = "9741400001";
    static final String LATA = "9741400002";
    static final String ADMIN = "9741400009";

    private Viewer() {
    }

    /** Fresh server data and the user signed in. */
    static SharedPreferences signIn(String mobile) {
        TestSupport.signIn(mobile, null, null);
        return as(mobile);
    }

    /** The same device handed to another user (a second viewer of a live class). */
    static SharedPreferences as(String mobile) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        SharedPreferences prefs = prefs();
        prefs.edit().putString("mobile_number_key", mobile).putString("name", String.valueOf(u.get("name")))
                .putString("loginemailkey", String.valueOf(u.get("email"))).apply();
        return prefs;
    }

    /** The live class's realtime nodes, emptied: the in-process database outlives a test. */
    static void clearLive(String channel) {
        Firebase.setAndroidContext(org.robolectric.RuntimeEnvironment.getApplication());
        for (String node : List.of(channel, channel + " Live", "Poll-" + channel, "Poll-Answer" + channel, channel + " Block",
                channel + " Close")) {
            new Firebase("https://learnly-db.example/" + node).removeValue();
        }
    }

    /** The position of the live class in the server's list (lists keep the server's order). */
    static int position(String liveId) {
        List<Map<String, Object>> all = Store.all("live_classes");
        for (int i = 0; i < all.size(); i++) {
            if (liveId.equals(String.valueOf(all.get(i).get("id")))) {
                return i;
            }
        }
        throw new AssertionError("no live class " + liveId);
    }

    /** The row at the position as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        await("rows of " + list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the view of the row at the position (the list laid out first, as the user sees it). */
    static void tapRow(RecyclerView list, int position, int viewId) {
        rows(list);
        row(list, position).findViewById(viewId).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A live class joined from the live list (LiveListActivity, as the home's live card opens it). */
    static LiveYouTubeActivity join(String liveId) {
        LiveListActivity list = open(LiveListActivity.class);
        tapRow(list.findViewById(R.id.live_recycler), position(liveId), R.id.card_word);
        return open(LiveYouTubeActivity.class, awaitStart(LiveYouTubeActivity.class));
    }

    /** The latest dialog showing that holds the view (progress dialogs come and go between). */
    static android.app.Dialog dialogWith(int id) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        await("a dialog with " + id, () -> {
            List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A screen of the admin's dashboard (as UserDashboard's admin tile opens it), once its tile shows. */
    static <T extends android.app.Activity> T fromAdminDashboard(int tile, Class<T> screen) {
        belroria.com.skillingyou.distributor.AdminDashboard dashboard = open(belroria.com.skillingyou.distributor.AdminDashboard.class);
        await("the admin's tile", () -> dashboard.findViewById(tile).getVisibility() == View.VISIBLE);
        dashboard.findViewById(tile).performClick();
        return open(screen, awaitStart(screen));
    }
}
