// Stand-in for the app's server scripts of one part: sign-up, OTP and start-up.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-up and log-in by mobile number with a four-digit code, and the app-version check.
 *
 * <p>Tables: {@code users} (one row per mobile number: mobile, name, email, verified "yes" once a
 * code was checked, deviceid, device_code, device_model, device_company, os_version, referred_uid,
 * refer_type, question_id); {@code otps} (the code last sent to a number, with the name and e-mail
 * a sign-up submitted with it); {@code settings} (key/value rows: latest_version, mail_password,
 * api_key, welcome_coupon).
 *
 * <p>Scripts: mobile_register (send a code), first_name_update and firstnameanw (sign-up: from "0"
 * sends a code for an unverified number, from "1" completes the profile of a verified one),
 * login_verify (check the code; usertype "old" for a number with a name, else "new"),
 * getJSONVersion. Codes go out through {@link Sms}, where a test reads them as the inbox would.
 *
 * <p>And the answers MainActivity's start needs (its callbacks read them unguarded): getpoint
 * (balance: HomeRoutes.coins, credits less debits; settings cashequalpoint,
 * maxcashused, whatsapp_link), offerspopup (first {@code offers_popup} row with active "yes"),
 * induction_option (role columns of the user row: chatadmin, anwadmin as 0/1, caller, campus,
 * activate, induction, admin, distributor; activate "yes" for an active {@code tsos} row, caller "yes"
 * for an ACTIVE {@code callers} row, distributor the status of a {@code distributors} row), checkdeviceid ("True" = signed in on another device
 * since; the user row's block; quiz: LearningRoutes.pollPlayed), profile_image (the user row's
 * image). (notification.php, which the start also needs, is HomeRoutes'.)
 */
public final class StartRoutes implements Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router) {
        router.add("mobile_register.php", StartRoutes::mobileRegister);
        router.add("first_name_update.php", StartRoutes::signUp);
        router.add("firstnameanw.php", StartRoutes::signUp);
        router.add("login_verify.php", StartRoutes::loginVerify);
        router.add("getJSONVersion.php", StartRoutes::version);
        // What MainActivity's start reads without a guard (a missing answer would crash it).
        router.add("getpoint.php", StartRoutes::points);
        router.add("offerspopup.php", StartRoutes::offersPopup);
        router.add("induction_option.php", StartRoutes::roles);
        router.add("checkdeviceid.php", StartRoutes::checkDevice);
        router.add("profile_image.php", StartRoutes::profileImage);
    }

    /** The value of a settings row, or "" when there is none. */
    static String setting(String key) {
        Map<String, Object> row = Store.find("settings", "key", key);
        return row == null || row.get("value") == null ? "" : String.valueOf(row.get("value"));
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{10}");
    }

    /**
     * Makes a new code for the number and "sends" it by SMS. The code replaces an earlier one; what
     * a pending sign-up stored with the earlier code stays.
     */
    private static void sendOtp(String mobile) {
        String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("otp", otp);
        row.put("sent", System.currentTimeMillis());
        if (Store.update("otps", row, "mobile", mobile) == 0) {
            row.put("mobile", mobile);
            Store.insert("otps", row);
        }
        Sms.send(mobile, "<#> " + otp + " is your verification code. Do not share it with anyone.");
    }

    private static List<Map<String, Object>> answer(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(m);
        return list;
    }

    /** mobile_register(mobile1, auth_key): sends a code (log-in, and OtpActivity's resend). */
    static Object mobileRegister(Request r) {
        String mobile = r.get("mobile1", "").trim();
        if (!validMobile(mobile)) {
            return answer("code", "False", "mobile", mobile);
        }
        sendOtp(mobile);
        return answer("code", "True", "mobile", mobile);
    }

    /**
     * first_name_update / firstnameanw(first_name, deviceid, email, mobile, referred_uid, refer_type,
     * extra1..4, [question_id,] from). "nocoupon" when a referrer is named who is no user.
     */
    static Object signUp(Request r) {
        String name = r.get("first_name", "").trim();
        String mobile = r.get("mobile", "").trim();
        String email = r.get("email", "").trim();
        String from = r.get("from", "0");
        String referrer = r.get("referred_uid", "").trim();
        if (name.isEmpty() || !validMobile(mobile)) {
            return answer("code", "False", "mobile", mobile);
        }
        if (!referrer.isEmpty() && Store.find("users", "mobile", referrer) == null) {
            return answer("code", "nocoupon", "mobile", mobile);
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("deviceid", r.get("deviceid", ""));
        if (!referrer.isEmpty()) {
            profile.put("referred_uid", referrer);
            profile.put("refer_type", r.get("refer_type", ""));
            profile.put("question_id", r.get("question_id", ""));
        }
        if (!"1".equals(from)) {
            // The number is not verified yet: the profile waits with the code until login_verify.
            sendOtp(mobile);
            profile.put("name", name);
            profile.put("email", email);
            Store.update("otps", profile, "mobile", mobile);
            return answer("code", "True", "mobile", mobile, "notification", "no", "coupon", "");
        }
        // from "1": the number was verified by login_verify just before.
        if (Store.find("users", "mobile", mobile, "verified", "yes") == null) {
            return answer("code", "False", "mobile", mobile);
        }
        boolean firstProfile = String.valueOf(Store.find("users", "mobile", mobile).get("name")).isEmpty();
        profile.put("name", name);
        profile.put("email", email);
        Store.update("users", profile, "mobile", mobile);
        String coupon = setting("welcome_coupon");
        return answer("code", "True", "mobile", mobile,
                "notification", firstProfile && !coupon.isEmpty() ? "yes" : "no", "coupon", coupon);
    }

    /** login_verify(mobile, Otp, deviceid, myDevicecode, myDeviceModel, myDeviceCompany, version). */
    static Object loginVerify(Request r) {
        String mobile = r.get("mobile", "").trim();
        String otp = r.get("Otp", "").trim();
        String apiKey = setting("api_key");
        Map<String, Object> pending = Store.find("otps", "mobile", mobile);
        if (pending == null) {
            return answer("code", "Failure", "usertype", "", "api_key", apiKey);
        }
        if (!otp.equals(String.valueOf(pending.get("otp")))) {
            return answer("code", "False", "usertype", "", "api_key", apiKey);
        }
        Store.delete("otps", "mobile", mobile);
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("verified", "yes");
        changes.put("deviceid", r.get("deviceid", ""));
        changes.put("device_code", r.get("myDevicecode", ""));
        changes.put("device_model", r.get("myDeviceModel", ""));
        changes.put("device_company", r.get("myDeviceCompany", ""));
        changes.put("os_version", r.get("version", ""));
        for (String k : new String[] {"referred_uid", "refer_type", "question_id"}) {
            if (pending.get(k) != null) {
                changes.put(k, pending.get(k));
            }
        }
        String pendingName = pending.get("name") == null ? "" : String.valueOf(pending.get("name"));
        if (!pendingName.isEmpty()) {
            // A sign-up (from "0") sent this code: its profile now belongs to the verified number.
            changes.put("name", pendingName);
            changes.put("email", pending.get("email") == null ? "" : pending.get("email"));
        }
        if (Store.find("users", "mobile", mobile) == null) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("mobile", mobile);
            user.put("name", "");
            user.put("email", "");
            user.put("created", java.time.LocalDate.now().toString());
            user.putAll(changes);
            Store.insert("users", user);
        } else {
            Store.update("users", changes, "mobile", mobile);
        }
        Map<String, Object> user = Store.find("users", "mobile", mobile);
        String name = user.get("name") == null ? "" : String.valueOf(user.get("name"));
        return answer("code", "True", "usertype", name.isEmpty() ? "new" : "old", "api_key", apiKey,
                "name", name, "email", user.get("email") == null ? "" : String.valueOf(user.get("email")));
    }

    /** getJSONVersion(current_version): "True" asks for an update when a newer version is out. */
    static Object version(Request r) {
        String latest = setting("latest_version");
        String current = r.get("current_version", "");
        return answer("code", compareVersions(current, latest) < 0 ? "True" : "false",
                "mail_password", setting("mail_password"), "api_key", setting("api_key"));
    }

    private static String text(Map<String, Object> row, String column, String fallback) {
        Object v = row == null ? null : row.get(column);
        return v == null ? fallback : String.valueOf(v);
    }

    /** getpoint(mobile_number_key): count "0" and the user's coin balance, "1" for an unknown number. */
    static Object points(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (Store.find("users", "mobile", mobile) == null) {
            answer.put("count", "1");
            return answer;
        }
        long total = HomeRoutes.coins(mobile);
        answer.put("count", "0");
        answer.put("cashequalpoint", setting("cashequalpoint"));
        answer.put("totalpoints", String.valueOf(total));
        answer.put("maxcashused", setting("maxcashused"));
        answer.put("link", setting("whatsapp_link"));
        return answer;
    }

    /** offerspopup(mobile_number_key): count "0" with the active offer, or "1" when there is none. */
    static Object offersPopup(Request r) {
        Map<String, Object> offer = Store.find("offers_popup", "active", "yes");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", offer == null ? "1" : "0");
        List<Map<String, Object>> list = new ArrayList<>();
        if (offer != null) {
            list.add(offer);
        }
        answer.put("response", list);
        return answer;
    }

    /** induction_option(mobile_number_key): the roles the user row holds, and the TSO and caller rows switched on. */
    static Object roles(Request r) {
        Map<String, Object> user = Store.find("users", "mobile", r.get("mobile_number_key", ""));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", user == null ? "failure" : "success");
        m.put("chatadmin", "1".equals(text(user, "chatadmin", "0")) ? 1 : 0);
        m.put("anwadmin", "1".equals(text(user, "anwadmin", "0")) ? 1 : 0);
        for (String role : new String[] {"campus", "activate", "induction", "admin"}) {
            m.put(role, text(user, role, "no"));
        }
        String mobile = r.get("mobile_number_key", "");
        if (Store.find("tsos", "tso_number", mobile, "activate", "yes") != null) {
            m.put("activate", "yes");  // a TSO the admin switched on
        }
        // the account hub shows its caller tile whenever the field is there: only callers get it
        if (Store.find("callers", "mobile", mobile, "status", "ACTIVE") != null) {
            m.put("caller", "yes");  // a caller the admin switched on
        } else if (user != null && user.get("caller") != null) {
            m.put("caller", String.valueOf(user.get("caller")));
        }
        Map<String, Object> shop = Store.find("distributors", "mobile", mobile);
        if (shop != null) {
            m.put("distributor", String.valueOf(shop.get("status")));  // the distributor's own status: Active, Live…
        } else if (user != null && user.get("distributor") != null) {
            m.put("distributor", String.valueOf(user.get("distributor")));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(m);
        return list;
    }

    /** checkdeviceid(device_code_key, mobile_number_key): "True" when the number signed in on another device since. */
    static Object checkDevice(Request r) {
        Map<String, Object> user = Store.find("users", "mobile", r.get("mobile_number_key", ""));
        String stored = text(user, "device_code", "");
        boolean elsewhere = !stored.isEmpty() && !stored.equals(r.get("device_code_key", ""));
        return answer("code", elsewhere ? "True" : "false", "block", text(user, "block", "no"),
                "quiz", LearningRoutes.pollPlayed(r.get("mobile_number_key", "")));
    }

    /** profile_image(username): the user's profile image. */
    static Object profileImage(Request r) {
        Map<String, Object> user = Store.find("users", "mobile", r.get("username", ""));
        String image = text(user, "image", "");
        return answer("code", user != null && !image.isEmpty() ? "success" : "failure", "image", image);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
