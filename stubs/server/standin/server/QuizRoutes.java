// Stand-in for the app's server scripts of one part: quiz games, daily/weekly/monthly contests, Padho-Khelo-Jeeto and the English quiz.
package standin.server;

import static standin.server.CatalogueRoutes.map;
import static standin.server.CatalogueRoutes.num;
import static standin.server.CatalogueRoutes.s;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Scripts of this part.
 *
 * <p>1-vs-1 games. Tables read: {@code quiz_game_questions} (question, optiona..optiond, answer A-D),
 * {@code users}. Written: {@code quiz_games} (set_number, kind friend/stranger, host, host_name,
 * guest, guest_name, host_score, guest_score, pair = the opponent's own set of a stranger match).
 *
 * <p>Contests. Read: {@code quiz_contests} (quiz_code, quiz_name "Daily/Weekly/Monthly Quiz
 * Contest", quiz_date, live yes/no, next_date, time (minutes), total_mark, negative_mark,
 * quiz_price, quiz_price_second, quiz_price_third, test_instruction), {@code quiz_contest_questions}
 * (govprep's: quiz_date, question_id, ..., answer A-D, question_mark), {@code quiz_sliders},
 * {@code pkj_banners}. Written: {@code quiz_contest_results} (one per user and contest, ranked),
 * {@code quiz_contest_answers} (govprep's), {@code quiz_prize_claims} (one per result),
 * {@code quiz_card_shares}.
 *
 * <p>English quiz. Read: {@code english_quiz} (quiz_code, quiz_name, time, total_mark, negative_mark,
 * test_instruction, image, couponcode, discount, course), {@code english_quiz_questions},
 * {@code english_result_messages} (categoryType, type below_60/above_60/above_80, message, videoTxt,
 * videoUrl, emojiImage), {@code courses} (the offered course's price). Written:
 * {@code english_quiz_results}.
 */
public final class QuizRoutes implements Routes {
    private static final String[] PRIZES = {"quiz_price", "quiz_price_second", "quiz_price_third"};

    @Override
    public void register(Router router) {
        // ---- 1-vs-1 games ----
        router.add("quiz_questions.php", r -> newGame(r.get("mobile_number_key", ""), "friend"));
        router.add("get_quiz_question_ajnabi.php", QuizRoutes::strangerGame);
        router.add("wait_player.php", r -> {
            Map<String, Object> g = Store.find("quiz_games", "set_number", r.get("QUIZ_NUMBER", ""),
                    "host", r.get("QUIZ_MOBILE", ""));
            return g == null ? map("count", "1", "start", "no")
                    : map("count", "0", "start", s(g.get("guest")).isEmpty() ? "no" : "yes");
        });
        router.add("quizquestion.php", QuizRoutes::joinGame);
        router.add("quizquestions.php", r -> Store.find("quiz_games", "set_number", r.get("QUIZ_NUMBER", "")) == null
                ? map("count", "1", "response", List.of()) : gameQuestions());
        router.add("quizresultupdate.php", QuizRoutes::gameScore);
        router.add("quizresult.php", r -> gameResult(Store.find("quiz_games", "set_number", r.get("QUIZ_NUMBER", ""))));

        // ---- daily, weekly and monthly contests ----
        router.add("quizcheck.php", r -> List.of(check(r.get("mobile_number_key", ""), r.get("quizname", ""))));
        router.add("quiz_challenge_intr.php", r -> instruction(r.get("mobile_number_key", ""), live(r.get("quiz", ""))));
        router.add("quiz_challenge_intrnew.php", r -> instruction(r.get("mobile_number_key", ""), live(null)));
        router.add("quizquestionsnew.php", QuizRoutes::contestQuestions);
        router.add("quizchallengeresult.php", QuizRoutes::contestResult);
        router.add("quiz_slider.php", r -> slider(true));
        router.add("quiz_user_home_slider.php", r -> slider(false));
        router.add("quizwinnerlist.php", r -> participants(r.get("mobile_number_key", ""), latestDeclared(), false));
        router.add("quizparticipantlistnew.php", r -> participants(r.get("mobile_number_key", ""), latestDeclared(), true));
        router.add("quizparticipantlist.php", r -> participants(r.get("mobile_number_key", ""),
                Store.find("quiz_contests", "quiz_date", r.get("quiz_date", "")), false));
        router.add("quizlist.php", QuizRoutes::myContests);
        router.add("paytm_payment.php", QuizRoutes::claimPrize);
        router.add("winner_card_share.php", r -> {
            String mobile = r.get("mobile_number_key", "");
            Map<String, Object> c = Store.find("quiz_contests", "quiz_date", r.get("quiz_date", ""));
            if (c == null || Store.find("quiz_contest_results", "mobile", mobile, "quiz_code", c.get("quiz_code")) == null) {
                return map("code", "false", "message", "No result on this date");
            }
            Store.insert("quiz_card_shares", map("mobile", mobile, "quiz_date", c.get("quiz_date"),
                    "track_type", r.get("track_type", "")));
            return map("code", "true", "message", "");
        });

        // ---- Padho-Khelo-Jeeto hub ----
        router.add("PkjDashboard.php", r -> {
            List<Map<String, Object>> kinds = new ArrayList<>();
            for (String name : new String[] {"Daily Quiz Contest", "Weekly Quiz Contest", "Monthly Quiz Contest"}) {
                Map<String, Object> c = live(name);
                kinds.add(map("quiz_name", name, "amount_total", c == null ? "0" : whole(prizePool(c))));
            }
            Set<String> players = new LinkedHashSet<>();
            for (Map<String, Object> res : Store.all("quiz_contest_results")) {
                players.add(s(res.get("mobile")));
            }
            double paid = 0;
            for (Map<String, Object> claim : Store.all("quiz_prize_claims")) {
                paid += num(claim.get("amount"));
            }
            return map("count", "0", "total_question", String.valueOf(Store.all("quiz_contest_questions").size()),
                    "total_visitor", String.valueOf(players.size()), "total_paytm", whole(paid), "response", kinds);
        });
        router.add("PkjDashboardImage.php", r -> {
            Map<String, Object> b = Store.find("pkj_banners");
            return b == null ? map("count", "1") : map("count", "0", "image", s(b.get("image")),
                    "click", (int) num(b.get("click")), "pagename", s(b.get("pagename")), "type", s(b.get("type")));
        });
        router.add("pkj_winner.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.findAll("quiz_contests", "live", "no")) {
                for (Map<String, Object> res : ranked(c)) {
                    if (prize(c, res) > 0) {
                        out.add(map("username", s(res.get("name")), "mobile", s(res.get("mobile")),
                                "image", s(res.get("image")), "amount", whole(prize(c, res))));
                    }
                }
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });

        // ---- English assessment ----
        router.add("english_quiz_instr.php", r -> {
            Map<String, Object> q = Store.find("english_quiz", "quiz_name", r.get("quiz", ""));
            if (q == null) {
                return map("quiz", "no", "message", "No English quiz", "image", "", "response", List.of());
            }
            boolean done = Store.find("english_quiz_results", "mobile", r.get("mobile_number_key", "")) != null;
            return map("quiz", done ? "no" : "yes", "message", "", "image", s(q.get("image")), "response",
                    List.of(model(q, Store.findAll("english_quiz_questions", "quiz_code", q.get("quiz_code")).size())));
        });
        router.add("englishquizquestions.php", r -> {
            if (Store.find("users", "mobile", r.get("mobile_number_key", "")) == null) {
                return map("count", "2", "response", List.of());
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : Store.findAll("english_quiz_questions", "quiz_code", r.get("TestCode", ""))) {
                out.add(question(q, r.get("TestCode", "")));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("englishquizresult.php", QuizRoutes::englishResult);
        router.add("englishquiztestresult.php", QuizRoutes::englishReport);
    }

    // ---- helpers ----

    private static String whole(double v) {
        return String.valueOf(Math.round(v));
    }

    private static String userName(String mobile, String fallback) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        return u == null || s(u.get("name")).isEmpty() ? fallback : s(u.get("name"));
    }

    // ---- 1-vs-1 games ----

    /** quiz_questions / a stranger's first search: a new question set hosted by the user. */
    private static Object newGame(String mobile, String kind) {
        if (Store.find("users", "mobile", mobile) == null || Store.all("quiz_game_questions").isEmpty()) {
            return map("response", "false", "set_number", "", "mobile", mobile);
        }
        String set = String.valueOf(Store.nextId("quiz_games"));
        Store.insert("quiz_games", map("id", set, "set_number", set, "kind", kind, "host", mobile,
                "host_name", userName(mobile, ""), "guest", ""));
        return map("response", "true", "set_number", set, "mobile", mobile);
    }

    /**
     * get_quiz_question_ajnabi: pairs the user with another user's waiting stranger set. Each player
     * gets a set of their own (both play as host), linked through "pair".
     */
    private static Object strangerGame(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> waiting = null;
        for (Map<String, Object> g : Store.findAll("quiz_games", "kind", "stranger", "guest", "")) {
            if (!s(g.get("host")).equals(mobile)) {
                waiting = g;
                break;
            }
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> mine = (Map<String, Object>) newGame(mobile, "stranger");
        if (waiting != null && "true".equals(mine.get("response"))) {
            String set = s(mine.get("set_number"));
            String name = userName(mobile, r.get("name", ""));
            Store.update("quiz_games", map("guest", s(waiting.get("host")), "guest_name", s(waiting.get("host_name")),
                    "pair", s(waiting.get("set_number"))), "set_number", set);
            Store.update("quiz_games", map("guest", mobile, "guest_name", name, "pair", set),
                    "set_number", waiting.get("set_number"));
        }
        return mine;
    }

    /** quizquestion: the set's questions; a guest from a link ("refer") joins the set first. */
    private static Object joinGame(Request r) {
        String mobile = r.get("QUIZ_MOBILE", "");
        Map<String, Object> g = Store.find("quiz_games", "set_number", r.get("QUIZ_NUMBER", ""));
        if (g == null || Store.find("users", "mobile", mobile) == null) {
            return map("count", "1", "response", List.of());
        }
        if ("refer".equalsIgnoreCase(r.get("quizfrom", ""))) {
            String guest = s(g.get("guest"));
            if (s(g.get("host")).equals(mobile) || !"friend".equals(g.get("kind"))
                    || (!guest.isEmpty() && !guest.equals(mobile))) {
                return map("count", "1", "response", List.of());
            }
            Store.update("quiz_games", map("guest", mobile, "guest_name", userName(mobile, r.get("name", ""))),
                    "id", g.get("id"));
        } else if (!s(g.get("host")).equals(mobile)) {
            return map("count", "1", "response", List.of());
        }
        return gameQuestions();
    }

    /** TestSeriesTestModel rows; QuizPage compares the chosen option's text with "answer". */
    private static Map<String, Object> gameQuestions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.all("quiz_game_questions")) {
            out.add(map("question", s(q.get("question")), "optiona", s(q.get("optiona")), "optionb", s(q.get("optionb")),
                    "optionc", s(q.get("optionc")), "optiond", s(q.get("optiond")),
                    "answer", s(q.get("option" + s(q.get("answer")).toLowerCase(Locale.ROOT)))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** quizresultupdate: the player's score, once; a stranger's score goes to the opponent's set too. */
    private static Object gameScore(Request r) {
        Map<String, Object> g = Store.find("quiz_games", "set_number", r.get("QUIZ_NUMBER", ""));
        if (g == null) {
            return map("count", "1");
        }
        String side = "refer".equalsIgnoreCase(r.get("quizfrom", "")) ? "guest" : "host";
        if (g.get(side + "_score") == null && !s(g.get(side)).isEmpty()) {
            String score = r.get("total_score", "0");
            Store.update("quiz_games", map(side + "_score", score), "id", g.get("id"));
            if (g.get("pair") != null) {
                Store.update("quiz_games", map("guest_score", score), "set_number", g.get("pair"));
            }
        }
        return gameResult(Store.find("quiz_games", "id", g.get("id")));
    }

    private static Object gameResult(Map<String, Object> g) {
        if (g == null) {
            return map("count", "1");
        }
        Map<String, Object> out = map("count", "0", "quiz_host_name", s(g.get("host_name")),
                "quiz_guest_name", s(g.get("guest")).isEmpty() ? "Null" : s(g.get("guest_name")));
        // a score not yet in is left out: QuizResult waits for both
        if (g.get("host_score") != null) {
            out.put("quiz_host_score", s(g.get("host_score")));
        }
        if (g.get("guest_score") != null) {
            out.put("quiz_guest_score", s(g.get("guest_score")));
        }
        return out;
    }

    // ---- contests ----

    /** The live contest of that name (any live contest for null). */
    private static Map<String, Object> live(String name) {
        for (Map<String, Object> c : Store.findAll("quiz_contests", "live", "yes")) {
            if (name == null || s(c.get("quiz_name")).equalsIgnoreCase(name.trim())) {
                return c;
            }
        }
        return null;
    }

    /** The most recent contest whose results are declared (no longer live). */
    private static Map<String, Object> latestDeclared() {
        Map<String, Object> last = null;
        for (Map<String, Object> c : Store.findAll("quiz_contests", "live", "no")) {
            if (last == null || s(c.get("quiz_date")).compareTo(s(last.get("quiz_date"))) > 0) {
                last = c;
            }
        }
        return last;
    }

    private static boolean played(String mobile, Map<String, Object> c) {
        return Store.find("quiz_contest_results", "mobile", mobile, "quiz_code", c.get("quiz_code")) != null;
    }

    private static Map<String, Object> check(String mobile, String quizname) {
        Map<String, Object> c = live(quizname);
        if (c == null) {
            String next = "";
            for (Map<String, Object> k : Store.all("quiz_contests")) {
                if (s(k.get("quiz_name")).equalsIgnoreCase(quizname.trim()) && k.get("next_date") != null) {
                    next = s(k.get("next_date"));
                }
            }
            return map("code", "false", "month_end_date", next, "aboutpoint", "");
        }
        return map("code", played(mobile, c) ? "exist" : "true", "month_end_date", s(c.get("next_date")), "aboutpoint", "");
    }

    private static Map<String, Object> model(Map<String, Object> c, int questions) {
        Map<String, Object> m = map("quiz_code", s(c.get("quiz_code")), "quiz_name", s(c.get("quiz_name")),
                "test_instruction", s(c.get("test_instruction")), "time", s(c.get("time")),
                "question", String.valueOf(questions), "total_mark", s(c.get("total_mark")),
                "negative_mark", s(c.get("negative_mark")));
        for (String p : PRIZES) {
            m.put(p, c.get(p) == null ? "0" : s(c.get(p)));
        }
        return m;
    }

    private static Object instruction(String mobile, Map<String, Object> c) {
        if (c == null) {
            return map("quiz", "no", "message", "No contest is live", "image", "", "response", List.of());
        }
        return map("quiz", played(mobile, c) ? "no" : "yes", "message", "", "image", "", "response",
                List.of(model(c, Store.findAll("quiz_contest_questions", "quiz_date", c.get("quiz_date")).size())));
    }

    /** TestSeriesTestPageModel: id = the question's own id, answer a letter A-D. */
    private static Map<String, Object> question(Map<String, Object> q, String code) {
        return map("id", s(q.get("question_id")), "test_series_code", code, "category", s(q.get("category")),
                "sub_category", "", "question_txt", s(q.get("question_txt")), "optiona", s(q.get("optiona")),
                "optionb", s(q.get("optionb")), "optionc", s(q.get("optionc")), "optiond", s(q.get("optiond")),
                "answer", s(q.get("answer")), "description", s(q.get("description")),
                "question_mark", q.get("question_mark") == null ? "1" : s(q.get("question_mark")));
    }

    private static Object contestQuestions(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> c = Store.find("quiz_contests", "quiz_code", r.get("TestCode", ""), "live", "yes");
        if (Store.find("users", "mobile", mobile) == null) {
            return map("count", "2", "response", List.of());
        }
        if (c == null || played(mobile, c)) {
            return map("count", "1", "response", List.of());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.findAll("quiz_contest_questions", "quiz_date", c.get("quiz_date"))) {
            Map<String, Object> m = question(q, s(c.get("quiz_code")));
            m.put("category", s(c.get("quiz_name")));
            out.add(m);
        }
        return map("count", out.isEmpty() ? "1" : "0", "question", String.valueOf(out.size()), "response", out,
                "response1", List.of());
    }

    /** quizchallengeresult: the user's entry in a live contest, once, with each answer. */
    private static Object contestResult(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> c = Store.find("quiz_contests", "quiz_code", r.get("TestCode", ""));
        if (Store.find("users", "mobile", mobile) == null || c == null || !"yes".equals(c.get("live"))) {
            return List.of(map("code", "false"));
        }
        if (played(mobile, c)) {
            return List.of(map("code", "exist"));
        }
        List<Map<String, Object>> answers = new Gson().fromJson(r.get("jsonArray", "[]"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> a : answers == null ? List.<Map<String, Object>>of() : answers) {
            Store.insert("quiz_contest_answers", map("mobile", mobile, "quiz_date", s(c.get("quiz_date")),
                    "question_id", s(a.get("question_id")), "ans", s(a.get("ans"))));
        }
        Store.insert("quiz_contest_results", map("mobile", mobile, "name", r.get("name", ""), "image", r.get("profile", ""),
                "quiz_code", s(c.get("quiz_code")), "quiz_name", s(c.get("quiz_name")), "quiz_date", s(c.get("quiz_date")),
                "score", r.get("total_score", "0"), "right_question", r.get("right_question", "0"),
                "attempt", r.get("attempt", "0"), "wrong", r.get("wrong", "0"), "percentage", r.get("percentage", "0"),
                "time_taken", r.get("time", "0"), "answers", r.get("jsonArray", "[]")));
        return List.of(map("code", "true"));
    }

    /** A contest's results by score, then by time taken. */
    private static List<Map<String, Object>> ranked(Map<String, Object> c) {
        List<Map<String, Object>> all = Store.findAll("quiz_contest_results", "quiz_code", c.get("quiz_code"));
        all.sort((a, b) -> {
            int k = Double.compare(num(b.get("score")), num(a.get("score")));
            return k != 0 ? k : Double.compare(num(a.get("time_taken")), num(b.get("time_taken")));
        });
        return all;
    }

    /** The prize of a result: the contest's first, second or third prize by rank, once declared. */
    private static double prize(Map<String, Object> c, Map<String, Object> result) {
        if (!"no".equals(c.get("live"))) {
            return 0;
        }
        List<Map<String, Object>> all = ranked(c);
        for (int i = 0; i < Math.min(PRIZES.length, all.size()); i++) {
            if (s(all.get(i).get("id")).equals(s(result.get("id")))) {
                return num(c.get(PRIZES[i]));
            }
        }
        return 0;
    }

    private static double prizePool(Map<String, Object> c) {
        double sum = 0;
        for (String p : PRIZES) {
            sum += num(c.get(p));
        }
        return sum;
    }

    /**
     * QuizParticipantPagePojo of a contest's ranked results; quiz_price_top_ten is the asking user's
     * own prize. {@code topThreeOnly} for the dashboard's podium.
     */
    private static Object participants(String mobile, Map<String, Object> c, boolean topThreeOnly) {
        if (c == null) {
            return map("count", "1", "message", "No results yet", "response", List.of());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        double mine = 0;
        int rank = 0;
        for (Map<String, Object> res : ranked(c)) {
            rank++;
            double won = prize(c, res);
            if (s(res.get("mobile")).equals(mobile)) {
                mine = won;
            }
            if (topThreeOnly && rank > PRIZES.length) {
                continue;
            }
            rows.add(map("id", s(res.get("id")), "name", s(res.get("name")), "mobile", s(res.get("mobile")),
                    // a player without a profile photo gets the default avatar (the lists load every row's image)
                    "image", s(res.get("image")).isEmpty() ? "https://quizapp.example/images/avatar.png" : s(res.get("image")),
                    "score", s(res.get("score")), "rank", String.valueOf(rank),
                    "time_taken", s(res.get("time_taken")), "quiz_name", s(c.get("quiz_name")),
                    "date", s(c.get("quiz_date")), "mark_total", s(c.get("total_mark")),
                    "question", s(res.get("answers")), "paytmcash_won", whole(won)));
        }
        Map<String, Object> out = map("count", rows.isEmpty() ? "1" : "0", "message", "", "quiz_name", s(c.get("quiz_name")),
                "result_declare", "no".equals(c.get("live")) ? "yes" : "no", "quiz_price_top_ten", whole(mine), "response", rows);
        for (String p : PRIZES) {
            out.put(p, s(c.get(p)));
        }
        return out;
    }

    /** quizlist: the contests the user took part in, newest first. */
    private static Object myContests(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> res : Store.findAll("quiz_contest_results", "mobile", r.get("mobileno", ""))) {
            out.add(map("id", s(res.get("id")), "quiz_name", s(res.get("quiz_name")), "date", s(res.get("quiz_date")),
                    "score", s(res.get("score"))));
        }
        out.sort((a, b) -> s(b.get("date")).compareTo(s(a.get("date"))));
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /**
     * paytm_payment(mobile_number = the Paytm number, paytm_price, orderid "ORDERID_<result id>",
     * quiz_name, name, mobile_number_key, paytm_number_name): pays the prize the result won, once.
     */
    private static Object claimPrize(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String orderid = r.get("orderid", "");
        Map<String, Object> res = Store.find("quiz_contest_results", "id", orderid.replaceFirst("^ORDERID_", ""), "mobile", mobile);
        Map<String, Object> c = res == null ? null : Store.find("quiz_contests", "quiz_code", res.get("quiz_code"));
        double won = c == null ? 0 : prize(c, res);
        if (won <= 0 || !r.get("mobile_number", "").matches("\\d{10}")) {
            return map("status", "FAILURE", "statusMessage", "No prize to pay for this entry");
        }
        if (Store.find("quiz_prize_claims", "orderid", orderid) != null) {
            return map("status", "DUPLICATE", "statusMessage", "This prize was already paid");
        }
        Store.insert("quiz_prize_claims", map("orderid", orderid, "mobile", mobile, "paytm_number", r.get("mobile_number"),
                "paytm_number_name", r.get("paytm_number_name", ""), "amount", whole(won), "quiz_name", s(c.get("quiz_name")),
                "quiz_date", s(c.get("quiz_date"))));
        return map("status", "ACCEPTED", "statusMessage", "Rs " + whole(won) + " sent to " + r.get("mobile_number"));
    }

    private static Object slider(boolean withSponsor) {
        List<Map<String, Object>> out = new ArrayList<>();
        String sponsored = "";
        for (Map<String, Object> sl : Store.all("quiz_sliders")) {
            if ("sponsor".equals(sl.get("kind"))) {
                sponsored = s(sl.get("test_series_image"));
                continue;
            }
            out.add(map("test_series_code", s(sl.get("test_series_code")), "test_series_name", s(sl.get("test_series_name")),
                    "test_series_image", s(sl.get("test_series_image")), "test_series_category", "quiz",
                    "click_action", s(sl.get("click_action")), "page_name", s(sl.get("page_name"))));
        }
        Map<String, Object> m = map("count", out.isEmpty() ? "1" : "0", "response", out, "response1", List.of());
        if (withSponsor) {
            m.put("sponsored", sponsored);
        }
        return m;
    }

    // ---- English assessment ----

    private static final String[] CATEGORIES = {"prepositions", "helping_verbs", "translation", "basics_of_english", "vocabulary"};

    private static Object englishResult(Request r) {
        String mobile = r.get("mobile_number_key", "");
        if (Store.find("users", "mobile", mobile) == null || r.get("TestTotalQuestion", "").isEmpty()) {
            return List.of(map("code", "false"));
        }
        if (Store.find("english_quiz_results", "mobile", mobile) != null) {
            return List.of(map("code", "exist"));
        }
        Map<String, Object> row = map("mobile", mobile, "name", r.get("name", ""), "right_question", r.get("right_question", "0"),
                "attempt", r.get("attempt", "0"), "wrong", r.get("wrong", "0"), "percentage", r.get("percentage", "0"),
                "time_taken", r.get("time", "0"), "answers", r.get("array", "[]"), "taken_at", System.currentTimeMillis());
        for (String k : CATEGORIES) {
            row.put(k, r.get(k, "0"));
        }
        Store.insert("english_quiz_results", row);
        return List.of(map("code", "true"));
    }

    /** englishquiztestresult: the stored result by category, its advice, and the English course offer. */
    private static Object englishReport(Request r) {
        Map<String, Object> res = Store.find("english_quiz_results", "mobile", r.get("mobile_number_key", ""));
        Map<String, Object> q = Store.find("english_quiz");
        if (res == null || q == null) {
            return map("count", "1", "response", List.of());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", "0");
        String[] keys = {"mPrepositions", "mHelping_verbs", "mTranslation", "mBasics_of_english", "mVocabulary"};
        // each category on the 0-5 scale the screen multiplies by 20: its share of right answers among those asked
        List<String> names = List.of("Prepositions", "Helping Verbs", "Tense", "Basics of English", "Vocabulary");
        double[] right = new double[keys.length];
        double[] asked = new double[keys.length];
        List<Map<String, Object>> answers = new Gson().fromJson(s(res.get("answers")),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> a : answers == null ? List.<Map<String, Object>>of() : answers) {
            Map<String, Object> qn = Store.find("english_quiz_questions", "question_id", s(a.get("question_id")));
            int i = qn == null ? -1 : names.indexOf(s(qn.get("category")));
            if (i >= 0) {
                asked[i]++;
                right[i] += s(a.get("ans")).equalsIgnoreCase(s(qn.get("answer"))) ? 1 : 0;
            }
        }
        for (int i = 0; i < keys.length; i++) {
            out.put(keys[i], String.valueOf(asked[i] == 0 ? 0 : 5 * right[i] / asked[i]));
        }
        List<Map<String, Object>> advice = new ArrayList<>();
        for (Map<String, Object> m : Store.all("english_result_messages")) {
            advice.add(map("categoryType", s(m.get("categoryType")), "type", s(m.get("type")), "message", s(m.get("message")),
                    "videoTxt", s(m.get("videoTxt")), "videoUrl", s(m.get("videoUrl")), "emojiImage", s(m.get("emojiImage"))));
        }
        out.put("response", advice);
        double percent = num(res.get("percentage"));
        out.put("overalltext", percent >= 80 ? "Excellent English!" : percent >= 60 ? "Good, a little practice will help."
                : "Your English needs practice: the course below starts from the basics.");
        Map<String, Object> course = null;
        for (Map<String, Object> k : Store.all("courses")) {
            if (s(k.get("name")).equalsIgnoreCase(s(q.get("course")))) {
                course = k;
            }
        }
        double mrp = course == null ? 0 : num(course.get("price"));
        double discount = num(q.get("discount"));
        out.put("couponcode", s(q.get("couponcode")));
        out.put("discount", whole(discount));
        out.put("mrp", whole(mrp));
        out.put("offer_price", whole(mrp));
        out.put("special_price", whole(mrp * (100 - discount) / 100));
        // the offer runs for a day from the assessment
        out.put("timestamp", Math.max(0, (long) num(res.get("taken_at")) + 24 * 3_600_000L - System.currentTimeMillis()));
        return out;
    }
}
