// Stand-in for the app's server scripts of one part: my courses, lessons, course tests, e-books and PDFs.
package standin.server;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables read: users, courses (name, image, price, speaker, speaker_pic, language), purchases
 * (mobile, course, amount, payment_id, gateway, status, date), lessons (a course's videos and
 * tests, by position), course_questions (by test name), induction_videos, ebooks, tieups, polls,
 * sponsors, audio. Tables written: course_results, induction_results, poll_answers, feedback,
 * reminders, live_registrations, video_tracks.
 */
public final class LearningRoutes implements Routes {
    static final String ENGLISH = "English Bolo Bedhadak";

    @Override
    public void register(Router router) {
        // My Courses: the courses the number bought (count "0"), else count "1" and none.
        router.add("myCourse.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String course : owned(r.get("mobile_number_key"))) {
                out.add(myCourse(course));
            }
            return Map.of("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // Has the number bought the course? count "0" yes, "1" no.
        router.add("transaction_check.php", r -> Map.of("count",
                bought(r.get("mobile_number_key"), r.get("courseName")) ? "0" : "1", "response", List.of()));
        router.add("transaction_checkk12.php", r -> {
            Map<String, Object> c = Store.find("courses", "name", r.get("class_name"));
            return Map.of("count", bought(r.get("mobile_number_key"), r.get("class_name")) ? "0" : "1",
                    "course_combo", c == null || c.get("course_combo") == null ? "" : s(c.get("course_combo")));
        });
        // The English course's introduction videos, for a number that bought it; else count "1".
        router.add("English_speaking_intro.php", r -> {
            if (!bought(r.get("mobile_number_key"), ENGLISH)) {
                return Map.of("count", "1", "response", List.of());
            }
            return Map.of("count", "0", "response", lessonModels(ENGLISH, "intro", null));
        });
        // The English course day by day: count is the day the user is on (days since purchase),
        // problem/player_type say which player the user's lessons open in.
        router.add("English_speaking.php", r -> {
            String mobile = r.get("mobile_number_key");
            Map<String, Object> user = Store.find("users", "mobile", mobile);
            if (user == null) {
                return Map.of("count", "2", "response", List.of());
            }
            if (!bought(mobile, ENGLISH)) {
                return Map.of("count", "1", "response", List.of());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("count", String.valueOf(daysSincePurchase(mobile, ENGLISH)));
            out.put("response", lessonModels(ENGLISH, null, null));
            out.put("problem", user.get("video_problem") == null ? "no" : s(user.get("video_problem")));
            out.put("player_type", user.get("player_type") == null ? "0" : s(user.get("player_type")));
            return out;
        });
        // A bought course's lessons in the chosen language; video_number is the last open one.
        router.add("individual_course_list.php", r -> {
            String course = r.get("PaidCourseName");
            if (!bought(r.get("mobile_number_key"), course)) {
                return Map.of("count", "1", "message", "Buy " + course + " to watch its lessons", "response", List.of(),
                        "video_number", "0");
            }
            List<Map<String, Object>> lessons = lessonModels(course, null, r.get("PaidCourseLaungauge"));
            return Map.of("count", lessons.isEmpty() ? "0" : "2", "response", lessons,
                    "video_number", String.valueOf(daysSincePurchase(r.get("mobile_number_key"), course)));
        });
        router.add("induction_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : Store.findAll("induction_videos", "course", r.get("PaidCourseName"))) {
                out.add(lessonModel(v));
            }
            return Map.of("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // A test's questions (Volley, form field "video" = the test's name); "1" when it has none.
        router.add("coursequestion.php", r -> questions("course_questions", r.get("video")));
        router.add("coursequestioninduction.php", r -> questions("induction_questions", r.get("video")));
        router.add("english_test_question.php", r -> {
            List<Map<String, Object>> rows = Store.findAll("course_questions", "test", r.get("day_txt"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : rows) {
                out.add(question(q));
            }
            int attempts = Store.findAll("course_results", "mobile", r.get("mobile_number_key"),
                    "day_txt", r.get("day_txt")).size();
            return Map.of("count", out.isEmpty() ? "1" : "0", "message", out.isEmpty() ? "No test for this day" : "",
                    "attempt", String.valueOf(attempts), "response", out);
        });
        // A test result, stored for up to three attempts per user and test (the app counts "n/3").
        router.add("courseTestResult.php", r -> storeResult("course_results", r));
        router.add("courseTestResultindu.php", r -> storeResult("induction_results", r));
        router.add("ebook_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : Store.findAll("ebooks", "pdf_code", r.get("pdf_code"),
                    "pdf_category", r.get("pdf_category"))) {
                out.add(Map.of("pdf_name", s(e.get("pdf_name")), "pdf_url", s(e.get("pdf_url")),
                        "language", s(e.get("language"))));
            }
            return Map.of("count", out.isEmpty() ? "1" : "0", "message", out.isEmpty() ? "No e-books yet" : "",
                    "response", out);
        });
        // The tie-up partner through which the number joined the course, if any.
        router.add("tieupinfo.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.findAll("tieups", "course", r.get("tieup_name"),
                    "mobile", r.get("mobile_number_key"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[] {"name", "message", "mail_id", "company_logo", "certificate", "imageurl"}) {
                    m.put(k, s(t.get(k)));
                }
                out.add(m);
            }
            return Map.of("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // The banner of the tie-up partner through which the number joined the course: count "0", else "1".
        router.add("tieup_image.php", r -> {
            Map<String, Object> t = Store.find("tieups", "course", r.get("PaidCourseName"),
                    "mobile", r.get("mobile_number_key"));
            return t == null ? Map.of("count", "1", "response", List.of())
                    : Map.of("count", "0", "imageurl", s(t.get("imageurl")), "response", List.of());
        });
        router.add("audio_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Store.findAll("audio", "day", r.get("day"))) {
                out.add(Map.of("audio_name", s(a.get("audio_name")), "english_para", s(a.get("english_para"))));
            }
            return Map.of("response", out);
        });
        // The first poll the number has not answered yet (count "0"); count "1" when none is left.
        router.add("poll_question.php", r -> {
            String mobile = r.get("mobile_number_key");
            for (Map<String, Object> p : Store.all("polls")) {
                if (Store.find("poll_answers", "mobile", mobile, "poll_id", p.get("id")) == null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (String k : new String[] {"id", "question_txt", "optiona", "optionb", "optionc", "optiond",
                        "answer", "poll_type"}) {
                        m.put(k, s(p.get(k)));
                    }
                    return Map.of("count", "0", "gif", s(p.get("gif")), "response", List.of(m));
                }
            }
            return Map.of("count", "1", "gif", "", "response", List.of());
        });
        router.add("update_poll_answer_new.php", r -> {
            String mobile = r.get("mobile_number_key");
            Map<String, Object> poll = Store.find("polls", "id", r.get("poll_id"));
            if (poll == null || mobile == null || mobile.isEmpty()) {
                return Map.of("code", "false", "message", "Poll not found");
            }
            if (Store.find("poll_answers", "mobile", mobile, "poll_id", r.get("poll_id")) != null) {
                return Map.of("code", "exist", "message", "Already answered");
            }
            Store.insert("poll_answers", Map.of("name", r.get("name", ""), "mobile", mobile,
                    "poll_id", r.get("poll_id"), "answer", r.get("answer", ""), "date", LocalDate.now().toString()));
            // a question poll keeps its right option as a letter (A-D); an opinion poll has none
            String letter = s(poll.get("answer")).toLowerCase();
            boolean right = letter.length() == 1 && s(poll.get("option" + letter)).equalsIgnoreCase(r.get("answer", ""));
            return Map.of("code", "true", "message", right ? "Right answer" : "Thank you for answering");
        });
        router.add("quiz_sponsored.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sp : Store.all("sponsors")) {
                out.add(Map.of("sponsoredname", s(sp.get("sponsoredname")), "sponsoredimage", s(sp.get("sponsoredimage")),
                        "type", s(sp.get("type"))));
            }
            return Map.of("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // Feedback from a lesson player, kept for the support team.
        router.add("customer_feedback.php", r -> {
            String concern = r.get("concern", "").trim();
            if (concern.isEmpty() || r.get("mobile_number_key", "").isEmpty()) {
                return Map.of("code", "false", "message", "Please write your feedback");
            }
            Store.insert("feedback", Map.of("name", r.get("name", ""), "mobile", r.get("mobile_number_key"),
                    "email", r.get("loginemailkey", ""), "concern", concern, "tieup", r.get("tieupName", "")));
            return Map.of("code", "true", "message", "Thank you for your feedback");
        });
        router.add("gmail_update.php", r -> {
            String gmail = r.get("gmail", "").trim();
            int n = gmail.contains("@") ? Store.update("users", Map.of("email", gmail), "mobile", r.get("mobile_number_key")) : 0;
            return List.of(Map.of("code", n > 0 ? "success" : "failure", "email", gmail));
        });
        // A reminder for an upcoming live class, once per number and class: code "0" set, "1"
        // already set, "2" refused (no number).
        router.add("set_reminder.php", r -> {
            String mobile = r.get("mobile_number_key", "");
            if (mobile.isEmpty()) {
                return Map.of("code", "2", "message", "Sign in first");
            }
            if (Store.find("reminders", "mobile", mobile, "video_name", r.get("video_name")) != null) {
                return Map.of("code", "1", "message", "Reminder already set");
            }
            Store.insert("reminders", Map.of("name", r.get("name", ""), "mobile", mobile, "video_name", r.get("video_name", ""),
                    "start", r.get("posted_date_str", ""), "end", r.get("end_date", "")));
            return Map.of("code", "0", "message", "Reminder set for " + r.get("video_name", ""));
        });
        // A registration (with the learner's question) for an upcoming live class, once per number
        // and class: code "0" registered, "1" already registered, "2" refused.
        router.add("upcoming_live_register.php", r -> {
            String mobile = r.get("user_mobile", "");
            if (mobile.isEmpty()) {
                return Map.of("code", "2", "message", "Sign in first");
            }
            if (Store.find("live_registrations", "mobile", mobile, "live_id", r.get("id")) != null) {
                return Map.of("code", "1", "message", "Already registered");
            }
            Store.insert("live_registrations", Map.of("name", r.get("user_name", ""), "mobile", mobile,
                    "course", r.get("course_name", ""), "live_id", r.get("id", ""), "date", r.get("date", ""),
                    "speaker", r.get("speaker_name", ""), "problem", r.get("problem", "")));
            return Map.of("code", "0", "message", "Registered for " + r.get("course_name", ""));
        });
        // A lesson's stream (its aws_url, ".../<lesson>/playlist.m3u8"): an HLS playlist of one
        // second-long segment of silent packed audio; 404 for a folder no lesson names.
        router.add("playlist.m3u8", r -> streamOf(r) == null ? new Reply(404, "no such lesson")
                : "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:1.0,\nsegment.aac\n#EXT-X-ENDLIST\n");
        router.add("segment.aac", r -> streamOf(r) == null ? new Reply(404, "no such lesson") : silentAdts());
        router.add("video_track.php", r -> {
            Store.insert("video_tracks", Map.of("mobile", r.get("mobile_number_key", ""), "page", r.get("page_name", ""),
                    "course", r.get("course_name", ""), "action", r.get("action", ""), "video", r.get("video", ""),
                    "minute", r.get("minute", ""), "duration", r.get("video_duration", "")));
            return Map.of("code", "true");
        });
    }

    /** The lesson whose aws_url lies in the requested stream's folder, or null. */
    private static Map<String, Object> streamOf(Request r) {
        String folder = r.host + r.path.substring(0, r.path.lastIndexOf('/') + 1);
        for (Map<String, Object> l : Store.all("lessons")) {
            String url = s(l.get("aws_url")).replaceFirst("^https?://", "");
            if (!url.isEmpty() && url.substring(0, url.lastIndexOf('/') + 1).equals(folder)) {
                return l;
            }
        }
        return null;
    }

    /** One second of AAC-LC ADTS frames (44.1 kHz mono), each a silent raw frame. */
    private static byte[] silentAdts() {
        byte[] payload = {0x00, (byte) 0xC8, 0x00, (byte) 0x80, 0x23, (byte) 0x80};
        int len = 7 + payload.length;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < 43; i++) {
            out.write(0xFF);
            out.write(0xF1);                       // MPEG-4, no CRC
            out.write(0x50);                       // AAC LC, 44.1 kHz, channel config high bit 0
            out.write(0x40 | (len >> 11));         // mono
            out.write((len >> 3) & 0xFF);
            out.write(((len & 7) << 5) | 0x1F);
            out.write(0xFC);
            out.write(payload, 0, payload.length);
        }
        return out.toByteArray();
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A course as My Courses lists it (MyCourseModel). */
    static Map<String, Object> myCourse(String course) {
        Map<String, Object> c = Store.find("courses", "name", course);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("courseid", c == null ? "" : s(c.get("id")));
        m.put("coursename", course);
        m.put("courseimage", c == null ? "" : s(c.get("image")));
        m.put("courseprice", c == null ? "" : s(c.get("price")));
        m.put("speaker", c == null ? "" : s(c.get("speaker")));
        m.put("speaker_pic", c == null ? "" : s(c.get("speaker_pic")));
        // the app reads the course's language from this field ("Dual" asks which one)
        m.put("negativemarking", c == null ? "English" : s(c.get("language")));
        return m;
    }

    /** Courses the number has a completed purchase of, in purchase order, each once. */
    static Set<String> owned(String mobile) {
        Set<String> out = new LinkedHashSet<>();
        if (mobile == null || mobile.isEmpty()) {
            return out;
        }
        for (Map<String, Object> p : Store.findAll("purchases", "mobile", mobile)) {
            if (paid(p)) {
                out.add(s(p.get("course")));
            }
        }
        return out;
    }

    static boolean bought(String mobile, String course) {
        return course != null && owned(mobile).contains(course);
    }

    private static boolean paid(Map<String, Object> p) {
        String status = s(p.get("status")).toLowerCase();
        return status.equals("success") || status.equals("paid") || status.equals("true") || status.equals("captured");
    }

    /** Whole days from the first completed purchase of the course to today (0 without a date). */
    static long daysSincePurchase(String mobile, String course) {
        for (Map<String, Object> p : Store.findAll("purchases", "mobile", mobile, "course", course)) {
            if (paid(p) && p.get("date") != null) {
                try {
                    String d = s(p.get("date"));
                    return Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(d.length() > 10 ? d.substring(0, 10) : d),
                            LocalDate.now()));
                } catch (DateTimeParseException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** The course's lessons by position; kind "intro" or null (the course's own lessons). */
    private static List<Map<String, Object>> lessonModels(String course, String kind, String language) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : Store.findAll("lessons", "course", course)) {
            boolean intro = "intro".equals(s(l.get("kind")));
            boolean langOk = language == null || l.get("language") == null || language.equalsIgnoreCase(s(l.get("language")));
            if (intro == "intro".equals(kind) && langOk) {
                rows.add(l);
            }
        }
        rows.sort((a, b) -> Long.compare(num(a.get("position")), num(b.get("position"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) {
            out.add(lessonModel(l));
        }
        return out;
    }

    private static final String[] LESSON_KEYS = {"aws_url", "day", "description", "name", "notes", "question",
        "speakerName", "task_ofthe_day", "test", "thumbnail", "title", "uploadedDate", "url", "useful", "video",
        "video_duration", "video_lock"};

    private static Map<String, Object> lessonModel(Map<String, Object> l) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : LESSON_KEYS) {
            m.put(k, s(l.get(k)));
        }
        return m;
    }

    private static long num(Object o) {
        try {
            return Long.parseLong(s(o));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private static Map<String, Object> question(Map<String, Object> q) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "question", "option_a", "option_b", "option_c", "option_d", "answer"}) {
            m.put(k, s(q.get(k)));
        }
        return m;
    }

