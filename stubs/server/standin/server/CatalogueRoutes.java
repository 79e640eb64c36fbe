// Stand-in for the app's server scripts of one part: course catalogue, cart, coupons and payment.
package standin.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Browsing and buying courses.
 *
 * <p>Tables read: {@code courses} (id, name, image, price = what the buyer pays, mrp = list price,
 * speaker, speaker_pic, language (English, Hindi or Dual), lists = comma-separated catalogue lists
 * (paid, top, free, competitive, offer, upcoming, k12), parent (a course of a bundle such as
 * "Campus To Corporate"), duration, no_of_video, enroll, caption, description, include, learn,
 * about_speaker, keypoint, faq (a JSON array of question/answer), course_combo, invite_count and
 * invite_desc (free after that many invited sign-ups), launch_in_days (upcoming), rating, ai_price and
 * ai_mrp (the AI practice add-on offered with it in the cart), offer_coupon (the coupon its buyers
 * get to share with friends)), {@code lessons}
 * (kind "intro": a course's intro videos), {@code users} (referred_uid/refer_type: who invited a
 * sign-up, for which course), {@code coupons} (couponcode, coursename ("Welcome" = any course),
 * discount %, mobile ("" = anyone), valid_days from start-up), {@code testimonials}, {@code ebooks}.
 *
 * <p>Tables written: {@code cart} (mobile, courseid, course, price, mrp, image); {@code purchases}
 * (id, mobile, course, courseid, amount, mrp, payment_id, gateway, status "pending" → "success" or
 * "failure", coupon, kind (course, quiz, distributor), exam_id, date, invoice_number); a
 * pre-payment makes the pending row, the gateway's answer reported by the app settles it (only a
 * pending order is paid), and a paid order also settles the other courses of the cart, each at its
 * share of what was paid, and empties it; {@code gateway_orders}.
 */
