// Stand-in for the app's server scripts of one part: support chat, counsellors, career test, blood donors.
package standin.server;

import static standin.server.HomeRoutes.map;
import static standin.server.HomeRoutes.s;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The support chat and its bot, counsellors, the psychometric career test and blood donors (trainer (PD)
 * registration, pd_registration, is BusinessRoutes').
 *
 * <p>Tables read: {@code users} (name; chatadmin "1" sees the chat customers), {@code courses} (the bot offers
 * them: name, price, speaker), {@code chatbot_menu} (question: the bot's first menu; courses "yes" on
 * the entry that lists the courses), {@code chatbot_answers} (keyword, answer), {@code counselors} (name,
 * mobile, email, location, qualification, langauge, expertize, exprience, profile_image),
 * {@code psychometric_questions} (id 1..48, language English/Hindi, question). Tables written:
 * {@code chat_messages} (sender, reciever, name, message, messageImage, messageType "0" text / "1" image, time,
 * course_price), {@code counselor_requests}, {@code psychometric_results} (mobile, name, the percentages and
 * field scores as sent, analysis_number), {@code blood_donors} (mobile = the registering user, name,
 * donor_mobile, email, address, city, state, pincode, age, gender, blood_group, recover_date, positive_date,
 * date), {@code blood_donor_contacts}.
 */
public final class CommunityRoutes implements Routes {
    /** The support bot's number, as the app names it. */
    static final String BOT = "5550100000";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss a", Locale.US);

    @Override
    public void register(Router router) {
        // support chat
        router.add("chat_message.php", r -> conversation(r.get("customer_number", ""), r.get("user_number", "")));
        router.add("chatbotnew.php", r -> tapped(r));
        router.add("chatbotnewhindi.php", r -> tapped(r));
        router.add("chatbotnew1.php", r -> {
            String from = r.get("customer_number", "");
            String to = r.get("user_number", "");
            boolean image = "1".equals(r.get("message_type"));
            Map<String, Object> m = message(from, to, r.get("name", ""), image ? "" : r.get("chat", ""), "0");
            if (image) {
                m.put("messageImage", r.get("chat", ""));
                m.put("messageType", "1");
            }
            Store.insert("chat_messages", m);
            // a customer's question gets the bot's answer; an answer written by the support team is only kept
            return BOT.equals(to) ? reply(from, r.get("chat", "")) : map("count", "0", "response", List.of());
        });
        router.add("support_chat_send1.php", r -> {
            Store.insert("chat_messages", message(r.get("user_number", ""), r.get("customer_number", ""), r.get("name", ""),
                    r.get("chat", ""), "0"));
            return map("count", "1", "response", List.of());
        });
        router.add("chat_list.php", CommunityRoutes::customers);

        // counsellors
        router.add("counselor_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.all("counselors")) {
                out.add(pick(c, "name", "mobile", "email", "location", "qualification", "langauge", "expertize", "exprience",
                        "profile_image"));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("customer_problem.php", r -> {
            boolean ok = !r.get("edt", "").isBlank() && Store.find("counselors", "mobile", r.get("counselor_mobile", "")) != null;
            if (ok) {
                Store.insert("counselor_requests", map("name", r.get("name", ""), "mobile", r.get("mobile_number_key", ""),
                        "email", r.get("loginemailkey", ""), "problem", r.get("edt"), "counselor", r.get("counselor_name", ""),
                        "counselor_mobile", r.get("counselor_mobile"), "date", LocalDate.now().toString()));
            }
            return map("code", ok ? "true" : "false", "message", ok ? "Request sent" : "Not sent");
        });

        // career test
        router.add("getQuestion.php", r -> questions("English"));
        router.add("getQuestionHindi.php", r -> questions("Hindi"));
        router.add("result_update.php", CommunityRoutes::storeResult);
        router.add("view_result.php", r -> {
            List<Map<String, Object>> rows = Store.findAll("psychometric_results", "mobile", r.get("mobile_number_key", ""));
            if (rows.isEmpty()) {
                return map("count", "1", "response", List.of());
            }
            Map<String, Object> last = rows.get(rows.size() - 1);
            return map("count", "0", "response", List.of(map("analysis_number", last.get("analysis_number"),
                    "interpersonal", last.get("percent1"), "intrapersonal", last.get("percent2"), "linguistic", last.get("percent3"),
                    "logical", last.get("percent4"), "physical", last.get("percent5"), "musical", last.get("percent6"),
                    "visual", last.get("percent7"), "naturalist", last.get("percent8"), "max1", last.get("max11"),
                    "max2", last.get("max21"), "max3", last.get("max31"), "max1string", last.get("top_subject1"),
                    "max2string", last.get("top_subject2"), "max3string", last.get("top_subject3"))));
        });

        // blood and plasma donors
        router.add("blood_donor_check.php", r -> {
            Map<String, Object> donor = Store.find("blood_donors", "mobile", r.get("mobile_number_key", ""));
            return map("count", donor == null ? "false" : "true", "name", donor == null ? "" : s(donor.get("name")));
        });
        router.add("plasma_donor_registration.php", CommunityRoutes::registerDonor);
        router.add("plasmadonorlist.php", r -> donors(null));
        router.add("blooddonorsearchbybloodgroup.php", r -> donors(r.get("item", "")));
        router.add("blood_donor_share.php", r -> {
            Store.insert("blood_donor_contacts", map("donor", r.get("name", ""), "donor_mobile", r.get("mobile", ""),
                    "by_name", r.get("name2", ""), "by_mobile", r.get("mobile_number_key", ""), "track_type", r.get("track_type", ""),
                    "date", LocalDate.now().toString()));
            return map("code", "true", "message", "");
        });
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, s(row.get(k)));
        }
        return m;
    }

    private static Map<String, Object> message(String from, String to, String name, String text, String type) {
        return map("sender", from, "reciever", to, "name", name, "message", text, "messageType", type,
                "time", LocalDateTime.now().format(TIME), "course_price", "0");
    }

    private static String name(String mobile) {
        Map<String, Object> user = Store.find("users", "mobile", mobile);
        return user == null ? "" : s(user.get("name"));
    }

    /** The messages between two numbers, oldest first; a customer new to the chat is first greeted with the bot's menu. */
    static Object conversation(String a, String b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.all("chat_messages")) {
            if ((a.equals(m.get("sender")) && b.equals(m.get("reciever"))) || (b.equals(m.get("sender")) && a.equals(m.get("reciever")))) {
                out.add(m);
            }
        }
        String customer = BOT.equals(a) ? b : a;
        if (out.isEmpty() && (BOT.equals(a) || BOT.equals(b)) && Store.find("users", "mobile", customer) != null) {
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> q : Store.all("chatbot_menu")) {
                options.add(map("question", s(q.get("question"))));
            }
            String menu = new com.google.gson.Gson().toJson(map("text", "Hi " + name(customer) + "! How can we help you?",
                    "data", options));
            out.add(Store.insert("chat_messages", message(BOT, customer, "", menu, "0")));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** chatbotnew(user_number = the bot, chat = the option tapped, customer_number = the customer, cat_id). */
    static Object tapped(Request r) {
        String customer = r.get("customer_number", "");
        String chat = r.get("chat", "");
        Store.insert("chat_messages", message(customer, BOT, r.get("name", ""), chat, "0"));
        Map<String, Object> option = Store.find("chatbot_menu", "question", chat);
        if (option != null && "yes".equals(option.get("courses"))) {
            List<Map<String, Object>> courses = new ArrayList<>();
            for (Map<String, Object> c : Store.all("courses")) {
                courses.add(map("message", s(c.get("name"))));
            }
            // the app shows the list and keeps it in the conversation through support_chat_send1
            return map("count", "2", "response", courses, "sender", BOT, "reciever", customer,
                    "chat_date", LocalDateTime.now().format(TIME));
        }
        return reply(customer, chat);
    }

    /** The bot's answer to a customer: a course named is offered at its price, else a known topic's answer. */
    static Object reply(String customer, String chat) {
        String text = chat.trim().toLowerCase(Locale.ROOT);
        Map<String, Object> answer = null;
        for (Map<String, Object> c : Store.all("courses")) {
            if (answer == null && !text.isEmpty() && s(c.get("name")).toLowerCase(Locale.ROOT).equals(text)) {
                answer = message(BOT, customer, "", s(c.get("name")) + " by " + s(c.get("speaker"))
                        + ": learn at your pace with video lessons, tests and a certificate.", "0");
                answer.put("course_price", c.get("price") == null ? "0" : s(c.get("price")));
            }
        }
        for (Map<String, Object> a : Store.all("chatbot_answers")) {
            if (answer == null && !text.isEmpty() && text.contains(s(a.get("keyword")).toLowerCase(Locale.ROOT))) {
                answer = message(BOT, customer, "", s(a.get("answer")), "0");
            }
        }
        if (answer == null) {
            answer = message(BOT, customer, "", "Thank you, " + name(customer) + ". Our support team will answer you here shortly.", "0");
        }
        return map("count", "1", "response", List.of(Store.insert("chat_messages", answer)));
    }

    /** chat_list: for a chat admin, each customer who wrote to the support chat, with the last message. */
    static Object customers(Request r) {
        Map<String, Object> admin = Store.find("users", "mobile", r.get("mobile_number_key", ""));
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        if (admin != null && "1".equals(s(admin.get("chatadmin")))) {
            for (Map<String, Object> m : Store.all("chat_messages")) {
                String customer = BOT.equals(m.get("sender")) ? s(m.get("reciever")) : s(m.get("sender"));
                if (!BOT.equals(m.get("sender")) || out.containsKey(customer)) {
                    String last = "1".equals(m.get("messageType")) ? "Image" : s(m.get("message"));
                    out.put(customer, map("mobile", customer, "name", name(customer), "chat", last, "chat_date", s(m.get("time"))));
                }
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", new ArrayList<>(out.values()));
    }

    private static Object questions(String language) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.findAll("psychometric_questions", "language", language)) {
            out.add(map("id", s(q.get("id")), "question", s(q.get("question"))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** result_update: the scores the app computed, kept under the user's number; answers its analysis number. */
    static Object storeResult(Request r) {
        String mobile = r.get("email_id", "");
        if (Store.find("users", "mobile", mobile) == null || r.get("percent1", "").isEmpty()) {
            return List.of(map("code", "Please try again", "analysis_number", ""));
        }
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.put("mobile", mobile);
        row.put("date", LocalDate.now().toString());
        String number = "CT" + LocalDate.now().getYear() + String.format("%05d", Store.nextId("psychometric_results"));
        row.put("analysis_number", number);
        Store.insert("psychometric_results", row);
        return List.of(map("code", "Successfully", "analysis_number", number));
    }

    /** plasma_donor_registration: one registration a user; the donor's own number is asked for too. */
    static Object registerDonor(Request r) {
        String user = r.get("mobile_number_key", "");
        String mobile = r.get("mobile", "").trim();
        if (!mobile.matches("\\d{10}") || r.get("blood_group", "").isBlank()
                || Store.find("blood_donors", "mobile", user) != null || Store.find("blood_donors", "donor_mobile", mobile) != null) {
            return map("code", "false", "message", "Already registered or incomplete");
        }
        Store.insert("blood_donors", map("mobile", user, "name", r.get("full_name", "").trim(), "donor_mobile", mobile,
                "email", r.get("loginemailkey", ""), "address", r.get("address", ""), "city", r.get("city", ""),
                "state", r.get("state", ""), "pincode", r.get("pincode", ""), "age", r.get("age", ""), "gender", r.get("gender", ""),
                "blood_group", r.get("blood_group"), "recover_date", r.get("recover_date", ""),
                "positive_date", r.get("positive_date", ""), "date", LocalDate.now().toString()));
        return map("code", "true", "message", "Registered");
    }

    /** The donors, newest first, of one blood group or all. */
    private static Object donors(String group) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Store.all("blood_donors")) {
            if (group == null || group.equalsIgnoreCase(s(d.get("blood_group")))) {
                out.add(0, map("name", s(d.get("name")), "mobile", s(d.get("donor_mobile")), "city", s(d.get("city")),
                        "state", s(d.get("state")), "blood_group", s(d.get("blood_group"))));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }
}
