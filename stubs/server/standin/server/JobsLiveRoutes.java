// Stand-in for the app's server scripts of one part: the job portal, live classes and their admin.
package standin.server;

import static standin.server.HomeRoutes.map;
import static standin.server.HomeRoutes.s;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Scripts of this part; tables read and written are named where each script is added.
 *
 * <p>Tables read: {@code jobs} (vacancyid, vacancycategory "Job"/"Internship", vacancydomain, vacancyname,
 * vacancydescription = JSON text {experience, qualification, responsiblities, skill}, joblocation, salarybracket,
 * organisationid, employementtype, status "active", company, posted_date), {@code job_domains} (domainname,
 * domainimage as Base64), {@code job_sliders} (vacancyid, banner as Base64, altname), {@code live_classes}
 * (HomeRoutes), {@code coupons} (CatalogueRoutes: a 100% coupon for a live class's course lets a user in),
 * {@code live_polls} (id, name = the live class's coursename, question_txt, optiona..d, answer = the right letter,
 * type "question"/"opinion"), {@code users} (admin "yes"), setting live_poll_gif.
 *
 * <p>Tables written: {@code job_applications} (vacancy_id, name, mobile, secondarymobile, email, qualification,
 * other_qualification, gender, address, resume = decoded size in bytes, date), {@code live_coupon_uses}
 * (mobile, live_id, coupon), {@code live_poll_answers} (poll_id, mobile, name, answer).
 */
public final class JobsLiveRoutes implements Routes {
    @Override
    public void register(Router router) {
        // job portal: count "0" with rows, "1" when none match
        router.add("job_slider.php", r -> list(Store.all("job_sliders"), "vacancyid", "banner", "altname", "status"));
        router.add("jobdomain.php", r -> list(Store.all("job_domains"), "domainname", "domainimage", "status"));
        router.add("joblist.php", r -> jobs(j -> true));
        router.add("categoryjoblist.php", r -> jobs(j -> s(j.get("vacancycategory")).equalsIgnoreCase(r.get("job_category", ""))));
        router.add("domainjoblist.php", r -> jobs(j -> s(j.get("vacancydomain")).equalsIgnoreCase(r.get("job_category", ""))));
        router.add("job_details.php", r -> jobs(j -> s(j.get("vacancyid")).equals(r.get("vacancy_id", ""))));
        router.add("job_apply.php", r -> apply(r, null));
        router.add("job_apply_with_resume.php", r -> apply(r, r.get("encodedImage", "")));
        router.add("get_job_list.php", JobsLiveRoutes::olderJobList);
        // live classes
        router.add("previous_live_classes.php", JobsLiveRoutes::previousLive);
        router.add("upcoming_live_classes.php", JobsLiveRoutes::upcomingLive);
        router.add("livecouponcheck.php", JobsLiveRoutes::liveCoupon);
        router.add("livedataadmin.php", r -> {
            Map<String, Object> l = Store.find("live_classes", "id", r.get("id", ""));
            if (l == null || !admin(r.get("mobile_number_key", ""))) {
                return map("count", "1", "message", l == null ? "This live class is not available" : "No access");
            }
            return HomeRoutes.liveDetails(l, true);
        });
        router.add("poll_list.php", r -> admin(r.get("mobile_number_key", ""))
                ? map("count", "0", "gif", setting("live_poll_gif"), "response", list(Store.all("live_polls"), "id", "name",
                        "question_txt", "optiona", "optionb", "optionc", "optiond", "answer", "type").get("response"))
                : map("count", "1", "gif", "", "response", List.of()));
        router.add("update_poll_answer.php", JobsLiveRoutes::pollAnswer);
    }

    private static boolean admin(String mobile) {
        return !mobile.isEmpty() && Store.find("users", "mobile", mobile, "admin", "yes") != null;
    }

    private static String setting(String key) {
        Map<String, Object> row = Store.find("settings", "key", key);
        return row == null ? "" : s(row.get("value"));
    }

    /** The rows' named columns (absent ones left out, as the app's pojos then read null). */
    private static Map<String, Object> list(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> m = map();
            for (String k : keys) {
                if (row.get(k) != null) {
                    m.put(k, s(row.get(k)));
                }
            }
            out.add(m);
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** The open vacancies that pass the filter. */
    private static Map<String, Object> jobs(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : Store.findAll("jobs", "status", "active")) {
            if (filter.test(j)) {
                rows.add(j);
            }
        }
        return list(rows, "vacancyid", "vacancycategory", "vacancydomain", "vacancyname", "vacancydescription",
                "joblocation", "salarybracket", "organisationid", "employementtype", "status");
    }

    /**
     * job_apply / job_apply_with_resume: one application per number and vacancy, status "success"; a second one
     * is refused ("exist"), as is one for an unknown vacancy or without a résumé where one is asked ("failed").
     */
    private static Object apply(Request r, String resume) {
        String vacancy = r.get("vacancy_id", "");
        String mobile = r.get("mobile", "").trim();
        Map<String, Object> job = Store.find("jobs", "vacancyid", vacancy, "status", "active");
        if (job == null || mobile.isEmpty()) {
            return map("status", "failed", "message", "This vacancy is no longer open");
        }
        if (Store.find("job_applications", "vacancy_id", vacancy, "mobile", mobile) != null) {
            return map("status", "exist", "message", "You have already applied for " + s(job.get("vacancyname")));
        }
        byte[] file = resume == null ? null : Base64.getMimeDecoder().decode(resume);
        if (file != null && file.length == 0) {
            return map("status", "failed", "message", "Please choose your resume");
        }
        Map<String, Object> row = map("vacancy_id", vacancy, "name", r.get("user_name", ""), "mobile", mobile,
                "email", r.get("email", ""), "address", r.get("address", ""), "date", LocalDate.now().toString());
        for (String k : new String[] {"secondarymobile", "qualification", "other_qualification", "gender"}) {
            if (r.has(k)) {
                row.put(k, r.get(k));
            }
        }
        if (file != null) {
            row.put("resume", String.valueOf(file.length));
        }
        Store.insert("job_applications", row);
        return map("status", "success", "message", "Applied for " + s(job.get("vacancyname")));
    }

    /** get_job_list (the older job list): the open vacancies with their description's experience and skills. */
    private static Object olderJobList(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : Store.findAll("jobs", "status", "active")) {
            Map<?, ?> desc = new com.google.gson.Gson().fromJson(s(j.get("vacancydescription")), Map.class);
            out.add(map("id", s(j.get("vacancyid")), "main_profile", s(j.get("vacancyname")), "comapny_name", s(j.get("company")),
                    "experience", desc == null ? "" : s(desc.get("experience")), "key_skills", desc == null ? "" : s(desc.get("skill")),
                    "posted_date", s(j.get("posted_date")), "location", s(j.get("joblocation"))));
        }
        return map("response", out);
    }

    /** previous_live_classes: the classes whose start has passed and whose recording is up. */
    private static Object previousLive(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.all("live_classes")) {
            if (HomeRoutes.LiveTime.msUntil(s(l.get("date"))) < 0 && !s(l.get("video_url")).isEmpty()) {
                out.add(map("id", s(l.get("id")), "coursename", s(l.get("coursename")), "videoname", s(l.get("videoname")),
                        "video_url", s(l.get("video_url")), "live_banner", s(l.get("live_banner")), "date", s(l.get("date")),
                        "speaker_name", s(l.get("speaker_name")), "live_type", s(l.get("live_type"))));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** upcoming_live_classes: the classes not yet started, as the live screen's upcoming tab lists them. */
    private static Object upcomingLive(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.all("live_classes")) {
            if (HomeRoutes.LiveTime.msUntil(s(l.get("date"))) > 0) {
                out.add(map("id", s(l.get("id")), "coursename", s(l.get("coursename")), "about", s(l.get("about")),
                        "speakerName", s(l.get("speaker_name")), "videoUrl", s(l.get("token")), "date", s(l.get("date")),
                        "end_time", s(l.get("end_time"))));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /**
     * livecouponcheck(mobile_number_key, course_name, coupon, live_id): a 100% coupon for the class's course lets the
     * user in ("0" with the class's details, the use recorded); "1" for an unknown class or code, "2" for a coupon
     * that only discounts the course.
     */
    private static Object liveCoupon(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> l = Store.find("live_classes", "id", r.get("live_id", ""));
        if (l == null || Store.find("users", "mobile", mobile) == null) {
            return map("count", "1", "message", "This live class is not available");
        }
        Map<String, Object> cp = CatalogueRoutes.coupon(r.get("coupon", ""), s(l.get("course")), mobile);
        if (cp == null) {
            return map("count", "1", "message", "Invalid coupon code");
        }
        if (Double.parseDouble(s(cp.get("discount")).isEmpty() ? "0" : s(cp.get("discount"))) < 100) {
            return map("count", "2", "message", "This coupon does not open the live class");
        }
        if (Store.find("live_coupon_uses", "mobile", mobile, "live_id", s(l.get("id"))) == null) {
            Store.insert("live_coupon_uses", map("mobile", mobile, "live_id", s(l.get("id")), "coupon", s(cp.get("couponcode"))));
        }
        return HomeRoutes.liveDetails(l, true);
    }

    /** update_poll_answer(name, mobile_number_key, poll_id, answer): stored once per number and poll. */
    private static Object pollAnswer(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> poll = Store.find("live_polls", "id", r.get("poll_id", ""));
        if (poll == null || mobile.isEmpty()) {
            return map("code", "false", "message", "Poll not found");
        }
        if (Store.find("live_poll_answers", "poll_id", s(poll.get("id")), "mobile", mobile) != null) {
            return map("code", "exist", "message", "Already answered");
        }
        Store.insert("live_poll_answers", map("poll_id", s(poll.get("id")), "mobile", mobile, "name", r.get("name", ""),
                "answer", r.get("answer", "")));
        return map("code", "true", "message", "Thank you for answering");
    }
}
