// Stand-in for the app's server scripts of one part: the school olympiad, the GS competition and quiz coordinators.
package standin.server;

import static standin.server.CatalogueRoutes.num;
import static standin.server.HomeRoutes.map;
import static standin.server.HomeRoutes.s;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scripts of this part; tables read and written are named where each script is added.
 *
 * <p>Olympiad (YBO): {@code ybo_exams} (home's: examname, examstartdate, examenddate, result_date, type) with
 * {@code comp_papers} (examname, quiz_code, test_instruction, time, question, total_mark, negative_mark, quiz_price,
 * quiz_price_second, quiz_price_third: the prizes of ranks 1-3), {@code comp_questions} (examname, class_group,
 * mode test/sample, question_txt, optiona-d, answer, question_mark), {@code comp_slides}, {@code comp_prizes},
 * {@code comp_event_media}, {@code comp_schools}, {@code comp_education}; written: {@code registrations} (home's,
 * one row a student and exam; coordinator = the coordinator's mobile for offline ones), {@code comp_results},
 * {@code comp_sample_results}, {@code comp_payouts}. Coordinators are {@code users} with quiz_coordinator "yes"
 * and a district.
 *
 * <p>GS competition: {@code gs_exams}, {@code gs_slides}, {@code gs_questions}, {@code gs_centers}; written
 * {@code gs_registrations}, {@code gs_results}; the fee is a {@code purchases} row (course = the exam's name) that
 * the catalogue's payment scripts settle.
 */
public final class CompetitionRoutes implements Routes {
    @Override
    public void register(Router router) {
        // ---- olympiad: information, registration ----
        router.add("quiz_competition_slider.php", r -> slides(r.get("examName", "")));
        router.add("quiz_competition_slider_registration.php", r -> slides(r.get("examName", "")));
        router.add("quiz_prize_list.php", CompetitionRoutes::prizes);
        router.add("quiz_winner_media_list.php", CompetitionRoutes::media);
        router.add("aboutquizsystem.php", r -> {
            String about = setting("about_quiz_system");
            return map("code", about.isEmpty() ? "1" : "0", "aboutpoint", about, "month_end_date", "");
        });
        router.add("quizTerm.php", r -> {
            String term = setting("quiz_term_" + r.get("type", ""));
            return map("count", term.isEmpty() ? "1" : "0", "term", term);
        });
        router.add("education_list.php", r -> names("comp_education", "stream", r.get("stream", "")));
        router.add("school_list.php", r -> names("comp_schools", "district", r.get("district", "")));
        router.add("quizregister.php", r -> register(r, r.get("mobile_number", "").trim(), r.get("examName", ""), ""));
        // ---- olympiad: the exam, results, payout ----
        router.add("examstartdatedash.php", CompetitionRoutes::examStart);
        router.add("quiz_group_result_time.php", CompetitionRoutes::resultTime);
        router.add("quiz_competition_inst.php", CompetitionRoutes::instruction);
        router.add("quizcompetitionquestiontest.php", r -> examQuestions(r));
        router.add("quizcompetitionquestionnew.php", r -> questions(r.get("examName", ""), r.get("TestCode", ""), "sample",
                r.get("TestTotalQuestion", "")));
        router.add("quizcompetitionresultone.php", CompetitionRoutes::storeResult);
        router.add("quizchallengeresultsample.php", r -> {
            if (Store.find("users", "mobile", r.get("mobile_number_key", "")) == null) {
                return List.of(map("code", "false"));
            }
            Store.insert("comp_sample_results", map("mobile", r.get("mobile_number_key", ""), "examname",
                    r.get("TestSERIESCATEGORY", ""), "score", r.get("total_score", "0"), "right", r.get("right_question", "0"),
                    "time_taken", r.get("time", "0"), "answers", r.get("jsonArray", "[]")));
            return List.of(map("code", "true"));
        });
        router.add("quizparticipantlist1.php", r -> participants(r, r.get("group", "")));
        router.add("quizparticipantlist2.php", r -> participants(r, r.get("student_group", "")));
        router.add("paytm_payment_ybo.php", CompetitionRoutes::payout);
        // ---- coordinators ----
        router.add("quizregisteroff.php", CompetitionRoutes::registerOffline);
        router.add("quiz_coordinator_amount.php", r -> {
            if (!coordinator(r.get("mobile_number_key", ""))) {
                return map("status", "false", "message", "Only quiz coordinators have a dashboard", "data", List.of());
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : Store.findAll("registrations", "coordinator", r.get("mobile_number_key", ""))) {
                out.add(map("exam_fee", String.valueOf(Math.round(num(g.get("exam_fee"))))));
            }
            return map("status", "true", "message", "", "data", out);
        });
        router.add("quiz_student_list.php", r -> students(Store.findAll("registrations", "coordinator",
                r.get("mobile_number_key", ""))));
        router.add("quiz_student_search.php", r -> {
            String key = r.get("search_key", "").trim().toLowerCase();
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> g : Store.all("registrations")) {
                if (!key.isEmpty() && (s(g.get("registration_number")).equalsIgnoreCase(key) || s(g.get("mobile")).equals(key)
                        || s(g.get("name")).toLowerCase().contains(key))) {
                    hits.add(g);
                }
            }
            return students(hits);
        });
        router.add("quizedituser.php", CompetitionRoutes::editStudent);
        // ---- GS competition ----
        router.add("competition_exam_details.php", r -> {
            Map<String, Object> e = Store.find("gs_exams", "examid", r.get("EXAMID", ""));
            if (e == null) {
                return map("count", "1", "message", "No competition");
            }
            Map<String, Object> m = map("count", "0", "message", "");
            for (String k : new String[] {"examid", "examname", "brochure", "examfee", "banner", "coupon_code",
                "certificate_banner", "certificate"}) {
                m.put(k, s(e.get(k)));
            }
            return m;
        });
        router.add("gs_slider.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : Store.all("gs_slides")) {
                // the app shows each slide from its image's bytes in base-64 (here the server's placeholder picture)
                out.add(map("image", java.util.Base64.getEncoder().encodeToString(StandInServer.placeholderPng(64, 32))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("quiz_competition.php", CompetitionRoutes::registerGs);
        router.add("quiz_competition_receipt.php", r -> {
            Map<String, Object> e = Store.find("gs_exams", "examid", r.get("EXAMID", ""));
            String mobile = r.get("mobile_number_key", "");
            Map<String, Object> g = e == null ? null : Store.find("gs_registrations", "mobile", mobile, "examid", e.get("examid"));
            if (g == null) {
                return map("count", "1");
            }
            return map("count", "0", "examname", s(e.get("examname")), "id", s(g.get("id")), "examfee", s(e.get("examfee")),
                    "feepaid", gsPaid(mobile, e) ? "1" : "0");
        });
        router.add("quiz_competition_instruction.php", r -> {
            Map<String, Object> e = Store.find("gs_exams", "examid", r.get("EXAMID", ""));
            if (e == null) {
                return map("response", List.of());
            }
            return map("response", List.of(map("examid", s(e.get("examid")), "questionsection", s(e.get("questionsection")),
                    "totalquestion", s(e.get("totalquestion")), "testtime", s(e.get("testtime")), "totalmark",
                    s(e.get("totalmark")), "negative_mark", s(e.get("negative_mark")), "questionmark", s(e.get("questionmark")),
                    "competitionname", s(e.get("examname")), "instruction", s(e.get("instruction")))));
        });
        router.add("quizcompetitionquestion.php", CompetitionRoutes::gsQuestions);
        router.add("quizcompetitionresult.php", CompetitionRoutes::storeGsResult);
        router.add("getquizcompetitionresult.php", CompetitionRoutes::gsRanking);
        // centres of the state; CenterListActivity names none, and gets every centre
        router.add("centerlist.php", r -> r.get("state", "").isEmpty() ? names("gs_centers") : names("gs_centers", "state", r.get("state")));
    }

    private static String setting(String key) {
        Map<String, Object> row = Store.find("settings", "key", key);
        return row == null ? "" : s(row.get("value"));
    }

    private static Map<String, Object> exam(String name) {
        return Store.find("ybo_exams", "examname", name);
    }

    /** Time until the exam row's date column; "yyyy-MM-dd" dates end at the close of that day for examenddate. */
    private static long until(Map<String, Object> exam, String column) {
        String d = s(exam.get(column));
        return HomeRoutes.LiveTime.msUntil("examenddate".equals(column) && d.length() == 10 ? d + " 23:59:59" : d);
    }

    /** Names of a picker (StateListPojo: "state" carries each name) for rows whose column holds the value. */
    private static Object names(String table, Object... criteria) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.findAll(table, criteria)) {
            out.add(map("state", s(row.get("name"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "message", out.isEmpty() ? "Nothing found" : "", "response", out);
    }

    /** The exam's slides, and the coordinators (users marked quiz_coordinator) a student may pick. */
    private static Object slides(String examName) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : Store.findAll("comp_slides", "examName", examName)) {
            out.add(map("image", s(g.get("image")), "video_image", s(g.get("video_image")), "video_url", s(g.get("video_url"))));
        }
        List<Map<String, Object>> coordinators = new ArrayList<>();
        for (Map<String, Object> u : Store.findAll("users", "quiz_coordinator", "yes")) {
            if (!s(u.get("district")).isEmpty()) {
                coordinators.add(map("district", s(u.get("district")), "mobile", s(u.get("mobile")), "name", s(u.get("name"))));
            }
        }
        return map("status", out.isEmpty() ? "false" : "true", "response", out, "response1", coordinators);
    }

    /** Prizes of the exam; registration "no" once the exam is over or the user holds a registration for it. */
    private static Object prizes(Request r) {
        String name = r.get("examName", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.findAll("comp_prizes", "exam_name", name)) {
            out.add(map("id", s(p.get("id")), "exam_name", name, "group_name", s(p.get("group_name")),
                    "exam_winner_position", s(p.get("exam_winner_position")),
                    "exam_winner_position_prize", s(p.get("exam_winner_position_prize")), "status", "1"));
        }
        Map<String, Object> e = exam(name);
        String why = "";
        if (Store.find("registrations", "mobile", r.get("mobile_number_key", ""), "examname", name) != null) {
            why = "You are already registered for " + name;
        } else if (e != null && until(e, "examenddate") <= 0) {
            why = "Registration for " + name + " is closed";
        }
        return map("status", out.isEmpty() ? "failed" : "success", "response", out, "registration", why.isEmpty() ? "yes" : "no",
                "registration_message", why);
    }

    /** Media of one past event, or ("all") the first picture of each event. */
    private static Object media(Request r) {
        String quiz = r.get("quiz_name", "");
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> m : Store.all("comp_event_media")) {
            String event = s(m.get("examName")) + "|" + s(m.get("examLocation"));
            if ("all".equals(quiz) ? !seen.contains(event) : quiz.equals(s(m.get("examName")))) {
                seen.add(event);
                out.add(map("examName", s(m.get("examName")), "examLocation", s(m.get("examLocation")),
                        "exam_date", s(m.get("exam_date")), "examMedia", s(m.get("examMedia"))));
            }
        }
        return map("status", out.isEmpty() ? "failed" : "success", "response", out);
    }

    private static boolean coordinator(String mobile) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        return u != null && "yes".equalsIgnoreCase(s(u.get("quiz_coordinator")));
    }

    /** quizregister / quizregisteroff: one registration a student (by mobile) and exam. */
    private static Object register(Request r, String mobile, String examName, String coordinator) {
        if (!mobile.matches("[0-9]{10}")) {
            return map("status", "false", "message", "Enter a valid 10 digit mobile number");
        }
        if (exam(examName) == null) {
            return map("status", "false", "message", "No such exam");
        }
        if (Store.find("registrations", "mobile", mobile, "examname", examName) != null) {
            return map("status", "false", "message", mobile + " is already registered for " + examName);
        }
        String number = String.format("YBO%05d", Store.nextId("registrations"));
        Store.insert("registrations", map("mobile", mobile, "examname", examName, "registration_number", number,
                "name", r.get("username", ""), "class_group", r.get("class_group", ""), "father_name", r.get("father_name", ""),
                "dob", r.get("dob_number", ""), "school_name", r.get("school_name", ""), "gender", r.get("gender", ""),
                "full_address", r.get("full_address", ""), "pin_code", r.get("pin_code", ""), "district", r.get("district", ""),
                "state", r.get("state", ""), "stream", r.get("stream", ""), "class_name", r.get("class_txt", ""),
                "coordinator", coordinator, "coordinator_number", r.get("coordinator_number", coordinator),
                "area_coordinator_name", r.get("area_coordinator_name", r.get("name", "")),
                "exam_fee", r.get("registration_amount", "0"), "coupon_code", r.get("coupon_code", ""),
                "payment_status", r.get("s", r.get("type", "")), "post", r.get("post", ""), "tahsil", r.get("tahsil", ""),
                "occupation", r.get("occupation", "")));
        return map("status", "true", "message", "Registered " + r.get("username", "") + " for " + examName,
                "registration_number", number,
                "share_message", "I registered for " + examName + " on SkillingYou. Register too!");
    }

    /** quizregisteroff: a coordinator registers a student for the olympiad open for registration. */
    private static Object registerOffline(Request r) {
        String by = r.get("mobile_number_key", "");
        if (!coordinator(by)) {
            return map("status", "false", "message", "Only quiz coordinators can register students");
        }
        String open = "";
        for (Map<String, Object> e : Store.all("ybo_exams")) {
            if (open.isEmpty() && until(e, "examenddate") > 0) {
                open = s(e.get("examname"));
            }
        }
        return register(r, r.get("mobile_number", "").trim(), open, by);
    }

    private static Object students(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            out.add(map("id", s(g.get("id")), "registrationNumber", s(g.get("registration_number")), "name", s(g.get("name")),
                    "fatherName", s(g.get("father_name")), "mobile", s(g.get("mobile")), "dob", s(g.get("dob")),
                    "class_group", s(g.get("class_group")), "class_name", s(g.get("class_name")), "stream", s(g.get("stream")),
                    "schoolName", s(g.get("school_name")), "gender", s(g.get("gender")), "fullAddress", s(g.get("full_address")),
                    "pincode", s(g.get("pin_code")), "district", s(g.get("district")), "state", s(g.get("state")),
                    "examFee", s(g.get("exam_fee")), "status", (int) num(g.get("payment_status")),
                    "areaCoordinatorNumber", s(g.get("coordinator_number")),
                    "area_coordinator_name", s(g.get("area_coordinator_name"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** quizedituser: the coordinator who registered the student changes the registration. */
    private static Object editStudent(Request r) {
        Map<String, Object> g = Store.find("registrations", "id", r.get("id", ""), "coordinator", r.get("mobile_number_key", ""));
        if (g == null) {
            return map("status", "false", "message", "Only the coordinator who registered this student can edit it");
        }
        Store.update("registrations", map("name", r.get("username", ""), "father_name", r.get("father_name", ""),
                "mobile", r.get("mobile_number", ""), "dob", r.get("dob_number", ""), "class_group", r.get("class_group", ""),
                "school_name", r.get("school_name", ""), "gender", r.get("gender", ""), "full_address", r.get("full_address", ""),
                "pin_code", r.get("pin_code", ""), "exam_fee", r.get("registration_amount", ""), "coupon_code",
                r.get("coupon_code", ""), "district", r.get("district", ""), "payment_status", r.get("payment_status", ""),
                "state", r.get("state", ""), "stream", r.get("stream", ""), "class_name", r.get("class_txt", "")), "id", g.get("id"));
        return map("status", "true", "message", "Student details updated", "registration_number", s(g.get("registration_number")),
                "share_message", "");
    }

    /** examstartdatedash: ms until the registered user's exam opens ("true"), "false" once it is over. */
    private static Object examStart(Request r) {
        Map<String, Object> e = exam(r.get("examName", ""));
        if (e == null || Store.find("registrations", "mobile", r.get("mobile_number_key", ""), "examname", e.get("examname")) == null) {
            return map("status", "false", "message", "Not registered");
        }
        if (until(e, "examenddate") <= 0) {
            return map("status", "false", "message", "The exam is over");
        }
        return map("status", "true", "message", "", "examstartdate", String.valueOf(Math.max(0, until(e, "examstartdate"))));
    }

    /** quiz_group_result_time: once the exam is over, "true" with ms until its result. */
    private static Object resultTime(Request r) {
        Map<String, Object> e = exam(r.get("examName", ""));
        if (e == null || until(e, "examenddate") > 0) {
            return map("status", "false", "message", "");
        }
        return map("status", "true", "message", "Result of " + s(e.get("examname")) + " on " + s(e.get("result_date")),
                "examstartdate", String.valueOf(Math.max(0, until(e, "result_date"))), "certificate", "");
    }

    /** quiz_competition_inst: the paper's settings; quiz "no" once the user has submitted this exam. */
    private static Object instruction(Request r) {
        String name = r.get("examName", "");
        Map<String, Object> p = Store.find("comp_papers", "examname", name);
        if (p == null) {
            return map("quiz", "no", "message", "No paper", "response", List.of());
        }
        boolean done = Store.find("comp_results", "mobile", r.get("mobile_number_key", ""), "examname", name) != null;
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"quiz_code", "test_instruction", "time", "question", "total_mark", "negative_mark",
            "quiz_price", "quiz_price_second", "quiz_price_third"}) {
            m.put(k, s(p.get(k)));
        }
        m.put("quiz_name", name);
        if (name.equals(r.get("quiz", ""))) {
            // the sample's rules (opened with the exam's own name, before registering) count the sample that is served
            m.put("question", ((Map<?, ?>) questions(name, "", "sample", s(p.get("question")))).get("question"));
        }
        return map("quiz", done ? "no" : "yes", "message", done ? "Your answers for " + name + " are already submitted" : "",
                "image", "", "response", List.of(m));
    }

    /** quizcompetitionquestiontest: the group's paper for a registered user who has not submitted it. */
    private static Object examQuestions(Request r) {
        String mobile = r.get("mobile_number", "");
        String name = r.get("category", "");
        if (Store.find("registrations", "mobile", mobile, "examname", name) == null) {
            return map("count", "2", "response", List.of(), "response1", List.of());
        }
        if (Store.find("comp_results", "mobile", mobile, "examname", name) != null) {
            return map("count", "1", "response", List.of(), "response1", List.of());
        }
        return questions(name, r.get("student_group", ""), "test", r.get("question_ct", ""));
    }

    private static Object questions(String examName, String group, String mode, String howMany) {
        List<Map<String, Object>> out = new ArrayList<>();
        int limit = (int) num(howMany) > 0 ? (int) num(howMany) : Integer.MAX_VALUE;
        for (Map<String, Object> q : Store.findAll("comp_questions", "examname", examName, "mode", mode)) {
            // a sample paper tried before registering (no group yet) draws on every group's samples
            if (out.size() < limit && (s(q.get("class_group")).equals(group) || group.isEmpty() && "sample".equals(mode))) {
                out.add(map("id", s(q.get("id")), "test_series_code", examName, "category", examName, "sub_category", group,
                        "question_txt", s(q.get("question_txt")), "optiona", s(q.get("optiona")), "optionb", s(q.get("optionb")),
                        "optionc", s(q.get("optionc")), "optiond", s(q.get("optiond")), "answer", s(q.get("answer")),
                        "description", s(q.get("description")), "question_mark", s(q.get("question_mark"))));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "question", String.valueOf(out.size()), "response", out,
                "response1", List.of());
    }

    /** quizcompetitionresultone: one result a registered user and exam. */
    private static Object storeResult(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String name = r.get("examname", "");
        Map<String, Object> g = Store.find("registrations", "mobile", mobile, "examname", name);
        if (g == null) {
            return List.of(map("code", "false"));
        }
        if (Store.find("comp_results", "mobile", mobile, "examname", name) != null) {
            return List.of(map("code", "exist"));
        }
        Store.insert("comp_results", map("mobile", mobile, "name", s(g.get("name")), "examname", name,
                "class_group", s(g.get("class_group")), "registration_id", s(g.get("registration_number")),
                "score", r.get("total_score", "0"), "right", r.get("total_correct", "0"), "attempt", r.get("total_attempted", "0"),
                "time_taken", r.get("responsetime", "0"), "mark_total", r.get("Test_Mark", ""), "answers", r.get("jsonobject", "[]"),
                "image", r.get("profile_pic", ""), "date", LocalDate.now().toString()));
        return List.of(map("code", "true"));
    }

    /** The group's results, best score first, then the quicker; prizes of ranks 1-3 once the result is out. */
    private static List<Map<String, Object>> ranking(String examName, String group) {
        List<Map<String, Object>> all = Store.findAll("comp_results", "examname", examName, "class_group", group);
        all.sort(Comparator.<Map<String, Object>>comparingDouble(x -> -num(x.get("score")))
                .thenComparingDouble(x -> num(x.get("time_taken"))));
        Map<String, Object> e = exam(examName);
        Map<String, Object> p = Store.find("comp_papers", "examname", examName);
        boolean out = e != null && until(e, "result_date") <= 0;
        String[] prize = {"quiz_price", "quiz_price_second", "quiz_price_third"};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> x = all.get(i);
            String won = out && p != null && i < 3 ? s(p.get(prize[i])) : "0";
            rows.add(map("id", s(x.get("registration_id")), "mobile", s(x.get("mobile")), "name", s(x.get("name")),
                    "score", s(x.get("score")), "mark_total", s(x.get("mark_total")), "time_taken",
                    String.valueOf(Math.round(num(x.get("time_taken")))), "rank", String.valueOf(i + 1), "paytmcash_won",
                    won.isEmpty() ? "0" : won, "quiz_name", examName, "date", s(x.get("date")), "image", s(x.get("image")),
                    "question", ""));
        }
        return rows;
    }

    /**
     * quizparticipantlist1/2: the group's ranking once the result is out (count "0"), else "1". For the dashboard
     * (registration_id given) the list holds the user's own row, count "0" when they have a result.
     */
    private static Object participants(Request r, String group) {
        String name = r.get("examName", "");
        Map<String, Object> e = exam(name);
        boolean declared = e != null && until(e, "result_date") <= 0;
        List<Map<String, Object>> rows = ranking(name, group);
        boolean mine = "quizparticipantlist2.php".equals(r.script);
        if (mine) {
            rows.removeIf(x -> !s(x.get("mobile")).equals(r.get("mobile_number_key", "")));
        }
        boolean over = e != null && until(e, "examenddate") <= 0;
        return map("count", (mine ? !rows.isEmpty() : declared && !rows.isEmpty()) ? "0" : "1", "response", rows,
                "result_declare", declared ? "yes" : "no", "exam_end", mine && over && rows.isEmpty() ? "yes" : "no",
                "message", "The exam is over and no answers of yours were received", "act_finish", "no", "quiz_name", name);
    }

    /** paytm_payment_ybo: a winner claims their prize once; the amount must be the one their rank won. */
    private static Object payout(Request r) {
        Map<String, Object> res = Store.find("comp_results", "registration_id", r.get("registration_id", ""));
        if (res == null || num(r.get("amount")) <= 0) {
            return map("status", "false", "statusMessage", "Nothing to pay");
        }
        String won = "0";
        for (Map<String, Object> x : ranking(s(res.get("examname")), s(res.get("class_group")))) {
            if (s(x.get("id")).equals(s(res.get("registration_id")))) {
                won = s(x.get("paytmcash_won"));
            }
        }
        if (num(won) != num(r.get("amount"))) {
            return map("status", "false", "statusMessage", "This prize is not yours");
        }
        if (Store.find("comp_payouts", "registration_id", res.get("registration_id")) != null) {
            return map("status", "true", "statusMessage", "Your prize of Rs " + won + " is already claimed");
        }
        Store.insert("comp_payouts", map("registration_id", s(res.get("registration_id")), "mobile", s(res.get("mobile")),
                "amount", won, "upi", r.get("upi_number", ""), "status", "pending"));
        return map("status", "true", "statusMessage", "Your prize of Rs " + won + " will reach you by UPI or cash soon");
    }

    // ---- GS competition ----

    private static boolean gsPaid(String mobile, Map<String, Object> exam) {
        return num(exam.get("examfee")) <= 0 || CatalogueRoutes.owns(mobile, s(exam.get("examname")));
    }

    /** quiz_competition: registers the number once; "feepaid" once its fee is paid, else on to the payment. */
    private static Object registerGs(Request r) {
        Map<String, Object> e = Store.find("gs_exams", "examid", r.get("EXAMID", ""));
        String mobile = r.get("mobile_str", "").trim();
        if (e == null || !mobile.matches("[0-9]{10}")) {
            return map("code", "failed", "message", e == null ? "No such competition" : "Enter a valid 10 digit mobile number");
        }
        Map<String, Object> g = Store.find("gs_registrations", "mobile", mobile, "examid", e.get("examid"));
        if (g != null && gsPaid(mobile, e)) {
            return map("code", "feepaid", "message", "You are registered and your fee is paid");
        }
        if (g == null) {
            Store.insert("gs_registrations", map("mobile", mobile, "examid", s(e.get("examid")), "name", r.get("name_str", ""),
                    "address", r.get("address_str", ""), "education", r.get("education_str", ""),
                    "school_name", r.get("school_name_str", ""), "gender", r.get("gender_str", "")));
        }
        return map("code", "success", "message", "Registered for " + s(e.get("examname")) + ", pay the fee to confirm");
    }

    /** quizcompetitionquestion: the paper for a registered user whose fee is paid and who has not submitted. */
    private static Object gsQuestions(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> e = Store.find("gs_exams", "examid", r.get("EXAMID", ""));
        if (e == null || Store.find("gs_registrations", "mobile", mobile, "examid", e.get("examid")) == null || !gsPaid(mobile, e)) {
            return map("count", "2", "response", List.of(), "response1", List.of());
        }
        if (Store.find("gs_results", "mobile", mobile, "examid", e.get("examid")) != null) {
            return map("count", "1", "response", List.of(), "response1", List.of());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.findAll("gs_questions", "examid", e.get("examid"))) {
            out.add(map("id", s(q.get("id")), "test_series_code", s(e.get("examid")), "category", s(e.get("examname")),
                    "sub_category", s(q.get("section")), "question_txt", s(q.get("question_txt")), "optiona", s(q.get("optiona")),
                    "optionb", s(q.get("optionb")), "optionc", s(q.get("optionc")), "optiond", s(q.get("optiond")),
                    "answer", s(q.get("answer")), "description", "", "question_mark", s(e.get("questionmark"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "question", String.valueOf(out.size()), "response", out,
                "response1", List.of());
    }

    private static Object storeGsResult(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> e = Store.find("gs_exams", "examid", r.get("TestCode", ""));
        if (e == null || Store.find("gs_registrations", "mobile", mobile, "examid", e.get("examid")) == null) {
            return map("code", "false", "message", "Not registered");
        }
        if (Store.find("gs_results", "mobile", mobile, "examid", e.get("examid")) != null) {
            return map("code", "exist", "message", "");
        }
        Store.insert("gs_results", map("mobile", mobile, "examid", s(e.get("examid")), "name", r.get("name", ""),
                "score", r.get("total_score", "0"), "right", r.get("right_question", "0"), "time_taken", r.get("time", "0"),
                "mark_total", r.get("Test_Mark", ""), "answers", r.get("jsonArray", "[]"), "image", r.get("profile", ""),
                "date", LocalDate.now().toString()));
        return map("code", "true", "message", "Your answers for " + s(e.get("examname")) + " are submitted");
    }

    /** getquizcompetitionresult: the competition's ranking; the top three win the exam's prizes. */
    private static Object gsRanking(Request r) {
        Map<String, Object> e = Store.find("gs_exams", "examid", r.get("EXAMID", ""));
        List<Map<String, Object>> all = e == null ? List.of() : Store.findAll("gs_results", "examid", e.get("examid"));
        all.sort(Comparator.<Map<String, Object>>comparingDouble(x -> -num(x.get("score")))
                .thenComparingDouble(x -> num(x.get("time_taken"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        String[] prize = {"prize_first", "prize_second", "prize_third"};
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> x = all.get(i);
            rows.add(map("id", s(x.get("id")), "mobile", s(x.get("mobile")), "name", s(x.get("name")), "score", s(x.get("score")),
                    "mark_total", s(x.get("mark_total")), "time_taken", String.valueOf(Math.round(num(x.get("time_taken")))),
                    "rank", String.valueOf(i + 1), "paytmcash_won", i < 3 ? s(e.get(prize[i])) : "0",
                    "quiz_name", s(e.get("examname")), "date", s(x.get("date")), "image", s(x.get("image")), "question", ""));
        }
        return map("count", rows.size() < 3 ? "1" : "0", "response", rows, "message", "",
                "quiz_price_top_ten", e == null ? "0" : s(e.get("prize_top_ten")));
    }
}
