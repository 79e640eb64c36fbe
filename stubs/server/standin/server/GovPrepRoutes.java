// Stand-in for the app's server scripts of one part: government-exam prep and test series.
package standin.server;

import static standin.server.CatalogueRoutes.map;
import static standin.server.CatalogueRoutes.num;
import static standin.server.CatalogueRoutes.s;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Government-exam preparation: test series, their mock tests and questions, attempts and results,
 * the daily mock and current-affairs tests, free PDFs, exam alerts, the classroom programme and
 * the video classes.
 *
 * <p>Tables read (seed-govprep.json): {@code gp_series} (code, name, image, sub "yes"/"no", mrp,
 * price (0 = free), invite_number, invite_desc), {@code gp_subcategories} (test_code, name,
 * sub_name, icon, price, mrp, type "mocktest"/"ebook", subject), {@code gp_mocks} (test_code,
 * category = series name, test_name, mocktestcode, question_mark, negative_marking,
 * test_instruction, sections (JSON text), date, question_number, test_time, today ""/"mocktest"/
 * "current_affairs"), {@code gp_questions} (mocktestcode, question_txt, optiona..optiond, answer
 * A-D, question_mark, description), {@code gp_sliders} (kind slider/promotion/promotion1, …),
 * {@code gp_quiz_images}, {@code gp_video_classes}, {@code gp_classroom}, {@code gp_current_affairs}
 * (entrydate, coursename, current_affairs), {@code gp_exam_alerts}, {@code gp_pdf_categories},
 * {@code gp_pdfs}, {@code ebooks} (shared with the learning part), {@code users}, {@code purchases}
 * (a success row for mobile + course = series name means bought; see CatalogueRoutes),
 * {@code quiz_contest_questions} / {@code quiz_contest_answers} (a quiz contest's questions and each
 * user's answers, for its solutions), {@code settings} (refer_cash: rupees per referred buyer).
 *
 * <p>Tables written: {@code gp_attempts} (one per user and mock test, with its rank among the
 * attempts at that mock), {@code purchases} (a series unlocked by enough invited sign-ups,
 * gateway "invite"), {@code gp_payouts} (Paytm-cash withdrawals of the referral screens).
 */
public final class GovPrepRoutes implements Routes {

    @Override
    public void register(Router router) {
        router.add("testseries_slider.php", r -> slider("slider", true));
        router.add("testseries_pramotion.php", r -> slider("promotion", false));
        router.add("testseries_pramotion1.php", r -> slider("promotion1", false));
        router.add("testseriescategorymaster.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.all("gp_series")) {
                out.add(map("test_series_code", s(t.get("code")), "test_series_name", s(t.get("name")),
                        "image", s(t.get("image")), "test_series_sub_category", s(t.get("sub")),
                        "mrp_price", s(t.get("mrp")), "price", s(t.get("price"))));
            }
            return listReply(out, "");
        });
        router.add("testseriesfree.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.all("gp_series")) {
                if (num(t.get("price")) == 0) {
                    out.add(map("name", s(t.get("name"))));
                }
            }
            return listReply(out, "");
        });
        router.add("testseriesvideo.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : Store.all("gp_video_classes")) {
                out.add(map("courseid", s(v.get("id")), "coursename", s(v.get("coursename")),
                        "courseimage", s(v.get("courseimage")), "courseduration", s(v.get("courseduration"))));
            }
            return listReply(out, "");
        });
        router.add("classroom_program_details.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.all("gp_classroom")) {
                out.add(map("examid", s(p.get("examid")), "program_name", s(p.get("program_name")),
                        "description", s(p.get("description")), "programduration", s(p.get("programduration")),
                        "programfee", (int) num(p.get("programfee")), "feediscount", (int) num(p.get("feediscount")),
                        "banner", s(p.get("banner")), "benefits", s(p.get("benefits")), "faq", s(p.get("faq"))));
            }
            return map("response", out);
        });
        router.add("testseriessubcategory.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.findAll("gp_subcategories", "test_code", r.get("test_code", ""))) {
                out.add(map("test_series_code", s(c.get("test_code")), "test_series_name", s(c.get("name")),
                        "sub_categories", s(c.get("sub_name")), "sub_category_icon", s(c.get("icon")),
                        "price", s(c.get("price")), "mrp_price", s(c.get("mrp")), "type", s(c.get("type")),
                        "test_series_subject", s(c.get("subject"))));
            }
            return listReply(out, "No sections yet");
        });
        router.add("mocktest.php", GovPrepRoutes::mockTests);
        router.add("transaction_check_test.php", r -> {
            Map<String, Object> t = series(r.get("test_series_code", ""));
            boolean open = t != null && (num(t.get("price")) == 0
                    || CatalogueRoutes.owns(r.get("mobile_number_key", ""), s(t.get("name"))));
            return map("count", open ? "0" : "1", "message", open ? "" : "Not purchased", "response", List.of());
        });
        router.add("testseriesquestionmaster.php", r -> questions(r.get("mocktestcode", "")));
        router.add("testseriesresultmaster.php", GovPrepRoutes::storeAttempt);
        router.add("exam_result.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Store.findAll("gp_attempts", "mobile", r.get("mobile_number_key", ""))) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[] {"name", "score", "attempt", "percentage", "right_question", "wrong",
                        "datee", "time_taken", "avg_speed", "mocktestcode", "testname", "test_code", "total_marks",
                        "total_question", "practice_set"}) {
                    m.put(k, s(a.get(k)));
                }
                out.add(m);
            }
            return listReply(out, "No attempts yet");
        });
        // the daily mock and current-affairs tests, and today's current affairs
        router.add("todaymocktestseriesnew.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Store.findAll("gp_mocks", "today", r.get("type", ""))) {
                out.add(mock(m));
            }
            return map("count", out.isEmpty() ? "1" : "0", "message", out.isEmpty() ? "No test today" : "",
                    "activate", "yes", "invite_number", "0", "invite_desc", "", "test_series_image", "", "response", out);
        });
        router.add("todaycurrenttestseriesnew.php", r -> {
            Set<String> dates = new LinkedHashSet<>();
            for (Map<String, Object> c : Store.all("gp_current_affairs")) {
                dates.add(s(c.get("entrydate")));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String d : dates) {
                out.add(map("coursename", "Current Affairs " + d, "entrydate", d));
            }
            return listReply(out, "No current affairs yet");
        });
        router.add("currentaffairslist.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.findAll("gp_current_affairs", "entrydate", r.get("current_date", ""))) {
                out.add(map("coursename", s(c.get("coursename")), "entrydate", s(c.get("entrydate")),
                        "current_affairs", s(c.get("current_affairs"))));
            }
            return listReply(out, "No current affairs for this day");
        });
        // exam alerts, free PDFs
        router.add("exam_alert.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : Store.all("gp_exam_alerts")) {
                out.add(map("exam_code", s(e.get("exam_code")), "exam_title", s(e.get("exam_title")),
                        "last_date", s(e.get("last_date")), "state", s(e.get("state"))));
            }
            return listReply(out, "No exam alerts");
        });
        router.add("exam_details.php", r -> {
            Map<String, Object> e = Store.find("gp_exam_alerts", "exam_code", r.get("exam_code", ""));
            if (e == null) {
                return map("count", "1", "message", "Exam not found");
            }
            Map<String, Object> m = map("count", "0", "message", "");
            for (String k : new String[] {"exam_title", "state", "last_date", "start_date", "application_fee",
                    "age_limit_start", "age_limit", "vacancy", "post_wise_vacancy", "how_apply", "exam_notification",
                    "official_website"}) {
                m.put(k, s(e.get(k)));
            }
            return m;
        });
        router.add("freepdfcategory.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.all("gp_pdf_categories")) {
                out.add(map("pdf_category_code", s(c.get("pdf_category_code")), "category_option",
                        s(c.get("category_option")), "image", s(c.get("image")), "testseries_name", s(c.get("testseries_name"))));
            }
            return listReply(out, "No PDFs yet");
        });
        router.add("pdf_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.findAll("gp_pdfs", "pdf_category_code", r.get("pdf_code", ""))) {
                out.add(map("pdf_name", s(p.get("pdf_name")), "pdf_url", s(p.get("pdf_url")), "language", s(p.get("language"))));
            }
            return listReply(out, "No PDFs in this category");
        });
        // free by inviting friends
        router.add("invite_free_test_series.php", GovPrepRoutes::inviteFree);
        // the Paytm-cash referral screens
        router.add("referpaytmtranscation.php", r -> {
            String mobile = r.get("mobile_number_key", "");
            List<Map<String, Object>> out = new ArrayList<>();
            double paid = 0;
            for (Map<String, Object> p : Store.findAll("gp_payouts", "mobile", mobile)) {
                paid += num(p.get("amount"));
                out.add(map("amount", s(p.get("amount")), "date", s(p.get("date")), "orderid", s(p.get("id")),
                        "paytmNumber", s(p.get("paytm_number")), "status", s(p.get("status"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "paytm_cash", whole(referralCash(mobile) - paid), "response", out);
        });
        router.add("paytm_paymentnew.php", GovPrepRoutes::payout);
        // a quiz contest's solutions with the user's answers (TestSeriesQuizSolutionMaster)
        router.add("testseriesquizquestionmaster.php", GovPrepRoutes::contestSolutions);
        // the older test-series chains
        router.add("testSeries.php", r -> legacySeries());
        router.add("testseriescategory.php", r -> legacySeries());
        router.add("popular_testseries.php", r -> legacySeries());
        router.add("testSeriesmock.php", r -> legacyMocks(r.get("course_name", "")));
        router.add("testseriesmocknew.php", r -> legacyMocks(r.get("TestSeriesName", "")));
        router.add("TestSeriesCategoryOption.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> t = seriesByName(r.get("TestSeriesName", ""));
            for (Map<String, Object> c : t == null ? List.<Map<String, Object>>of()
                    : Store.findAll("gp_subcategories", "test_code", t.get("code"))) {
                out.add(map("category_option", s(c.get("sub_name")), "coursename", s(c.get("name")), "image", s(c.get("icon"))));
            }
            return listReply(out, "");
        });
        router.add("testseriesquestion.php", r -> plainQuestions(r.get("TestSeriesMockNumber", "")));
        router.add("testseriesquestionnew.php", r -> plainQuestions(r.get("TestSeriesMockNumber", "")));
        router.add("mocktestseriesquestion.php", r -> plainQuestions(todayMockCode(r.get("TodayType", ""))));
        router.add("todayMocktestSeries.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Store.findAll("gp_mocks", "today", r.get("type", ""))) {
                out.add(map("coursename", s(m.get("category")), "courseid", s(m.get("mocktestcode")),
                        "courseduration", s(m.get("test_time")), "mocktestnumber", mock(m).get("question_number"),
                        "negativemarking", s(m.get("negative_marking")), "entrydate", s(m.get("date")),
                        "testinstruction", s(m.get("test_instruction")), "questionmark", s(m.get("question_mark"))));
            }
            return listReply(out, "No test today");
        });
        router.add("TestSeriesResult.php", r -> legacyResult(r, "TestSeriesMockNumber", "right_s", "Attempted_s",
                "percents", "wrong"));
        router.add("TestSeriesResultnew.php", r -> legacyResult(r, "TestSeriesMockNumber", "right_answer", "question",
                "persent", "wrongan"));
        router.add("todaymocktestseriesresult.php", r -> legacyResult(r, "TodayType", "right_question", "attempt",
                "percentage", "wrong"));
    }

    // ---- helpers ----

    private static String whole(double v) {
        return String.valueOf(Math.round(v));
    }

    /** The app's list reply: count "0" with rows, or "1" with a message when there are none. */
    private static Map<String, Object> listReply(List<Map<String, Object>> rows, String emptyMessage) {
        return map("count", rows.isEmpty() ? "1" : "0", "message", rows.isEmpty() ? emptyMessage : "", "response", rows);
    }

    private static Map<String, Object> series(String code) {
        return Store.find("gp_series", "code", code);
    }

    private static Map<String, Object> seriesByName(String name) {
        for (Map<String, Object> t : Store.all("gp_series")) {
            if (s(t.get("name")).equalsIgnoreCase(name.trim())) {
                return t;
            }
        }
        return null;
    }

    private static Object slider(String kind, boolean withQuizzes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sl : Store.findAll("gp_sliders", "kind", kind)) {
            out.add(map("test_series_code", s(sl.get("test_series_code")), "test_series_name", s(sl.get("test_series_name")),
                    "test_series_image", s(sl.get("test_series_image")), "test_series_category", s(sl.get("test_series_category")),
                    "click_action", s(sl.get("click_action")), "page_name", s(sl.get("page_name"))));
        }
        List<Map<String, Object>> quizzes = new ArrayList<>();
        if (withQuizzes) {
            for (Map<String, Object> q : Store.all("gp_quiz_images")) {
                quizzes.add(map("quizname", s(q.get("quizname")), "quiz_image", s(q.get("quiz_image"))));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "response1", quizzes);
    }

    /**
     * MockTestModel. The app reads question_mark (its Test_Mark) as the test's total marks (the
     * percent, the result's score bar, the attempt's total_marks) and takes wrong x Test_Mark x
     * Negative_Mark off the score: so question_mark is served as the sum of the questions' marks and
     * negative_marking (seeded as a share of one question's mark) as a share of that total.
     */
    private static Map<String, Object> mock(Map<String, Object> m) {
        double total = 0;
        for (Map<String, Object> q : Store.findAll("gp_questions", "mocktestcode", m.get("mocktestcode"))) {
            total += num(q.get("question_mark"));
        }
        double perWrong = num(m.get("negative_marking")) * num(m.get("question_mark"));
        return map("test_name", s(m.get("test_name")), "mocktestcode", s(m.get("mocktestcode")),
                "question_mark", whole(total), "negative_marking", String.valueOf(total == 0 ? 0 : perWrong / total),
                "test_instruction", s(m.get("test_instruction")), "type", s(m.get("type")),
                "test_series_code", s(m.get("test_code")), "category", s(m.get("category")),
                "sub_category", s(m.get("sections")), "date", s(m.get("date")),
                "question_number", String.valueOf(Store.findAll("gp_questions", "mocktestcode", m.get("mocktestcode")).size()),
                "test_time", s(m.get("test_time")));
    }

    /**
     * mocktest(mobile_number_key, test_series_name, test_code): the series' mock tests; activate
     * "yes" when the user bought the series (or it was unlocked by invites).
     */
    private static Object mockTests(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> t = series(r.get("test_code", ""));
        if (Store.find("users", "mobile", mobile) == null) {
            return map("count", "2", "message", "User not found", "response", List.of());
        }
        if (t == null) {
            return map("count", "1", "message", "Test series not found", "response", List.of());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.findAll("gp_mocks", "test_code", t.get("code"))) {
            if (s(m.get("today")).isEmpty()) {
                out.add(mock(m));
            }
        }
        if (out.isEmpty()) {
            return map("count", "1", "message", "No mock tests yet", "response", out);
        }
        boolean bought = CatalogueRoutes.owns(mobile, s(t.get("name")));
        return map("count", "0", "message", "", "activate", bought ? "yes" : "no",
                "invite_number", t.get("invite_number") == null ? "0" : s(t.get("invite_number")),
                "invite_desc", s(t.get("invite_desc")), "test_series_image", s(t.get("image")), "response", out);
    }

    /** testseriesquestionmaster(TestSERIESCATEGORY, TestCode, mocktestcode): the mock's questions. */
    private static Object questions(String mocktestcode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.findAll("gp_questions", "mocktestcode", mocktestcode)) {
            Map<String, Object> m = Store.find("gp_mocks", "mocktestcode", mocktestcode);
            Map<String, Object> row = map("id", s(q.get("id")), "test_series_code", m == null ? "" : s(m.get("test_code")),
                    "category", m == null ? "" : s(m.get("category")), "sub_category", s(q.get("section")),
                    "question_txt", s(q.get("question_txt")), "optiona", s(q.get("optiona")), "optionb", s(q.get("optionb")),
                    "optionc", s(q.get("optionc")), "optiond", s(q.get("optiond")), "answer", s(q.get("answer")),
                    "description", s(q.get("description")), "question_mark", s(q.get("question_mark")));
            // images only where the data names one: the app shows an image view for any non-null value
            for (String k : new String[] {"question_image", "option_a_image", "option_b_image", "option_c_image",
                    "option_d_image", "description_image"}) {
                if (q.get(k) != null) {
                    row.put(k, s(q.get(k)));
                }
            }
            out.add(row);
        }
        return map("count", out.isEmpty() ? "1" : "0", "question", String.valueOf(out.size()), "response", out,
                "response1", List.of());
    }

    /**
     * testseriesresultmaster: stores the attempt (once per user and mock) and ranks it among the
     * attempts at that mock by score, then by time taken.
     */
    private static Object storeAttempt(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String code = r.get("mocktestcode", "");
        if (Store.find("users", "mobile", mobile) == null || code.isEmpty()) {
            return List.of(map("code", "false"));
        }
        if (Store.find("gp_attempts", "mobile", mobile, "mocktestcode", code) != null) {
            return List.of(map("code", "exist"));
        }
        Map<String, Object> row = map("mobile", mobile, "name", r.get("name", ""), "score", r.get("total_score", "0"),
                "right_question", r.get("right", "0"), "attempt", r.get("attempt", "0"),
                "percentage", r.get("percent", "0"), "wrong", r.get("wrong", "0"), "time_taken", r.get("time", "0"),
                "avg_speed", r.get("time_per_question", "0"), "mocktestcode", code, "test_code", r.get("TestCode", ""),
                "testname", r.get("TestSERIESCATEGORY", ""), "total_marks", r.get("Test_Mark", ""),
                "total_question", r.get("TestTotalQuestion", ""), "practice_set", r.get("Practice_set", ""),
                "datee", java.time.LocalDate.now().toString());
        Store.insert("gp_attempts", row);
        rank(code);
        return List.of(map("code", "true"));
    }

    private static void rank(String mocktestcode) {
        List<Map<String, Object>> all = Store.findAll("gp_attempts", "mocktestcode", mocktestcode);
        all.sort((a, b) -> {
            int c = Double.compare(num(b.get("score")), num(a.get("score")));
            return c != 0 ? c : Double.compare(num(a.get("time_taken")), num(b.get("time_taken")));
        });
        for (int i = 0; i < all.size(); i++) {
            Store.update("gp_attempts", map("rank", String.valueOf(i + 1)), "id", all.get(i).get("id"));
        }
    }

    /**
     * testseriesquizquestionmaster(date, mobile_number_key): the questions of the contest held on that
     * date ({@code quiz_contest_questions}: quiz_date, question_id, question_txt, optiona..optiond, answer
     * A-D, question_mark, description) and, as the JSON text "question", the user's answers
     * ({@code quiz_contest_answers}: mobile, quiz_date, question_id, ans A-D or "null").
     */
    private static Object contestSolutions(Request r) {
        String date = r.get("date", "");
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> a : Store.findAll("quiz_contest_answers", "mobile", r.get("mobile_number_key", ""),
                "quiz_date", date)) {
            answers.add(map("question_id", s(a.get("question_id")), "ans", s(a.get("ans"))));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : answers.isEmpty() ? List.<Map<String, Object>>of()
                : Store.findAll("quiz_contest_questions", "quiz_date", date)) {
            out.add(map("id", s(q.get("question_id")), "category", "Quiz Contest", "question_txt", s(q.get("question_txt")),
                    "optiona", s(q.get("optiona")), "optionb", s(q.get("optionb")), "optionc", s(q.get("optionc")),
                    "optiond", s(q.get("optiond")), "answer", s(q.get("answer")), "description", s(q.get("description")),
                    "question_mark", s(q.get("question_mark"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "question", new Gson().toJson(answers),
                "response", out, "response1", List.of());
    }

    /** Sign-ups the user invited for this series (users.referred_uid / refer_type, as StartRoutes stores them). */
    private static int invites(String mobile, String seriesName) {
        int n = 0;
        for (Map<String, Object> u : Store.findAll("users", "referred_uid", mobile)) {
            if (s(u.get("refer_type")).equalsIgnoreCase(seriesName.trim())) {
                n++;
            }
        }
        return n;
    }

    /**
     * invite_free_test_series(mobile_number_key, course_name): the invite counts; enough of them
     * unlock the series (a purchase of 0 by "invite").
     */
    private static Object inviteFree(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> t = seriesByName(r.get("course_name", ""));
        if (Store.find("users", "mobile", mobile) == null || t == null) {
            return List.of(map("code", "False", "message", t == null ? "Test series not found" : "User not found"));
        }
        int have = invites(mobile, s(t.get("name")));
        int need = (int) num(t.get("invite_number"));
        if (need > 0 && have >= need && !CatalogueRoutes.owns(mobile, s(t.get("name")))) {
            Store.insert("purchases", map("mobile", mobile, "course", s(t.get("name")), "courseid", s(t.get("code")),
                    "amount", "0", "mrp", s(t.get("mrp")), "payment_id", "", "gateway", "invite", "status", "success",
                    "kind", "testseries", "date", java.time.LocalDateTime.now().toString()));
        }
        return List.of(map("code", "True", "total_invite", String.valueOf(have), "invite_number", String.valueOf(need),
                "image", s(t.get("image")), "invite_desc", s(t.get("invite_desc")), "test_series_name", s(t.get("name")),
                "message", ""));
    }

    /**
     * Referral cash earned: the settings row "refer_cash" (rupees) for each user who signed up from the
     * user's "PAYTM CASH" invite link and then bought a course (as PaytmCashTermActivity's terms say).
     */
    private static double referralCash(String mobile) {
        Map<String, Object> row = Store.find("settings", "key", "refer_cash");
        double each = row == null ? 0 : num(row.get("value"));
        int buyers = 0;
        for (Map<String, Object> u : Store.findAll("users", "referred_uid", mobile)) {
            if (s(u.get("refer_type")).equalsIgnoreCase("PAYTM CASH")
                    && Store.find("purchases", "mobile", u.get("mobile"), "status", "success") != null) {
                buyers++;
            }
        }
        return each * buyers;
    }

    /**
     * paytm_paymentnew(mobile_number = the UPI id to pay, paytm_cash, payout_type, name,
     * mobile_number_key): withdraws the cash earned and not yet paid out.
     */
    private static Object payout(Request r) {
        String mobile = r.get("mobile_number_key", "");
        double amount = num(r.get("paytm_cash"));
        double paid = 0;
        for (Map<String, Object> p : Store.findAll("gp_payouts", "mobile", mobile)) {
            paid += num(p.get("amount"));
        }
        if (Store.find("users", "mobile", mobile) == null || amount <= 0 || amount > referralCash(mobile) - paid
                || r.get("mobile_number", "").trim().isEmpty()) {
            return map("status", "false", "statusMessage", "Not enough referral cash");
        }
        Store.insert("gp_payouts", map("mobile", mobile, "amount", whole(amount), "paytm_number", r.get("mobile_number"),
                "type", r.get("payout_type", ""), "status", "SUCCESS", "date", java.time.LocalDate.now().toString()));
        return map("status", "true", "statusMessage", "Rs " + whole(amount) + " sent to " + r.get("mobile_number"));
    }

    // ---- the older chains ----

    private static Object legacySeries() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.all("gp_series")) {
            out.add(map("courseid", s(t.get("code")), "coursename", s(t.get("name")), "courseimage", s(t.get("image")),
                    "courseprice", s(t.get("price")), "image", s(t.get("image")), "course_small_image", s(t.get("image"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "wallet", "0", "response", out);
    }

    private static Object legacyMocks(String seriesName) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> t = seriesByName(seriesName);
        for (Map<String, Object> m : t == null ? List.<Map<String, Object>>of() : Store.findAll("gp_mocks", "test_code", t.get("code"))) {
            out.add(map("courseid", s(m.get("mocktestcode")), "coursename", s(m.get("test_name")),
                    "courseduration", s(m.get("test_time")), "questionnumber", mock(m).get("question_number"),
                    "questionmark", s(m.get("question_mark")), "mocktestnumber", s(m.get("mocktestcode")),
                    "negativemarking", s(m.get("negative_marking")), "testinstruction", s(m.get("test_instruction"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "wallet", "0", "response", out);
    }

    private static Object plainQuestions(String mocktestcode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.findAll("gp_questions", "mocktestcode", mocktestcode)) {
            out.add(map("question", s(q.get("question_txt")), "optiona", s(q.get("optiona")), "optionb", s(q.get("optionb")),
                    "optionc", s(q.get("optionc")), "optiond", s(q.get("optiond")),
                    // the older screens compare the chosen option's text with the answer
                    "answer", s(q.get("option" + s(q.get("answer")).toLowerCase(Locale.ROOT)))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    private static String todayMockCode(String type) {
        Map<String, Object> m = Store.find("gp_mocks", "today", type.toLowerCase(Locale.ROOT));
        return m == null ? "" : s(m.get("mocktestcode"));
    }

    private static Object legacyResult(Request r, String mockField, String right, String attempt, String percent, String wrong) {
        String mobile = r.get("mobile_number_key", "");
        String code = r.get(mockField, "");
        if ("TodayType".equals(mockField)) {
            code = todayMockCode(code);
        }
        if (Store.find("users", "mobile", mobile) == null || code.isEmpty()) {
            return List.of(map("code", "Registration failed"));
        }
        if (Store.find("gp_attempts", "mobile", mobile, "mocktestcode", code) != null) {
            return List.of(map("code", "User already Exist"));
        }
        Store.insert("gp_attempts", map("mobile", mobile, "name", r.get("name", ""), "score", r.get("total_score", "0"),
                "right_question", r.get(right, "0"), "attempt", r.get(attempt, "0"), "percentage", r.get(percent, "0"),
                "wrong", r.get(wrong, "0"), "time_taken", r.get("time", "0"), "avg_speed", r.get("time_per_question", "0"),
                "mocktestcode", code, "testname", r.get("TestSeriesName", ""), "datee", java.time.LocalDate.now().toString()));
        rank(code);
        return List.of(map("code", "Successfully"));
    }
}
