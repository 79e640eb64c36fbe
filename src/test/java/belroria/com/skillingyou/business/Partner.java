package belroria.com.skillingyou.business;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.cropImagePackage.CropImage;
import belroria.com.skillingyou.cropImagePackage.CropImageActivity;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** The business area's users (seed-business.json), signed in as OtpActivity leaves them. */
final class Partner extends TestSupport {
    static final String ADMIN = "9833300001";
    /** An active distributor with 1000 in the wallet, registered by TSO. */
    static final String SHOP = "9833300002";
    static final String TSO = "9833300003";
    static final String CUSTOMER = "9833300005";
    /** A distributor who has not paid the activation fee. */
    static final String UNPAID = "9833300006";

    private Partner() {
    }

    /** Fresh server data and the seeded user signed in. */
    static SharedPreferences signIn(String mobile) {
        TestSupport.signIn(mobile, null, null);
        return switchTo(mobile);
    }

    /** Another seeded user signed in, the server's data kept (a second phone). */
    static SharedPreferences switchTo(String mobile) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        SharedPreferences prefs = prefs();
        prefs.edit().clear().putString("mobile_number_key", mobile).putString("name", (String) u.get("name"))
                .putString("loginemailkey", (String) u.get("email")).apply();
        return prefs;
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Taps the view clickId of the list's row whose view textId reads text (rows laid out first). */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int textId, String text, int clickId) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(String.valueOf(((TextView) list.getChildAt(i).findViewById(textId)).getText()))) {
                list.getChildAt(i).findViewById(clickId).performClick();
                return;
            }
        }
        throw new AssertionError("no row reads " + text);
    }

    /** Opens the screen the app started last of that type. */
    static <T extends Activity> T follow(Class<T> type) {
        return open(type, awaitStart(type));
    }

    /** Taps a photo slot; the crop screen hands back a picture and the preview's Save uploads it. */
    static void pickPhoto(Activity a, int slot) throws IOException {
        a.findViewById(slot).performClick();
        Intent crop = awaitStart(CropImageActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(photo)));
        ShadowDialog.getLatestDialog().findViewById(belroria.com.skillingyou.R.id.txt_view_save).performClick();
    }

    /** Waits for a shown dialog holding a view with the id (the progress dialog and others are passed over). */
    static android.app.Dialog dialogWith(int id) {
        android.app.Dialog[] got = new android.app.Dialog[1];
        await("a dialog with " + id, () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    got[0] = d;
                }
            }
            return got[0] != null;
        });
        return got[0];
    }

    /** The wallet balance on the server: the balance after the number's last transaction. */
    static Object wallet(String mobile) {
        java.util.List<Map<String, Object>> t = Store.findAll("wallet_transactions", "mobile", mobile);
        return t.get(t.size() - 1).get("wallet_amount");
    }

    /** The distributor's record on the server. */
    static Map<String, Object> record(String mobile) {
        return Store.find("distributors", "mobile", mobile);
    }
}
