package com.bradeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (no real server can be had): the contact and message paths —
 * feedback assistant, chat uploads, my fleet and the driver market, free calls, follows, friend
 * search, phone-contact matching, profiles and remarks, notices.
 * <p>
 * Tables: "fleet" (shared with TradeRoutes: contactcarteamid, frompartyid = owner, topartyid =
 * driver), "focus" (relationshipid, frompartyid, topartyid, remark, source), "feedback" (the
 * assistant messages an owner sent), "calls" (free-call requests), "notices" (notice reads and
 * shares), "broadcasts" (the notices the server pushed, seeded through {@link #addBroadcast}).
 * Party rows come from "accounts" (ShellRoutes).
 */
public class ContactRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
        // message centre, notices
        server.on("notificationcs/insertNotificationDetail", ContactRoutes::notice);
        server.on("sharecs/selectShareDetail", ContactRoutes::shareDetail);
        server.on("sharecs/insertShareDetail", ContactRoutes::notice);
        server.on("visitcs/insertVisitDetail", ContactRoutes::notice);
        // feedback assistant
        server.on("feedbackcs/insertFeedback", ContactRoutes::feedback);
        server.on("partyimagecs/selectHeadImage", ContactRoutes::headImage);
        // chat
        server.on("fileApi/upload", ContactRoutes::upload);
        server.on("userinfocs/getuser", ContactRoutes::user);
        // fleet, drivers, calls
        server.on("contactApi/v2/carteams", ContactRoutes::fleet);
        server.on("contactApi/v2/carteam", ContactRoutes::addDriver);
        server.on("marketcs/selectDriverMarket", ContactRoutes::driverMarket);
        server.on("callrecordcs/startCall", ContactRoutes::startCall);
        // follows and friends
        server.on("focuscs/selectMyFocusList", plain(request -> focusList(request, true)));
        server.on("focuscs/selectFocusMeList", plain(request -> focusList(request, false)));
        server.on("focuscs/insertFocus", plain(ContactRoutes::follow));
        server.on("focuscs/commonFocus", ContactRoutes::follow);
        server.on("focuscs/cancelFocus", plain(ContactRoutes::unfollow));
        server.on("remarkcs/addRemark", ContactRoutes::remark);
        server.on("partycs/selectPartyByPartyNum", ContactRoutes::searchParty);
        server.on("contactcs/selectMobileList", ContactRoutes::mobileList);
    }

    // ---------------- seeding (runs and tests) ----------------

    /**
     * A notice the server pushes to the app (broadcastMessage with this broadcastid): its share title
     * and text.
     */
    public static void addBroadcast(DataStore store, String broadcastId, String title, String text) {
        store.insert("broadcasts", DataStore.row("broadcastid", broadcastId, "sharetitle", title, "shareabstract", text));
    }

    // ---------------- helpers ----------------

    /**
     * Plain JSON although the app sends callback=jsonp: its parsers of these answers read JSON directly.
     */
    private static Handler plain(Handler handler) {
        return request -> {
            request.params.remove("callback");
            return handler.handle(request);
        };
    }

    private static String nextId(DataStore store, String table, long first) {
        return String.valueOf(first + store.table(table).size());
    }

    /**
     * A success answer; ApiResponse on the app side needs a "count" field.
     */
    private static String ok(Object data) {
        return StandInServer.success(data, "1");
    }

    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * A page of rows by skipCount / pageSize, with the total as "count".
     */
    private static String page(Request request, List<Map<String, Object>> rows) {
        int skip = Math.max(0, toInt(request.param("skipCount"), 0));
        int size = toInt(request.param("pageSize"), 10);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = skip; i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        return StandInServer.success(page, String.valueOf(rows.size()));
    }

    private static Map<String, Object> focusRow(Request request, Object fromPartyId, Object toPartyId) {
        for (Map<String, Object> row : request.store.findAll("focus", "frompartyid", fromPartyId)) {
            if (text(toPartyId).equals(text(row.get("topartyid")))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The driver fields the fleet and market lists read, from a party account and its last stored position.
     */
    private static Map<String, Object> driverRow(Request request, Map<String, Object> driver) {
        Map<String, Object> last = TradeRoutes.lastPoint(request, driver.get("partyid"));
        return DataStore.row(
                "partyid", driver.get("partyid"),
                "partyname", driver.get("partyname"),
                "realname", driver.get("realname"),
                "mobilenumber", driver.get("mobilenumber"),
                "imageurl", "",
                "carplatenumber", text(driver.get("carplatenumber")),
                "carstruct", driver.get("carstruct") == null ? "厢车" : driver.get("carstruct"),
                "carlong", driver.get("carlong") == null ? "9600" : driver.get("carlong"),
                "cardragmass", "30000",
                "carverificationloadquality", "30000",
                "address", last == null ? "" : text(last.get("address")),
                "toaddress", text(driver.get("toaddress")),
                "offenroute", text(driver.get("offenroute")),
                "lbsdate", last == null ? "" : TradeRoutes.text(last.get("realtime")),
                "partylevel", driver.get("level"),
                "credit", DataStore.row("creditlevel", TradeRoutes.creditLevel(request, driver.get("partyid")), "credittype", "星"));
    }

    private static boolean matches(String filter, Object value) {
        return filter == null || filter.isEmpty() || filter.equals("不限") || text(value).contains(filter);
    }

    /**
     * The driver's last stored position lies in the asked place, and his carlong (thousandths of a
     * metre) is the asked "9600" or lies in the asked "4200-6800"; an empty or "0" carlong (网上找车's
     * 车长 不限) asks for any length.
     */
    private static boolean placeAndLengthMatch(Request request, Map<String, Object> driver) {
        Map<String, Object> last = TradeRoutes.lastPoint(request, driver.get("partyid"));
        String[] asked = request.param("carlong").split("-");
        int length = toInt(text(driver.get("carlong")), -1);
        return matches(request.param("address"), last == null ? null : last.get("address")) && (asked[0].isEmpty()
                || request.param("carlong").equals("0")
                || length >= toInt(asked[0], 0) && length <= toInt(asked[asked.length - 1], 0));
    }

    // ---------------- notices ----------------

    private static String notice(Request request) {
        request.store.insert("notices", DataStore.row("path", request.path, "broadcastid", request.param("broadcastid"),
                "partyid", request.param("partyid")));
        return ok("");
    }

    private static String shareDetail(Request request) {
        Map<String, Object> broadcast = request.store.find("broadcasts", "broadcastid", request.param("broadcastid"));
        if (broadcast == null) {
            return StandInServer.fail("500", "通知不存在");
        }
        // the fields BroadcastShareCallback reads
        return ok(DataStore.row("sharetitle", broadcast.get("sharetitle"), "shareabstract", broadcast.get("shareabstract"),
                "shareshortimageurl", ""));
    }

    // ---------------- feedback assistant ----------------

    /**
     * A text ("request") or an image (multipart, with "tag" = the local path). The answer echoes the
     * tag so the app can match its image.
     */
    private static String feedback(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String tag = request.param("tag");
        if (tag.isEmpty() && request.body.contains("name=\"tag\"")) {
            // multipart: the tag field's value follows the blank line that ends its part header
            String part = request.body.substring(request.body.indexOf("name=\"tag\""));
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0) {
                int end = part.indexOf("\r\n", start + 4);
                tag = part.substring(start + 4, end < 0 ? part.length() : end).trim();
            }
        }
        request.store.insert("feedback", DataStore.row("partyid", account.get("partyid"),
                "request", request.param("request"), "tag", tag));
        return ok(tag.isEmpty() ? "" : StandInServer.GSON.toJson(DataStore.row("tag", tag)));
    }

    private static String headImage(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return ok(DataStore.row("url", text(account.get("headimgurl"))));
    }

    // ---------------- chat ----------------

    /**
     * A voice clip: its address. A picture (multipart field type=1): name, extension and thumbnail
     * size, which ImageMessage puts into the chat message.
     */
    private static String upload(Request request) {
        String name = "img/chat" + System.currentTimeMillis();
        if (request.body.contains("name=\"type\"")) {
            return ok(DataStore.row("name", name, "extension", "jpg",
                    "attributes", DataStore.row("separator", "_", "thumbnails", java.util.Arrays.asList("200x150"))));
        }
        return ok(name);
    }

    /**
     * A party's profile as seen by the session's party: follow counts, remark and relationship.
     */
    private static String user(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String partyId = request.param("viewpartyid");
        Map<String, Object> party = partyId.isEmpty() ? account : request.store.find("accounts", "partyid", partyId);
        if (party == null) {
            party = request.store.find("accounts", "operatorid", request.param("viewoperatorid"));
        }
        if (party == null) {
            return StandInServer.fail("500", "用户不存在");
        }
        Map<String, Object> focus = focusRow(request, account.get("partyid"), party.get("partyid"));
        return ok(DataStore.row(
                "partyid", party.get("partyid"),
                "operatorid", party.get("operatorid"),
                "realname", party.get("realname"),
                "partyname", party.get("partyname"),
                "mobilenumber", party.get("mobilenumber"),
                "followedcount", String.valueOf(request.store.findAll("focus", "frompartyid", party.get("partyid")).size()),
                "followercount", String.valueOf(request.store.findAll("focus", "topartyid", party.get("partyid")).size()),
                "isfollowed", focus != null,
                "relationshipid", focus == null ? "" : focus.get("relationshipid"),
                "remark", focus == null ? "" : text(focus.get("remark"))));
    }

    // ---------------- fleet, drivers, calls ----------------

    /**
     * The owner's own drivers (the "fleet" table), filtered by car type, length, place and route.
     */
    private static String fleet(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> teams = request.store.findAll("fleet", "frompartyid", account.get("partyid"));
        for (int i = teams.size() - 1; i >= 0; i--) {
            Map<String, Object> team = teams.get(i);
            Map<String, Object> driver = request.store.find("accounts", "partyid", team.get("topartyid"));
            if (driver == null || !matches(request.param("carstruct"), driver.get("carstruct"))
                    || !matches(request.param("offenroute"), driver.get("offenroute")) || !placeAndLengthMatch(request, driver)) {
                continue;
            }
            Map<String, Object> row = driverRow(request, driver);
            // the app calls the driver through these: from = the driver
            row.put("frompartyid", driver.get("partyid"));
            row.put("fromoperatorid", driver.get("operatorid"));
            row.put("topartyid", account.get("partyid"));
            row.put("tooperatorid", account.get("operatorid"));
            row.put("contactcarteamid", team.get("contactcarteamid"));
            // type 2: an own driver, whose row opens the fleet-driver page by contactcarteamid
            row.put("type", "2");
            row.put("inputdate", text(team.get("createdate")));
            rows.add(row);
        }
        return page(request, rows);
    }

    /**
     * POST: adds an own driver by ID number, phone, plate, car type and length. An unknown phone
     * becomes a new driver party.
     */
    private static String addDriver(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String mobile = request.param("mobilenumber");
        if (mobile.isEmpty() || request.param("realname").isEmpty()) {
            return StandInServer.fail("500", "司机信息不完整");
        }
        Map<String, Object> driver = request.store.find("accounts", "mobilenumber", mobile);
        if (driver == null) {
            driver = ShellRoutes.addAccount(request.store, mobile, "", mobile, request.param("realname"), "0.00");
            driver.put("partytype", "司机");
        }
        driver.put("certificatenumber", request.param("certificatenumber"));
        driver.put("carplatenumber", request.param("carplatenumber"));
        driver.put("carstruct", request.param("carstruct"));
        driver.put("carlong", request.param("carlong"));
        for (Map<String, Object> team : request.store.findAll("fleet", "frompartyid", account.get("partyid"))) {
            if (text(driver.get("partyid")).equals(text(team.get("topartyid")))) {
                return StandInServer.fail("500", "该司机已在车队中");
            }
        }
        Map<String, Object> team = request.store.insert("fleet", DataStore.row("contactcarteamid", nextId(request.store, "fleet", 400001),
                "frompartyid", account.get("partyid"), "topartyid", driver.get("partyid"), "remark", "",
                "createdate", String.valueOf(System.currentTimeMillis())));
        TradeRoutes.fleetDriverPath(team.get("contactcarteamid"));
        return ok(DataStore.row("contactcarteamid", team.get("contactcarteamid")));
    }

    /**
     * Driver parties (partytype 司机) other than the asking owner, filtered like the fleet.
     */
    private static String driverMarket(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> party : request.store.table("accounts")) {
            if (!"司机".equals(party.get("partytype")) || text(party.get("partyid")).equals(text(account.get("partyid")))) {
                continue;
            }
            if (matches(request.param("carstruct"), party.get("carstruct")) && placeAndLengthMatch(request, party)
                    && matches(request.param("toaddress"), party.get("toaddress"))) {
                rows.add(driverRow(request, party));
            }
        }
        return page(request, rows);
    }

    private static String startCall(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (request.param("callee").isEmpty()) {
            return StandInServer.fail("500", "被叫号码为空");
        }
        request.store.insert("calls", DataStore.row("partyid", account.get("partyid"), "caller", request.param("caller"),
                "callee", request.param("callee"), "topartyid", request.param("topartyid"),
                "createdate", String.valueOf(System.currentTimeMillis())));
        return ok("");
    }

    // ---------------- follows and friends ----------------

    /**
     * mine: the parties the session's party follows; otherwise the parties following it.
     */
    private static String focusList(Request request, boolean mine) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> follows = request.store.findAll("focus", mine ? "frompartyid" : "topartyid", account.get("partyid"));
        for (Map<String, Object> focus : follows) {
            Map<String, Object> from = request.store.find("accounts", "partyid", focus.get("frompartyid"));
            Map<String, Object> to = request.store.find("accounts", "partyid", focus.get("topartyid"));
            if (from == null || to == null) {
                continue;
            }
            Map<String, Object> back = focusRow(request, focus.get("topartyid"), focus.get("frompartyid"));
            rows.add(DataStore.row(
                    "relationshipid", focus.get("relationshipid"),
                    "frompartyid", from.get("partyid"),
                    "frompartyname", from.get("partyname"),
                    "fromrealname", from.get("realname"),
                    "topartyid", to.get("partyid"),
                    "topartyname", to.get("partyname"),
                    "torealname", to.get("realname"),
                    "imageurl", "",
                    "remark", text(focus.get("remark")),
                    "source", text(focus.get("source")),
                    "createdate", focus.get("createdate"),
                    "focuseachother", back != null));
        }
        return page(request, rows);
    }

    /**
     * Follows topartyid (once); the answer carries the relationship id.
     */
    private static String follow(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String toPartyId = request.param("topartyid");
        if (request.store.find("accounts", "partyid", toPartyId) == null) {
            return StandInServer.fail("500", "用户不存在");
        }
        Map<String, Object> focus = focusRow(request, account.get("partyid"), toPartyId);
        if (focus == null) {
            focus = request.store.insert("focus", DataStore.row("relationshipid", nextId(request.store, "focus", 500001),
                    "frompartyid", account.get("partyid"), "topartyid", toPartyId, "remark", "",
                    "source", request.param("focussource"), "createdate", String.valueOf(System.currentTimeMillis())));
        }
        return ok(DataStore.row("relationshipid", focus.get("relationshipid")));
    }

    private static String unfollow(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> focus = request.store.find("focus", "relationshipid", request.param("relationshipid"));
        if (focus == null || !text(account.get("partyid")).equals(text(focus.get("frompartyid")))) {
            return StandInServer.fail("500", "取消关注失败");
        }
        request.store.delete("focus", "relationshipid", request.param("relationshipid"));
        return ok("");
    }

    private static String remark(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> focus = request.store.find("focus", "relationshipid", request.param("relationshipid"));
        if (focus == null) {
            return StandInServer.fail("500", "请先关注");
        }
        focus.put("remark", request.param("remark"));
        return ok("");
    }

    /**
     * Parties whose mobile number, real name or party id equals the keywords.
     */
    private static String searchParty(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        String keywords = request.param("keywords").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> party : request.store.table("accounts")) {
            if (!keywords.isEmpty() && (keywords.equals(party.get("mobilenumber")) || keywords.equals(party.get("realname"))
                    || keywords.equals(party.get("partyid")))) {
                rows.add(DataStore.row("partyid", party.get("partyid"), "operatorid", party.get("operatorid"),
                        "realname", party.get("realname"), "url", ""));
            }
        }
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    /**
     * The phone contacts (a JSON array of {name, phone}) matched against parties: each comes back
     * with isparty / isfoucs and the party's name.
     */
    private static String mobileList(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        String numbers = request.param("mobilenumbers");
        if (numbers.isEmpty()) {
            return ok(rows);
        }
        JsonArray contacts = JsonParser.parseString(numbers).getAsJsonArray();
        for (JsonElement element : contacts) {
            JsonObject contact = element.getAsJsonObject();
            String phone = contact.has("phone") ? contact.get("phone").getAsString() : "";
            Map<String, Object> party = request.store.find("accounts", "mobilenumber", phone);
            rows.add(DataStore.row(
                    "name", contact.has("name") ? contact.get("name").getAsString() : "",
                    "phone", phone,
                    "headimageurl", "",
                    "lujingname", party == null ? "" : party.get("realname"),
                    "isparty", party != null,
                    "isfoucs", party != null && focusRow(request, account.get("partyid"), party.get("partyid")) != null,
                    "partyid", party == null ? "" : party.get("partyid")));
        }
        return ok(rows);
    }
}
