// Stand-in for the app's server scripts of one part: distributors, TSOs, trainers and the admin dashboard.
package standin.server;

import static standin.server.CatalogueRoutes.map;
import static standin.server.CatalogueRoutes.num;
import static standin.server.CatalogueRoutes.s;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scripts of this part; tables read and written are named where each script is added.
 *
 * <p>{@code distributors}: one row per shop, keyed by mobile, with the columns of the app's
 * DistributorDetailsModel (name, email, gender, type, dob, address1, address2, city, state, landmark,
 * pincode, shopName, photoFront, photoInside, photoOutside, photoWithOwner, aadharNumber, aadharPhoto,
 * aadharPhoto_back, panNumber, panPhoto, bankName, branchName, registerName, accountNumber, ifscCode,
 * passbook, coupon, date, status) and tso_number (who filled the form: the TSO, or the distributor
 * themself), tso_name, latitude, longitude. Status: "InProcess" until the bank step is saved, then
 * "Live"; "Active" once the activation fee is paid. {@code wallet_transactions} (mobile, name,
 * coursename ("Wallet Recharge" for a credit), date, transaction_amount, extra_amount, wallet_amount
 * = balance after) make the wallet: its balance is the last row's wallet_amount.
 * {@code distributor_sales} (a sale from the wallet: distributor, coupon = the distributor's code,
 * mobile and username of the customer, coursename, courseprice, deducted_amount, earning, date ...);
 * {@code tsos} (tso_number, tso_name, activate, induction: only an active TSO registers another's
 * shop); the catalogue's {@code purchases} and {@code gateway_orders} (wallet sales, the activation
 * fee, recharges, online sales and payment attempts).
 */
public final class BusinessRoutes implements Routes {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The app's date pickers send days as dd-MM-yyyy. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** The image slot (document_image) of distributor_image_upload, to its column. */
    private static final Map<String, String> SLOTS = Map.of("1", "aadharPhoto", "10", "aadharPhoto_back", "2", "panPhoto",
            "3", "photoFront", "4", "photoInside", "5", "photoOutside", "6", "photoWithOwner", "7", "passbook");

