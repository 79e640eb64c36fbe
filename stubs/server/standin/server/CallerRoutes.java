// Stand-in for the app's server scripts of one part: the caller CRM and its admin.
package standin.server;

import static standin.server.HomeRoutes.map;
import static standin.server.HomeRoutes.s;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The calling team: leads handed to callers, the remarks and follow-ups they record, closed sales,
 * and the admin who registers callers and switches them on or off. Also the state and city lists
 * the registration forms pick from.
 *
 * <p>Tables read: {@code users} (admin "yes" may manage callers), {@code states} (state),
 * {@code cities} (state, city). Tables written: {@code callers} (mobile, name, email, address,
 * city, state, pincode, gender, status ACTIVE/PENDING, date, added_by, target, document_front,
 * document_back: base64 of the uploaded ID photos), {@code leads} (id, customer_name, mobile,
 * coursename, remark "Remark" until a call is logged, lead_type HOT/INPROCESS/COLD, assign_mobile
 * (the caller), entry_date, calling_date, follow_up_date dd-MM-yyyy, follow_up_time, status
 * open/closed/not_interested, closed_date yyyy-MM-dd), {@code lead_remarks} (lead_id, mobile,
 * caller, remark, calling_date yyyy-MM-dd HH:mm). A lead counts as a closed sale when its remark is
 * the outcome "Closed". Messages to a lead go out as an SMS ({@link Sms}).
 */
