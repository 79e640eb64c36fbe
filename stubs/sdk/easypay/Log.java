// Stand-in for the "easypay" Log class of the Paytm SDK family, which no registry serves: only the members this app calls.
package easypay;

/** Debug logging, handed to android.util.Log. */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