    @Override
    public void register(Router router) {
        // ---- the five registration steps (distributors) ----
        router.add("distributor_personal.php", BusinessRoutes::personal);
        router.add("distributor_address.php", r -> section(r, new String[] {"address1", "city", "state", "landmark"},
                "address1", "address2", "city", "state", "landmark", "pincode"));
        router.add("distributor_shop.php", r -> section(r, new String[] {"shop_name"}, "shop_name"));
        router.add("distributor_document.php", BusinessRoutes::document);
        router.add("distributor_bank_details.php", r -> section(r,
                new String[] {"bank_name", "bank_branch", "customer_name", "account_number", "ifsc_code"},
                "bank_name", "bank_branch", "customer_name", "account_number", "ifsc_code"));
        router.add("distributor_image_upload.php", BusinessRoutes::imageUpload);
        // the slider on the five steps: table distributor_banners (coursename, courseimage)
        router.add("banner.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : Store.all("distributor_banners")) {
                out.add(map("coursename", s(b.get("coursename")), "courseimage", s(b.get("courseimage"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // one distributor's record: for the TSO who registered it, the distributor, or an admin
        router.add("distributor_details.php", r -> {
            Map<String, Object> d = Store.find("distributors", "mobile", r.get("Distributor_NUMBER", "").trim());
            String asker = r.get("mobile_number_key", "");
            boolean may = d != null && (asker.equals(s(d.get("tso_number"))) || asker.equals(s(d.get("mobile"))) || admin(asker));
            return details(may ? d : null, asker);
        });
        router.add("distributor_details_new.php", r -> details(Store.find("distributors", "mobile",
                r.get("mobile_number_key", "")), r.get("mobile_number_key", "")));
        // the TSO's distributors
        router.add("distributor_list.php", r -> listReply(Store.findAll("distributors", "tso_number",
                r.get("mobile_number_key", ""))));

        // ---- the distributor's dashboard ----
        router.add("distributorfee.php", r -> map("code", Store.find("distributors", "mobile", r.get("mobile_number_key", "")) == null
                ? "False" : "True", "price", StartRoutes.setting("distributor_fee"),
                "mrp", StartRoutes.setting("distributor_fee_mrp"), "name", StartRoutes.setting("distributor_fee_name")));
        // distributor_sales (coupon = the distributor's code, per sale)
        router.add("distributor_earning.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sale : Store.findAll("distributor_sales", "coupon", r.get("Distributor_Coupon_code", ""))) {
                out.add(earningRow(sale));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // distributor_offers (image), business_videos (the EnglishModel columns)
        router.add("distributor_offer.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Store.all("distributor_offers")) {
                out.add(map("image", s(o.get("image"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("business_school.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : Store.all("business_videos")) {
                Map<String, Object> m = new LinkedHashMap<>(v);
                m.remove("id");
                out.add(m);
            }
            return map("count", out.isEmpty() ? "1" : "0", "message", "", "response", out);
        });
        // distributor_issues: a support issue, with its screenshot when one was picked ("null" when not)
        router.add("distributor_issue_upload.php", r -> {
            String mobile = r.get("mobile", "");
            if (Store.find("users", "mobile", mobile) == null || r.get("issue_message", "").trim().isEmpty()) {
                return map("code", "false", "message", "Please describe the issue");
            }
            String image = "null".equals(r.get("image", "null")) ? "" : r.get("image");
            Store.insert("distributor_issues", map("mobile", mobile, "issue_type", r.get("issue_type", ""),
                    "issue_message", r.get("issue_message"), "image", image, "date", now()));
            return map("code", "true", "message", "Issue raised");
        });

        // ---- selling a course from the wallet ----
        router.add("paidcoursepaymentnew.php", BusinessRoutes::saleFromWallet);

        // ---- the wallet: recharge_offers (amount, offer_amount = extra credited), wallet_transactions ----
        router.add("recharge_offer.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Store.all("recharge_offers")) {
                out.add(map("amount", s(o.get("amount")), "offer_amount", s(o.get("offer_amount"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out,
                    "wallet", String.valueOf(Math.round(balance(r.get("mobile_number_key", "")))));
        });
        router.add("wallet_recharge.php", BusinessRoutes::recharge);
        router.add("wallet_history.php", r -> history(r.get("mobile_number_key", "")));

        // ---- the admin (users.admin "yes"; admin_access, HomeRoutes', gives the dashboard's tiles), tsos ----
        router.add("distributor_list_admin.php", r -> admin(r.get("mobile_number_key", ""))
                ? listReply(Store.all("distributors")) : map("count", "2", "response", List.of()));
        router.add("distributor_list_admin_today.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : Store.all("distributors")) {
                if (s(d.get("date")).startsWith(day(r.get("date", "")))) {
                    out.add(d);
                }
            }
            return listReply(out);
        });
        router.add("tso_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.all("tsos")) {
                out.add(map("tso_number", s(t.get("tso_number")), "tso_name", s(t.get("tso_name")),
                        "activate", s(t.get("activate")), "induction", s(t.get("induction"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        router.add("add_tso.php", r -> {
            String mobile = r.get("tso_number", "").trim();
            if (!mobile.matches("\\d{10}") || r.get("tso_name", "").trim().isEmpty()) {
                return map("code", "false", "message", "Enter the TSO's mobile number and name");
            }
            if (Store.find("tsos", "tso_number", mobile) != null) {
                return map("code", "false", "message", "This TSO is already added");
            }
            Store.insert("tsos", map("tso_number", mobile, "tso_name", r.get("tso_name").trim(), "activate", "no", "induction", "no"));
            return map("code", "true", "message", "TSO added");
        });
        // tso_activate(yes, mobile, tso): "tso" switches the TSO on or off, "induction" marks the induction done
        router.add("tso_activate.php", r -> {
            String column = "induction".equals(r.get("tso", "")) ? "induction" : "activate";
            boolean on = "yes".equals(r.get("yes", ""));
            int n = Store.update("tsos", map(column, on ? "yes" : "no"), "tso_number", r.get("mobile", ""));
            return map("code", n == 0 ? "false" : "true", "message", n == 0 ? "TSO not found"
                    : ("induction".equals(column) ? "Induction " : "TSO ") + (on ? "activated" : "deactivated"));
        });
        router.add("sale_admin_today.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sale : Store.all("distributor_sales")) {
                if (s(sale.get("date")).startsWith(day(r.get("date", "")))) {
                    out.add(earningRow(sale));
                }
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        // every distributor's wallet transactions, for an admin
        router.add("admin_wallet_history.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (admin(r.get("mobile_number_key", ""))) {
                for (Map<String, Object> d : Store.all("distributors")) {
                    out.addAll((List<Map<String, Object>>) history(s(d.get("mobile"))).get("response"));
                }
                out.sort((a, b) -> s(b.get("date")).compareTo(s(a.get("date"))));
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out, "wallet", "");
        });
        // online sales (purchases): a day's, a month's ("MM-yyyy"), and a day's payment attempts
        router.add("online_sale_today.php", r -> onlineSales(day(r.get("date", ""))));
        router.add("online_sale_month.php", r -> {
            String[] m = r.get("month", "").split("-");
            return onlineSales(m.length == 2 ? m[1] + "-" + m[0] : "none");
        });
        router.add("payment_hits.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.all("purchases")) {
                if (s(p.get("date")).startsWith(day(r.get("date", ""))) && !"wallet".equals(s(p.get("gateway")))) {
                    Map<String, Object> m = sale(p);
                    String st = s(p.get("status"));
                    m.put("transaction_status", "pending".equals(st) ? "Pending" : "failure".equals(st) ? "failed" : st);
                    out.add(m);
                }
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });
        registerAdmin(router);
    }

    // ---- helpers ----

    /** A day the app sends as dd-MM-yyyy ("yes": today), as the stored dates begin (yyyy-MM-dd); "none" when unreadable. */
    static String day(String ddMMyyyy) {
        if ("yes".equals(ddMMyyyy)) {
            return java.time.LocalDate.now().toString();
        }
        try {
            return java.time.LocalDate.parse(ddMMyyyy.trim(), DAY).toString();
        } catch (java.time.format.DateTimeParseException e) {
            return "none";
        }
    }

    /** The tile flags of admin_access for an admin ("0" for any not granted in admin_rights). */
    static List<Map<String, Object>> adminRights(String mobile) {
        if (!admin(mobile)) {
            return List.of();
        }
        Map<String, Object> row = Store.find("admin_rights", "mobile", mobile);
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        Map<String, Object> m = map("username", s(u.get("name")), "mobile", mobile);
        for (String k : new String[] {"distributor", "tso", "today_distributor", "distributor_sale", "wallet_transaction",
            "online_sale", "coupon_generation", "caller_dashboard", "send_notification", "activate_course", "trainer_dashboard",
            "create_poll", "block_user", "payment_hits", "caller_admin"}) {
            // the admin_rights row's flag, else the admin's own user row's (seed-live's admins), else "0"
            m.put(k, row != null && row.get(k) != null ? s(row.get(k)) : u.get(k) != null ? s(u.get(k)) : "0");
        }
        return List.of(m);
    }

    /** A purchase as a DistributorEarningModel row. */
    private static Map<String, Object> sale(Map<String, Object> p) {
        Map<String, Object> u = Store.find("users", "mobile", s(p.get("mobile")));
        return map("coursename", s(p.get("course")), "courseprice", s(p.get("amount")), "mobile", s(p.get("mobile")),
                "username", u == null ? "" : s(u.get("name")), "date", s(p.get("date")), "txnid", s(p.get("payment_id")),
                "payment_mode", s(p.get("gateway")), "pay_from", s(p.get("gateway")), "transaction_status", s(p.get("status")),
                "coupon", s(p.get("coupon")), "earning", "0", "deducted_amount", "0");
    }

    /** Paid-for purchases of a day (yyyy-MM-dd) or month (yyyy-MM), with the day's and month's totals. */
    private static Map<String, Object> onlineSales(String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        String month = prefix.length() >= 7 ? prefix.substring(0, 7) : "none";
        double dayAmount = 0;
        double monthAmount = 0;
        int monthPaid = 0;
        int monthFree = 0;
        for (Map<String, Object> p : Store.findAll("purchases", "status", "success")) {
            String date = s(p.get("date"));
            if (date.startsWith(prefix)) {
                out.add(sale(p));
                dayAmount += num(p.get("amount"));
            }
            if (date.startsWith(month)) {
                monthAmount += num(p.get("amount"));
                if (num(p.get("amount")) > 0) {
                    monthPaid++;
                } else {
                    monthFree++;
                }
            }
        }
        int joined = 0;
        for (Map<String, Object> u : Store.all("users")) {
            if (s(u.get("created")).startsWith(prefix)) {
                joined++;
            }
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "today_price", String.valueOf(Math.round(dayAmount)),
                "today_download", String.valueOf(joined), "month_sale", String.valueOf(monthPaid),
                "sale_number_zero", String.valueOf(monthFree), "month_amount", String.valueOf(Math.round(monthAmount)),
                "total_download", String.valueOf(Store.all("users").size()));
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static boolean admin(String mobile) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        return u != null && "yes".equalsIgnoreCase(s(u.get("admin")));
    }

    private static Map<String, Object> code(String code, String message) {
        return map("code", code, "message", message, "offer_activate", "0", "coupon_code", "", "discount", "0");
    }

    /** A count/response reply of DistributorListModel rows. */
    private static Map<String, Object> listReply(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"address1", "address2", "city", "coupon", "date", "latitude", "longitude", "mobile",
                "pincode", "shopName", "state", "status", "tso_name", "tso_number"}) {
                m.put(k, d.get(k) == null ? null : s(d.get(k)));
            }
            out.add(m);
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out);
    }

    /** DistributorDetailsPojo: the record (when there is one) and the wallet of the asking number. */
    private static Map<String, Object> details(Map<String, Object> d, String asker) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (d != null) {
            Map<String, Object> m = new LinkedHashMap<>(d);
            m.remove("id");
            out.add(m);
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "wallet", String.valueOf(Math.round(balance(asker))));
    }

    /** The wallet balance of a number: the balance after its last transaction. */
    static double balance(String mobile) {
        List<Map<String, Object>> t = Store.findAll("wallet_transactions", "mobile", mobile);
        return t.isEmpty() ? 0 : num(t.get(t.size() - 1).get("wallet_amount"));
    }

    /** Adds a wallet transaction (positive credits, negative debits); returns the new balance. */
    static double transact(String mobile, String coursename, double amount, double extra) {
        double after = balance(mobile) + amount + extra;
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        Store.insert("wallet_transactions", map("mobile", mobile, "name", u == null ? "" : s(u.get("name")),
                "coursename", coursename, "date", now(), "transaction_amount", String.valueOf(Math.round(Math.abs(amount))),
                "extra_amount", String.valueOf(Math.round(extra)), "wallet_amount", String.valueOf(Math.round(after))));
        return after;
    }

    private static Map<String, Object> earningRow(Map<String, Object> sale) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"pay_from", "coupon", "deducted_amount", "payment_mode", "earning", "coursename",
            "transaction_status", "username", "mobile", "courseprice", "txnid", "date"}) {
            m.put(k, s(sale.get(k)));
        }
        return m;
    }

    /**
     * Step 1 (distributor_personal): a new number gets a record "InProcess" with its coupon code; a
     * number already registered by someone else is "exist". tso_number is who filled the form.
     */
    private static Object personal(Request r) {
        String mobile = r.get("mobile", "").trim();
        String by = r.get("mobile_key", "");
        if (Store.find("users", "mobile", by) == null || !mobile.matches("\\d{10}") || r.get("name", "").trim().isEmpty()
                || !(by.equals(mobile) || Store.find("tsos", "tso_number", by, "activate", "yes") != null || admin(by))) {
            return code("false", "Invalid details");
        }
        Map<String, Object> fields = map("name", r.get("name").trim(), "email", r.get("email", ""), "gender", r.get("gender", ""),
                "type", r.get("profession", ""), "dob", r.get("dob", ""), "latitude", r.get("latitude", ""),
                "longitude", r.get("longitude", ""));
        Map<String, Object> d = Store.find("distributors", "mobile", mobile);
        if (d != null && !by.equals(s(d.get("tso_number"))) && !by.equals(mobile) && !admin(by)) {
            return code("exist", "Already registered");
        }
        if (d != null) {
            Store.update("distributors", fields, "mobile", mobile);
            return code("true", "");
        }
        Map<String, Object> tso = Store.find("users", "mobile", by);
        fields.putAll(map("mobile", mobile, "tso_number", by, "tso_name", s(tso.get("name")), "status", "InProcess",
                "date", now(), "coupon", "SY" + mobile.substring(6) + Store.nextId("distributors")));
        Store.insert("distributors", fields);
        return code("true", "");
    }

    /** The record a step saves to, when the sender may write it. */
    private static Map<String, Object> writable(Request r) {
        Map<String, Object> d = Store.find("distributors", "mobile", r.get("Distributor_NUMBER", "").trim());
        String by = r.get("mobile_number_key", "");
        return d != null && (by.equals(s(d.get("tso_number"))) || by.equals(s(d.get("mobile"))) || admin(by)) ? d : null;
    }

    /** Steps 2, 3 and 5: the required fields must be there; the request's fields go to their columns. */
    private static Object section(Request r, String[] required, String... fields) {
        Map<String, Object> d = writable(r);
        if (d == null) {
            return code("false", "Fill the personal details first");
        }
        for (String f : required) {
            if (r.get(f, "").trim().isEmpty()) {
                return code("false", "Missing " + f);
            }
        }
        Map<String, String> columns = Map.of("shop_name", "shopName", "bank_name", "bankName", "bank_branch", "branchName",
                "customer_name", "registerName", "account_number", "accountNumber", "ifsc_code", "ifscCode");
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String f : fields) {
            changes.put(columns.getOrDefault(f, f), r.get(f, "").trim());
        }
        if (changes.containsKey("bankName") && "InProcess".equals(s(d.get("status")))) {
            changes.put("status", "Live");
        }
        Store.update("distributors", changes, "mobile", d.get("mobile"));
        return code("true", "");
    }

    /** Step 4: Aadhaar (12 digits) and PAN (ABCDE1234F); one who registered themself gets the code by SMS. */
    private static Object document(Request r) {
        Map<String, Object> d = writable(r);
        String aadhar = r.get("aadhar_number", "").replace(" ", "");
        String pan = r.get("pan_number", "").trim().toUpperCase(java.util.Locale.ROOT);
        if (d == null || !aadhar.matches("\\d{12}") || !pan.matches("[A-Z]{5}\\d{4}[A-Z]")) {
            return code("false", "Invalid documents");
        }
        Store.update("distributors", map("aadharNumber", aadhar, "panNumber", pan, "activate", r.get("activate", "")),
                "mobile", d.get("mobile"));
        if (s(d.get("mobile")).equals(s(d.get("tso_number")))) {
            Sms.send(s(d.get("mobile")), "Your RKP code is " + s(d.get("coupon")));
        }
        return code("true", "");
    }

    /** distributor_image_upload (Volley form: document_image slot, mobile, tso_number, image as Base64). */
    private static Object imageUpload(Request r) {
        Map<String, Object> d = Store.find("distributors", "mobile", r.get("mobile", "").trim());
        String column = SLOTS.get(r.get("document_image", ""));
        String by = r.get("tso_number", "");
        if (d == null || column == null || r.get("image", "").isEmpty()
                || !(by.equals(s(d.get("tso_number"))) || by.equals(s(d.get("mobile"))) || admin(by))) {
            return map("code", "false", "message", "Upload failed");
        }
        String url = "https://backend.example/app/distributor/" + d.get("mobile") + "_" + r.get("document_image") + ".png";
        Store.update("distributors", map(column, url, column + "_data", r.get("image")), "mobile", d.get("mobile"));
        return map("code", "true", "message", "Uploaded", "image", url);
    }

    /**
     * paidcoursepaymentnew: an active distributor (mobile_number_key) sells a course to a customer.
     * The wallet pays the price less the course's earning; the course becomes the customer's
     * (purchases, gateway "wallet") and the sale is the distributor's (distributor_sales). "exist"
     * when the customer has the course, "low_balance" when the wallet is short.
     */
    private static Object saleFromWallet(Request r) {
        String seller = r.get("mobile_number_key", "");
        Map<String, Object> d = Store.find("distributors", "mobile", seller);
        Map<String, Object> c = CatalogueRoutes.course(r.get("PaidCourseName", ""));
        String customer = r.get("customer_mobile", "").trim();
        if (d == null || !"Active".equalsIgnoreCase(s(d.get("status"))) || c == null || !customer.matches("\\d{10}")
                || !"success".equalsIgnoreCase(r.get("status", ""))) {
            return code("false", "Not allowed");
        }
        String course = s(c.get("name"));
        if (CatalogueRoutes.owns(customer, course)) {
            return code("exist", "The customer has this course");
        }
        double paid = Math.round(num(r.get("total_paybale")));
        double earning = num(c.get("earning"));
        double deduct = Math.max(0, paid - earning);
        if (balance(seller) < deduct) {
            return code("low_balance", "Low balance");
        }
        transact(seller, course, -deduct, 0);
        Map<String, Object> row = CatalogueRoutes.purchase(customer, course, String.valueOf(Math.round(paid)), "wallet", "course");
        Store.update("purchases", map("status", "success", "payment_id", r.get("txtID", ""), "invoice_number", row.get("id"),
                "distributor", seller, "coupon", s(d.get("coupon"))), "id", row.get("id"));
        Store.insert("distributor_sales", map("distributor", seller, "coupon", s(d.get("coupon")), "mobile", customer,
                "username", r.get("customer_name", ""), "coursename", course, "courseprice", s(c.get("price")),
                "deducted_amount", String.valueOf(Math.round(deduct)), "earning", String.valueOf(Math.round(earning)),
                "pay_from", "wallet", "payment_mode", "wallet", "transaction_status", "success",
                "txnid", "wallet_" + row.get("id"), "date", now()));
        return code("true", "");
    }

    /**
     * Called when a gateway order is paid (CatalogueRoutes.markPaid): a distributor not yet active
     * who paid at least the activation fee (setting distributor_fee_mrp, what the app charges) is now
     * "Active".
     */
    static void feePaid(Map<String, Object> order) {
        Map<String, Object> d = Store.find("distributors", "mobile", s(order.get("mobile")));
        if (d != null && !"Active".equalsIgnoreCase(s(d.get("status")))
                && num(order.get("amount")) >= num(StartRoutes.setting("distributor_fee_mrp"))) {
            Store.update("distributors", map("status", "Active", "fee_order", order.get("id")), "mobile", d.get("mobile"));
        }
    }

    /**
     * wallet_recharge: a distributor's paid Razorpay recharge (failure = "success", variable1 = the
     * payment id) credits the amount, plus the extra of the recharge offer of that amount. It must
     * match an unused Razorpay order of the same amount (gateway_orders, made by razorpayorderid).
     */
    private static Object recharge(Request r) {
        String mobile = r.get("mobile_number_key", "");
        double amount = num(r.get("amount_new"));
        if (Store.find("distributors", "mobile", mobile) == null || amount <= 0 || !"success".equalsIgnoreCase(r.get("failure", ""))) {
            return code("false", "Recharge failed");
        }
        Map<String, Object> order = null;
        for (Map<String, Object> o : Store.findAll("gateway_orders", "gateway", "Razorpay")) {
            if (num(o.get("amount")) == amount && o.get("used") == null) {
                order = o;
            }
        }
        if (order == null) {
            return code("false", "No payment for this amount");
        }
        Store.update("gateway_orders", map("used", r.get("variable1", "")), "id", order.get("id"));
        Map<String, Object> offer = null;
        for (Map<String, Object> o : Store.all("recharge_offers")) {
            if (num(o.get("amount")) == amount) {
                offer = o;
            }
        }
        transact(mobile, "Wallet Recharge", amount, offer == null ? 0 : num(offer.get("offer_amount")));
        return code("true", "");
    }

    /** WalletHistoryPojo: the number's wallet transactions, newest first, and the balance. */
    private static Map<String, Object> history(String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.findAll("wallet_transactions", "mobile", mobile)) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"name", "coursename", "date", "transaction_amount", "extra_amount", "wallet_amount"}) {
                m.put(k, s(t.get(k)));
            }
            out.add(0, m);
        }
        return map("count", out.isEmpty() ? "1" : "0", "response", out, "wallet", String.valueOf(Math.round(balance(mobile))));
    }

