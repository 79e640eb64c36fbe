// Stand-in for the app's server scripts of one part: home screen, account, profile, notifications, certificates and referral.
package standin.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home feed, the account hub and what hangs on the account.
 *
 * <p>Tables read: {@code users} (role columns: admin "yes" (admin_access; its tiles: create_poll, block_user... "1"), quiz_coordinator "yes",
 * trainer "yes", english_test "yes"; profile columns name, email, dob, city, profession, gender,
 * image), {@code sliders} (type, name, image, click, page_name, language, website),
 * {@code smart_popups} (mobile "" = everyone, type, image, name, click, language, redirect,
 * couponcode, discount_percentage), {@code app_popups} (page, content, type, pageurl),
 * {@code notifications} (mobile "" = everyone, title, message, read_status), {@code ybo_exams} (the olympiad
 * exams shown on the home screen), {@code registrations} (mobile, examname, registration_number,
 * name, class_group: who registered for an exam), {@code live_classes} (id, coursename,
 * speaker_name, date, live_type "open"/"paid", live_from, live_platform, live_page, course, ...),
 * {@code coin_transactions} (mobile, points, creditdebit "0" credit / "1" debit, date, pagename), {@code about_pages}
 * (heading, desc), {@code media_news}, {@code media_videos}, {@code lessons} and
 * {@code purchases} (the English course's day-by-day lessons), {@code courses}, settings rows
 * home_gif, quiz_image, quiz_play, english_banner, english_strip, about_coin_system; {@code noida_authority}
 * (image, video_url, privacypolicy, active "yes" while the campaign runs).
 *
 * <p>Tables written: {@code certificates} (mobile, coursename, speaker, name, datee), {@code invite_activations},
 * {@code user_tracks}; {@code users} rows change on profile_update, quiz_image_upload and
 * deleteaccount (removed).
 */
public final class HomeRoutes implements Routes {
    static final String ENGLISH = "English Bolo Bedhadak";

    @Override
    public void register(Router router) {
        router.add("sliderhome.php", HomeRoutes::sliders);
        router.add("smartpopup.php", HomeRoutes::smartPopup);
        router.add("app_popup.php", HomeRoutes::appPopup);
        router.add("notification.php", HomeRoutes::notifications);
        router.add("ybo_list.php", HomeRoutes::yboList);
        router.add("quiz_access.php", HomeRoutes::quizAccess);
        router.add("admin_access.php", r -> {
            Map<String, Object> m = status(is(user(r), "admin"));
            m.put("data", BusinessRoutes.adminRights(mobile(r)));  // the dashboard's tile flags
            return m;
        });
        router.add("quiz_coordinator_access.php", r -> status(is(user(r), "quiz_coordinator")));
        router.add("friend_offer_coupon_check.php", HomeRoutes::friendCoupon);
        router.add("english_play_video_daywise.php", HomeRoutes::todayClass);
        router.add("upcoming_live_classes_home.php", HomeRoutes::upcomingLive);
        router.add("livedata.php", HomeRoutes::liveData);
        router.add("livedatapop.php", HomeRoutes::liveData);
        router.add("inviteCourseActivate.php", HomeRoutes::inviteActivate);
        router.add("popular_couse.php", HomeRoutes::popularCourses);
        router.add("skilly_coins.php", r -> map("count", user(r) == null ? "1" : "0", "wallet", String.valueOf(coins(mobile(r))),
                "response", coinRows(mobile(r))));
        router.add("coin_transcation.php", HomeRoutes::coinTransactions);
        router.add("aboutcoinsystem.php", r -> map("code", "0", "aboutpoint", setting("about_coin_system"),
                "month_end_date", LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString()));
        router.add("user_profile.php", HomeRoutes::profile);
        router.add("profile_update.php", HomeRoutes::profileUpdate);
        router.add("deleteaccount.php", HomeRoutes::deleteAccount);
        router.add("aboutskillingyou.php", r -> {
            Map<String, Object> page = Store.find("about_pages", "heading", r.get("heading", ""));
            return map("code", page == null ? "1" : "0", "desc", page == null ? "" : s(page.get("desc")));
        });
        router.add("myCertificate.php", HomeRoutes::myCertificates);
        router.add("certificate.php", HomeRoutes::certificate);
        router.add("quiz_image_upload.php", HomeRoutes::imageUpload);
        router.add("media_news.php", r -> rows("media_news", "id", "name", "image"));
        router.add("media_video.php", r -> rows("media_videos", "name", "url", "description", "speaker_name", "uploading_date"));
        router.add("user_track.php", r -> track(r, "page_name"));
        router.add("anw_view_user_track.php", r -> track(r, "id"));
        // the Noida Authority campaign while it runs: its image, video and privacy policy
        router.add("noidaCertificate.php", r -> {
            Map<String, Object> noida = Store.find("noida_authority", "active", "yes");
            return map("count", noida == null ? "1" : "0", "image", noida == null ? "" : s(noida.get("image")),
                    "video_url", noida == null ? "" : s(noida.get("video_url")),
                    "privacypolicy", noida == null ? "" : s(noida.get("privacypolicy")));
        });
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return m;
    }

    private static String mobile(Request r) {
        return r.get("mobile_number_key", "").trim();
    }

    private static Map<String, Object> user(Request r) {
        return Store.find("users", "mobile", mobile(r));
    }

    private static boolean is(Map<String, Object> row, String column) {
        return row != null && "yes".equalsIgnoreCase(s(row.get(column)));
    }

    private static Map<String, Object> status(boolean ok) {
        return map("status", ok ? "true" : "false", "message", ok ? "" : "No access", "data", List.of());
    }

    private static String setting(String key) {
        Map<String, Object> row = Store.find("settings", "key", key);
        return row == null ? "" : s(row.get("value"));
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, s(row.get(k)));
        }
        return m;
    }

    private static List<Map<String, Object>> rows(String table, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.all(table)) {
            out.add(pick(row, keys));
        }
        return out;
    }

    /** Rows of the table meant for this number: those naming it and those naming nobody. */
    private static List<Map<String, Object>> forUser(String table, String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.all(table)) {
            String to = s(row.get("mobile"));
            if (to.isEmpty() || to.equals(mobile)) {
                out.add(row);
            }
        }
        return out;
    }

    /** sliderhome(type): count "0" with the slides of that type, "1" when there are none. */
    static Object sliders(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.findAll("sliders", "type", r.get("type", ""))) {
            out.add(pick(row, "name", "image", "click", "page_name", "language", "website"));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** smartpopup(mobile_number_key): status "true" with the first popup meant for the user. */
    static Object smartPopup(Request r) {
        if (user(r) != null) {
            for (Map<String, Object> p : forUser("smart_popups", mobile(r))) {
                return map("status", "true", "couponcode", s(p.get("couponcode")), "discount_percentage",
                        s(p.get("discount_percentage")), "response",
                        List.of(pick(p, "type", "image", "name", "click", "language", "redirect")));
            }
        }
        return map("status", "false", "response", List.of());
    }

    /** app_popup(mobile_number_key, page): code "true" with the popup of that page, else "1". */
    static Object appPopup(Request r) {
        Map<String, Object> p = user(r) == null ? null : Store.find("app_popups", "page", r.get("page", ""));
        if (p == null) {
            return map("code", "1");
        }
        return map("code", "true", "content", s(p.get("content")), "clickoption", s(p.get("clickoption")),
                "type", s(p.get("type")), "pageurl", s(p.get("pageurl")));
    }

    /**
     * notification(mobile_number_key): the user's notifications, newest first (readStatus is the
     * row's read_status, "no" unless set), with the home screen's banner settings.
     */
    static Object notifications(Request r) {
        String mobile = mobile(r);
        List<Map<String, Object>> out = new ArrayList<>();
        if (user(r) != null) {
            List<Map<String, Object>> mine = forUser("notifications", mobile);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> n = mine.get(i);
                String read = s(n.get("read_status"));
                out.add(map("title", s(n.get("title")), "message", s(n.get("message")), "readStatus", read.isEmpty() ? "no" : read));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out,
                "image_url", setting("home_gif"), "quiz_image", setting("quiz_image"), "refer_image", setting("refer_image"),
                "quiz_play", setting("quiz_play"), "english_test", is(user(r), "english_test") ? "yes" : "no",
                "english_strip", setting("english_strip"), "english_banner", setting("english_banner"));
    }

    static Object yboList(Request r) {
        List<Map<String, Object>> out = rows("ybo_exams", "banner", "examname", "examstartdate", "examenddate", "result_date",
                "video_url", "course_banner", "brochure", "video_thumbnail");
        return map("status", out.isEmpty() ? "false" : "true", "response", out);
    }

    /** quiz_access(mobile_number_key, exam_name): "true" with the registration when the user has one. */
    static Object quizAccess(Request r) {
        String exam = r.get("exam_name", "");
        // "exam" (the account hub's question) asks about any exam the user registered for.
        Map<String, Object> reg = "exam".equals(exam) ? Store.find("registrations", "mobile", mobile(r))
                : Store.find("registrations", "mobile", mobile(r), "examname", exam);
        Map<String, Object> ex = Store.find("ybo_exams", "examname", exam);
        Map<String, Object> m = map("status", reg == null ? "false" : "true", "message", reg == null ? "Not registered" : "",
                "examname", exam, "type", ex == null ? "" : s(ex.get("type")));
        if (ex != null) {
            m.putAll(pick(ex, "examstartdate", "banner", "course_banner", "brochure", "video_url", "video_thumbnail"));
            m.put("exam_end", s(ex.get("examenddate")));
        }
        if (reg != null) {
            m.putAll(pick(reg, "registration_number", "name", "class_group", "certificate"));
        }
        return m;
    }

    /**
     * friend_offer_coupon_check(mobile_number_key, COUPON_CODE_NEW): count "0" when the code is a
     * coupon the user may use (offer_activated "1" once the user bought with it); trainer "yes" for
     * users marked trainer.
     */
    static Object friendCoupon(Request r) {
        String code = r.get("COUPON_CODE_NEW", "");
        Map<String, Object> cp = code.isEmpty() ? null : Store.find("coupons", "couponcode", code);
        boolean usable = cp != null && (s(cp.get("mobile")).isEmpty() || s(cp.get("mobile")).equals(mobile(r)));
        boolean used = usable && !Store.findAll("purchases", "mobile", mobile(r), "coupon", code).isEmpty();
        return map("count", usable ? "0" : "1", "offer_activated", used ? "1" : "0",
                "trainer", is(user(r), "trainer") ? "yes" : "no", "response", List.of());
    }

    /** english_play_video_daywise(mobile_number_key): today's lesson of the English course for a buyer. */
    static Object todayClass(Request r) {
        String mobile = mobile(r);
        Map<String, Object> u = user(r);
        if (u == null || !LearningRoutes.bought(mobile, ENGLISH)) {
            return map("count", "1", "response", List.of());
        }
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> l : Store.findAll("lessons", "course", ENGLISH)) {
            if (!"intro".equals(s(l.get("kind")))) {
                lessons.add(l);
            }
        }
        lessons.sort((a, b) -> s(a.get("position")).compareTo(s(b.get("position"))));
        if (lessons.isEmpty()) {
            return map("count", "1", "response", List.of());
        }
        int day = (int) Math.min(LearningRoutes.daysSincePurchase(mobile, ENGLISH), lessons.size() - 1);
        Map<String, Object> l = lessons.get(day);
        Map<String, Object> m = pick(l, "aws_url", "description", "name", "notes", "question", "speakerName", "test",
                "thumbnail", "url", "video", "uploadedDate");
        m.put("day", l.get("day") == null ? String.valueOf(day + 1) : s(l.get("day")));
        return map("count", "0", "response", List.of(m), "problem", u.get("video_problem") == null ? "no" : s(u.get("video_problem")),
                "player_type", u.get("player_type") == null ? "0" : s(u.get("player_type")), "video_number", String.valueOf(day + 1));
    }

    /** The admin's tiles, one column of the users row each ("1" = shown), as admin_access's data row names them. */
    private static final String[] LIVE_KEYS = {"videoname", "video_url", "thumbnail", "live_platform", "live_page", "course",
        "buy_button", "date", "speaker_name", "coursename", "id", "speaker_mobile", "about", "live_banner", "live_type"};

    /** upcoming_live_classes_home(mobile_number_key): the live classes, count "0" when there are some. */
    static Object upcomingLive(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.all("live_classes")) {
            Map<String, Object> m = pick(l, LIVE_KEYS);
            m.put("timestamp", Math.max(0, LiveTime.msUntil(s(l.get("date")))));
            out.add(m);
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /**
     * livedata / livedatapop(id, mobile_number_key, [live_type,] name): "0" with the class's details
     * when the user may join (an open class, or a paid one whose course the user bought), "2" with
     * the course to buy otherwise, "1" with a message for an unknown class.
     */
    static Object liveData(Request r) {
        Map<String, Object> l = Store.find("live_classes", "id", r.get("id", ""));
        if (l == null || user(r) == null) {
            return map("count", "1", "message", "This live class is not available");
        }
        return liveDetails(l, !"paid".equalsIgnoreCase(s(l.get("live_type")))
                || LearningRoutes.bought(mobile(r), s(l.get("course"))));
    }

    /**
     * A live class's details as livedata answers them: "0" to join, "2" with the course to buy; timestamp is the
     * time to its start (negative once on air), which the home popup's join (livedatapop) reads.
     */
    static Map<String, Object> liveDetails(Map<String, Object> l, boolean open) {
        Map<String, Object> m = pick(l, "speaker_name", "coursename", "date", "speaker_mobile", "token", "about_live",
                "live_from", "course", "buy_button", "course_type", "page_name", "live_type");
        m.put("id", (int) Long.parseLong(s(l.get("id"))));
        m.put("timestamp", LiveTime.msUntil(s(l.get("date"))));
        m.put("count", open ? "0" : "2");
        m.put("message", open ? "" : "Buy " + s(l.get("course")) + " to join this class");
        return m;
    }

    /** inviteCourseActivate(refer_code, refer_course): records that the invite opened the course ("0"). */
    static Object inviteActivate(Request r) {
        String referrer = r.get("refer_code", "");
        String course = r.get("refer_course", "");
        if (Store.find("users", "mobile", referrer) == null || Store.find("courses", "name", course) == null) {
            return map("count", "1", "response", List.of(), "english_image", "");
        }
        if (Store.find("invite_activations", "referrer", referrer, "course", course) == null) {
            Store.insert("invite_activations", map("referrer", referrer, "course", course));
        }
        return map("count", "0", "response", List.of(), "english_image", "");
    }

    /** popular_couse(type): the catalogue's top courses as test-series items. */
    static Object popularCourses(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.all("courses")) {
            if (("," + s(c.get("lists")) + ",").contains(",top,")) {
                out.add(map("courseid", s(c.get("id")), "coursename", s(c.get("name")), "courseimage", s(c.get("image")),
                        "courseprice", s(c.get("price")), "courseduration", s(c.get("duration")), "image", s(c.get("image")),
                        "course_small_image", s(c.get("image")), "course_enroll", s(c.get("enroll"))));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "wallet", "");
    }

    /** The user's balance: credits ("0") add, debits ("1") subtract, as CoinTransactionAdapter reads the flag. */
    static long coins(String mobile) {
        long total = 0;
        for (Map<String, Object> t : Store.findAll("coin_transactions", "mobile", mobile)) {
            try {
                total += ("1".equals(s(t.get("creditdebit"))) ? -1 : 1) * Long.parseLong(s(t.get("points")));
            } catch (NumberFormatException ignored) {
                // not a number of points: does not count
            }
        }
        return total;
    }

    /** The user's coin entries, newest first. */
    static List<Map<String, Object>> coinRows(String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> mine = Store.findAll("coin_transactions", "mobile", mobile);
        for (int i = mine.size() - 1; i >= 0; i--) {
            out.add(pick(mine.get(i), "creditdebit", "date", "pagename", "points", "pointsexpired_on"));
        }
        return out;
    }

    /** coin_transcation(mobile_number_key): the user's coin entries, newest first, and the balance. */
    static Object coinTransactions(Request r) {
        List<Map<String, Object>> out = coinRows(mobile(r));
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "wallet", String.valueOf(coins(mobile(r))));
    }

    /** user_profile(mobile_number_key): the stored profile (an empty list for an unknown number). */
    static Object profile(Request r) {
        Map<String, Object> u = user(r);
        return u == null ? List.of() : List.of(pick(u, "name", "email", "dob", "city", "profession"));
    }

    /** profile_update(name_str, emailid_str, mobile_number_key, ...): "true" saved, "false" without a user or name. */
    static Object profileUpdate(Request r) {
        String name = r.get("name_str", "").trim();
        if (user(r) == null || name.isEmpty()) {
            return map("code", "false");
        }
        String email = r.get("emailid_str", "").trim();
        if (!email.isEmpty()) {
            for (Map<String, Object> other : Store.findAll("users", "email", email)) {
                if (!s(other.get("mobile")).equals(mobile(r))) {
                    return map("code", "exist");
                }
            }
        }
        Map<String, Object> changes = map("name", name, "email", email);
        String[][] optional = {{"dob_str", "dob"}, {"city_str", "city"}, {"profession_str", "profession"},
            {"gender_str", "gender"}, {"education_str", "education"}, {"state_str", "state"}, {"pincode_str", "pincode"}};
        for (String[] f : optional) {
            if (r.has(f[0])) {
                changes.put(f[1], r.get(f[0]));
            }
        }
        Store.update("users", changes, "mobile", mobile(r));
        return map("code", "true");
    }

    /** deleteaccount(mobile_number_key, name, loginemailkey): removes the user and what is theirs. */
    static Object deleteAccount(Request r) {
        String mobile = mobile(r);
        if (Store.delete("users", "mobile", mobile) == 0) {
            return map("status", "false", "message", "No such account", "data", List.of());
        }
        Store.delete("certificates", "mobile", mobile);
        return map("status", "true", "message", "Your account has been deleted", "data", List.of());
    }

    /** myCertificate(mobile_number_key): the certificates the user generated, and one for each GS competition sat. */
    static Object myCertificates(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.findAll("certificates", "mobile", mobile(r))) {
            out.add(pick(c, "coursename", "datee", "gender", "name", "speaker"));
        }
        for (Map<String, Object> g : Store.findAll("gs_results", "mobile", mobile(r))) {  // a GS sitting's certificate
            out.add(map("coursename", s(Store.find("gs_exams", "examid", g.get("examid")).get("examname")), "datee", s(g.get("date")),
                    "gender", "", "name", s(g.get("name")), "speaker", ""));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /**
     * certificate(name, mobile, PaidCourseName, mentor_name): issues the course certificate to a
     * user who bought the course (once; "true"), "false" otherwise.
     */
    static Object certificate(Request r) {
        String mobile = r.get("mobile", "");
        String course = r.get("PaidCourseName", "");
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        if (u == null || course.isEmpty() || !LearningRoutes.bought(mobile, course)) {
            return List.of(map("code", "false"));
        }
        if (Store.find("certificates", "mobile", mobile, "coursename", course) == null) {
            Store.insert("certificates", map("mobile", mobile, "coursename", course, "speaker", r.get("mentor_name", ""),
                    "name", r.get("name", ""), "gender", s(u.get("gender")), "datee", LocalDate.now().toString()));
        }
        return List.of(map("code", "true"));
    }

    /** quiz_image_upload (Volley form mobile, image as Base64): stores the user's photo. */
    static Object imageUpload(Request r) {
        String mobile = r.get("mobile", "");
        if (Store.find("users", "mobile", mobile) == null || r.get("image", "").isEmpty()) {
            return map("code", "false", "message", "Upload failed");
        }
        String image = "https://learning-portal.example/app/profile/" + mobile + ".jpg";
        Store.update("users", map("image", image, "image_data", r.get("image")), "mobile", mobile);
        return map("code", "true", "message", "Image uploaded", "image", image);
    }

    static Object track(Request r, String pageField) {
        Store.insert("user_tracks", map("mobile", mobile(r), "page", r.get(pageField, ""), "action", r.get("action", ""),
                "time", System.currentTimeMillis()));
        return map("code", "true");
    }

    /** Time until a live class's start ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"). */
    static final class LiveTime {
        private LiveTime() {
        }

        static long msUntil(String date) {
            try {
                String d = date.length() == 10 ? date + " 00:00:00" : date;
                java.time.LocalDateTime t = java.time.LocalDateTime.parse(d.replace(' ', 'T'));
                return java.time.Duration.between(java.time.LocalDateTime.now(), t).toMillis();
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }
}