public final class CatalogueRoutes implements Routes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long STARTED = System.currentTimeMillis();

    @Override
    public void register(Router router) {
        // catalogue lists: every script is called with type "PaidCourse"
        router.add("allCourse.php", r -> topCourses(list("paid")));
        router.add("topCourse.php", r -> topCourses(list("top")));
        router.add("competitiveCourse.php", r -> topCourses(list("competitive")));
        router.add("freecoursenew.php", r -> topCourses(list("free")));
        router.add("freecourse.php", r -> testSeries(list("free")));
        router.add("offers.php", r -> testSeries(list("offer")));
        // the paid courses, or (type = a bundle's name) the courses of that bundle
        router.add("paidCourse.php", r -> testSeries("PaidCourse".equalsIgnoreCase(r.get("type", "PaidCourse"))
                ? list("paid") : Store.findAll("courses", "parent", r.get("type", ""))));
        router.add("suggestionCourse.php", CatalogueRoutes::suggestions);
        router.add("course_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : list("paid")) {
                out.add(map("coursename", s(c.get("name")), "courseprice", s(c.get("price")), "actual_price", mrp(c),
                        "earning", c.get("earning") == null ? "0" : s(c.get("earning"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("upcoming_course_home.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : list("upcoming")) {
                long ms = (long) (num(c.get("launch_in_days")) * 86_400_000L) - (System.currentTimeMillis() - STARTED);
                out.add(map("coursename", s(c.get("name")), "course_language", s(c.get("language")),
                        "courseimage", s(c.get("image")), "timestamp", Math.max(-1, ms)));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("fetch_k12.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : list("k12")) {
                out.add(map("className", s(c.get("name")), "image", s(c.get("image"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // one course's page
        router.add("individual_course_details.php", r -> details(r.get("PaidCourseName", "")));
        router.add("k12_course_details.php", r -> details(r.get("PaidCourseName", "")));
        router.add("individualcourselistintro.php", r -> {
            List<Map<String, Object>> out = intros(r.get("PaidCourseName", ""));
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("English_speaking_intro_new.php", r -> {
            List<Map<String, Object>> out = intros(LearningRoutes.ENGLISH);
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("testimonial.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.all("testimonials")) {
                out.add(map("name", s(t.get("name")), "url", s(t.get("url")), "thumbnail", s(t.get("thumbnail")),
                        "description", s(t.get("description"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // cart
        router.add("add_to_cart.php", CatalogueRoutes::addToCart);
        router.add("cartCourseList.php", r -> cart(r.get("mobile_number_key", "")));
        router.add("cartCourseCount.php", r -> cart(r.get("mobile_number_key", "")));
        // coupons
        router.add("course_coupon.php", CatalogueRoutes::courseCoupon);
        router.add("myCoupon.php", CatalogueRoutes::myCoupons);
        // free by invitation, and access checks of the free lists
        router.add("invite_free.php", CatalogueRoutes::inviteFree);
        router.add("invite_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : invited(r.get("mobile_number_key", ""), r.get("course_name", ""))) {
                out.add(map("name", s(u.get("name")), "mobile", s(u.get("mobile")), "course_name", r.get("course_name", ""),
                        "amount", "0"));
            }
            return map("count", out.isEmpty() ? "1" : "0", "image", "", "response", out);
        });
        router.add("competitive_free.php", r -> List.of(map("code",
                owns(r.get("mobile_number_key", ""), r.get("course_name", "")) ? "True" : "False",
                "message", "")));
        // payment
        router.add("pre_payment_api.php", CatalogueRoutes::prePayment);
        router.add("razorpayorderid.php", r -> map("orderid", gatewayOrder("Razorpay", r.get("amount_new", ""))));
        router.add("checksum.php", r -> map("body", map("txnToken", gatewayOrder("Paytm", r.get("amount_new", "")))));
        router.add("paidcoursepayment.php", r -> settle(r, "id", "status", "razorpayPaymentId", "payment_gateway"));
        router.add("quiz_pay_id_update.php", r -> settle(r, "id", "status", "razorpayPaymentId", "payment_gateway"));
        router.add("distributor_pay_id_update.php", r -> settle(r, "id", "status", "razorpayPaymentId", "payment_gateway"));
        router.add("registerenglish.php", r -> settle(r, "id", "status", "txnId", "payment_gateway"));
        router.add("registerenglishnew.php", CatalogueRoutes::registerEnglishNew);
        router.add("phonepe_payment_api.php", r -> phonePe(r, "PaidCourseName"));
        router.add("phonepe_payment_api_quiz.php", r -> phonePe(r, "examName"));
        router.add("phonepaycallbackdistributor.php", r -> phonePe(r, "examName"));
        router.add("paidcoursepaymentupdate.php", CatalogueRoutes::freeByCoupon);
        router.add("user_invoice_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.findAll("purchases", "mobile", r.get("mobile_number_key", ""), "status", "success")) {
                out.add(map("invoice_number", (int) num(p.get("id")), "date_time", s(p.get("date")),
                        "course_price", p.get("mrp") == null ? s(p.get("amount")) : s(p.get("mrp")),
                        "offer_price", s(p.get("amount")), "course_name", s(p.get("course"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
    }

    // ---- catalogue ----

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whole rupees as the app parses them (Integer.parseInt). */
    private static String rupees(double v) {
        return String.valueOf(Math.round(v));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return m;
    }

    /** An image the data names; where the data names none, the server's placeholder image. */
    private static String pic(Object url) {
        return s(url).isEmpty() ? "https://courses.example/app/placeholder.png" : s(url);
    }

    private static String mrp(Map<String, Object> c) {
        return c.get("mrp") == null ? s(c.get("price")) : s(c.get("mrp"));
    }

    /** The courses on one catalogue list, in table order. */
    private static List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.all("courses")) {
            for (String l : s(c.get("lists")).split(",")) {
                if (l.trim().equalsIgnoreCase(name)) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    static Map<String, Object> course(String name) {
        for (Map<String, Object> c : Store.all("courses")) {
            if (s(c.get("name")).equalsIgnoreCase(name.trim())) {
                return c;
            }
        }
        return null;
    }

    /** TopCourseModel: courseprice is the list price, discount_price what the buyer pays. */
    private static Map<String, Object> topCourses(List<Map<String, Object>> courses) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : courses) {
            out.add(map("courseid", s(c.get("id")), "coursename", s(c.get("name")), "courseimage", s(c.get("image")),
                    "image", s(c.get("image")), "course_small_image", s(c.get("image")),
                    "courseprice", mrp(c), "discount_price", s(c.get("price")), "courseduration", s(c.get("duration")),
                    "negativemarking", s(c.get("language")), "speaker", s(c.get("speaker")),
                    "speaker_pic", s(c.get("speaker_pic")), "course_enroll", s(c.get("enroll")),
                    "course_keypoint", s(c.get("keypoint"))));
        }
        return map("count", "0", "response", out);
    }

    /** TestSeriesModel rows (the free, offer and bundle lists). */
    private static Map<String, Object> testSeries(List<Map<String, Object>> courses) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : courses) {
            out.add(map("courseid", s(c.get("id")), "coursename", s(c.get("name")), "courseimage", s(c.get("image")),
                    "image", s(c.get("image")), "course_small_image", s(c.get("image")), "courseprice", s(c.get("price")),
                    "courseduration", s(c.get("duration")), "negativemarking", s(c.get("language")),
                    "course_enroll", s(c.get("enroll")), "course_keypoint", s(c.get("keypoint"))));
        }
        return map("count", "0", "response", out);
    }

    /** Paid courses the number neither owns nor has in the cart, other than the one on screen. */
    private static Object suggestions(Request r) {
        String mobile = r.get("mobile_number_key", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list("paid")) {
            String name = s(c.get("name"));
            if (!name.equalsIgnoreCase(r.get("PaidCourseName", "")) && !owns(mobile, name)
                    && Store.find("cart", "mobile", mobile, "courseid", s(c.get("id"))) == null) {
                out.add(c);
            }
        }
        return topCourses(out);
    }

    /** CourseDetailsModel: courseprice is what the buyer pays, actual_price the list price. */
    private static Object details(String name) {
        Map<String, Object> c = course(name);
        if (c == null) {
            return map("response", List.of());
        }
        return map("response", List.of(map("course_id", s(c.get("id")), "coursename", s(c.get("name")),
                "courseimage", pic(c.get("image")), "courseprice", s(c.get("price")), "actual_price", mrp(c),
                "courseduration", s(c.get("duration")), "coursecaption", s(c.get("caption")),
                "coursedescription", s(c.get("description")), "courseinclude", s(c.get("include")),
                "courselearn", s(c.get("learn")), "speakername", s(c.get("speaker")),
                "speaker_image", pic(c.get("speaker_pic")), "about_speaker", s(c.get("about_speaker")),
                "enrollment", s(c.get("enroll")), "no_of_video", s(c.get("no_of_video")),
                "coursetype", s(c.get("language")), "invite_function", c.get("invite_count") == null ? "no" : "yes",
                "invite_desc", s(c.get("invite_desc")), "faq", c.get("faq") == null ? "[]" : s(c.get("faq")),
                "fab_video", intros(name).isEmpty() ? "" : s(intros(name).get(0).get("url")),
                "combo_price", s(c.get("price")), "combo_discount", s(c.get("price")), "combo_image", pic(c.get("image")),
                "curriculum", s(c.get("include")), "courserating", s(c.get("rating")), "save_today_caption", "",
                "kiskeliye", s(c.get("caption")))));
    }

    private static List<Map<String, Object>> intros(String course) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.findAll("lessons", "course", course.trim(), "kind", "intro")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"name", "title", "description", "url", "video", "thumbnail", "speakerName",
                "uploadedDate", "video_duration"}) {
                m.put(k, s(l.get(k)));
            }
            out.add(m);
        }
        return out;
    }

    // ---- ownership, cart ----

    static boolean owns(String mobile, String course) {
        for (Map<String, Object> p : Store.findAll("purchases", "mobile", mobile, "status", "success")) {
            if (s(p.get("course")).equalsIgnoreCase(course.trim())) {
                return true;
            }
        }
        return false;
    }

    /** add_to_cart: action "1" adds the course (prices from the catalogue), "0" takes it out. */
    private static Object addToCart(Request r) {
        String mobile = r.get("mobile_number_key", "");
        if (Store.find("users", "mobile", mobile) == null) {
            return map("status", "false", "message", "User not found");
        }
        Map<String, Object> c = Store.find("courses", "id", r.get("course_id", ""));
        if (c == null) {
            c = course(r.get("courseName", ""));
        }
        if (c == null) {
            return map("status", "false", "message", "Course not found");
        }
        String id = s(c.get("id"));
        if ("0".equals(r.get("action"))) {
            Store.delete("cart", "mobile", mobile, "courseid", id);
            return map("status", "true", "message", "Removed from cart");
        }
        if (owns(mobile, s(c.get("name")))) {
            return map("status", "false", "message", "You already have this course");
        }
        if (Store.find("cart", "mobile", mobile, "courseid", id) == null) {
            Store.insert("cart", map("mobile", mobile, "courseid", id, "course", s(c.get("name")),
                    "price", s(c.get("price")), "mrp", mrp(c), "image", s(c.get("image"))));
        }
        return map("status", "true", "message", "Added to cart");
    }

    private static Object cart(String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        double mrp = 0;
        double price = 0;
        double aiMrp = 0;
        double aiPrice = 0;
        for (Map<String, Object> row : Store.findAll("cart", "mobile", mobile)) {
            // the AI practice add-on the course's data offers with it (ai_price, ai_mrp)
            Map<String, Object> c = Store.find("courses", "id", row.get("courseid"));
            aiPrice += c == null ? 0 : num(c.get("ai_price"));
            aiMrp += c == null ? 0 : num(c.get("ai_mrp") == null ? c.get("ai_price") : c.get("ai_mrp"));
            out.add(map("courseid", s(row.get("courseid")), "coursename", s(row.get("course")),
                    "courseimage", s(row.get("image")), "courseprice", s(row.get("mrp")),
                    "discount_price", s(row.get("price"))));
            mrp += num(row.get("mrp"));
            price += num(row.get("price"));
        }
        return map("status", out.isEmpty() ? "false" : "true", "response", out, "count_total", String.valueOf(out.size()),
                "courseprice_total", rupees(mrp), "discount_price_total", rupees(price),
                "courseprice_ai", rupees(aiMrp), "discount_price_ai", rupees(aiPrice),
                "gst_ai", String.valueOf(Math.round(aiPrice * 18) / 100.0));
    }

    // ---- coupons ----

    /** A coupon the number may use for the course now, or null. */
    static Map<String, Object> coupon(String code, String course, String mobile) {
        for (Map<String, Object> cp : Store.all("coupons")) {
            if (!s(cp.get("couponcode")).equalsIgnoreCase(code.trim())) {
                continue;
            }
            String forCourse = s(cp.get("coursename"));
            boolean courseOk = forCourse.equalsIgnoreCase("Welcome") || forCourse.equalsIgnoreCase(course.trim());
            boolean userOk = s(cp.get("mobile")).isEmpty() || s(cp.get("mobile")).equals(mobile);
            if (courseOk && userOk && remainingMs(cp) > 0) {
                return cp;
            }
        }
        return null;
    }

    /** Time left on a coupon (a coupon without valid_days never runs out). */
    static long remainingMs(Map<String, Object> cp) {
        if (cp.get("valid_until") != null) {  // an admin's coupon (yyyy-MM-dd): to the end of that day
            return java.time.LocalDate.parse(s(cp.get("valid_until"))).plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli() - System.currentTimeMillis();
        }
        if (cp.get("valid_days") == null) {
            return Long.MAX_VALUE;
        }
        return STARTED + (long) (num(cp.get("valid_days")) * 86_400_000L) - System.currentTimeMillis();
    }

    private static Object courseCoupon(Request r) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> cp = coupon(r.get("coupon", ""), r.get("PaidCourseName", ""), mobile);
        Map<String, Object> user = Store.find("users", "mobile", mobile);
        return List.of(map("code", cp == null ? "failure" : "success", "discount", cp == null ? "0" : s(cp.get("discount")),
                "image", cp == null ? "" : s(cp.get("image")), "name", user == null ? "" : s(user.get("name")),
                "email", user == null ? "" : s(user.get("email"))));
    }

    private static Object myCoupons(Request r) {
        String mobile = r.get("mobile_number_key", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cp : Store.all("coupons")) {
            long left = remainingMs(cp);
            if ((s(cp.get("mobile")).isEmpty() || s(cp.get("mobile")).equals(mobile)) && left > 0) {
                out.add(map("id", s(cp.get("id")), "couponcode", s(cp.get("couponcode")), "coursename", s(cp.get("coursename")),
                        "discount", s(cp.get("discount")), "category", s(cp.get("category")),
                        "click_action", s(cp.get("category")), "expiry_day", s(cp.get("valid_days")),
                        "timestamp", (int) Math.min(Integer.MAX_VALUE, left)));
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "offer_activated", "0", "trainer", "0", "response", out);
    }

    // ---- free by invitation ----

    private static List<Map<String, Object>> invited(String mobile, String course) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (mobile.isEmpty()) {
            return out;
        }
        for (Map<String, Object> u : Store.findAll("users", "referred_uid", mobile)) {
            if (s(u.get("refer_type")).equalsIgnoreCase(course.trim())) {
                out.add(u);
            }
        }
        return out;
    }

    /** Invites so far and needed; enough of them unlock the course (a purchase of 0 by "invite"). */
    private static Object inviteFree(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String name = r.get("course_name", "");
        Map<String, Object> c = course(name);
        if (Store.find("users", "mobile", mobile) == null) {
            return List.of(map("code", "False", "message", "User not found"));
        }
        if (c == null || c.get("invite_count") == null) {
            return List.of(map("code", "False", "message", "This course can't be unlocked by invites"));
        }
        int made = invited(mobile, name).size();
        int needed = (int) num(c.get("invite_count"));
        String message = "";
        if (made >= needed && !owns(mobile, s(c.get("name")))) {
            Map<String, Object> row = purchase(mobile, s(c.get("name")), "0", "invite", "course");
            Store.update("purchases", map("status", "success", "payment_id", "invite", "invoice_number", row.get("id")),
                    "id", row.get("id"));
            message = s(c.get("name")) + " is unlocked";
        }
        return List.of(map("code", "True", "total_invite", String.valueOf(made), "invite_number", String.valueOf(needed),
                "image", s(c.get("image")), "invite_desc", s(c.get("invite_desc")), "test_series_name", s(c.get("name")),
                "message", message));
    }

    // ---- payment ----

    static Map<String, Object> purchase(String mobile, String course, String amount, String gateway, String kind) {
        Map<String, Object> c = course(course);
        return Store.insert("purchases", map("mobile", mobile, "course", c == null ? course : s(c.get("name")),
                "courseid", c == null ? "" : s(c.get("id")), "amount", amount, "mrp", c == null ? amount : mrp(c),
                "payment_id", "", "gateway", gateway, "status", "pending", "kind", kind,
                "date", LocalDateTime.now().format(DATE)));
    }

    /** pre_payment_api: records the order as pending; last_id names it to the gateway screens. */
    private static Object prePayment(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String item = r.get("examName", "").trim();
        if (Store.find("users", "mobile", mobile) == null) {
            return map("code", "false", "message", "User not found");
        }
        if (item.isEmpty() || num(r.get("amount_new")) <= 0) {
            return map("code", "false", "message", "Invalid amount");
        }
        Map<String, Object> row = purchase(mobile, item, rupees(num(r.get("amount_new"))), r.get("method", ""), "course");
        String coupon = r.get("coupon_code", "null");
        Store.update("purchases", map("coupon", "null".equals(coupon) ? "" : coupon,
                "distributor", r.get("distributor", "")), "id", row.get("id"));
        return map("code", "true", "message", "", "last_id", s(row.get("id")));
    }

    private static String gatewayOrder(String gateway, String amount) {
        Map<String, Object> row = Store.insert("gateway_orders", map("gateway", gateway, "amount", amount));
        return gateway.toLowerCase(Locale.ROOT) + "_order_" + row.get("id");
    }

    /**
     * The gateway's answer for a pending order, as the app reports it. Success settles the order
     * and the rest of the number's cart; failure marks it failed. "exist" for an order already paid.
     */
    private static Object settle(Request r, String idField, String statusField, String paymentField, String gatewayField) {
        String mobile = r.get("mobile_number_key", "");
        Map<String, Object> order = Store.find("purchases", "id", r.get(idField, ""), "mobile", mobile);
        if (order == null) {
            return register("false");
        }
        if ("success".equals(s(order.get("status")))) {
            return register("exist");
        }
        boolean paid = "success".equalsIgnoreCase(r.get(statusField, ""));
        String gateway = r.get(gatewayField, "").isEmpty() ? s(order.get("gateway")) : r.get(gatewayField, "");
        if (!paid) {
            Store.update("purchases", map("status", "failure", "payment_id", r.get(paymentField, ""), "gateway", gateway),
                    "id", order.get("id"));
            return register("true");
        }
        markPaid(order, r.get(paymentField, ""), gateway);
        return paidReply(order);
    }

    private static void markPaid(Map<String, Object> order, String paymentId, String gateway) {
        String mobile = s(order.get("mobile"));
        Store.update("purchases", map("status", "success", "payment_id", paymentId, "gateway", gateway,
                "invoice_number", order.get("id")), "id", order.get("id"));
        // the order paid for the whole cart: each other course in it is now the number's too, each
        // invoiced at its share (by price) of what was paid, the order's own course at the rest
        List<Map<String, Object>> cart = Store.findAll("cart", "mobile", mobile);
        double prices = 0;
        for (Map<String, Object> item : cart) {
            prices += num(item.get("price"));
        }
        long rest = Math.round(num(order.get("amount")));
        for (Map<String, Object> item : cart) {
            if (!owns(mobile, s(item.get("course")))) {
                long share = prices == 0 ? 0 : Math.round(num(order.get("amount")) * num(item.get("price")) / prices);
                rest -= share;
                Map<String, Object> row = purchase(mobile, s(item.get("course")), String.valueOf(share), gateway, "course");
                Store.update("purchases", map("status", "success", "payment_id", paymentId, "invoice_number", row.get("id"),
                        "order_id", order.get("id")), "id", row.get("id"));
            }
        }
        if (!cart.isEmpty()) {
            Store.update("purchases", map("amount", String.valueOf(rest)), "id", order.get("id"));
        }
        // a bundle (Campus To Corporate) brings its courses
        for (Map<String, Object> part : Store.findAll("courses", "parent", s(order.get("course")))) {
            if (!owns(mobile, s(part.get("name")))) {
                Map<String, Object> row = purchase(mobile, s(part.get("name")), "0", gateway, "bundle");
                Store.update("purchases", map("status", "success", "payment_id", paymentId, "order_id", order.get("id")),
                        "id", row.get("id"));
            }
        }
        Store.delete("cart", "mobile", mobile);
        BusinessRoutes.feePaid(order);
    }

    private static Map<String, Object> register(String code) {
        return map("code", code, "message", "", "offer_activate", "0", "coupon_code", "", "discount", "0");
    }

    /** A paid order's answer: with the friends' coupon its course's data names (offer_coupon), if any. */
    private static Map<String, Object> paidReply(Map<String, Object> order) {
        Map<String, Object> c = course(s(order.get("course")));
        Map<String, Object> cp = c == null || c.get("offer_coupon") == null ? null
                : Store.find("coupons", "couponcode", c.get("offer_coupon"));
        Map<String, Object> m = register("true");
        if (cp != null) {
            m.putAll(map("offer_activate", "1", "coupon_code", s(cp.get("couponcode")), "discount", s(cp.get("discount"))));
        }
        return m;
    }

    /** registerenglishnew: a payment reported with no pre-payment (the older English checkout). */
    private static Object registerEnglishNew(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String course = r.get("course_name", "").trim();
        if (Store.find("users", "mobile", mobile) == null || course.isEmpty()) {
            return register("false");
        }
        if (owns(mobile, course)) {
            return register("exist");
        }
        Map<String, Object> row = purchase(mobile, course, r.get("amount_new", ""), "Paytm", "course");
        if ("success".equalsIgnoreCase(r.get("status", ""))) {
            markPaid(row, r.get("transcation_id", ""), "Paytm");
            return paidReply(row);
        }
        Store.update("purchases", map("status", "failure", "payment_id", r.get("transcation_id", "")), "id", row.get("id"));
        return register("true");
    }

    /**
     * The app's report after a gateway returned to the payment options: settles the number's latest
     * pending order for the item when it is a PhonePe order and the amount matches it; another
     * gateway's order (PayUMoney) came back unpaid and is marked failed.
     */
    private static Object phonePe(Request r, String itemField) {
        String mobile = r.get("mobile_number_key", "");
        String item = r.get(itemField, "").trim();
        Map<String, Object> order = null;
        for (Map<String, Object> p : Store.findAll("purchases", "mobile", mobile, "status", "pending")) {
            if (s(p.get("course")).equalsIgnoreCase(item)) {
                order = p;
            }
        }
        if (order == null) {
            return map("code", "false", "message", "No pending payment found", "offer_activate", "0", "coupon_code", "");
        }
        if (!s(order.get("gateway")).equalsIgnoreCase("Phonepe")) {
            Store.update("purchases", map("status", "failure"), "id", order.get("id"));
            return map("code", "false", "message", "Payment failed", "offer_activate", "0", "coupon_code", "");
        }
        if (Math.round(num(order.get("amount"))) != Math.round(num(r.get("amount_new")))) {
            return map("code", "invalid amount", "message", "The amount paid does not match the order",
                    "offer_activate", "0", "coupon_code", "");
        }
        markPaid(order, r.get("transactionId", ""), "Phonepe");
        Map<String, Object> m = paidReply(order);
        m.put("last_id", s(order.get("id")));
        return m;
    }

    /** paidcoursepaymentupdate: activation without payment, only with a 100% coupon for the course. */
    private static Object freeByCoupon(Request r) {
        String mobile = r.get("mobile_number_key", "");
        String course = r.get("PaidCourseName", "").trim();
        Map<String, Object> cp = coupon(r.get("coupon_code", ""), course, mobile);
        if (Store.find("users", "mobile", mobile) == null || cp == null || num(cp.get("discount")) < 100) {
            return register("false");
        }
        if (owns(mobile, course)) {
            return register("exist");
        }
        Map<String, Object> row = purchase(mobile, course, "0", "coupon", "course");
        Store.update("purchases", map("coupon", s(cp.get("couponcode"))), "id", row.get("id"));
        Store.update("purchases", map("status", "success", "payment_id", r.get("number", ""), "invoice_number", row.get("id")),
                "id", row.get("id"));
        Store.delete("cart", "mobile", mobile, "course", course);
        return paidReply(row);
    }
}