    // ---- the admin's and the trainer's side ----

    /**
     * Trainers, and the admin's screens. Tables read: {@code users} (trainer "yes"; admin "yes"),
     * {@code courses} (trainer = the trainer's mobile, trainer_earning = the trainer's share of a
     * sale), {@code purchases}. Tables written: {@code trainer_requests} (pd_registration: name, age,
     * mobile, address, profession, buy_course, course_name, date, status "pending"),
     * {@code notifications} (mobile "" = every user), {@code purchases} (course_activate), {@code coupons}
     * (coupon_grnerate: couponcode, coursename ("Welcome" = any), discount, category, uses, start_date,
     * valid_until), {@code webinar_registrations}. Also read: {@code knowledge_partner_pages} (the
     * KnowledgePartnerModel columns; distributor_images is a JSON array of {image}).
     */
    private static void registerAdmin(Router router) {
        // ---- trainers ----
        router.add("pd_registration.php", BusinessRoutes::trainerRequest);
        router.add("trainer_data.php", r -> trainerSales(r.get("mobile", ""), r.get("date", "")));
        // the trainer's courses as My Courses lists them; count "2" for a number that is no trainer
        router.add("trainercourse.php", r -> {
            String trainer = r.get("Trainer_NUMBER", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.findAll("courses", "trainer", trainer)) {
                out.add(LearningRoutes.myCourse(s(c.get("name"))));
            }
            return map("count", trainer(trainer) ? "0" : "2", "response", out);
        });
        // the admin's list of trainers (TrainerListModel)
        router.add("trainer_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (admin(r.get("mobile_number_key", ""))) {
                for (Map<String, Object> u : Store.findAll("users", "trainer", "yes")) {
                    out.add(map("name", s(u.get("name")), "mobile", s(u.get("mobile")), "address", s(u.get("city"))));
                }
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out);
        });

        // ---- the admin's notification to every user (NotificationNew lists it) ----
        router.add("send_notification.php", r -> {
            String title = r.get("title", "").trim();
            String message = r.get("message", "").trim();
            if (!admin(r.get("mobile_number_key", "")) || title.isEmpty() || message.isEmpty()) {
                return code("false", "Not allowed");
            }
            Store.insert("notifications", map("mobile", "", "title", title, "message", message, "date", now()));
            return code("true", "Notification sent");
        });

        // ---- the admin activates a paid course for a buyer (purchases; My Courses lists it) ----
        router.add("course_activate.php", BusinessRoutes::activateCourse);

        // ---- the admin's coupons (the shared coupons table, which course_coupon checks) ----
        router.add("coupon_grnerate.php", BusinessRoutes::generateCoupon);
        // every coupon, for an admin (MyCouponModel; expiry_day "no" for one that never ends, timestamp = ms left)
        router.add("coupon_list.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (admin(r.get("mobile_number_key", ""))) {
                for (Map<String, Object> cp : Store.all("coupons")) {
                    long left = CatalogueRoutes.remainingMs(cp);
                    boolean ends = cp.get("valid_until") != null || cp.get("valid_days") != null;
                    out.add(map("id", s(cp.get("id")), "couponcode", s(cp.get("couponcode")), "coursename", s(cp.get("coursename")),
                            "discount", s(cp.get("discount")), "category", s(cp.get("category")), "click_action", s(cp.get("category")),
                            "expiry_day", ends ? s(cp.get(cp.get("valid_until") != null ? "valid_until" : "valid_days")) : "no",
                            "timestamp", (int) Math.max(0, Math.min(Integer.MAX_VALUE, left))));
                }
            }
            return map("count", out.isEmpty() ? "1" : "0", "offer_activated", "0", "trainer", "0", "response", out);
        });
        router.add("delete_coupon.php", r -> code(Store.delete("coupons", "id", r.get("cc", "")) > 0 ? "true" : "false", ""));

        // ---- the screens nothing starts ----
        // the knowledge-partner page (KnowledgePartnerModel): its first row in knowledge_partner_pages
        router.add("knowledge_partner.php", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> page : Store.all("knowledge_partner_pages")) {
                Map<String, Object> m = new LinkedHashMap<>(page);
                m.remove("id");
                out.add(m);
            }
            return map("count", out.isEmpty() ? "1" : "0", "response", out.isEmpty() ? out : out.subList(0, 1));
        });
        // the English webinar sign-up (webinar_registrations): once a number; join_class "yes"/"no"
        router.add("english_webinar.php", r -> {
            String mobile = r.get("mobile_str", "").trim();
            if (!mobile.matches("\\d{10}") || r.get("name_str", "").trim().isEmpty() || !r.get("email_str", "").contains("@")
                    || r.get("city_str", "").trim().isEmpty()) {
                return code("false", "Please check the details");
            }
            if (Store.find("webinar_registrations", "mobile", mobile) != null) {
                return code("exist", "Already registered");
            }
            Store.insert("webinar_registrations", map("name", r.get("name_str").trim(), "mobile", mobile,
                    "email", r.get("email_str").trim(), "city", r.get("city_str").trim(), "join_class", r.get("join_class", ""),
                    "date", now()));
            return code("true", "");
        });
    }

    /**
     * course_activate: a buyer's payment made outside the app (transaction id, gateway, amount, coupon,
     * the day and time it was paid, "dd-MM-yyyy H:m") becomes their purchase of the course; refused
     * for an unknown course, a bad number or amount, and a course the buyer already has.
     */
    private static Object activateCourse(Request r) {
        String mobile = r.get("mobile", "").trim();
        Map<String, Object> c = CatalogueRoutes.course(r.get("select_course", ""));
        java.time.LocalDateTime paidAt;
        try {
            paidAt = java.time.LocalDateTime.parse(r.get("select_time", "").trim(), DateTimeFormatter.ofPattern("dd-MM-yyyy H:m"));
        } catch (java.time.format.DateTimeParseException e) {
            paidAt = null;
        }
        if (c == null || !mobile.matches("\\d{10}") || paidAt == null || !r.get("amount", "").trim().matches("\\d+(\\.\\d+)?")
                || r.get("transaction_id", "").trim().isEmpty()) {
            return code("false", "Please check the details");
        }
        String course = s(c.get("name"));
        if (CatalogueRoutes.owns(mobile, course)) {
            return code("false", "This buyer already has " + course);
        }
        Map<String, Object> row = CatalogueRoutes.purchase(mobile, course, r.get("amount").trim(), r.get("select_pay_gateway", ""),
                "course");
        Store.update("purchases", map("status", "success", "payment_id", r.get("transaction_id").trim(), "invoice_number", row.get("id"),
                "coupon", r.get("coupon_code", "").trim(), "date", paidAt.format(DATE), "buyer_name", r.get("name", "").trim(),
                "buyer_email", r.get("email", "").trim(), "activated_by", "admin"), "id", row.get("id"));
        return code("true", course + " is activated for " + mobile);
    }

    /**
     * coupon_grnerate: a new code (letters and digits) with its discount (1 to 100 %), from the start
     * day to the end day (dd-MM-yyyy); coupon_validity_str "all" (or no course picked, "on all
     * courses") makes it good for any course ("Welcome"), else for the picked course. "exist" for a
     * code already in use.
     */
    private static Object generateCoupon(Request r) {
        String codeText = r.get("coupon_code_str", "").trim();
        double discount = num(r.get("discount_str"));
        String course = r.get("course_name_str", "").trim();
        boolean any = "all".equals(r.get("coupon_validity_str", "")) || "on all courses".equals(course);
        java.time.LocalDate start;
        java.time.LocalDate end;
        try {
            start = java.time.LocalDate.parse(r.get("start_date_str", ""), DAY);
            end = java.time.LocalDate.parse(r.get("end_date_str", ""), DAY);
        } catch (java.time.format.DateTimeParseException e) {
            return code("false", "Invalid dates");
        }
        if (!codeText.matches("[A-Za-z0-9]{3,20}") || discount <= 0 || discount > 100 || end.isBefore(start)
                || (!any && CatalogueRoutes.course(course) == null)) {
            return code("false", "Invalid coupon");
        }
        for (Map<String, Object> cp : Store.all("coupons")) {
            if (s(cp.get("couponcode")).equalsIgnoreCase(codeText)) {
                return code("exist", "Coupon code already exists");
            }
        }
        Store.insert("coupons", map("couponcode", codeText, "coursename", any ? "Welcome" : s(CatalogueRoutes.course(course).get("name")),
                "discount", String.valueOf(Math.round(discount)), "mobile", "", "category", r.get("coupon_code_type_str", ""),
                "uses", r.get("uses_limit_str", ""), "start_date", start.toString(), "valid_until", end.toString(), "date", now()));
        return code("true", "");
    }

    private static boolean trainer(String mobile) {
        Map<String, Object> u = Store.find("users", "mobile", mobile);
        return u != null && "yes".equalsIgnoreCase(s(u.get("trainer")));
    }

    /**
     * pd_registration ("become a trainer"): a named number with its age, address and profession asks
     * once; one who says they bought a course names it.
     */
    private static Object trainerRequest(Request r) {
        String mobile = r.get("mobile", "").trim();
        String course = r.get("course_name", "").trim();
        boolean bought = "yes".equalsIgnoreCase(r.get("mbuy_course", "")) || "हां".equals(r.get("mbuy_course", ""));
        if (!mobile.matches("\\d{10}") || r.get("full_name", "").trim().isEmpty() || !r.get("mage", "").trim().matches("\\d{1,3}")
                || r.get("address", "").trim().isEmpty() || (bought && CatalogueRoutes.course(course) == null)) {
            return map("code", "false", "message", "Please check your details");
        }
        if (Store.find("trainer_requests", "mobile", mobile) != null) {
            return map("code", "false", "message", "You have already registered as a trainer");
        }
        Store.insert("trainer_requests", map("name", r.get("full_name").trim(), "age", r.get("mage").trim(), "mobile", mobile,
                "address", r.get("address").trim(), "profession", r.get("mprofession", ""), "buy_course", r.get("mbuy_course", ""),
                "course_name", bought ? course : "", "date", now(), "status", "pending"));
        return map("code", "true", "message", "Registered");
    }

    /**
     * trainer_data (TrainerEarningPojo): the paid purchases of the trainer's courses. The list and
     * the "today" figures are the picked day's (dd-MM-yyyy), "month" its month; a sale is a purchase
     * with an amount, an enrolment any purchase (free ones too); each sale earns the course's
     * trainer_earning. Count "0" with sales that day, "1" none, "2" for a number that is no trainer.
     */
    private static Object trainerSales(String mobile, String date) {
        java.time.LocalDate day;
        try {
            day = java.time.LocalDate.parse(date, DAY);
        } catch (java.time.format.DateTimeParseException e) {
            day = java.time.LocalDate.now();
        }
        Map<String, Map<String, Object>> courses = new LinkedHashMap<>();
        for (Map<String, Object> c : Store.findAll("courses", "trainer", mobile)) {
            courses.put(s(c.get("name")), c);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        long[] sales = new long[3];
        long[] enrolled = new long[3];
        double[] earned = new double[3];
        for (Map<String, Object> p : Store.findAll("purchases", "status", "success")) {
            Map<String, Object> c = courses.get(s(p.get("course")));
            String when = s(p.get("date"));
            if (c == null || when.length() < 10) {
                continue;
            }
            java.time.LocalDate d = java.time.LocalDate.parse(when.substring(0, 10));
            boolean paid = num(p.get("amount")) > 0;
            double earning = paid ? num(c.get("trainer_earning")) : 0;
            int[] spans = d.equals(day) ? new int[] {0, 1, 2} : d.withDayOfMonth(1).equals(day.withDayOfMonth(1)) ? new int[] {1, 2}
                    : new int[] {2};
            for (int i : spans) {
                sales[i] += paid ? 1 : 0;
                enrolled[i]++;
                earned[i] += earning;
            }
            if (d.equals(day)) {
                Map<String, Object> buyer = Store.find("users", "mobile", s(p.get("mobile")));
                out.add(map("pay_from", s(p.get("gateway")), "course_name", s(p.get("course")), "course_price", s(p.get("amount")),
                        "txn_id", s(p.get("payment_id")), "coupon", s(p.get("coupon")), "date_time", when,
                        "txn_status", s(p.get("status")), "username", buyer == null ? "" : s(buyer.get("name")),
                        "mobile", s(p.get("mobile")), "earning", String.valueOf(Math.round(earning)), "trainer_number", mobile,
                        "source", s(p.get("distributor")).isEmpty() ? "App" : "Distributor"));
            }
        }
        return map("count", !trainer(mobile) ? "2" : out.isEmpty() ? "1" : "0", "response", out,
                "sale_number_today", String.valueOf(sales[0]), "today_enrolled", String.valueOf(enrolled[0]),
                "today_earning", String.valueOf(Math.round(earned[0])), "sale_number_month", String.valueOf(sales[1]),
                "month_enrolled", String.valueOf(enrolled[1]), "month_earning", String.valueOf(Math.round(earned[1])),
                "sale_total", String.valueOf(sales[2]), "total_earning", String.valueOf(Math.round(earned[2])),
                "course_number", String.valueOf(courses.size()));
    }
}