public final class CallerRoutes implements Routes {
    private static final DateTimeFormatter FOLLOW_UP = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter CALLED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Router router) {
        router.add("caller_lead.php", r -> leads(r.get("Caller_NUMBER", ""), false));
        router.add("caller_lead_sale.php", r -> leads(r.get("Caller_NUMBER", ""), true));
        router.add("caller_lead_closed.php", r -> closed(r.get("Caller_NUMBER", "")));
        router.add("caller_lead_closed_sale.php", r -> closed(r.get("Caller_NUMBER", "")));
        router.add("followup_lead.php", r -> followUps(r.get("Caller_NUMBER", "")));
        router.add("remark_update.php", CallerRoutes::remark);
        router.add("course_update.php", r -> {
            if (Store.find("failing", "script", r.script) != null) { // a test lists it: the server errs
                return new Reply(500, map("error", "course not saved"));
            }
            Map<String, Object> lead = Store.find("leads", "id", r.get("customer_id", ""));
            if (lead == null || r.get("course", "").isBlank()) {
                return map("count", "1", "response", List.of());
            }
            Store.update("leads", Map.of("coursename", r.get("course")), "id", lead.get("id"));
            return leads(s(lead.get("assign_mobile")), false);
        });
        router.add("course_update_followup.php", r -> {
            String caller = r.get("Caller_NUMBER", "");
            Store.update("leads", Map.of("coursename", r.get("course_name", "")), "id", r.get("id", ""), "assign_mobile", caller);
            return followUps(caller);
        });
        router.add("caller_lead_details.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : Store.findAll("lead_remarks", "mobile", r.get("mobileStr", ""))) {
                out.add(0, map("remark", s(row.get("remark")), "calling_date", s(row.get("calling_date"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("message_send.php", r -> {
            Map<String, Object> lead = Store.find("leads", "mobile", r.get("mobileStr", ""));
            if (lead == null) {
                return map("code", "false", "message", "No such lead");
            }
            Sms.send(s(lead.get("mobile")), "Dear " + r.get("customerStr", s(lead.get("customer_name")))
                    + ", thank you for your interest in " + r.get("courseStr", s(lead.get("coursename")))
                    + ". Our counsellor will help you enrol on SkillingYou.");
            return map("code", "true", "message", "Message sent");
        });
        router.add("caller_list_admin.php", r -> callers(r.get("mobile_number_key", ""), row -> true));
        // from the admin dashboard's own tile: the callers this admin registered
        router.add("caller_list_admin_custom.php", r -> callers(r.get("mobile_number_key", ""),
                row -> r.get("mobile_number_key", "").equals(s(row.get("added_by")))));
        router.add("caller_status.php", r -> {
            String status = r.get("status_key", "");
            boolean ok = ("ACTIVE".equals(status) || "PENDING".equals(status))
                    && Store.update("callers", Map.of("status", status), "mobile", r.get("caller_id_key", "")) > 0;
            return map("code", ok ? "true" : "false", "message", ok ? "Status changed" : "No such caller");
        });
        router.add("caller_registration.php", CallerRoutes::registerCaller);
        router.add("caller_image_upload.php", r -> {
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.get("image", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            String side = "1".equals(r.get("document_image")) ? "document_front" : "document_back";
            boolean ok = image.length > 0
                    && Store.update("callers", Map.of(side, Base64.getEncoder().encodeToString(image)), "mobile", r.get("mobile", "")) > 0;
            return map("code", ok ? "true" : "false");
        });
        router.add("statelist.php", r -> places(Store.all("states"), "state"));
        router.add("citylist.php", r -> places("all".equalsIgnoreCase(r.get("state", ""))
                ? Store.all("cities") : Store.findAll("cities", "state", r.get("state", "")), "city"));
    }

    private static boolean admin(String mobile) {
        Map<String, Object> user = Store.find("users", "mobile", mobile);
        return user != null && "yes".equalsIgnoreCase(s(user.get("admin")));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** A caller's leads still open (closed sales leave the list), with the dashboard's counters. */
    static Map<String, Object> leads(String caller, boolean sale) {
        Map<String, Object> row = Store.find("callers", "mobile", caller);
        if (row == null || !"ACTIVE".equals(row.get("status"))) {
            return map("count", "2", "response", List.of());
        }
        String month = today().substring(0, 7);
        String day = LocalDate.now().format(FOLLOW_UP);
        List<Map<String, Object>> open = new ArrayList<>();
        int notInterested = 0;
        int followUps = 0;
        int followUpsToday = 0;
        int closed = 0;
        int achieved = 0;
        for (Map<String, Object> lead : Store.findAll("leads", "assign_mobile", caller)) {
            if ("closed".equals(lead.get("status"))) {
                closed++;
                achieved += s(lead.get("closed_date")).startsWith(month) ? 1 : 0;
                continue;
            }
            open.add(lead(lead));
            notInterested += "not_interested".equals(lead.get("status")) ? 1 : 0;
            followUps += s(lead.get("follow_up_date")).isEmpty() ? 0 : 1;
            followUpsToday += day.equals(lead.get("follow_up_date")) ? 1 : 0;
        }
        int callsToday = 0;
        int callsMonth = 0;
        for (Map<String, Object> call : Store.findAll("lead_remarks", "caller", caller)) {
            callsToday += s(call.get("calling_date")).startsWith(today()) ? 1 : 0;
            callsMonth += s(call.get("calling_date")).startsWith(month) ? 1 : 0;
        }
        Map<String, Object> out = map("count", open.isEmpty() ? "1" : "0", "response", open,
                "call_done", String.valueOf(callsToday), "call_done_month", String.valueOf(callsMonth),
                "target", s(row.get("target")), "not_interested", String.valueOf(notInterested),
                "follow_up", String.valueOf(followUps), "follow_up_today", String.valueOf(followUpsToday),
                "closed", String.valueOf(closed), "month_achieve", String.valueOf(achieved));
        if (sale) {
            // the team's figures: callers who made calls today and this month, leads handed to this caller this month
            Set<Object> todayCallers = new LinkedHashSet<>();
            Set<Object> monthCallers = new LinkedHashSet<>();
            for (Map<String, Object> call : Store.all("lead_remarks")) {
                if (s(call.get("calling_date")).startsWith(today())) {
                    todayCallers.add(call.get("caller"));
                }
                if (s(call.get("calling_date")).startsWith(month)) {
                    monthCallers.add(call.get("caller"));
                }
            }
            long entered = Store.findAll("leads", "assign_mobile", caller).stream()
                    .filter(l -> s(l.get("entry_date")).startsWith(month)).count();
            out.put("today_caller", String.valueOf(todayCallers.size()));
            out.put("month_caller", String.valueOf(monthCallers.size()));
            out.put("total_lead_month", String.valueOf(entered));
        }
        return out;
    }

    private static Map<String, Object> lead(Map<String, Object> row) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (String k : new String[] {"id", "customer_name", "mobile", "coursename", "remark", "lead_type", "assign_mobile",
                "calling_date", "entry_date", "follow_up_date", "follow_up_time"}) {
            m.put(k, s(row.get(k)));
        }
        return m;
    }

    /** Closed sales: response those closed this month (achieved), response1 all of them. */
    static Map<String, Object> closed(String caller) {
        String month = today().substring(0, 7);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> achieved = new ArrayList<>();
        int closedToday = 0;
        for (Map<String, Object> lead : Store.findAll("leads", "assign_mobile", caller, "status", "closed")) {
            Map<String, Object> m = map("username", s(lead.get("customer_name")), "mobile", s(lead.get("mobile")),
                    "coursename", s(lead.get("coursename")), "date", s(lead.get("closed_date")));
            all.add(m);
            if (s(lead.get("closed_date")).startsWith(month)) {
                achieved.add(m);
            }
            closedToday += today().equals(lead.get("closed_date")) ? 1 : 0;
        }
        return map("count", all.isEmpty() ? "1" : "0", "response", achieved, "response1", all,
                "today_closed", String.valueOf(closedToday), "month_achieved", String.valueOf(achieved.size()));
    }

    /** Open leads with a follow-up date: response all of them, response1 those due today. */
    static Map<String, Object> followUps(String caller) {
        String day = LocalDate.now().format(FOLLOW_UP);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> due = new ArrayList<>();
        for (Map<String, Object> lead : Store.findAll("leads", "assign_mobile", caller)) {
            if (!"closed".equals(lead.get("status")) && !s(lead.get("follow_up_date")).isEmpty()) {
                all.add(lead(lead));
                if (day.equals(lead.get("follow_up_date"))) {
                    due.add(lead(lead));
                }
            }
        }
        return map("count", all.isEmpty() ? "1" : "0", "response", all, "response1", due);
    }

    /**
     * remark_update(id, remark, followup, data = follow-up day, date = follow-up time, not_interested,
     * lead_type): logs the call and its outcome on the lead. A new remark replaces the follow-up.
     */
    static Object remark(Request r) {
        Map<String, Object> lead = Store.find("leads", "id", r.get("id", ""));
        String remark = r.get("remark", "").trim();
        if (lead == null || remark.isEmpty()) {
            return map("code", "false", "message", "Remark not saved");
        }
        String status = "yes".equals(r.get("not_interested")) ? "not_interested"
                : "no".equals(r.get("followup")) && "Closed".equalsIgnoreCase(remark) ? "closed" : "open";
        String now = LocalDateTime.now().format(CALLED);
        Map<String, Object> changes = map("remark", remark, "lead_type", r.get("lead_type", s(lead.get("lead_type"))),
                "calling_date", now, "follow_up_date", r.get("data", ""), "follow_up_time", r.get("date", ""), "status", status);
        if ("closed".equals(status)) {
            changes.put("closed_date", today());
        }
        Store.update("leads", changes, "id", lead.get("id"));
        Store.insert("lead_remarks", map("lead_id", s(lead.get("id")), "mobile", s(lead.get("mobile")),
                "caller", s(lead.get("assign_mobile")), "remark", remark, "calling_date", now));
        return map("code", "true", "message", "Remark updated");
    }

    static Object callers(String admin, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (admin(admin)) {
            for (Map<String, Object> row : Store.all("callers")) {
                if (which.test(row)) {
                    out.add(map("name", s(row.get("name")), "mobile", s(row.get("mobile")), "address", s(row.get("address")),
                            "city", s(row.get("city")), "state", s(row.get("state")), "pincode", s(row.get("pincode")),
                            "status", s(row.get("status")), "date", s(row.get("date"))));
                }
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** caller_registration: an admin adds a caller, who waits (PENDING) until switched on. */
    static Object registerCaller(Request r) {
        String mobile = r.get("mobile", "").trim();
        if (!admin(r.get("mobile_number_key", "")) || !mobile.matches("\\d{10}") || r.get("full_name", "").isBlank()) {
            return map("code", "false", "message", "Not allowed");
        }
        if (Store.find("callers", "mobile", mobile) != null) {
            return map("code", "false", "message", "Caller already registered");
        }
        Store.insert("callers", map("mobile", mobile, "name", r.get("full_name").trim(), "email", r.get("emailid_str", ""),
                "address", r.get("address", ""), "city", r.get("city", ""), "state", r.get("state", ""),
                "pincode", r.get("pincode", ""), "gender", r.get("gender", ""), "status", "PENDING", "date", today(),
                "added_by", r.get("mobile_number_key"), "target", "0"));
        return map("code", "true", "message", "Caller registered");
    }

    /** statelist / citylist: place names, each under the key "state" as the pickers read them. */
    private static Object places(List<Map<String, Object>> rows, String column) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(map("state", s(row.get(column))));
        }
        return map("count", out.isEmpty() ? "1" : "0", "message", "", "response", out);
    }
}
