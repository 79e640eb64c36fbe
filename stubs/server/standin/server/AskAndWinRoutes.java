// Stand-in for the app's server scripts of one part: Ask & Win questions, answers, moderation, winners and payouts.
package standin.server;

import static standin.server.CatalogueRoutes.map;
import static standin.server.CatalogueRoutes.num;
import static standin.server.CatalogueRoutes.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ask &amp; Win: users ask multiple-choice questions, moderators approve or reject them, other users
 * answer approved ones in a paged feed; an asker earns Paytm cash by the attempts a question
 * draws (the payout tiers), and withdraws it once per question.
 *
 * <p>Tables read (seed-askandwin.json): {@code users} (name, image; anwadmin "1" = Ask &amp; Win
 * moderator; question_id = the question a sign-up's invite link named), {@code anw_payout_tiers}
 * (attempted, price; ascending), {@code anw_exams} (exam_name), {@code anw_reasons} (reason),
 * {@code anw_terms} (type, term), {@code settings} (anw_prize_image), {@code user_tracks} (views of a
 * question: page = its id, written by anw_view_user_track).
 *
 * <p>Tables written: {@code anw_questions} (mobile, question, optionA..optionD, ans, relatedExam,
 * status "0" pending / "1" approved / "2" disapproved / "3" deleted, reason, entrydate, created and
 * approved_at in epoch ms), {@code anw_attempts} (question_id, mobile, ans, correct yes/no; one per
 * user and question), {@code anw_reports} (question_id, mobile, reason; one per user and question),
 * {@code anw_payouts} (question_id, mobile = asker, paytm_number, amount).
 */
public final class AskAndWinRoutes implements Routes {
    /** Questions per page of the feed. */
    static final int PAGE = 5;
    /** A question is live (answerable, counted down) for a day from its approval, or waits a day for review. */
    private static final long DAY = 86_400_000L;
    private static final long STARTED = System.currentTimeMillis();

    @Override
    public void register(Router router) {
        router.add("anw_question.php", r -> r.has("pagination") ? feed(r) : invitePrompt(r));
        router.add("anw_question_quiz_user.php", r -> questionList(r.get("mobile_number_key", ""),
                live(Store.findAll("anw_questions", "mobile", r.get("user_mobile", ""), "status", "1"))));
        router.add("anw_attempt.php", AskAndWinRoutes::attempt);
        router.add("anw_report.php", AskAndWinRoutes::report);
        router.add("anw_attempted_user.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Store.findAll("anw_attempts", "question_id", r.get("id", ""))) {
                out.add(person(s(a.get("mobile")), ""));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("anw_winner.php", r -> winners());
        router.add("anw_reported_message.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : Store.findAll("anw_reports", "question_id", r.get("id", ""))) {
                Map<String, Object> p = person(s(rep.get("mobile")), null);
                out.add(map("username", p.get("username"), "image", p.get("image"), "message", s(rep.get("reason"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("anwTerm.php", r -> {
            Map<String, Object> t = Store.find("anw_terms", "type", r.get("type", ""));
            return map("count", t == null ? "1" : "0", "term", t == null ? "" : s(t.get("term")));
        });
        router.add("examList.php", r -> names("anw_exams", "exam_name"));
        router.add("reason_list.php", r -> names("anw_reasons", "reason"));
        // the asker's questions, totals and withdrawal
        router.add("anw_quest_insert.php", r -> saveQuestion(r, null));
        router.add("anw_quest_update.php", r -> saveQuestion(r, Store.find("anw_questions", "id", r.get("id", ""))));
        router.add("userQuestionList.php", r -> {
            String mobile = r.get("mobile_number_key", "");
            String status = r.get("status", "1");
            return questionList(mobile, "4".equals(status) ? reported(Store.findAll("anw_questions", "mobile", mobile))
                    : Store.findAll("anw_questions", "mobile", mobile, "status", status));
        });
        router.add("userDashboard.php", AskAndWinRoutes::userTotals);
        router.add("paytm_payment_anw.php", AskAndWinRoutes::withdraw);
        // moderation
        router.add("adminQuestionList.php", r -> {
            if (!admin(r)) {
                return map("count", "1", "response", List.of());
            }
            String status = r.get("status", "0");
            return questionList(r.get("mobile_number_key", ""), "4".equals(status) ? reported(Store.all("anw_questions"))
                    : Store.findAll("anw_questions", "status", status));
        });
        router.add("adminDashboard.php", r -> admin(r)
                ? map("count", "0", "total_question", String.valueOf(Store.all("anw_questions").size()),
                        "total_approved", String.valueOf(Store.findAll("anw_questions", "status", "1").size()),
                        "total_disapproved", String.valueOf(Store.findAll("anw_questions", "status", "2").size()))
                : map("count", "1"));
        router.add("anwquestionstatusupdate.php", AskAndWinRoutes::moderate);
    }

    // ---- the feed ----

    /** anw_question(mobile_number_key, pagination = item offset): a page of live approved questions, newest first. */
    private static Object feed(Request r) {
        String mobile = r.get("mobile_number_key", "");
        List<Map<String, Object>> all = live(Store.findAll("anw_questions", "status", "1"));
        all.sort(Comparator.comparingLong(q -> -approvedAt(q)));
        // the question an invite link named (kept on the user row at sign-up) leads the feed
        Map<String, Object> user = Store.find("users", "mobile", mobile);
        String named = user == null ? "" : s(user.get("question_id"));
        all.sort(Comparator.comparing(q -> !s(q.get("id")).equals(named)));
        int from = (int) Math.max(0, num(r.get("pagination")));
        return questionList(mobile, all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    /** anw_question(mobile_number_key): the invite prompt for the user's newest live question, count "1" without one. */
    private static Object invitePrompt(Request r) {
        List<Map<String, Object>> own = live(Store.findAll("anw_questions", "mobile", r.get("mobile_number_key", ""), "status", "1"));
        if (own.isEmpty()) {
            return map("count", "1", "message", "", "id", "");
        }
        Map<String, Object> q = own.get(own.size() - 1);
        return map("count", "0", "id", s(q.get("id")), "message", "आपका सवाल \"" + s(q.get("question"))
                + "\" " + attempts(q) + " लोगों ने हल किया है। दोस्तों को invite करें और Paytm कैश जीतें!");
    }

    private static List<Map<String, Object>> live(List<Map<String, Object>> approved) {
        approved.removeIf(q -> remaining(approvedAt(q)) <= 0);
        return approved;
    }

    private static List<Map<String, Object>> reported(List<Map<String, Object>> questions) {
        questions.removeIf(q -> "3".equals(s(q.get("status"))) || Store.find("anw_reports", "question_id", q.get("id")) == null);
        return questions;
    }

    /** The questions as the app's AnwAdminQuestionListModel rows, seen by the user, with the payout tiers. */
    private static Map<String, Object> questionList(String viewer, List<Map<String, Object>> questions) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : questions) {
            out.add(row(q, viewer));
        }
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (Map<String, Object> t : tiers()) {
            tiers.add(map("attempted", (int) num(t.get("attempted")), "price", s(t.get("price"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "payout", tiers,
                "image", StartRoutes.setting("anw_prize_image"));
    }

    private static Map<String, Object> row(Map<String, Object> q, String viewer) {
        String id = s(q.get("id"));
        Map<String, Object> asker = person(s(q.get("mobile")), "");
        Map<String, Object> mine = Store.find("anw_attempts", "question_id", id, "mobile", viewer);
        Map<String, Object> payout = Store.find("anw_payouts", "question_id", id);
        boolean pending = "0".equals(s(q.get("status")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("mobile", s(q.get("mobile")));
        m.put("username", asker.get("username"));
        m.put("image", asker.get("image"));
        for (String k : new String[] {"question", "optionA", "optionB", "optionC", "optionD", "ans", "relatedExam", "reason", "entrydate"}) {
            m.put(k, s(q.get(k)));
        }
        m.put("attemptoption", mine == null ? null : s(mine.get("ans")));
        m.put("attempts", attempts(q));
        m.put("viewcount", String.valueOf(views(id)));
        m.put("paytmpayout", earned(q));
        m.put("paytmwithdraw", payout == null ? null : s(payout.get("date")));
        m.put("remaining_message", nextTier(q));
        m.put("timestamp", (int) remaining(pending ? created(q) : approvedAt(q)));
        return m;
    }

    // ---- answers and reports ----

    /** anw_attempt(mobile_number_key, id, ans): the first answer of a user to a live question is recorded. */
    private static Object attempt(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String ans = r.get("ans", "").trim().toUpperCase();
        Map<String, Object> q = Store.find("anw_questions", "id", r.get("id", ""), "status", "1");
        if (q == null || Store.find("users", "mobile", mobile) == null || !ans.matches("[ABCD]")) {
            return map("code", "false", "message", "Question not open for answers");
        }
        if (Store.find("anw_attempts", "question_id", q.get("id"), "mobile", mobile) != null) {
            return map("code", "1", "message", "You have already answered this question");
        }
        boolean right = ans.equalsIgnoreCase(s(q.get("ans")));
        Store.insert("anw_attempts", map("question_id", s(q.get("id")), "mobile", mobile, "ans", ans,
                "correct", right ? "yes" : "no", "time", System.currentTimeMillis()));
        return map("code", "True", "message", right ? "Right answer" : "Wrong answer, the right one is " + s(q.get("ans")));
    }

    /** anw_report(mobile_number_key, id, reason): one report per user and question. */
    private static Object report(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> q = Store.find("anw_questions", "id", r.get("id", ""));
        if (q == null || Store.find("users", "mobile", mobile) == null || r.get("reason", "").isBlank()) {
            return map("code", "false", "message", "Report not recorded");
        }
        if (Store.find("anw_reports", "question_id", q.get("id"), "mobile", mobile) != null) {
            return map("code", "1", "message", "You have already reported this question");
        }
        Store.insert("anw_reports", map("question_id", s(q.get("id")), "mobile", mobile, "reason", r.get("reason")));
        return map("code", "true", "message", "Thank you, your report has been sent for review");
    }

    // ---- asking ----

    /**
     * anw_quest_insert(mobile_number_key, question_edt, option_a..d, ans, added_exam_list "[a, b, c]", name, profile)
     * stores a pending question; anw_quest_update(…, id) changes the asker's (or a moderator's) pending one.
     */
    private static Object saveQuestion(Request r, Map<String, Object> existing) {
        String mobile = r.get("mobile_number_key", "");
        boolean update = r.has("id");
        if (Store.find("users", "mobile", mobile) == null) {
            return map("status", "failed", "message", "Please sign in again");
        }
        if (update && (existing == null || !"0".equals(s(existing.get("status")))
                || !(mobile.equals(s(existing.get("mobile"))) || admin(r)))) {
            return map("status", "failed", "message", "Only a question waiting for review can be changed");
        }
        String[] options = {r.get("option_a", "").trim(), r.get("option_b", "").trim(), r.get("option_c", "").trim(),
            r.get("option_d", "").trim()};
        String ans = r.get("ans", "").trim().toUpperCase();
        String exams = r.get("added_exam_list", "").replaceAll("^\\[|]$", "").trim();
        if (r.get("question_edt", "").isBlank() || options[0].isEmpty() || options[1].isEmpty()) {
            return map("status", "failed", "message", "Please write the question and at least two options");
        }
        if (!ans.matches("[ABCD]") || options[ans.charAt(0) - 'A'].isEmpty()) {
            return map("status", "failed", "message", "Please choose the correct option");
        }
        if (exams.isEmpty() || exams.split("\\s*,\\s*").length < 3) {
            return map("status", "failed", "message", "Please choose at least 3 exams");
        }
        Map<String, Object> q = map("question", r.get("question_edt").trim(), "optionA", options[0], "optionB", options[1],
                "optionC", options[2], "optionD", options[3], "ans", ans, "relatedExam", exams);
        if (update) {
            Store.update("anw_questions", q, "id", existing.get("id"));
            return map("status", "success", "message", "Your question has been updated and waits for review.");
        }
        q.putAll(map("mobile", mobile, "status", "0", "reason", "", "created", System.currentTimeMillis(),
                "entrydate", java.time.LocalDate.now().toString()));
        Store.insert("anw_questions", q);
        return map("status", "success", "message", "Your question has been sent for review. Once approved, it earns "
                + "Paytm cash as people answer it.");
    }

    /** userDashboard(mobile_number_key, status): the asker's questions, the views they drew and the cash they earned. */
    private static Object userTotals(Request r) {
        List<Map<String, Object>> own = Store.findAll("anw_questions", "mobile", r.get("mobile_number_key", ""));
        own.removeIf(q -> "3".equals(s(q.get("status"))));
        int views = 0;
        int cash = 0;
        for (Map<String, Object> q : own) {
            views += views(s(q.get("id")));
            cash += earned(q);
        }
        return map("count", own.isEmpty() ? "1" : "0", "total_question", String.valueOf(own.size()),
                "total_visitor", String.valueOf(views), "total_paytm", String.valueOf(cash), "response", List.of());
    }

    /**
     * paytm_payment_anw(mobile_number = the Paytm number, profit_amt, mobile_number_key, order_id = the question):
     * pays the cash a question earned to its asker, once.
     */
    private static Object withdraw(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> q = Store.find("anw_questions", "id", r.get("order_id", ""), "mobile", mobile);
        String paytm = r.get("mobile_number", "").trim();
        if (q == null || !paytm.matches("\\d{10}")) {
            return map("status", "FAILURE", "statusMessage", "Invalid request");
        }
        int amount = earned(q);
        if (amount <= 0 || amount != (int) num(r.get("profit_amt"))) {
            return map("status", "FAILURE", "statusMessage", "Nothing to withdraw for this question");
        }
        if (Store.find("anw_payouts", "question_id", q.get("id")) != null) {
            return map("status", "FAILURE", "statusMessage", "Already withdrawn");
        }
        Store.insert("anw_payouts", map("question_id", s(q.get("id")), "mobile", mobile, "paytm_number", paytm,
                "amount", String.valueOf(amount), "date", java.time.LocalDate.now().toString()));
        return map("status", "ACCEPTED", "statusMessage", "Rs " + amount + " sent to Paytm " + paytm);
    }

    // ---- moderation ----

    private static boolean admin(Request r) {
        Map<String, Object> u = Store.find("users", "mobile", r.get("mobile_number_key", ""));
        return u != null && "1".equals(s(u.get("anwadmin")));
    }

    /** anwquestionstatusupdate(mobile_number_key, question_id, type_status 1 approve / 2 disapprove / 3 delete, reason). */
    private static Object moderate(Request r) {
        Map<String, Object> q = Store.find("anw_questions", "id", r.get("question_id", ""));
        String type = r.get("type_status", "");
        String reason = r.get("reason", "").trim();
        if (!admin(r) || q == null) {
            return map("status", "failed", "message", "Not allowed");
        }
        switch (type) {
            case "1":
                Store.update("anw_questions", map("status", "1", "reason", "", "approved_at", System.currentTimeMillis()), "id", q.get("id"));
                return map("status", "success", "message", "Question approved");
            case "2":
                if (reason.isEmpty() || "null".equals(reason)) {
                    return map("status", "failed", "message", "Please give a reason");
                }
                Store.update("anw_questions", map("status", "2", "reason", reason), "id", q.get("id"));
                return map("status", "success", "message", "Question disapproved");
            case "3":
                Store.update("anw_questions", map("status", "3"), "id", q.get("id"));
                return map("status", "success", "message", "Question deleted");
            default:
                return map("status", "failed", "message", "Unknown action");
        }
    }

    // ---- winners and earnings ----

    /** anw_winner: the askers whose questions earned cash, most first. */
    private static Object winners() {
        Map<String, Integer> cash = new LinkedHashMap<>();
        for (Map<String, Object> q : Store.all("anw_questions")) {
            if (earned(q) > 0) {
                cash.merge(s(q.get("mobile")), earned(q), Integer::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        cash.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.add(person(e.getKey(), String.valueOf(e.getValue()))));
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    private static List<Map<String, Object>> tiers() {
        List<Map<String, Object>> t = Store.all("anw_payout_tiers");
        t.sort(Comparator.comparingDouble(x -> num(x.get("attempted"))));
        return t;
    }

    private static int attempts(Map<String, Object> q) {
        return Store.findAll("anw_attempts", "question_id", q.get("id")).size();
    }

    /** The prize of the highest tier the question's attempts reached (0 before the first; none once deleted). */
    private static int earned(Map<String, Object> q) {
        int n = attempts(q);
        int prize = 0;
        for (Map<String, Object> t : tiers()) {
            if (n >= num(t.get("attempted")) && !"3".equals(s(q.get("status")))) {
                prize = (int) num(t.get("price"));
            }
        }
        return prize;
    }

    private static String nextTier(Map<String, Object> q) {
        int n = attempts(q);
        for (Map<String, Object> t : tiers()) {
            if (n < num(t.get("attempted"))) {
                return ((int) num(t.get("attempted")) - n) + " Attempt बचे हैं Rs " + s(t.get("price")) + " Paytm कैश के लिए";
            }
        }
        return "";
    }

    private static int views(String questionId) {
        return Store.findAll("user_tracks", "page", questionId).size();
    }

    private static long created(Map<String, Object> q) {
        return q.get("created") == null ? STARTED : (long) num(q.get("created"));
    }

    private static long approvedAt(Map<String, Object> q) {
        return q.get("approved_at") == null ? STARTED : (long) num(q.get("approved_at"));
    }

    private static long remaining(long since) {
        return Math.max(0, since + DAY - System.currentTimeMillis());
    }

    /** A user as the winner and attempt lists show one (AnwWinnerListModel). */
    private static Map<String, Object> person(String mobile, String amount) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        return map("mobile", mobile, "username", u == null ? "" : s(u.get("name")), "image", u == null ? "" : s(u.get("image")),
                "amount", amount);
    }

    private static Map<String, Object> names(String table, String column) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.all(table)) {
            out.add(map("exam_name", s(row.get(column))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "instruction", "", "response", out);
    }
}