    private static Object questions(String table, String test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.findAll(table, "test", test == null ? "" : test)) {
            out.add(question(q));
        }
        return out.isEmpty() ? "1" : Map.of("response", out);
    }

    /** checkdeviceid's "quiz": "yes" once the number answered a poll today or has none left to answer. */
    static String pollPlayed(String mobile) {
        if (Store.find("poll_answers", "mobile", mobile, "date", LocalDate.now().toString()) != null) {
            return "yes";
        }
        for (Map<String, Object> p : Store.all("polls")) {
            if (Store.find("poll_answers", "mobile", mobile, "poll_id", p.get("id")) == null) {
                return "no";
            }
        }
        return "yes";
    }

    /**
     * Stores a test result: "Successfully", or "User already Exist" when the number already has
     * three results for that test, "Registration failed" without a number or test.
     */
    private static Object storeResult(String table, Request r) {
        String mobile = r.get("mobile_number_key", "");
        String test = r.get("day_txt", "").trim();
        String code;
        if (mobile.isEmpty() || test.isEmpty()) {
            code = "Registration failed";
        } else if (Store.findAll(table, "mobile", mobile, "day_txt", test).size() >= 3) {
            code = "User already Exist";
        } else {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", mobile);
            row.put("name", r.get("name", ""));
            row.put("day_txt", test);
            for (String k : new String[] {"score", "attempt", "percentage", "wrong", "time", "time_per_question"}) {
                row.put(k, r.get(k, ""));
            }
            Store.insert(table, row);
            code = "Successfully";
        }
        return List.of(Map.of("code", code));
    }
}
