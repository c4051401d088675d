/*
 * Stand-in for the centre's backend: the REST service behind the string api_url
 * (http://localhost:18080/api/), which cannot be had here. It answers the endpoints of
 * model/network/API.java that the app calls with the JSON its models read, from the seed of one
 * centre in stubs/backend/seed.json, and keeps what the app changes for as long as it runs. It also
 * serves the files the data names (/files/...), takes direct uploads (/uploads) and the card link
 * page (/redsys/...). Purchases are billing: they answer unpaid unless setPaid(true) is called.
 */
package com.beldavik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    private static final int PUBLIC = 0, MEMBER = 1, SIGNED = 2;
    private static final int PAGE_SIZE = 10;
    private static final Pattern DATE_PLACEHOLDER = Pattern.compile("\\{(now|day([+-]\\d+)(?: (\\d\\d:\\d\\d))?)\\}");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private final int port;
    private final String host;
    private final String accessKey;
    private final JsonObject db;
    private final ZoneId zone;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadPolicies = new HashMap<>();
    private HttpServer server;
    private boolean paid;
    private boolean down;
    private int nextId = 1000;

    public Backend() throws IOException {
        this(Integer.parseInt(System.getProperty("backend.port", "18080")));
    }

    public Backend(int port) throws IOException {
        this.port = port;
        this.host = "http://localhost:" + port;
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher key = Pattern.compile("<string name=\"api_access_key\">([^<]*)</string>").matcher(strings);
        this.accessKey = key.find() ? key.group(1) : null;
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
        this.db = new JsonParser().parse(seed.replace("{host}", host)).getAsJsonObject();
        for (String collection : new String[]{"sessions", "devices"}) db.add(collection, new JsonArray());
        this.zone = ZoneId.of(str(all("branch_buildings").get(0).getAsJsonObject(), "time_zone"));
        routes();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        backend.start();
        System.out.println("Stand-in backend listening on " + backend.host + "/api/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // No executor is set: requests are served one at a time, so the state needs no locking.
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing: purchases are refused as unpaid until a test calls this with true. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** While down, every API call answers 503, as the real backend does during maintenance. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The link in the last e-mail sent to this address (log-in link, password reset, e-mail check). */
    public String lastMailLink(String email) {
        return mails.get(email.toLowerCase());
    }

    /** The devices registered for push messages (POST devices), as a copy. */
    public JsonArray devices() {
        return all("devices").deepCopy();
    }

    /** The centre asks the member of a booking to confirm they will come (ticket_request_confirm_pending). */
    public void requestAttendanceConfirmation(String ticketId) {
        JsonObject ticket = find("tickets", ticketId);
        notify(find("suscriptions", str(ticket, "suscription_id")), "Ticket", ticket, "ticket_request_confirm_pending", "Please confirm that you will come");
    }

    /** Another member gives up a place in the session: the members waiting in its queue are offered it (free_admission_after_queue). */
    public void releasePlace(String admissionId) {
        JsonObject admission = find("admissions", admissionId);
        admission.addProperty("taken", num(admission, "taken") - 1);
        for (JsonElement t : list("tickets", t -> eq(t, "admission_id", admissionId) && bool(t, "at_queue") && !bool(t, "canceled"), this::copy)) {
            JsonObject ticket = find("tickets", str(t.getAsJsonObject(), "id"));
            notify(find("suscriptions", str(ticket, "suscription_id")), "Ticket", ticket, "free_admission_after_queue", "A place is free: it is yours if you take it");
        }
    }

    /** Another member books a place in the session. */
    public void takePlace(String admissionId) {
        JsonObject admission = find("admissions", admissionId);
        admission.addProperty("taken", num(admission, "taken") + 1);
    }

    /** The branch building publishes new terms of service: each of its members has to sign them again. */
    public void publishNewTerms(String branchBuildingId) {
        for (JsonElement s : list("suscriptions", s -> eq(s, "branch_building_id", branchBuildingId), this::copy)) {
            find("suscriptions", str(s.getAsJsonObject(), "id")).addProperty("branch_building_tos_signed", false);
        }
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // sessions
        route("POST", "sessions", PUBLIC, q -> {
            JsonObject user = userByEmail(q.form("email"));
            if (user == null || !str(user, "password").equals(q.form("password"))) {
                throw new Fail(401, "Wrong e-mail or password");
            }
            return newSession(user);
        });
        route("POST", "sessions/login_by_email_request", PUBLIC, q -> {
            JsonObject user = existingUser(q.form("email"));
            JsonObject token = newSession(user);
            mail(user, host + "/sessions/login_by_mail/" + str(user, "id") + "/" + str(token, "id") + "/" + str(token, "serial"));
            return null;
        });
        route("POST", "sessions/reset_password_request", PUBLIC, q -> {
            JsonObject user = existingUser(q.form("email"));
            String token = UUID.randomUUID().toString();
            user.addProperty("reset_password_token", token);
            mail(user, host + "/sessions/reset_password/" + token);
            return null;
        });
        route("DELETE", "sessions", MEMBER, q -> {
            all("sessions").remove(q.session);
            JsonObject device = findOrNull("devices", q.query("device[id]"));
            if (device != null) all("devices").remove(device);
            return null;
        });
        route("GET", "sessions/app_settings", PUBLIC, q -> {
            JsonObject config = copy(db.getAsJsonObject("app_settings"));
            config.add("centers", list("centers", c -> true, this::center));
            return config;
        });
        route("POST", "devices", PUBLIC, q -> {
            JsonObject device = new JsonObject();
            device.addProperty("platform", q.form("device[platform]"));
            device.addProperty("token", q.form("device[token]"));
            device.addProperty("agent_string", q.form("device[agent_string]"));
            if (q.user != null) device.addProperty("user_id", str(q.user, "id"));
            return insert("devices", device);
        });

        // centre, branch building, feed
        route("GET", "centers", PUBLIC, q -> page(list("centers", c -> true, this::center), q));
        route("GET", "centers/(\\w+)", PUBLIC, q -> center(find("centers", q.path(1))));
        route("GET", "centers/(\\w+)/branch_buildings", PUBLIC, q -> list("branch_buildings",
                b -> eq(b, "center_id", q.path(1)) && bool(b, "show_at_app"), this::branchBuilding));
        route("GET", "branch_buildings/(\\w+)", PUBLIC, q -> branchBuilding(find("branch_buildings", q.path(1))));
        route("GET", "branch_buildings/(\\w+)/tos", PUBLIC, q -> find("branch_buildings", q.path(1)).get("tos"));
        route("GET", "branch_buildings/(\\w+)/feed", PUBLIC, this::feed);
        route("GET", "branch_buildings/(\\w+)/center_stories/(\\w+)", PUBLIC, q -> find("center_stories", q.path(2)));
        route("GET", "professionals/(\\w+)", PUBLIC, q -> find("professionals", q.path(1)));
        route("GET", "admins/(\\w+)", PUBLIC, q -> find("admins", q.path(1)));

        // class groups, classes, sessions
        route("GET", "branch_buildings/(\\w+)/activities_groups", PUBLIC, q -> list("activities_groups",
                g -> eq(g, "branch_building_id", q.path(1)) && isNull(g, "parent_activities_group_id") && !bool(g, "removed"), this::copy));
        route("GET", "activities_groups/(\\w+)", PUBLIC, q -> find("activities_groups", q.path(1)));
        route("GET", "activities_groups/(\\w+)/activities_groups", PUBLIC, q -> list("activities_groups",
                g -> eq(g, "parent_activities_group_id", q.path(1)) && !bool(g, "removed"), this::copy));
        route("GET", "activities_groups/(\\w+)/activities", PUBLIC, q -> list("activities",
                a -> eq(a, "activities_group_id", q.path(1)) && !bool(a, "removed"), this::activity));
        // the classes of the building that sit in no group (the class-group screen's "Other classes")
        route("GET", "branch_buildings/(\\w+)/activities", PUBLIC, q -> list("activities",
                a -> eq(a, "branch_building_id", q.path(1)) && isNull(a, "activities_group_id") && !bool(a, "removed"), this::activity));
        route("GET", "branch_buildings/(\\w+)/activities/featured", PUBLIC, q -> page(list("activities",
                a -> eq(a, "branch_building_id", q.path(1)) && bool(a, "featured") && !bool(a, "removed"), this::activity), q));
        route("GET", "branch_buildings/(\\w+)/activities_groups/(\\w+)/activities/featured", PUBLIC, q -> page(list("activities",
                a -> eq(a, "branch_building_id", q.path(1)) && inGroup(a, q.path(2)) && bool(a, "featured") && !bool(a, "removed"), this::activity), q));
        route("GET", "activities/(\\w+)", PUBLIC, q -> activity(find("activities", q.path(1))));
        route("GET", "activities/(\\w+)/admissions", PUBLIC, q -> list("admissions",
                a -> eq(a, "activity_id", q.path(1)) && at(str(a, "starting_at")).toLocalDate().toString().equals(q.query("date")),
                a -> admission(a, q)));
        route("GET", "admissions/(\\w+)", PUBLIC, q -> admission(find("admissions", q.path(1)), q));
        route("GET", "activities/(\\w+)/tickets", SIGNED, q -> list("tickets", t -> owns(q, t) && eq(admissionOf(t), "activity_id", q.path(1))
                && !at(str(admissionOf(t), "starting_at")).toLocalDate().isBefore(at(q.query("from_date")).toLocalDate())
                && !at(str(admissionOf(t), "starting_at")).toLocalDate().isAfter(at(q.query("to_date")).toLocalDate()), this::ticket));

        // tickets
        route("POST", "admissions/(\\w+)/tickets", SIGNED, this::book);
        route("GET", "tickets/(\\w+)", SIGNED, q -> ticket(myTicket(q)));
        route("GET", "tickets/(\\w+)/pre_destroy", SIGNED, q -> {
            JsonObject ticket = myTicket(q);
            JsonObject result = new JsonObject();
            boolean cancelable = !bool(ticket, "canceled") && at(str(admissionOf(ticket), "starting_at")).isAfter(now());
            result.addProperty("cancelable", cancelable);
            result.addProperty("for_free", cancelable && forFree(ticket));
            result.addProperty("message", !cancelable ? "This booking can no longer be cancelled."
                    : forFree(ticket) ? "The class will be returned to your voucher."
                    : "It is too late to get the class back: it will count as used.");
            return result;
        });
        route("DELETE", "tickets/(\\w+)", SIGNED, q -> {
            JsonObject ticket = myTicket(q);
            if (bool(ticket, "canceled") || !at(str(admissionOf(ticket), "starting_at")).isAfter(now())) {
                throw new Fail(400, "This booking can no longer be cancelled");
            }
            if (!bool(ticket, "at_queue") && forFree(ticket)) {
                JsonObject purchase = find("purchases", str(ticket, "purchase_id"));
                purchase.addProperty("used_tokens", num(purchase, "used_tokens") - 1);
            }
            ticket.addProperty("canceled", true);
            ticket.addProperty("canceled_at", iso(now()));
            ticket.addProperty("canceler_type", "Suscription");
            notify(q.suscription, "Ticket", ticket, "canceled_ticket", "Your booking was cancelled");
            return ticket(ticket);
        });
        route("PUT", "tickets/(\\w+)/confirm_attendance", SIGNED, q -> {
            JsonObject ticket = myTicket(q);
            ticket.addProperty("confirmed", true);
            return ticket(ticket);
        });
        route("PUT", "tickets/(\\w+)/get_admission_from_queue", SIGNED, q -> {
            JsonObject ticket = myTicket(q);
            JsonObject admission = admissionOf(ticket);
            if (!bool(ticket, "at_queue") || bool(ticket, "canceled")) throw new Fail(400, "This booking is not waiting in the queue");
            if (taken(admission) >= num(admission, "capacity")) throw new Fail(400, "There is no free place yet");
            JsonObject purchase = voucherFor(q, admission);
            ticket.addProperty("at_queue", false);
            ticket.addProperty("paid", true);
            ticket.addProperty("purchase_id", str(purchase, "id"));
            purchase.addProperty("used_tokens", num(purchase, "used_tokens") + 1);
            return one(ticket(ticket));
        });
        route("GET", "suscriptions/(\\w+)/tickets/valid", SIGNED, q -> page(sorted(list("tickets",
                t -> eq(t, "suscription_id", mySuscription(q)) && !bool(t, "canceled") && at(str(admissionOf(t), "ending_at")).isAfter(now()),
                this::ticket), "starting_at", false), q));
        route("GET", "suscriptions/(\\w+)/tickets/history", SIGNED, q -> page(sorted(list("tickets",
                t -> eq(t, "suscription_id", mySuscription(q)) && (bool(t, "canceled") || !at(str(admissionOf(t), "ending_at")).isAfter(now())),
                this::ticket), "starting_at", true), q));
        route("GET", "auto_purchase_settings", SIGNED, q -> page(list("auto_purchase_settings", t -> owns(q, t), this::copy), q));
        route("DELETE", "auto_purchase_settings/(\\w+)", SIGNED, q -> {
            all("auto_purchase_settings").remove(mine(q, find("auto_purchase_settings", q.path(1))));
            return null;
        });

        // purchases, vouchers, payments (billing)
        route("GET", "suscriptions/(\\w+)/purchases/available_or_in_use", SIGNED, q -> list("purchases",
                p -> eq(p, "suscription_id", mySuscription(q)) && "voucher".equals(str(p, "kind"))
                        && !at(str(p, "end_of_term_at")).toLocalDate().isBefore(today()), this::purchase));
        route("GET", "suscriptions/(\\w+)/purchases/debits", SIGNED, q -> page(list("purchases",
                p -> eq(p, "suscription_id", mySuscription(q)) && "debit".equals(str(p, "kind")), this::purchase), q));
        route("GET", "suscriptions/(\\w+)/purchases/autopurchases", SIGNED, q -> page(list("purchases",
                p -> eq(p, "suscription_id", mySuscription(q)) && "autopurchase".equals(str(p, "kind")), this::purchase), q));
        route("GET", "purchases/(\\w+)", SIGNED, q -> purchase(mine(q, find("purchases", q.path(1)))));
        route("GET", "purchases/(\\w+)/receipt", SIGNED, q -> {
            JsonObject purchase = mine(q, find("purchases", q.path(1)));
            JsonObject receipt = new JsonObject();
            receipt.addProperty("body", "<html><body><h1>" + str(db.getAsJsonObject("app_settings"), "name") + "</h1><p>Receipt "
                    + str(purchase, "id") + ": " + str(purchase, "caption_cache") + ", " + str(purchase, "final_price") + " "
                    + str(purchase, "currency_symbol") + (purchase.has("paid_at") ? ", paid" : ", not paid") + ".</p></body></html>");
            return receipt;
        });
        route("POST", "vouchers/(\\w+)/purchase", SIGNED, q -> {
            JsonObject voucher = find("in_app_vouchers", q.path(1));
            bill();
            JsonObject purchase = newPurchase(q, "voucher", str(voucher, "caption_for_customers"), str(voucher, "prepay_price"), voucher);
            purchase.addProperty("valid_from", today().toString());
            purchase.addProperty("end_of_term_at", today().plusDays(num(voucher, "valid_days")).toString());
            purchase.addProperty("tokens_count", num(voucher, "tokens_count"));
            purchase.addProperty("used_tokens", 0);
            purchase.addProperty("tokens_type_id", num(voucher, "tokens_type_id"));
            purchase.addProperty("tokens_type_caption", str(find("tokens_types", str(voucher, "tokens_type_id")), "caption"));
            return purchase(purchase);
        });
        route("GET", "suscriptions/(\\w+)/suscription_payments", SIGNED, q -> page(list("suscription_payments",
                p -> eq(p, "suscription_id", mySuscription(q)) && !bool(p, "dismissed"), this::copy), q));
        route("GET", "suscription_payments/(\\w+)", SIGNED, q -> mine(q, find("suscription_payments", q.path(1))));
        route("PUT", "suscription_payments/(\\w+)/accept_in_app", SIGNED, q -> {
            JsonObject payment = mine(q, find("suscription_payments", q.path(1)));
            if (bool(payment, "paid")) throw new Fail(400, "This payment is already paid");
            bill();
            JsonObject purchase = newPurchase(q, "in_app", str(payment, "caption"), str(payment, "price"), payment);
            payment.addProperty("paid", true);
            payment.addProperty("paid_at", iso(now()));
            payment.addProperty("resource_type", "Purchase");
            payment.addProperty("resource_id", str(purchase, "id"));
            return purchase(purchase);
        });
        route("PUT", "suscription_payments/(\\w+)/dismiss_in_app", SIGNED, q -> {
            mine(q, find("suscription_payments", q.path(1))).addProperty("dismissed", true);
            return null;
        });

        // shop
        route("GET", "branch_buildings/(\\w+)/center_item_categories", PUBLIC, q -> list("center_item_categories",
                c -> eq(c, "branch_building_id", q.path(1)) && !bool(c, "removed"), this::copy));
        route("GET", "center_item_categories/(\\w+)", PUBLIC, q -> find("center_item_categories", q.path(1)));
        route("GET", "branch_buildings/(\\w+)/center_items", PUBLIC, q -> page(list("center_items",
                i -> eq(i, "branch_building_id", q.path(1)) && !bool(i, "removed"), this::copy), q));
        route("GET", "center_item_categories/(\\w+)/center_items", PUBLIC, q -> page(list("center_items",
                i -> eq(i, "center_category_id", q.path(1)) && !bool(i, "removed"), this::copy), q));
        route("GET", "center_items/(\\w+)", PUBLIC, q -> find("center_items", q.path(1)));
        route("POST", "center_items/(\\w+)/purchase", SIGNED, q -> {
            JsonObject item = find("center_items", q.path(1));
            if (num(item, "stock") <= 0) throw new Fail(400, "This item is out of stock");
            bill();
            item.addProperty("stock", num(item, "stock") - 1);
            item.addProperty("purchases_90_days_count", num(item, "purchases_90_days_count") + 1);
            return purchase(newPurchase(q, "item", str(item, "name"), str(item, "price"), item));
        });

        // leaderboards
        route("GET", "branch_buildings/(\\w+)/leaderboards", PUBLIC, q -> list("leaderboards",
                l -> eq(l, "branch_building_id", q.path(1)) && !bool(l, "removed"), this::leaderboard));
        route("GET", "leaderboards/(\\w+)", PUBLIC, q -> leaderboard(find("leaderboards", q.path(1))));
        route("GET", "leaderboards/(\\w+)/leaderboard_rows", PUBLIC, q -> rows(find("leaderboards", q.path(1))));
        route("POST", "leaderboards/(\\w+)/leaderboard_rows", SIGNED, q -> {
            JsonObject board = find("leaderboards", q.path(1));
            if (!bool(board, "suscriptions_can_add_row")) throw new Fail(403, "Rows of this leaderboard are added by the centre");
            JsonObject values = new JsonObject();
            JsonObject sent = new JsonParser().parse(q.form("values")).getAsJsonObject();
            for (JsonElement column : board.getAsJsonArray("values")) {
                String name = str(column.getAsJsonObject(), "name");
                if (!sent.has(name) || sent.get(name).isJsonNull()) continue;
                // The ranking reads every value as a number: one that is not is refused and nothing is stored.
                boolean whole = "integer".equals(str(column.getAsJsonObject(), "format_as"));
                if (!sent.get(name).getAsString().matches(whole ? "-?\\d+" : "-?\\d+(\\.\\d+)?")) {
                    throw new Fail(422, "The " + name + " value must be a " + (whole ? "whole number" : "number"));
                }
                values.addProperty(name, sent.get(name).getAsString());
            }
            if (values.size() == 0) throw new Fail(400, "No value for any column of this leaderboard");
            JsonObject row = first("leaderboard_rows", r -> eq(r, "leaderboard_id", str(board, "id")) && eq(r, "suscription_id", str(q.suscription, "id")));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("leaderboard_id", str(board, "id"));
                row.addProperty("suscription_id", str(q.suscription, "id"));
                row.addProperty("removed", false);
                insert("leaderboard_rows", row);
            }
            row.add("values", values);
            row.addProperty("updated_at", iso(now()));
            for (JsonElement ranked : rows(board)) {
                if (eq(ranked.getAsJsonObject(), "id", str(row, "id"))) return ranked;
            }
            return row;
        });

        // the member
        route("POST", "users", PUBLIC, this::register);
        route("GET", "users/(\\w+)", MEMBER, q -> user(me(q)));
        route("PUT", "users/(\\w+)", MEMBER, this::updateUser);
        route("GET", "users/(\\w+)/suscriptions", MEMBER, q -> list("suscriptions", s -> eq(s, "user_id", str(me(q), "id")), this::suscription));
        route("PUT", "users/(\\w+)/verify_my_email_request", MEMBER, q -> {
            JsonObject user = me(q);
            String token = UUID.randomUUID().toString().substring(0, 8);
            user.addProperty("verify_token", token);
            mail(user, host + "/users/" + str(user, "id") + "/verify_my_email/" + token);
            return null;
        });
        route("PUT", "users/(\\w+)/verify_my_email", MEMBER, q -> {
            JsonObject user = me(q);
            if (q.form("verify_token") == null || !q.form("verify_token").equals(str(user, "verify_token"))) {
                throw new Fail(400, "The verification code is not valid");
            }
            user.addProperty("email_verified", true);
            user.remove("verify_token");
            return user(user);
        });
        route("PUT", "suscriptions/(\\w+)/sign_tos", MEMBER, q -> {
            JsonObject suscription = find("suscriptions", mySuscription(q));
            suscription.addProperty("branch_building_tos_signed", true);
            suscription.addProperty("app_branch_building_tos_signed_at", iso(now()));
            return suscription(suscription);
        });
        route("GET", "suscriptions/(\\w+)/notifications_settings", SIGNED, q -> first("notifications_settings", n -> eq(n, "suscription_id", mySuscription(q))));
        route("PUT", "notifications_settings/(\\w+)", SIGNED, q -> {
            JsonObject settings = mine(q, find("notifications_settings", q.path(1)));
            for (String flag : new String[]{"purchase_confirm_push", "purchase_confirm_email", "queue_alert_push", "queue_alert_email",
                    "cancelation_alert_push", "cancelation_alert_email", "promo_push", "promo_email"}) {
                String value = q.form("notifications_setting[" + flag + "]");
                if (value != null) settings.addProperty(flag, Boolean.parseBoolean(value));
            }
            return settings;
        });
        route("GET", "users/(\\w+)/payment_methods", SIGNED, q -> list("payment_methods",
                c -> !bool(c, "removed") && eq(find("suscriptions", str(c, "suscription_id")), "user_id", str(me(q), "id")), this::copy));
        route("POST", "suscriptions/(\\w+)/payment_methods", SIGNED, q -> {
            if (q.form("payment_method[card_object]") != null) {
                JsonObject card = new JsonParser().parse(q.form("payment_method[card_object]")).getAsJsonObject().getAsJsonObject("card");
                return addCard(mySuscription(q), null, str(card, "last4"), str(card, "exp_month"), str(card, "exp_year"), str(card, "brand"));
            }
            return addCard(mySuscription(q), q.form("payment_method[card_holder]"), q.form("payment_method[card_pan]"),
                    q.form("payment_method[card_expiry_month]"), q.form("payment_method[card_expiry_year]"), null);
        });
        route("DELETE", "payment_methods/(\\w+)", SIGNED, q -> {
            JsonObject card = find("payment_methods", q.path(1));
            mine(q, card);
            card.addProperty("removed", true);
            return card;
        });
        route("GET", "images/direct_upload_fields", MEMBER, q -> {
            String prefix = "avatars/" + UUID.randomUUID() + "/";
            JsonObject fields = new JsonObject();
            fields.addProperty("url", host + "/uploads");
            fields.addProperty("key", prefix + "${filename}");
            fields.addProperty("policy", Base64.getEncoder().encodeToString(("{\"key\":\"" + prefix + "\",\"content_type\":\"" + q.query("content_type") + "\"}").getBytes(StandardCharsets.UTF_8)));
            fields.addProperty("X-Amz-Algorithm", "AWS4-HMAC-SHA256");
            fields.addProperty("X-Amz-Credential", "local/" + today() + "/uploads");
            fields.addProperty("X-Amz-Date", DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").format(now().withZoneSameInstant(ZoneId.of("UTC"))));
            // The signature is a random value that serves only as the key under which the upload
            // prefix is kept. Nothing is computed over the policy, unlike S3, which checks
            // X-Amz-Signature as an HMAC of the policy.
            fields.addProperty("X-Amz-Signature", UUID.randomUUID().toString().replace("-", ""));
            fields.addProperty("acl", "public-read");
            fields.addProperty("Content-Type", q.query("content_type"));
            fields.addProperty("success_action_status", "201");
            uploadPolicies.put(str(fields, "X-Amz-Signature"), prefix);
            return fields;
        });

        // inbox and notifications
        route("GET", "inbox_messages", SIGNED, q -> page(sorted(list("inbox_messages", m -> toMe(q, m), this::copy), "created_at", true), q));
        route("GET", "inbox_messages/favorites", SIGNED, q -> page(sorted(list("inbox_messages",
                m -> toMe(q, m) && bool(m, "is_favorite"), this::copy), "created_at", true), q));
        route("GET", "inbox_messages/(\\w+)", SIGNED, q -> myMessage(q));
        route("PUT", "inbox_messages/(\\w+)/toggle_favorite", SIGNED, q -> {
            JsonObject message = myMessage(q);
            message.addProperty("is_favorite", !bool(message, "is_favorite"));
            return message;
        });
        route("PUT", "inbox_messages/(\\w+)/mark_as_read", SIGNED, q -> {
            JsonObject message = myMessage(q);
            if (isNull(message, "read_at")) message.addProperty("read_at", iso(now()));
            return message;
        });
        route("GET", "notifications", SIGNED, q -> page(notifications(q), q));
        route("PATCH", "notifications/seen_all", SIGNED, q -> {
            for (JsonElement n : notifications(q)) {
                JsonObject stored = find("notifications", str(n.getAsJsonObject(), "id"));
                if (num(stored, "id") <= Integer.parseInt(q.form("last_id")) && isNull(stored, "seen_at")) stored.addProperty("seen_at", iso(now()));
            }
            return page(notifications(q), q);
        });
        route("DELETE", "notifications/hide_all", SIGNED, q -> {
            for (JsonElement n : notifications(q)) {
                JsonObject stored = find("notifications", str(n.getAsJsonObject(), "id"));
                if (num(stored, "id") <= Integer.parseInt(q.query("last_id"))) stored.addProperty("hidden", true);
            }
            return page(notifications(q), q);
        });
        route("GET", "notifications/(\\w+)", SIGNED, q -> notification(myNotification(q)));
        route("DELETE", "notifications/(\\w+)", SIGNED, q -> {
            JsonObject notification = myNotification(q);
            notification.addProperty("hidden", true);
            return notification(notification);
        });
    }

    // ---------------------------------------------------------------- the work behind the routes

    private JsonElement book(Request q) {
        JsonObject admission = find("admissions", q.path(1));
        if (!at(str(admission, "starting_at")).isAfter(now())) throw new Fail(400, "This session has already started");
        JsonObject other = first("tickets", t -> owns(q, t) && eq(t, "admission_id", str(admission, "id")) && !bool(t, "canceled"));
        if (other != null) {
            if (!"true".equals(q.form("force"))) {
                JsonObject body = error("You already have a booking for this session");
                body.add("other_ticket_at_same_period", ticket(other));
                throw new Fail(400, body);
            }
            return one(ticket(other));
        }
        boolean full = taken(admission) >= num(admission, "capacity");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("suscription_id", num(q.suscription, "id"));
        ticket.addProperty("admission_id", str(admission, "id"));
        ticket.addProperty("user_details", q.form("ticket[user_details]"));
        ticket.addProperty("confirmed", false);
        ticket.addProperty("canceled", false);
        ticket.addProperty("at_queue", full);
        ticket.addProperty("paid", !full);
        ticket.addProperty("created_at", iso(now()));
        if (!full) {
            // A place is paid with a class of a voucher of the session's token type; a queued booking pays when it gets its place.
            JsonObject purchase = voucherFor(q, admission);
            purchase.addProperty("used_tokens", num(purchase, "used_tokens") + 1);
            ticket.addProperty("purchase_id", str(purchase, "id"));
        }
        insert("tickets", ticket);
        if ("true".equals(q.form("ticket[create_auto_purchase_setting]"))) {
            ZonedDateTime start = at(str(admission, "starting_at"));
            JsonObject setting = new JsonObject();
            setting.addProperty("suscription_id", num(q.suscription, "id"));
            setting.addProperty("activity_id", str(admission, "activity_id"));
            setting.addProperty("starting_at", today().toString());
            setting.addProperty("starting_time_string", start.toLocalTime().toString());
            setting.addProperty("ending_time_string", at(str(admission, "ending_at")).toLocalTime().toString());
            JsonArray wdays = new JsonArray();
            wdays.add(start.getDayOfWeek().getValue() % 7);
            setting.add("wdays", wdays);
            setting.addProperty("fixed", true);
            insert("auto_purchase_settings", setting);
        }
        notify(q.suscription, "Ticket", ticket, "new_ticket", full ? "You are in the queue" : "Your place is booked");
        return one(ticket(ticket));
    }

    /** The member's voucher with a class left for this session; without one the answer offers the vouchers on sale. */
    private JsonObject voucherFor(Request q, JsonObject admission) {
        String tokensType = str(find("activities", str(admission, "activity_id")), "tokens_type_id");
        LocalDate day = at(str(admission, "starting_at")).toLocalDate();
        JsonObject purchase = first("purchases", p -> owns(q, p) && "voucher".equals(str(p, "kind")) && eq(p, "tokens_type_id", tokensType)
                && num(p, "used_tokens") < num(p, "tokens_count") && !day.isBefore(at(str(p, "valid_from")).toLocalDate())
                && !day.isAfter(at(str(p, "end_of_term_at")).toLocalDate()));
        if (purchase == null) {
            JsonObject body = error("You have no class left for this session");
            JsonArray offers = list("in_app_vouchers", v -> eq(v, "tokens_type_id", tokensType), this::copy);
            for (JsonElement offer : offers) {
                JsonObject period = new JsonObject();
                period.addProperty("valid_from", today().toString());
                period.addProperty("end_of_term_at", today().plusDays(num(offer.getAsJsonObject(), "valid_days")).toString());
                offer.getAsJsonObject().add("simulated_valid_period", period);
            }
            body.add("in_app_vouchers", offers);
            throw new Fail(400, body);
        }
        return purchase;
    }

    private boolean forFree(JsonObject ticket) {
        JsonObject admission = admissionOf(ticket);
        int hours = num(find("activities", str(admission, "activity_id")), "cancel_max_hours");
        return at(str(admission, "starting_at")).isAfter(now().plusHours(hours));
    }

    /** Places taken: the others' bookings plus the members' valid tickets. */
    private int taken(JsonObject admission) {
        return num(admission, "taken") + list("tickets", t -> eq(t, "admission_id", str(admission, "id"))
                && !bool(t, "canceled") && !bool(t, "at_queue"), this::copy).size();
    }

    private void bill() {
        if (!paid) {
            JsonObject body = error("The payment was not made: add a valid payment method");
            body.addProperty("payment_method_error", true);
            JsonObject payment = new JsonObject();
            payment.addProperty("status_message", "requires_payment_method");
            body.add("suscription_payment", payment);
            throw new Fail(400, body);
        }
    }

    private JsonObject newPurchase(Request q, String kind, String caption, String price, JsonObject resource) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("kind", kind);
        purchase.addProperty("suscription_id", num(q.suscription, "id"));
        purchase.addProperty("branch_building_id", str(q.suscription, "branch_building_id"));
        purchase.addProperty("payment_method", "card");
        purchase.addProperty("final_price", price);
        purchase.addProperty("currency_symbol", str(resource, "currency_symbol"));
        purchase.addProperty("currency_code", str(resource, "currency_code"));
        purchase.addProperty("quantity", 1);
        purchase.addProperty("caption_cache", caption);
        purchase.addProperty("valid_from", today().toString());
        purchase.addProperty("paid_at", iso(now()));
        purchase.addProperty("created_at", iso(now()));
        purchase.add("resource", copy(resource));
        insert("purchases", purchase);
        notify(q.suscription, "Purchase", purchase, "purchase", "Purchase made: " + caption);
        return purchase;
    }

    private JsonElement register(Request q) {
        String email = q.form("user[email]");
        if (isEmpty(q.form("user[name]")) || isEmpty(email) || isEmpty(q.form("user[password]"))) {
            throw new Fail(422, "Name, e-mail and password are required");
        }
        if (userByEmail(email) != null) throw new Fail(422, "This e-mail is already registered");
        JsonObject branch = find("branch_buildings", q.form("branch_building_id"));
        if (!bool(branch, "allow_app_signup")) throw new Fail(400, "This branch building does not take sign-ups from the app");
        JsonObject user = new JsonObject();
        for (String field : new String[]{"name", "surname", "email", "phone", "password"}) user.addProperty(field, q.form("user[" + field + "]"));
        user.addProperty("email_verified", false);
        user.addProperty("tos_signed", false);
        insert("users", user);
        JsonObject suscription = new JsonObject();
        suscription.addProperty("center_id", num(branch, "center_id"));
        suscription.addProperty("user_id", num(user, "id"));
        suscription.addProperty("branch_building_id", num(branch, "id"));
        for (String field : new String[]{"name", "surname", "email", "phone"}) suscription.add(field, user.get(field));
        suscription.addProperty("active", true);
        suscription.addProperty("branch_building_tos_signed", false);
        suscription.addProperty("advertising", q.form("other") != null);
        insert("suscriptions", suscription);
        JsonObject settings = new JsonObject();
        settings.addProperty("suscription_id", num(suscription, "id"));
        for (String flag : new String[]{"purchase_confirm_push", "queue_alert_push", "cancelation_alert_push"}) settings.addProperty(flag, true);
        insert("notifications_settings", settings);
        String token = UUID.randomUUID().toString().substring(0, 8);
        user.addProperty("verify_token", token);
        mail(user, host + "/users/" + str(user, "id") + "/verify_my_email/" + token);
        return user(user);
    }

    private JsonElement updateUser(Request q) {
        JsonObject user = me(q);
        if (q.form("user[password]") != null) {
            if (!str(user, "password").equals(q.form("user[password_current]"))) throw new Fail(400, "The current password is not right");
            if (!q.form("user[password]").equals(q.form("user[password_confirmation]"))) throw new Fail(400, "The new passwords do not match");
            user.addProperty("password", q.form("user[password]"));
        } else if (q.form("user[avatar_direct_upload_key]") != null) {
            String key = q.form("user[avatar_direct_upload_key]");
            if (!uploads.containsKey(key)) throw new Fail(400, "No file was uploaded under this key");
            JsonObject avatar = new JsonObject();
            avatar.addProperty("url", host + "/files/" + key);
            for (String size : new String[]{"thumb", "icon"}) avatar.add(size, copy(avatar));
            user.add("avatar", avatar);
        } else {
            if (q.form("user[name]") != null && isEmpty(q.form("user[name]"))) throw new Fail(422, "The name is required");
            String email = q.form("user[email]");
            if (email != null && !email.equalsIgnoreCase(str(user, "email"))) {
                if (userByEmail(email) != null) throw new Fail(422, "This e-mail is already registered");
                user.addProperty("email_verified", false);
            }
            for (String field : new String[]{"name", "surname", "email", "phone", "gender", "birthday"}) {
                if (q.form("user[" + field + "]") != null) user.addProperty(field, q.form("user[" + field + "]"));
            }
        }
        return user(user);
    }

    private JsonObject addCard(String suscriptionId, String holder, String pan, String month, String year, String brand) {
        if (pan == null || !pan.matches("\\d{4,19}") || month == null || year == null) throw new Fail(400, "The card details are not valid");
        JsonObject card = new JsonObject();
        card.addProperty("suscription_id", suscriptionId);
        card.addProperty("holder", holder);
        card.addProperty("last4", pan.substring(pan.length() - 4));
        card.addProperty("expire_month", month);
        card.addProperty("expire_year", year);
        card.addProperty("brand", brand != null ? brand : pan.startsWith("4") ? "visa" : pan.startsWith("5") ? "mastercard" : pan.startsWith("3") ? "amex" : "card");
        card.addProperty("removed", false);
        return insert("payment_methods", card);
    }

    private JsonObject newSession(JsonObject user) {
        JsonObject token = new JsonObject();
        token.addProperty("serial", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("resource_id", str(user, "id"));
        token.addProperty("resource_type", "User");
        token.addProperty("api_access_key_id", 1);
        token.addProperty("created_at", iso(now()));
        token.addProperty("updated_at", iso(now()));
        user.addProperty("last_login_at", iso(now()));
        return insert("sessions", token);
    }

    private void mail(JsonObject user, String link) {
        mails.put(str(user, "email").toLowerCase(), link);
    }

    private void notify(JsonObject suscription, String type, JsonObject resource, String action, String text) {
        JsonObject notification = new JsonObject();
        notification.addProperty("suscription_id", num(suscription, "id"));
        notification.addProperty("resource_type", type);
        notification.addProperty("resource_id", str(resource, "id"));
        notification.addProperty("action", action);
        notification.addProperty("text", text);
        notification.addProperty("center_id", str(suscription, "center_id"));
        notification.addProperty("send_push", false);
        notification.addProperty("sent_at", iso(now()));
        notification.addProperty("created_at", iso(now()));
        insert("notifications", notification);
    }

    private JsonElement feed(Request q) {
        String branchId = q.path(1);
        JsonObject branch = find("branch_buildings", branchId);
        JsonArray feed = new JsonArray();
        for (JsonElement element : db.getAsJsonArray("feed")) {
            JsonObject item = copy(element.getAsJsonObject());
            switch (str(item, "type")) {
                case "profile":
                    if (q.suscription == null || !signed(q)) continue;
                    JsonArray next = sorted(list("tickets", t -> owns(q, t) && !bool(t, "canceled")
                            && at(str(admissionOf(t), "ending_at")).isAfter(now()), this::ticket), "starting_at", false);
                    JsonArray shown = new JsonArray();
                    int week = 0;
                    for (JsonElement t : next) {
                        if (shown.size() < 3) shown.add(t);
                        if (at(str(t.getAsJsonObject(), "starting_at")).isBefore(now().plusDays(7))) week++;
                    }
                    item.add("next_tickets", shown);
                    item.addProperty("for_week_tickets_count", week);
                    int expiring = 0;
                    for (JsonElement p : list("purchases", p -> owns(q, p) && "voucher".equals(str(p, "kind")), this::copy)) {
                        LocalDate end = at(str(p.getAsJsonObject(), "end_of_term_at")).toLocalDate();
                        if (!end.isBefore(today()) && end.isBefore(today().plusDays(7))) {
                            expiring += num(p.getAsJsonObject(), "tokens_count") - num(p.getAsJsonObject(), "used_tokens");
                        }
                    }
                    item.addProperty("about_to_expire_tokens_count", expiring);
                    int pending = 0;
                    for (JsonElement n : notifications(q)) if (isNull(n.getAsJsonObject(), "seen_at")) pending++;
                    item.addProperty("pending_notifications_count", pending);
                    break;
                case "map":
                    for (String field : new String[]{"latitude", "longitude", "address", "phone", "email", "website"}) item.add(field, branch.get(field));
                    break;
                case "gallery":
                    item.add("gallery", branch.get("gallery"));
                    break;
                case "center_stories":
                    item.add("center_stories", list("center_stories", s -> eq(s, "branch_building_id", branchId), this::copy));
                    break;
                case "center_items":
                    item.add("center_items", list("center_items", i -> eq(i, "branch_building_id", branchId) && bool(i, "highlighted") && !bool(i, "removed"), this::copy));
                    break;
                case "leaderboards":
                    item.add("leader_boards", list("leaderboards", l -> eq(l, "branch_building_id", branchId) && !bool(l, "removed"), this::leaderboard));
                    break;
                case "activities":
                    JsonArray groups = new JsonArray();
                    for (JsonElement g : list("activities_groups", g -> eq(g, "branch_building_id", branchId) && isNull(g, "parent_activities_group_id"), this::copy)) {
                        JsonObject group = g.getAsJsonObject(), service = new JsonObject();
                        service.add("group_id", group.get("id"));
                        service.add("name", group.get("name"));
                        service.add("description", group.get("description"));
                        if (group.has("image")) service.add("image", group.getAsJsonObject("image").getAsJsonObject("image_file").get("url"));
                        JsonArray activities = new JsonArray(), professionals = new JsonArray();
                        for (JsonElement a : list("activities", a -> inGroup(a, str(group, "id")) && !bool(a, "removed"), this::copy)) {
                            JsonObject activity = new JsonObject();
                            for (String field : new String[]{"id", "name", "description", "admission_duration_minutes"}) activity.add(field, a.getAsJsonObject().get(field));
                            JsonArray wdays = new JsonArray();
                            for (JsonElement ad : list("admissions", ad -> eq(ad, "activity_id", str(a.getAsJsonObject(), "id")), this::copy)) {
                                JsonPrimitive wday = new JsonPrimitive(at(str(ad.getAsJsonObject(), "starting_at")).getDayOfWeek().getValue() % 7);
                                if (!wdays.contains(wday)) wdays.add(wday);
                                // the group lists the professionals who teach its classes
                                JsonObject professional = findOrNull("professionals", str(ad.getAsJsonObject(), "professional_id"));
                                if (professional != null && !professionals.contains(professional)) professionals.add(copy(professional));
                            }
                            activity.add("wdays", wdays);
                            activities.add(activity);
                        }
                        service.add("activities", activities);
                        service.add("professionals", professionals);
                        groups.add(service);
                    }
                    item.add("activities_groups", groups);
                    break;
                default:
                    break;
            }
            feed.add(item);
        }
        return feed;
    }

    // ---------------------------------------------------------------- what each model is served as

    private JsonObject center(JsonObject center) {
        JsonObject out = copy(center);
        out.add("branch_buildings", list("branch_buildings", b -> eq(b, "center_id", str(center, "id")), this::branchBuilding));
        return out;
    }

    private JsonObject branchBuilding(JsonObject branch) {
        JsonObject out = copy(branch);
        out.remove("tos");
        return out;
    }

    private JsonObject activity(JsonObject activity) {
        JsonObject out = copy(activity);
        JsonArray dates = new JsonArray();
        ZonedDateTime next = null;
        for (JsonElement a : list("admissions", a -> eq(a, "activity_id", str(activity, "id")), this::copy)) {
            ZonedDateTime start = at(str(a.getAsJsonObject(), "starting_at"));
            JsonPrimitive day = new JsonPrimitive(start.toLocalDate().toString());
            if (!dates.contains(day)) dates.add(day);
            if (start.isAfter(now()) && (next == null || start.isBefore(next))) next = start;
        }
        out.add("dates_available_cache", dates);
        out.addProperty("next_admission_at", next != null ? iso(next) : null);
        out.add("activities_group", findOrNull("activities_groups", str(activity, "activities_group_id")));
        return out;
    }

    private JsonObject admission(JsonObject admission, Request q) {
        JsonObject out = copy(admission);
        JsonObject activity = find("activities", str(admission, "activity_id"));
        int taken = taken(admission), capacity = num(admission, "capacity");
        int queued = list("tickets", t -> eq(t, "admission_id", str(admission, "id")) && !bool(t, "canceled") && bool(t, "at_queue"), this::copy).size();
        out.addProperty("branch_building_id", num(activity, "branch_building_id"));
        out.addProperty("capacity_total_cache", capacity);
        out.addProperty("capacity_cache", Math.max(capacity - taken, 0));
        out.addProperty("valid_tickets_cache", taken);
        out.addProperty("valid_linked_tickets_cache", taken);
        out.addProperty("at_queue_tickets_cache", queued);
        out.addProperty("tickets_count", taken);
        out.addProperty("wday", at(str(admission, "starting_at")).getDayOfWeek().getValue() % 7);
        // the rooms the session uses, by name; the seed's sessions use none
        if (!out.has("center_room_schema")) out.add("center_room_schema", new JsonObject());
        out.add("activity", activity(activity));
        out.add("professional", findOrNull("professionals", str(admission, "professional_id")));
        out.add("current_user_tickets", list("tickets", t -> q.suscription != null && owns(q, t) && eq(t, "admission_id", str(admission, "id")), this::ticket));
        return out;
    }

    private JsonObject ticket(JsonObject ticket) {
        JsonObject out = copy(ticket);
        JsonObject admission = admissionOf(ticket);
        JsonObject activity = find("activities", str(admission, "activity_id"));
        out.add("starting_at", admission.get("starting_at"));
        out.add("ending_at", admission.get("ending_at"));
        out.add("activity_id", activity.get("id"));
        out.add("branch_building_id", activity.get("branch_building_id"));
        out.add("center_id", find("suscriptions", str(ticket, "suscription_id")).get("center_id"));
        return out;
    }

    private JsonObject purchase(JsonObject purchase) {
        JsonObject out = copy(purchase);
        if (purchase.has("tokens_count") && purchase.has("tokens_type_id")) {
            int count = num(purchase, "tokens_count"), used = num(purchase, "used_tokens");
            // The classes left unused once the voucher's term has passed have expired.
            int expired = at(str(purchase, "end_of_term_at")).toLocalDate().isBefore(today()) ? count - used : 0;
            JsonObject dates = new JsonObject();
            dates.add("from_date", purchase.get("valid_from"));
            dates.add("to_date", purchase.get("end_of_term_at"));
            dates.addProperty("available_tokens_count", count - used - expired);
            dates.addProperty("used_tokens_count", used);
            dates.addProperty("redeemed_tokens_count", used);
            dates.addProperty("expired_tokens_count", expired);
            JsonObject perType = new JsonObject();
            perType.add("tokens_type_id", purchase.get("tokens_type_id"));
            perType.add("tokens_type_caption", purchase.get("tokens_type_caption"));
            perType.add("availability_dates", one(dates));
            out.add("per_token_type_availability_dates", one(perType));
            out.add("tokens_types", one(find("tokens_types", str(purchase, "tokens_type_id"))));
            out.addProperty("voucher_used_rate", count == 0 ? 0 : used * 100 / count);
        }
        return out;
    }

    private JsonObject suscription(JsonObject suscription) {
        JsonObject out = copy(suscription);
        out.add("user", user(find("users", str(suscription, "user_id"))));
        return out;
    }

    private JsonObject user(JsonObject user) {
        JsonObject out = copy(user);
        for (String secret : new String[]{"password", "verify_token", "reset_password_token"}) out.remove(secret);
        return out;
    }

    private JsonObject leaderboard(JsonObject board) {
        JsonObject out = copy(board);
        JsonArray rows = rows(board), top = new JsonArray();
        for (int i = 0; i < rows.size() && i < 3; i++) top.add(rows.get(i));
        out.addProperty("leaderboard_rows_count", rows.size());
        out.add("top_leaderboard_rows", top);
        return out;
    }

    /** The rows ranked by the board's sort column, in the column's order, each with its member. */
    private JsonArray rows(JsonObject board) {
        String sortBy = str(board, "sort_by");
        boolean ascending = false;
        for (JsonElement column : board.getAsJsonArray("values")) {
            if (eq(column.getAsJsonObject(), "name", sortBy)) ascending = "asc".equals(str(column.getAsJsonObject(), "order_orientation"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement r : list("leaderboard_rows", r -> eq(r, "leaderboard_id", str(board, "id")) && !bool(r, "removed"), this::copy)) {
            rows.add(r.getAsJsonObject());
        }
        Comparator<JsonObject> byValue = Comparator.comparingDouble(r -> {
            JsonElement value = r.getAsJsonObject("values").get(sortBy);
            return value == null ? Double.NEGATIVE_INFINITY : Double.parseDouble(value.getAsString());
        });
        rows.sort(ascending ? byValue : byValue.reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("position_at_leaderboard", out.size() + 1);
            row.add("suscription", suscription(find("suscriptions", str(row, "suscription_id"))));
            out.add(row);
        }
        return out;
    }

    private JsonObject notification(JsonObject notification) {
        JsonObject out = copy(notification);
        String type = str(notification, "resource_type"), id = str(notification, "resource_id");
        JsonObject resource = null;
        if ("InboxMessage".equals(type)) resource = findOrNull("inbox_messages", id);
        if ("SuscriptionPayment".equals(type)) resource = findOrNull("suscription_payments", id);
        if ("Ticket".equals(type)) resource = ticket(find("tickets", id));
        if ("Purchase".equals(type)) resource = purchase(find("purchases", id));
        out.add("resource", resource);
        return out;
    }

    private JsonArray notifications(Request q) {
        return sorted(list("notifications", n -> owns(q, n) && !bool(n, "hidden"), this::notification), "created_at", true);
    }

    // ---------------------------------------------------------------- the member's own records

    private JsonObject me(Request q) {
        if (!str(q.user, "id").equals(q.path(1))) throw new Fail(403, "This is another member's account");
        return q.user;
    }

    private boolean ownSuscription(Request q, String suscriptionId) {
        JsonObject suscription = findOrNull("suscriptions", suscriptionId);
        return suscription != null && eq(suscription, "user_id", str(q.user, "id"));
    }

    private String mySuscription(Request q) {
        if (!ownSuscription(q, q.path(1))) throw new Fail(404, "Not found");
        return q.path(1);
    }

    private boolean owns(Request q, JsonObject record) {
        return q.user != null && ownSuscription(q, str(record, "suscription_id"));
    }

    private JsonObject mine(Request q, JsonObject record) {
        if (!owns(q, record)) throw new Fail(404, "Not found");
        return record;
    }

    private JsonObject myTicket(Request q) {
        return mine(q, find("tickets", q.path(1)));
    }

    private boolean toMe(Request q, JsonObject message) {
        return "Suscription".equals(str(message, "to_resource_type")) && ownSuscription(q, str(message, "to_resource_id")) && !bool(message, "removed");
    }

    private JsonObject myMessage(Request q) {
        JsonObject message = find("inbox_messages", q.path(1));
        if (!toMe(q, message)) throw new Fail(404, "Not found");
        return message;
    }

    private JsonObject myNotification(Request q) {
        JsonObject notification = mine(q, find("notifications", q.path(1)));
        if (bool(notification, "hidden")) throw new Fail(404, "Not found");
        return notification;
    }

    private boolean signed(Request q) {
        for (JsonElement s : list("suscriptions", s -> eq(s, "user_id", str(q.user, "id")), this::copy)) {
            if (!bool(s.getAsJsonObject(), "branch_building_tos_signed")) return false;
        }
        return true;
    }

    private JsonObject existingUser(String email) {
        JsonObject user = userByEmail(email);
        if (user == null) throw new Fail(404, "No member has this e-mail");
        return user;
    }

    private JsonObject userByEmail(String email) {
        return email == null ? null : first("users", u -> email.equalsIgnoreCase(str(u, "email")));
    }

    private JsonObject admissionOf(JsonObject ticket) {
        return find("admissions", str(ticket, "admission_id"));
    }

    private boolean inGroup(JsonObject activity, String groupId) {
        for (JsonObject group = findOrNull("activities_groups", str(activity, "activities_group_id")); group != null;
             group = findOrNull("activities_groups", str(group, "parent_activities_group_id"))) {
            if (eq(group, "id", groupId)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- HTTP

    private interface Handler {
        JsonElement handle(Request q) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final int access;
        final Handler handler;

        Route(String method, String path, int access, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.access = access;
            this.handler = handler;
        }
    }

    private void route(String method, String path, int access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    private static class Fail extends RuntimeException {
        final int code;
        final JsonObject body;
        String errorCode;

        Fail(int code, JsonObject body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }

        Fail(int code, String message) {
            this(code, error(message));
        }
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.add("errors", one(new JsonPrimitive(message)));
        return body;
    }

    private class Request {
        final Map<String, List<String>> query;
        final Map<String, String> form;
        JsonObject session, user, suscription;
        Matcher match;

        Request(HttpExchange exchange, byte[] body) {
            query = params(exchange.getRequestURI().getRawQuery());
            form = new HashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, List<String>> e : params(new String(body, StandardCharsets.UTF_8)).entrySet()) form.put(e.getKey(), e.getValue().get(0));
            }
            String serial = exchange.getRequestHeaders().getFirst("ACCESS_TOKEN_SERIAL");
            session = serial == null ? null : first("sessions", s -> serial.equals(str(s, "serial")));
            if (session != null) {
                user = find("users", str(session, "resource_id"));
                suscription = first("suscriptions", s -> eq(s, "user_id", str(user, "id")) && !bool(s, "removed"));
            }
        }

        String path(int group) {
            return match.group(group);
        }

        String query(String name) {
            return query.containsKey(name) ? query.get(name).get(0) : null;
        }

        String form(String name) {
            return form.get(name);
        }
    }

    private static Map<String, List<String>> params(String raw) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                File file = new File("stubs/backend/files", name);
                byte[] bytes = uploads.containsKey(name) ? uploads.get(name)
                        : file.isFile() && !name.contains("..") ? Files.readAllBytes(file.toPath()) : null;
                if (bytes == null) throw new Fail(404, "No such file");
                send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes, null);
            } else if (path.equals("/uploads") && method.equals("POST")) {
                upload(exchange, body);
            } else if (path.startsWith("/redsys/")) {
                redsys(exchange, method, path, body);
            } else if (path.startsWith("/api/")) {
                api(exchange, method, path.substring(5), body);
            } else {
                throw new Fail(404, "Not found");
            }
        } catch (Fail fail) {
            send(exchange, fail.code, "application/json", dates(fail.body.deepCopy()).toString().getBytes(StandardCharsets.UTF_8), fail.errorCode);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void api(HttpExchange exchange, String method, String path, byte[] body) throws Exception {
        if (down) throw new Fail(503, "Down for maintenance");
        if (accessKey == null || !accessKey.equals(exchange.getRequestHeaders().getFirst("API-ACCESS-KEY"))) {
            throw new Fail(401, "This application is not allowed to use the service");
        }
        Request q = new Request(exchange, body);
        for (Route route : routes) {
            Matcher match = route.path.matcher(path);
            if (!route.method.equals(method) || !match.matches()) continue;
            q.match = match;
            if (route.access >= MEMBER && q.user == null) {
                Fail fail = new Fail(401, "Log in first");
                fail.errorCode = "login_required";
                throw fail;
            }
            if (route.access == SIGNED && !signed(q)) {
                // The app waits for the member to sign and then repeats the request.
                Fail fail = new Fail(401, "The terms of service of the branch building must be signed first");
                fail.errorCode = "sign_tos_required";
                throw fail;
            }
            JsonElement result = route.handler.handle(q);
            if (result == null) {
                send(exchange, 204, null, null, null);
            } else {
                send(exchange, 200, "application/json", new Gson().toJson(dates(result.deepCopy())).getBytes(StandardCharsets.UTF_8), null);
            }
            return;
        }
        throw new Fail(404, "Not found");
    }

    /** A direct upload: the form's key must be one handed out by images/direct_upload_fields. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (filename.find()) {
                fileName = filename.group(1);
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String prefix = uploadPolicies.get(fields.get("X-Amz-Signature"));
        // Only the looked-up prefix, the key and the presence of a file are checked here; the
        // content type written into the policy is never read back. S3, unlike this stub, enforces
        // the policy's conditions and refuses uploads that break them.
        if (prefix == null || file == null || !fields.get("key").equals(prefix + "${filename}")) throw new Fail(403, "The upload policy is not valid");
        uploads.put(prefix + fileName, file);
        // The answer has no body, while S3, given a success_action_status of 201, returns an XML
        // document describing the stored object.
        send(exchange, Integer.parseInt(fields.get("success_action_status")), null, null, null);
    }

    /** The card link page: a form that adds the card to the subscription, then goes to close_webview. */
    private void redsys(HttpExchange exchange, String method, String path, byte[] body) throws IOException {
        Matcher link = Pattern.compile("/redsys/suscriptions/(\\w+)/link").matcher(path);
        if (path.equals("/redsys/close_webview")) {
            send(exchange, 200, "text/html", "<html><body>Card linked.</body></html>".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (!link.matches()) throw new Fail(404, "Not found");
        List<String> serial = params(exchange.getRequestURI().getRawQuery()).get("access_token_serial");
        JsonObject session = serial == null ? null : first("sessions", s -> serial.get(0).equals(str(s, "serial")));
        JsonObject suscription = findOrNull("suscriptions", link.group(1));
        if (session == null || suscription == null || !eq(suscription, "user_id", str(session, "resource_id"))) throw new Fail(401, "Log in first");
        if (method.equals("POST")) {
            Map<String, List<String>> form = params(new String(body, StandardCharsets.UTF_8));
            addCard(link.group(1), form.get("holder").get(0), form.get("pan").get(0), form.get("month").get(0), form.get("year").get(0), null);
            exchange.getResponseHeaders().add("Location", "/redsys/close_webview");
            send(exchange, 302, null, null, null);
        } else {
            String page = "<html><body><form method=\"post\"><input name=\"holder\" placeholder=\"Holder\"><input name=\"pan\" placeholder=\"Card number\">"
                    + "<input name=\"month\" placeholder=\"MM\"><input name=\"year\" placeholder=\"YY\"><button type=\"submit\">Link card</button></form></body></html>";
            send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body, String errorCode) throws IOException {
        if (type != null) exchange.getResponseHeaders().add("Content-Type", type);
        if (errorCode != null) exchange.getResponseHeaders().add("Timp-Error-Code", errorCode);
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    // ---------------------------------------------------------------- data helpers

    private interface Filter {
        boolean test(JsonObject o);
    }

    private interface View {
        JsonObject apply(JsonObject o);
    }

    private JsonArray all(String collection) {
        return db.getAsJsonArray(collection);
    }

    private JsonArray list(String collection, Filter filter, View view) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all(collection)) if (filter.test(e.getAsJsonObject())) out.add(view.apply(e.getAsJsonObject()));
        return out;
    }

    private JsonObject first(String collection, Filter filter) {
        for (JsonElement e : all(collection)) if (filter.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private JsonObject findOrNull(String collection, String id) {
        return id == null ? null : first(collection, o -> id.equals(str(o, "id")));
    }

    private JsonObject find(String collection, String id) {
        JsonObject found = findOrNull(collection, id);
        if (found == null) throw new Fail(404, "Not found");
        return found;
    }

    private JsonObject insert(String collection, JsonObject record) {
        record.addProperty("id", nextId++);
        all(collection).add(record);
        return record;
    }

    private JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private static JsonArray one(JsonElement e) {
        JsonArray array = new JsonArray();
        array.add(e);
        return array;
    }

    private JsonObject page(JsonArray items, Request q) {
        int page = q.query("page") != null ? Integer.parseInt(q.query("page")) : 1;
        JsonObject out = new JsonObject();
        JsonArray collection = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < page * PAGE_SIZE; i++) collection.add(items.get(i));
        out.addProperty("current_page", page);
        out.addProperty("total_count", items.size());
        out.addProperty("total_pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        out.add("collection", collection);
        return out;
    }

    private JsonArray sorted(JsonArray items, String dateField, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) list.add(e.getAsJsonObject());
        // Records of the same time keep the order they were made in (by id), so newest first
        // starts with the highest id, which the app sends back as last_id (seen_all, hide_all).
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject o) -> at(str(o, dateField))).thenComparingInt(o -> num(o, "id"));
        list.sort(newestFirst ? byDate.reversed() : byDate);
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return str(o, key) == null ? 0 : Integer.parseInt(str(o, key));
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static boolean isNull(JsonObject o, String key) {
        return str(o, key) == null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- dates

    private ZonedDateTime now() {
        return ZonedDateTime.now(zone);
    }

    private LocalDate today() {
        return LocalDate.now(zone);
    }

    private static String iso(ZonedDateTime time) {
        return ISO.format(time);
    }

    /** A stored date: a {day+N HH:mm} placeholder, yyyy-MM-dd, or a full date and time. */
    private ZonedDateTime at(String value) {
        Matcher m = DATE_PLACEHOLDER.matcher(value);
        if (m.matches()) {
            if (m.group(1).equals("now")) return now();
            LocalTime time = m.group(3) != null ? LocalTime.parse(m.group(3)) : LocalTime.MIDNIGHT;
            return today().plusDays(Integer.parseInt(m.group(2))).atTime(time).atZone(zone);
        }
        if (value.length() == 10) return LocalDate.parse(value).atStartOfDay(zone);
        return ZonedDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME).withZoneSameInstant(zone);
    }

    /** The answer with each date placeholder written out: a day as yyyy-MM-dd, a time as ISO 8601. */
    private JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(dates(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, dates(array.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_PLACEHOLDER.matcher(e.getAsString());
            if (m.matches()) {
                ZonedDateTime time = at(e.getAsString());
                return new JsonPrimitive(m.group(2) != null && m.group(3) == null ? time.toLocalDate().toString() : iso(time));
            }
        }
        return e == null ? JsonNull.INSTANCE : e;
    }
}
