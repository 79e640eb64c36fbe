// Stand-in for the SMS gateway the app's server sends OTPs through, and for the phone's inbox.
package standin.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Keeps the last message "sent" to each number, where a test reads it as the SMS inbox would. */
public final class Sms {
    private static final Pattern CODE = Pattern.compile("\\d{4,8}");

    private Sms() {
    }

    private static Map<String, String> inbox() {
        return Shared.get("standin.sms", ConcurrentHashMap::new);
    }

    public static void send(String mobile, String text) {
        inbox().put(mobile, text);
    }

    /** The last message sent to the number, or null. */
    public static String last(String mobile) {
        return inbox().get(mobile);
    }

    /** The first run of 4 to 8 digits in the last message sent to the number, or null. */
    public static String lastOtp(String mobile) {
        String text = last(mobile);
        if (text == null) {
            return null;
        }
        Matcher m = CODE.matcher(text);
        return m.find() ? m.group() : null;
    }
}
