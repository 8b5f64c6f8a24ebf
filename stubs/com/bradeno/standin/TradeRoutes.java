package com.bradeno.standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end: the paths of the trade part (home counts and banners, goods
 * sources: publish, edit, my goods, goods hall; deals and offline deals; waybills and their
 * detail, track, freight payment, batch payment, rating and complaints; driver profiles and the
 * fleet; call records).
 * <p>
 * Tables: goods (published goods sources, from publishGoodsSource), trades (waybills, from
 * ownerPreDeal and saveOfflineTrade), fleet (contact car team rows of an owner), evaluations,
 * complaints, callRecords, locationOffers, tradePayments, tracks (track points of a driver,
 * seeded by a run or a test through {@link #addTrackPoint}), banners (seeded through
 * {@link #addBanner}). Drivers are the party accounts of {@link ShellRoutes#addAccount}; a trade
 * moves on through {@link #setTradeStatus}.
 * <p>
 * The trade paths answer plain JSON even when the app sends callback=jsonp: several of the app's
 * parsers read the body as JSON directly, and the others strip a jsonp wrapper only when present.
 */
public class TradeRoutes implements Routes {

    private static final String PAGE_SIZE = "10";

    /**
     * The server the routes are on: a fleet driver is read at contactApi/v2/carteam/{id}, so each
     * new fleet row registers its own path (the server matches path endings only).
     */
    private static StandInServer server;

    @Override
    public void register(StandInServer server) {
        TradeRoutes.server = server;
        // home
        on(server, "tradecs/selectTradeStaticByPartyId", TradeRoutes::mainCounts);
        on(server, "tradecs/checkDispatchPact", TradeRoutes::dispatchPact);
        on(server, "tradecs/selectTradeView", TradeRoutes::banners);
        on(server, "invitationcs/checkUsedInvitationCode", TradeRoutes::invitationCode);
        // goods sources of the owner
        on(server, "goodssourcecs/publishGoodsSource", TradeRoutes::publishGoods);
        on(server, "goodssourcecs/updateGoodsSource", TradeRoutes::updateGoods);
        on(server, "goodssourcecs/getGoodsSource", TradeRoutes::goodsForEdit);
        on(server, "goodssourcecs/selectGoodsSourceInPublish", TradeRoutes::publishingGoods);
        on(server, "goodssourcecs/selectPublishedGoodsSourceList", TradeRoutes::publishedGoods);
        on(server, "goodssourcecs/refreshGoodsSource", TradeRoutes::refreshGoods);
        on(server, "goodssourcecs/goodsSourceAction", TradeRoutes::removeGoods);
        on(server, "goodssourcecs/deleteGoodsSource", TradeRoutes::deleteGoods);
        on(server, "goodssourcecs/rePublishGoodsSource", TradeRoutes::republishGoods);
        on(server, "partylinkmancs/selectPartyLinkManForLujing", TradeRoutes::linkmen);
        on(server, "partylinkmancs/selectPartyLinkMan", PartyRoutes::selectLinkman);
        // goods hall
        on(server, "goodssourcecs/selectGoodsSourceList", TradeRoutes::goodsHall);
        on(server, "goodssourcecs/selectGoodsSourceDetail", TradeRoutes::goodsDetail);
        on(server, "goodssourcecs/selectGoodsSourceOwnerInfo", TradeRoutes::ok);
        on(server, "goodssourcecs/insertContactCarTeam", TradeRoutes::addToFleet);
        // deals
        on(server, "carteamcs/selectContactCarTeamList", TradeRoutes::fleetList);
        on(server, "partypermissioncs/selectByKeywords", TradeRoutes::driverByKeywords);
        on(server, "partypermissioncs/selectByMobile", TradeRoutes::driverByMobile);
        on(server, "partycs/checkPartyRightForBothSides", TradeRoutes::ok);
        on(server, "tradecs/ownerPreDeal", TradeRoutes::deal);
        on(server, "tradecs/saveOfflineTrade", TradeRoutes::offlineDeal);
        on(server, "locationoffercs/queryLocationOffer", TradeRoutes::locationOfferState);
        // waybills
        on(server, "tradecs/selectTradeList", TradeRoutes::tradeList);
        on(server, "tradecs/selectTradeDetail20160911", TradeRoutes::tradeDetail);
        on(server, "tradecs/cancelTrade", TradeRoutes::cancelTrade);
        on(server, "carteamcs/addContactCarTeam", TradeRoutes::addToFleet);
        on(server, "trackcs/selectTrackListByPartyId", TradeRoutes::track);
        on(server, "trackcs/selectTrackAcrossArea", TradeRoutes::trackArea);
        on(server, "tradecs/dispatchOrder", TradeRoutes::track);
        // freight
        on(server, "paycs/hasTransportationAmountPrepareConsumed", TradeRoutes::prepareConsumed);
        on(server, "tradecs/selectTradeAmountList", TradeRoutes::tradeAmounts);
        on(server, "vouchercs/selectVoucherList", TradeRoutes::vouchers);
        on(server, "paycs/prePayTransportationAmount", TradeRoutes::prePay);
        on(server, "paycs/payTransportationAmount", TradeRoutes::pay);
        on(server, "paycs/selectTransportationAmountPayResult", TradeRoutes::payResult);
        on(server, "tradecs/selectTradeCountByToParty", TradeRoutes::batchDrivers);
        on(server, "tradecs/selectTradeListV2", TradeRoutes::batchBills);
        on(server, "paycs/prePayTransportationAmountBatch", TradeRoutes::batchSummary);
        on(server, "paycs/payTransportationAmountBatch", TradeRoutes::batchPay);
        // rating and credit
        on(server, "tradecs/selectTradeDetailById", TradeRoutes::evaluateInfo);
        on(server, "evaluatecs/saveTradeEvaluate", TradeRoutes::saveEvaluate);
        on(server, "evaluatecs/selectTradeEvaluateById", TradeRoutes::evaluations);
        on(server, "creditcs/selectCreditStatistics", TradeRoutes::creditStatistics);
        on(server, "creditcs/selectCreditScore", TradeRoutes::creditScore);
        // complaints
        on(server, "fileApi/uploadImage", TradeRoutes::uploadImage);
        on(server, "complaincs/saveComplain", TradeRoutes::saveComplaint);
        on(server, "complaincs/selectComplainDetail", TradeRoutes::complaintDetail);
        on(server, "complaincs/revocationComplaint", TradeRoutes::revokeComplaint);
        on(server, "partycs/selectPartyRealName", TradeRoutes::realName);
        // profiles and fleet
        on(server, "partycs/selectPartyDetail", TradeRoutes::partyDetail);
        on(server, "carteamcs/deleteContactCarTeam", TradeRoutes::removeFromFleet);
        on(server, "carteamcs/addContactRemark", TradeRoutes::fleetRemark);
        on(server, "carteamcs/selectContactCarTeamByPartyIds", TradeRoutes::fleetByParties);
        on(server, "locationcs/selectLocationNowJsonp", TradeRoutes::driverLocation);
        on(server, "locationoffercs/sendLocationOffer", TradeRoutes::sendLocationOffer);
        // calls
        on(server, "callrecordcs/saveRecord", TradeRoutes::saveCallRecord);
        on(server, "callrecordcs/selectFreeCallList", TradeRoutes::freeCalls);
        on(server, "callrecordcs/selectCallRecordPageList", TradeRoutes::callRecords);
    }

    /**
     * Registers a handler that answers plain JSON: the callback parameter is dropped before the
     * server would wrap the answer.
     */
    private static void on(StandInServer server, String path, Handler handler) {
        server.on(path, request -> {
            request.params.remove("callback");
            return handler.handle(request);
        });
    }

    // ---------------- seeding (runs and tests) ----------------

    /**
     * Moves a trade on: statusno 40 waiting for loading, 50 in transit, 80 unloaded, 100 finished.
     */
    public static void setTradeStatus(DataStore store, String tradeId, String statusNo) {
        Map<String, Object> trade = store.find("trades", "tradeid", tradeId);
        if (trade != null) {
            trade.put("tradestatus", "成交");
            trade.put("statusno", statusNo);
            trade.put("canpayfreight", Integer.parseInt(statusNo) >= 80 && !"1".equals(trade.get("freightpaid")) ? "1" : "0");
            if (Integer.parseInt(statusNo) >= 40 && trade.get("takedate") == null) {
                trade.put("takedate", date(System.currentTimeMillis()));
            }
        }
    }

    /**
     * The free network-call minutes the account has left (0 unless set here).
     */
    public static void setFreeCallMinutes(Map<String, Object> account, String minutes) {
        account.put("freecallminutes", minutes);
    }

    public static void addTrackPoint(DataStore store, String partyId, String latitude, String longitude, String province,
                                     String city, String region, String address) {
        store.insert("tracks", DataStore.row("partyid", partyId, "latitude", latitude, "longitude", longitude,
                "province", province, "city", city, "region", region,
                "address", address, "realtime", String.valueOf(System.currentTimeMillis())));
    }

    public static void addBanner(DataStore store, String title, String imageUrl, String functionUrl) {
        // the fields the promotions list (FirstPagePrizeInfo) reads; type 2 = a picture opening its link
        store.insert("banners", DataStore.row("bannerid", String.valueOf(store.table("banners").size() + 1),
                "title", title, "advertmapurl", imageUrl, "weburl", functionUrl, "type", "2"));
    }

    // ---------------- helpers ----------------

    private static String ok(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success("");
    }

    private static Map<String, Object> date(long millis) {
        return DataStore.row("time", String.valueOf(millis));
    }

    static String text(Object millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date((long) toDouble(millis)));
    }

    private static String month(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    private static String nextId(DataStore store, String table, long first) {
        return String.valueOf(first + store.table(table).size());
    }

    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double toDouble(Object text) {
        try {
            return Double.parseDouble(String.valueOf(text).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * One page of rows, from skipcount on, newest first.
     */
    private static String page(Request request, List<Map<String, Object>> rows) {
        List<Map<String, Object>> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        int skip = Math.max(0, toInt(request.param("skipcount"), 0));
        int size = toInt(request.param("pagesize").isEmpty() ? PAGE_SIZE : request.param("pagesize"), 10);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = skip; i < newest.size() && page.size() < size; i++) {
            page.add(newest.get(i));
        }
        return StandInServer.success(page, String.valueOf(newest.size()));
    }

    private static List<Map<String, Object>> goodsOf(Request request, Object partyId, String status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> goods : request.store.findAll("goods", "frompartyid", partyId)) {
            if (status.equals(goods.get("status"))) {
                rows.add(goods);
            }
        }
        return rows;
    }

    private static Map<String, Object> account(Request request, String partyId) {
        return request.store.find("accounts", "partyid", partyId);
    }

    /**
     * The driver fields the profile, search and offline deal screens read, from a party account.
     */
    private static Map<String, Object> driverView(Request request, Map<String, Object> driver) {
        Map<String, Object> owner = ShellRoutes.sessionAccount(request);
        Map<String, Object> team = owner == null ? null : fleetRow(request, owner.get("partyid"), driver.get("partyid"));
        Object plate = driver.get("carplatenumber") == null ? "" : driver.get("carplatenumber");
        Map<String, Object> last = lastPoint(request, driver.get("partyid"));
        return DataStore.row(
                "partyid", driver.get("partyid"),
                "topartyid", driver.get("partyid"),
                "operatorid", driver.get("operatorid"),
                "realname", driver.get("realname"),
                "mobilenumber", driver.get("mobilenumber"),
                "headimgurl", "",
                "imageurl", "",
                "carplatenumber", plate,
                "carstruct", driver.get("carstruct") == null ? "厢车" : driver.get("carstruct"),
                "carlong", driver.get("carlong") == null ? "9600" : driver.get("carlong"),
                "careffectivelength", driver.get("carlong") == null ? "9600" : driver.get("carlong"),
                "cardragmass", "30000",
                "carverificationloadquality", "30000",
                "ispermission", "1",
                "locationstatus", last == null ? "0" : "1",
                "address", last == null ? "" : last.get("address"),
                "locationdate", last == null ? "" : text(last.get("realtime")),
                "type", "司机",
                "level", driver.get("level"),
                "partylevel", driver.get("level"),
                "relationship", team == null ? "false" : "true",
                "isattention", team == null ? "0" : "1",
                "isinmyteam", team == null ? "0" : "1",
                "contactcarteamid", team == null ? "" : team.get("contactcarteamid"),
                "remark", team == null ? "" : team.get("remark"),
                "tradecount", String.valueOf(request.store.findAll("trades", "topartyid", driver.get("partyid")).size()),
                "credit", DataStore.row("creditlevel", creditLevel(request, driver.get("partyid")), "credittype", "星"));
    }

    /**
     * The driver's last stored position (a track point), or null while none is stored.
     */
    static Map<String, Object> lastPoint(Request request, Object partyId) {
        List<Map<String, Object>> points = request.store.findAll("tracks", "partyid", partyId);
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    private static Map<String, Object> fleetRow(Request request, Object ownerId, Object driverId) {
        for (Map<String, Object> row : request.store.findAll("fleet", "frompartyid", ownerId)) {
            if (String.valueOf(driverId).equals(String.valueOf(row.get("topartyid")))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> trade(Request request) {
        Map<String, Object> trade = request.store.find("trades", "tradeid", request.param("tradeid"));
        if (trade == null) {
            trade = request.store.find("trades", "tradenumber", request.param("tradenumber"));
        }
        return trade;
    }

    // ---------------- home ----------------

    private static String mainCounts(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        int unloaded = 0;
        for (Map<String, Object> trade : request.store.findAll("trades", "frompartyid", account.get("partyid"))) {
            if (toInt(String.valueOf(trade.get("statusno")), 0) >= 80) {
                unloaded++;
            }
        }
        return StandInServer.success(DataStore.row(
                "publishcount", String.valueOf(goodsOf(request, account.get("partyid"), "publishing").size()),
                "unloadcount", String.valueOf(unloaded)));
    }

    /**
     * No owner has signed the dispatch pact here, so the bidding menu item stays away.
     */
    private static String dispatchPact(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.fail("500", "未签约");
    }

    private static String banners(Request request) {
        List<Map<String, Object>> rows = request.store.table("banners");
        Map<String, Object> answer = DataStore.row("status", "200", "result", "success", "msg", "", "data", rows);
        return StandInServer.GSON.toJson(answer);
    }

    private static String invitationCode(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "0", "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    // ---------------- goods sources ----------------

    private static final String[] GOODS_FIELDS = {"goodsname", "goodstype", "fromprovince", "fromcity", "fromregion",
            "fromtown", "toprovince", "tocity", "toregion", "transportamount", "carlengthmin", "carlengthmax",
            "trademobilenumber", "carstructrequire", "goodsweight", "goodsweightmax", "goodsvolume", "goodsvolumemax",
            "description", "level", "vaildtype", "carLengthrequire", "tradetelephonenumber", "needfresh", "invisible"};

    private static void copyGoods(Request request, Map<String, Object> goods) {
        for (String field : GOODS_FIELDS) {
            if (request.params.containsKey(field)) {
                goods.put(field, request.param(field));
            }
        }
        goods.put("carlengthrequire", goods.get("carLengthrequire"));
        goods.put("carstruct", goods.get("carstructrequire"));
        goods.put("carlength", goods.get("carLengthrequire"));
        // a single weight or volume comes as the maximum alone; rows answer it as the minimum,
        // which the app's summaries and the edit form read first
        for (String field : new String[]{"goodsweight", "goodsvolume"}) {
            if ("".equals(goods.get(field)) && goods.get(field + "max") != null) {
                goods.put(field, goods.get(field + "max"));
                goods.put(field + "max", "");
            }
        }
        Object weightMax = goods.get("goodsweightmax");
        goods.put("goodsinfo", goods.get("goodsname") + " " + goods.get("goodsweight")
                + (weightMax == null || "".equals(weightMax) ? "" : "-" + weightMax) + "吨");
        goods.put("updatedate", date(System.currentTimeMillis()));
    }

    private static String publishGoods(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (request.param("toprovince").isEmpty() && request.param("tocity").isEmpty()) {
            return StandInServer.fail("500", "请选择目的地");
        }
        long now = System.currentTimeMillis();
        String id = nextId(request.store, "goods", 700001);
        Map<String, Object> goods = DataStore.row(
                "goodssourceid", id,
                "onlycode", "GS" + id,
                "frompartyid", account.get("partyid"),
                "fromoperatorid", account.get("operatorid"),
                "realname", account.get("realname"),
                "fromrealname", account.get("realname"),
                "partytype", account.get("partytype"),
                "status", "publishing",
                "inputdate", date(now),
                "releasedate", date(now),
                "publishtime", text(now),
                "imei", request.param("imei"),
                "channel", request.param("channel"));
        copyGoods(request, goods);
        request.store.insert("goods", goods);
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "发布成功",
                "data", DataStore.row("goodssourceid", id));
        return StandInServer.GSON.toJson(answer);
    }

    private static Map<String, Object> ownGoods(Request request, Map<String, Object> account) {
        Map<String, Object> goods = request.store.find("goods", "goodssourceid", request.param("goodssourceid"));
        if (goods == null || !String.valueOf(account.get("partyid")).equals(String.valueOf(goods.get("frompartyid")))) {
            return null;
        }
        return goods;
    }

    private static String updateGoods(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> goods = ownGoods(request, account);
        if (goods == null) {
            return StandInServer.fail("500", "货源不存在");
        }
        copyGoods(request, goods);
        return StandInServer.success("");
    }

    private static String goodsForEdit(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> goods = ownGoods(request, account);
        return goods == null ? StandInServer.fail("500", "货源不存在") : StandInServer.success(goods);
    }

    private static String publishingGoods(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return page(request, goodsOf(request, account.get("partyid"), "publishing"));
    }

    private static String publishedGoods(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = goodsOf(request, account.get("partyid"), "published");
        rows.addAll(goodsOf(request, account.get("partyid"), "dealt"));
        return page(request, rows);
    }

    private static String setGoodsStatus(Request request, String status, String msg) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> goods = ownGoods(request, account);
        if (goods == null) {
            return StandInServer.fail("500", "货源不存在");
        }
        if (status != null) {
            goods.put("status", status);
        }
        goods.put("updatedate", date(System.currentTimeMillis()));
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", msg, "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    private static String refreshGoods(Request request) {
        return setGoodsStatus(request, null, "刷新成功");
    }

    private static String removeGoods(Request request) {
        return setGoodsStatus(request, "published", "撤销成功");
    }

    private static String deleteGoods(Request request) {
        return setGoodsStatus(request, "deleted", "删除成功");
    }

    private static String republishGoods(Request request) {
        return setGoodsStatus(request, "publishing", "重新发布成功");
    }

    private static String linkmen(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : request.store.findAll("linkmen", "partyid", account.get("partyid"))) {
            if (!"1".equals(row.get("isreceiverman")) && !"1".equals(row.get("status"))) {
                rows.add(row);
            }
        }
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    // ---------------- goods hall ----------------

    private static boolean matches(Object value, String filter) {
        return filter.isEmpty() || String.valueOf(value).contains(filter);
    }

    /**
     * The goods' length range (carlengthmin to carlengthmax, or one of them) meets the asked
     * "17.5" or "13.0-17.5"; goods without a length take any car.
     */
    private static boolean lengthMatches(Map<String, Object> goods, String filter) {
        double low = toDouble(goods.get("carlengthmin"));
        double high = toDouble(goods.get("carlengthmax"));
        if (filter.isEmpty() || low == 0 && high == 0) {
            return true;
        }
        String[] asked = filter.split("-");
        return (low == 0 ? high : low) <= toDouble(asked[asked.length - 1]) && (high == 0 ? low : high) >= toDouble(asked[0]);
    }

    private static String goodsHall(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> goods : request.store.table("goods")) {
            if ("publishing".equals(goods.get("status")) && !"1".equals(goods.get("invisible"))
                    && matches(goods.get("fromprovince"), request.param("fromprovince"))
                    && matches(goods.get("fromcity"), request.param("fromcity"))
                    && matches(goods.get("toprovince"), request.param("toprovince"))
                    && matches(goods.get("tocity"), request.param("tocity"))
                    && matches(goods.get("carstructrequire"), request.param("carstruct"))
                    && lengthMatches(goods, request.param("carlength"))) {
                Map<String, Object> account = account(request, String.valueOf(goods.get("frompartyid")));
                goods.put("creditlevel", creditLevel(request, goods.get("frompartyid")));
                goods.put("credittype", "星");
                goods.put("headimgurl", "");
                goods.put("tradeaddress", account == null ? "" : account.get("realname"));
                rows.add(goods);
            }
        }
        return page(request, rows);
    }

    private static String goodsDetail(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> goods = request.store.find("goods", "goodssourceid", request.param("goodssourceid"));
        if (goods == null) {
            return StandInServer.fail("500", "货源已失效");
        }
        Map<String, Object> detail = DataStore.row();
        detail.putAll(goods);
        detail.put("organization", goods.get("realname"));
        detail.put("fromcontactaddress", goods.get("fromprovince") + "" + goods.get("fromcity"));
        // the detail screen reads these two as plain milliseconds
        for (String field : new String[]{"updatedate", "releasedate"}) {
            if (goods.get(field) instanceof Map) {
                detail.put(field, ((Map<?, ?>) goods.get(field)).get("time"));
            }
        }
        return StandInServer.success(detail);
    }

    // ---------------- deals ----------------

    private static String fleetList(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> team : request.store.findAll("fleet", "frompartyid", account.get("partyid"))) {
            Map<String, Object> driver = account(request, String.valueOf(team.get("topartyid")));
            if (driver != null) {
                Map<String, Object> row = driverView(request, driver);
                row.put("createdate", team.get("createdate"));
                rows.add(row);
            }
        }
        return page(request, rows);
    }

    private static String driverByKeywords(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        String keywords = request.param("keywords");
        for (Map<String, Object> driver : request.store.table("accounts")) {
            if (!keywords.isEmpty() && (keywords.equals(driver.get("mobilenumber")) || keywords.equals(driver.get("realname"))
                    || keywords.equals(driver.get("carplatenumber")))) {
                return StandInServer.success(driverView(request, driver));
            }
        }
        return StandInServer.fail("500", "未找到该司机");
    }

    private static String driverByMobile(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> driver = request.store.find("accounts", "mobilenumber", request.param("mobilenumber"));
        if (driver == null) {
            // an unregistered driver: the app then asks for name and plate itself
            return StandInServer.fail("500", "无该会员信息");
        }
        return StandInServer.success(driverView(request, driver));
    }

    /**
     * A new waybill from a goods source of the owner; the goods source leaves the publishing list.
     */
    private static Map<String, Object> newTrade(Request request, Map<String, Object> account, Map<String, Object> goods,
                                                String driverId, String driverName, String driverMobile, String plate) {
        long now = System.currentTimeMillis();
        String id = nextId(request.store, "trades", 900001);
        Map<String, Object> trade = DataStore.row(
                "tradeid", id,
                "tradenumber", "YD" + id,
                "frompartyid", account.get("partyid"),
                "fromrealname", account.get("realname"),
                "realname", account.get("realname"),
                "topartyid", driverId,
                "tooperatorid", driverId.isEmpty() ? "" : "op" + driverId,
                "topartyrealname", driverName,
                "topartyname", driverName,
                "topartymobilenumber", driverMobile,
                "topartytelephonenumber", driverMobile,
                "carplatenumber", plate,
                "headimgurl", "",
                "month", month(now),
                "inputdate", date(now),
                "canpayfreight", "0",
                "complaintcount", "0",
                "complaintrole", "true",
                "isoutmoded", "false",
                "evaluatestatus", "0",
                "relationship", "false");
        if (goods != null) {
            trade.put("goodssourceid", goods.get("goodssourceid"));
            trade.put("onlycode", goods.get("onlycode"));
            for (String field : new String[]{"fromprovince", "fromcity", "fromregion", "toprovince", "tocity", "toregion",
                    "goodsname", "goodstype", "goodsweight", "goodsvolume", "description", "transportamount"}) {
                trade.put(field, goods.get(field));
            }
            trade.put("goodsinfo", goods.get("goodsname"));
            trade.put("fromaddress", place(goods, "from"));
            trade.put("toaddress", place(goods, "to"));
            goods.put("status", "dealt");
        }
        return trade;
    }

    /**
     * Province, city and region joined; a part the goods source lacks (no region) joins as empty text.
     */
    private static String place(Map<String, Object> goods, String side) {
        String place = "";
        for (String part : new String[]{"province", "city", "region"}) {
            place += goods.get(side + part) == null ? "" : goods.get(side + part);
        }
        return place;
    }

    private static List<Map<String, Object>> amounts(String informationAmount, String freight) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(DataStore.row("amountitem", "信息费", "amount", informationAmount));
        rows.add(DataStore.row("amountitem", "运费", "amount", freight));
        return rows;
    }

    private static String deal(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> goods = ownGoods(request, account);
        Map<String, Object> driver = account(request, request.param("driverpartyid"));
        if (goods == null || driver == null) {
            return StandInServer.fail("500", goods == null ? "货源不存在" : "司机不存在");
        }
        Map<String, Object> trade = newTrade(request, account, goods, String.valueOf(driver.get("partyid")),
                String.valueOf(driver.get("realname")), String.valueOf(driver.get("mobilenumber")),
                driver.get("carplatenumber") == null ? "" : String.valueOf(driver.get("carplatenumber")));
        trade.put("tradestatus", "待成交");
        trade.put("statusno", "10");
        trade.put("transportamount", request.param("transportationamount"));
        trade.put("informationamount", request.param("informationamount"));
        trade.put("tradeamounts", amounts(request.param("informationamount"), request.param("transportationamount")));
        request.store.insert("trades", trade);
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "成交请求已发送",
                "data", DataStore.row("tradeid", trade.get("tradeid")));
        return StandInServer.GSON.toJson(answer);
    }

    private static String offlineDeal(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> goods = ownGoods(request, account);
        if (goods == null) {
            return StandInServer.fail("500", "货源不存在");
        }
        Map<String, Object> trade = newTrade(request, account, goods, request.param("driverpartyid"),
                request.param("driverrealname"), request.param("drivermobilenumber"), request.param("carplatenumber"));
        trade.put("offline", "1");
        trade.put("tradestatus", "成交");
        trade.put("statusno", "40");
        trade.put("takedate", date(System.currentTimeMillis()));
        trade.put("drivermemo", request.param("drivermemo"));
        trade.put("tradeamounts", amounts("0.00", String.valueOf(goods.get("transportamount"))));
        request.store.insert("trades", trade);
        return StandInServer.success("");
    }

    private static String locationOfferState(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> offer = request.store.find("locationOffers", "mobile", request.param("mobile"));
        return offer == null ? StandInServer.fail("500", "未开通定位") : StandInServer.success(DataStore.row("mobile", request.param("mobile")));
    }

    // ---------------- waybills ----------------

    private static boolean inList(Map<String, Object> trade, String flag) {
        boolean offline = "1".equals(trade.get("offline"));
        int status = toInt(String.valueOf(trade.get("statusno")), 0);
        boolean dealt = "成交".equals(trade.get("tradestatus"));
        switch (flag) {
            case "offlinetradelist":
                return offline;
            case "drivertradelistall":
                return !offline;
            case "drivertradelistwaitpay":
                return !offline && "待成交".equals(trade.get("tradestatus"));
            case "drivertradelistwaitload":
                return !offline && dealt && status >= 40 && status < 50;
            case "drivertradelistwaitunload":
                return !offline && dealt && status >= 50 && status < 80;
            case "drivertradelistunloaded":
                return !offline && dealt && status >= 80;
            default:
                return false;
        }
    }

    private static String tradeList(Request request) {
        // asked without a list flag (fleet screen, message service) it answers the free-call time
        if (!request.params.containsKey("flag")) {
            return freeCalls(request);
        }
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> trade : request.store.findAll("trades", "frompartyid", account.get("partyid"))) {
            if (!"取消".equals(trade.get("tradestatus")) || "drivertradelistall".equals(request.param("flag"))) {
                if (inList(trade, request.param("flag"))) {
                    rows.add(trade);
                }
            }
        }
        return page(request, rows);
    }

    private static String tradeDetail(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            return StandInServer.fail("500", "运单不存在");
        }
        Map<String, Object> detail = DataStore.row();
        detail.putAll(trade);
        // the detail reads its dates as text (shown, and sent on as the track's date range)
        for (String field : new String[]{"inputdate", "takedate"}) {
            if (trade.get(field) instanceof Map) {
                detail.put(field, text(((Map<?, ?>) trade.get(field)).get("time")));
            }
        }
        detail.put("relationship", fleetRow(request, trade.get("frompartyid"), trade.get("topartyid")) == null ? "false" : "true");
        detail.put("credit", DataStore.row("creditlevel", creditLevel(request, trade.get("topartyid")), "credittype", "星"));
        Map<String, Object> driver = account(request, String.valueOf(trade.get("topartyid")));
        detail.put("level", driver == null ? null : driver.get("level"));
        detail.put("tradeevaluates", request.store.findAll("evaluations", "tradeid", trade.get("tradeid")));
        detail.put("complaintcount", request.store.find("complaints", "tradenumber", trade.get("tradenumber")) == null ? "0" : "1");
        Map<String, Object> last = lastPoint(request, trade.get("topartyid"));
        if (last != null) {
            detail.put("driverlastoocation", DataStore.row("province", last.get("province"), "city", last.get("city"),
                    "region", last.get("region"), "realtime", last.get("realtime")));
        }
        return StandInServer.success(detail);
    }

    private static String cancelTrade(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            return StandInServer.fail("500", "运单不存在");
        }
        if (toInt(String.valueOf(trade.get("statusno")), 0) >= 50) {
            return StandInServer.fail("500", "运单已在途，不能取消");
        }
        trade.put("tradestatus", "取消");
        return StandInServer.success("");
    }

    /**
     * Track points of a driver as the track screen parses them: a list of latitude, longitude,
     * address and realtime.
     */
    private static String track(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        String partyId = request.param("partyid");
        if (partyId.isEmpty()) {
            Map<String, Object> trade = request.store.find("trades", "tradenumber", request.param("ordercode"));
            partyId = trade == null ? "" : String.valueOf(trade.get("topartyid"));
        }
        List<Map<String, Object>> points = request.store.findAll("tracks", "partyid", partyId);
        return StandInServer.success(points, String.valueOf(points.size()));
    }

    /**
     * Whether the driver has reached the destination city: success with the time of the first
     * track point there (the track screen ends the trace at it), else a failure.
     */
    private static String trackArea(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        for (Map<String, Object> point : request.store.findAll("tracks", "partyid", request.param("partyid"))) {
            if (!request.param("city").isEmpty() && String.valueOf(point.get("address")).contains(request.param("city"))) {
                return StandInServer.success(text(point.get("realtime")));
            }
        }
        return StandInServer.fail("500", "未到达目的地");
    }

    // ---------------- freight ----------------

    private static String prepareConsumed(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        String has = trade != null && trade.get("prepayamount") != null ? "1" : "0";
        return StandInServer.success(StandInServer.GSON.toJson(DataStore.row("hasPrepareConsume", has)));
    }

    private static String tradeAmounts(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            return StandInServer.fail("500", "运单不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(DataStore.row("tradeid", trade.get("tradeid"), "tradenumber", trade.get("tradenumber"),
                "amountitem", "运费", "amount", trade.get("transportamount"),
                "status", "1".equals(trade.get("freightpaid")) ? "已支付" : "未支付"));
        return StandInServer.success(rows, "1");
    }

    private static String vouchers(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = request.store.findAll("vouchers", "partyid", account.get("partyid"));
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    /**
     * Holds the amount to pay (less a voucher) until the password arrives.
     */
    private static String prePay(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            return StandInServer.fail("500", "运单不存在");
        }
        String amount = request.param("payamount").isEmpty() ? request.param("amount") : request.param("payamount");
        if (toDouble(amount) <= 0) {
            return StandInServer.fail("500", "支付金额不正确");
        }
        trade.put("prepayamount", amount);
        trade.put("voucherid", request.param("voucherid"));
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "处理成功", "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    private static String pay(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null || trade.get("prepayamount") == null) {
            return StandInServer.fail("500", "请先确认支付金额");
        }
        Map<String, Object> wallet = WalletRoutes.wallet(request.store, account);
        String stored = String.valueOf(wallet.get("tradepwd"));
        if (stored.isEmpty() || !stored.equalsIgnoreCase(request.param("passwd"))) {
            return StandInServer.fail("500", "支付密码错误");
        }
        double amount = toDouble(trade.get("prepayamount"));
        double balance = toDouble(wallet.get("usableamount"));
        if (balance < amount) {
            return StandInServer.fail("500", "您的余额不足");
        }
        wallet.put("usableamount", String.format("%.2f", balance - amount));
        trade.put("freightpaid", "1");
        trade.put("canpayfreight", "0");
        request.store.insert("tradePayments", DataStore.row("tradeid", trade.get("tradeid"), "amount",
                trade.get("prepayamount"), "partyid", account.get("partyid")));
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "支付成功", "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    private static String payResult(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            String ids = request.param("tradeids");
            trade = ids.isEmpty() ? null : request.store.find("trades", "tradeid", ids.split(",")[0]);
        }
        String status = trade != null && "1".equals(trade.get("freightpaid")) ? "1" : "5";
        return StandInServer.success(StandInServer.GSON.toJson(DataStore.row("status", status)));
    }

    private static List<Map<String, Object>> unpaid(Request request, Object ownerId, String driverId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> trade : request.store.findAll("trades", "frompartyid", ownerId)) {
            if ("1".equals(trade.get("canpayfreight")) && (driverId == null || driverId.equals(trade.get("topartyid")))) {
                rows.add(trade);
            }
        }
        return rows;
    }

    private static String batchDrivers(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Map<String, Object>> byDriver = new java.util.LinkedHashMap<>();
        for (Map<String, Object> trade : unpaid(request, account.get("partyid"), null)) {
            String driverId = String.valueOf(trade.get("topartyid"));
            Map<String, Object> row = byDriver.get(driverId);
            if (row == null) {
                row = DataStore.row("topartyid", driverId, "tooperatorid", trade.get("tooperatorid"),
                        "topartyrealname", trade.get("topartyrealname"), "topartymobilenumber", trade.get("topartymobilenumber"),
                        "carplatenumber", trade.get("carplatenumber"), "headimgurl", "", "count", 0);
                byDriver.put(driverId, row);
            }
            row.put("count", (Integer) row.get("count") + 1);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : byDriver.values()) {
            row.put("tradecount", String.valueOf(row.get("count")));
            rows.add(row);
        }
        return page(request, rows);
    }

    private static String batchBills(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> trade : unpaid(request, account.get("partyid"), request.param("topartyid"))) {
            Map<String, Object> row = DataStore.row();
            row.putAll(trade);
            row.put("amount", trade.get("transportamount"));
            row.put("canpayfreight", trade.get("transportamount"));
            rows.add(row);
        }
        return page(request, rows);
    }

    /**
     * Confirms a batch before payment; the app only reads success.
     */
    private static String batchSummary(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (unpaid(request, account.get("partyid"), request.param("topartyid")).isEmpty()) {
            return StandInServer.fail("500", "没有待支付的运单");
        }
        return StandInServer.success("");
    }

    private static String batchPay(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> wallet = WalletRoutes.wallet(request.store, account);
        String stored = String.valueOf(wallet.get("tradepwd"));
        if (stored.isEmpty() || !stored.equalsIgnoreCase(request.param("passwd"))) {
            return StandInServer.fail("500", "支付密码错误");
        }
        double amount = toDouble(request.param("amount"));
        double balance = toDouble(wallet.get("usableamount"));
        if (balance < amount) {
            return StandInServer.fail("500", "您的余额不足");
        }
        wallet.put("usableamount", String.format("%.2f", balance - amount));
        for (String item : request.param("tradeids").split(",")) {
            // each item is tradeid-amount
            Map<String, Object> trade = request.store.find("trades", "tradeid", item.split("-")[0]);
            if (trade != null) {
                trade.put("freightpaid", "1");
                trade.put("canpayfreight", "0");
            }
        }
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "支付成功", "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    // ---------------- rating and credit ----------------

    private static String evaluateInfo(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            return StandInServer.fail("500", "运单不存在");
        }
        Map<String, Object> info = DataStore.row();
        info.putAll(trade);
        info.put("relationship", fleetRow(request, trade.get("frompartyid"), trade.get("topartyid")) == null ? "false" : "true");
        info.put("credit", DataStore.row("creditlevel", creditLevel(request, trade.get("topartyid")), "credittype", "星"));
        info.put("driverlastoocation", DataStore.row("partyid", trade.get("topartyid")));
        return StandInServer.success(info);
    }

    private static String saveEvaluate(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> trade = trade(request);
        if (trade == null) {
            return StandInServer.fail("500", "运单不存在");
        }
        if (request.param("score").isEmpty()) {
            return StandInServer.fail("500", "请选择评分");
        }
        request.store.insert("evaluations", DataStore.row("tradeid", trade.get("tradeid"), "frompartyid", account.get("partyid"),
                "topartyid", request.param("topartyid"), "score", request.param("score"), "comment", request.param("comment"),
                "updatedate", date(System.currentTimeMillis())));
        trade.put("evaluatestatus", "1");
        return StandInServer.success("");
    }

    private static String evaluations(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        String partyId = request.param("partyid").isEmpty() ? request.param("topartyid") : request.param("partyid");
        List<Map<String, Object>> rows = partyId.isEmpty() ? request.store.findAll("evaluations", "tradeid", request.param("tradeid"))
                : request.store.findAll("evaluations", "topartyid", partyId);
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    private static String creditStatistics(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = request.store.findAll("evaluations", "topartyid", request.param("topartyid"));
        String thisMonth = month(System.currentTimeMillis());
        // good ratings are 4-5 stars, bad ones 1-2
        int good = 0, bad = 0, monthRated = 0, monthGood = 0, monthBad = 0;
        for (Map<String, Object> row : rows) {
            int score = toInt(String.valueOf(row.get("score")), 0);
            Object date = row.get("updatedate") instanceof Map ? ((Map<?, ?>) row.get("updatedate")).get("time") : null;
            boolean inMonth = thisMonth.equals(month((long) toDouble(date)));
            good += score >= 4 ? 1 : 0;
            bad += score <= 2 ? 1 : 0;
            monthRated += inMonth ? 1 : 0;
            monthGood += inMonth && score >= 4 ? 1 : 0;
            monthBad += inMonth && score <= 2 ? 1 : 0;
        }
        int trafficMonth = 0;
        for (Map<String, Object> trade : request.store.findAll("trades", "topartyid", request.param("topartyid"))) {
            trafficMonth += thisMonth.equals(trade.get("month")) ? 1 : 0;
        }
        // the driver credit screen reads trade totals, praise and bad-rating rates, in total and of this month
        return StandInServer.success(DataStore.row("partyid", request.param("topartyid"), "evaluatetotalamout", String.valueOf(rows.size()),
                "highpraisetotalamount", String.valueOf(good), "positivetotalrate", rate(good, rows.size()),
                "negativetotalrate", rate(bad, rows.size()),
                "traffictotal", String.valueOf(request.store.findAll("trades", "topartyid", request.param("topartyid")).size()),
                "trafficmonth", String.valueOf(trafficMonth), "monthpositivetotalrate", rate(monthGood, monthRated),
                "monthnegativetotalrate", rate(monthBad, monthRated),
                "creditlevel", creditLevel(request, request.param("topartyid")), "credittype", "星"));
    }

    /**
     * A party's credit level: the mean of its stored ratings' stars, 0 while it has none.
     */
    static String creditLevel(Request request, Object partyId) {
        List<Map<String, Object>> rows = request.store.findAll("evaluations", "topartyid", partyId);
        int scores = 0;
        for (Map<String, Object> row : rows) {
            scores += toInt(String.valueOf(row.get("score")), 0);
        }
        return rows.isEmpty() ? "0" : String.valueOf(Math.round((float) scores / rows.size()));
    }

    private static String rate(int part, int whole) {
        return whole == 0 ? "0" : part * 100 / whole + "%";
    }

    private static String creditScore(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success(DataStore.row("credittype", "星", "creditscore", "100", "creditlevel",
                creditLevel(request, account.get("partyid"))));
    }

    // ---------------- complaints ----------------

    private static String uploadImage(Request request) {
        // the token comes as a multipart field
        if (ShellRoutes.sessionAccount(request) == null && !request.body.contains("name=\"app_stoken\"")) {
            return ShellRoutes.notLoggedIn();
        }
        // the complaint reads data as the list of stored addresses, one per photo
        List<String> names = new ArrayList<>();
        for (int at = request.body.indexOf("filename=\""); at >= 0; at = request.body.indexOf("filename=\"", at + 1)) {
            names.add("complaint/" + System.nanoTime() + ".jpg");
            request.store.insert("uploads", DataStore.row("url", names.get(names.size() - 1), "size", request.body.length()));
        }
        return StandInServer.success(names);
    }

    private static String saveComplaint(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (request.param("complaintcontent").trim().isEmpty()) {
            return StandInServer.fail("500", "请填写投诉内容");
        }
        String id = nextId(request.store, "complaints", 300001);
        request.store.insert("complaints", DataStore.row("orderdatacomplaintid", id, "tradenumber", request.param("tradenumber"),
                "topartyid", request.param("topartyid"), "complainttype", request.param("complainttype"),
                "complaintcontent", request.param("complaintcontent"), "imgurls", imageList(request.param("imgurls")),
                "status", "处理中", "resultmsg", "", "iscancancel", "true", "isCanCancel", "true",
                "createdate", String.valueOf(System.currentTimeMillis()), "updatedate", String.valueOf(System.currentTimeMillis())));
        return StandInServer.success(id);
    }

    private static List<String> imageList(String urls) {
        List<String> list = new ArrayList<>();
        for (String url : urls.split(",")) {
            if (!url.trim().isEmpty()) {
                list.add(url.trim());
            }
        }
        return list;
    }

    private static String complaintDetail(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> complaint = request.store.find("complaints", "tradenumber", request.param("tradenumber"));
        return complaint == null ? StandInServer.fail("500", "没有投诉记录") : StandInServer.success(complaint);
    }

    private static String revokeComplaint(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> complaint = request.store.find("complaints", "orderdatacomplaintid", request.param("orderdatacomplaintid"));
        if (complaint == null || !"true".equals(complaint.get("iscancancel"))) {
            return StandInServer.fail("500", "撤销投诉已过期");
        }
        complaint.put("status", "已撤销");
        complaint.put("iscancancel", "false");
        complaint.put("isCanCancel", "false");
        complaint.put("cancelclassify", request.param("cancelclassify"));
        String now = String.valueOf(System.currentTimeMillis());
        complaint.put("updatedate", now);
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "撤销成功",
                "data", StandInServer.GSON.toJson(DataStore.row("newdate", text(now), "status", "已撤销")));
        return StandInServer.GSON.toJson(answer);
    }

    private static String realName(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success(DataStore.row("name", account.get("realname")));
    }

    // ---------------- profiles and fleet ----------------

    private static String partyDetail(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> party = account(request, request.param("partyid"));
        if (party == null) {
            party = request.store.find("accounts", "operatorid", request.param("operatorid"));
        }
        return party == null ? StandInServer.fail("500", "会员不存在") : StandInServer.success(driverView(request, party));
    }

    private static String addToFleet(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String driverId = request.param("topartyid");
        if (account(request, driverId) == null) {
            return StandInServer.fail("500", "司机不存在");
        }
        Map<String, Object> team = fleetRow(request, account.get("partyid"), driverId);
        if (team == null) {
            team = request.store.insert("fleet", DataStore.row("contactcarteamid", nextId(request.store, "fleet", 400001),
                    "frompartyid", account.get("partyid"), "topartyid", driverId, "remark", "",
                    "createdate", String.valueOf(System.currentTimeMillis())));
            fleetDriverPath(team.get("contactcarteamid"));
        }
        return StandInServer.success(DataStore.row("contactcarteamid", team.get("contactcarteamid")));
    }

    /**
     * Serves a new fleet row's detail at contactApi/v2/carteam/{id}.
     */
    static void fleetDriverPath(Object contactCarTeamId) {
        on(server, "contactApi/v2/carteam/" + contactCarTeamId, TradeRoutes::fleetDriver);
    }

    private static String removeFromFleet(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String id = request.param("contactcarteamid");
        Map<String, Object> team = request.store.find("fleet", "contactcarteamid", id);
        if (team == null || !String.valueOf(account.get("partyid")).equals(String.valueOf(team.get("frompartyid")))) {
            return StandInServer.fail("500", "车辆删除失败");
        }
        request.store.delete("fleet", "contactcarteamid", id);
        return StandInServer.success("");
    }

    /**
     * contactApi/v2/carteam/{id}: one fleet driver.
     */
    private static String fleetDriver(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        Map<String, Object> team = request.store.find("fleet", "contactcarteamid", id);
        Map<String, Object> driver = team == null ? null : account(request, String.valueOf(team.get("topartyid")));
        return driver == null ? StandInServer.fail("500", "司机不存在") : StandInServer.success(driverView(request, driver));
    }

    private static String fleetRemark(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> team = request.store.find("fleet", "contactcarteamid", request.param("contactcarteamid"));
        if (team == null) {
            return StandInServer.fail("500", "司机不存在");
        }
        team.put("remark", request.param("remark"));
        return StandInServer.success("");
    }

    private static String fleetByParties(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : request.param("topartyid").split(",")) {
            Map<String, Object> team = fleetRow(request, account.get("partyid"), id);
            if (team != null) {
                rows.add(team);
            }
        }
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    private static String driverLocation(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> driver = request.store.find("accounts", "mobilenumber", request.param("mobile"));
        if (driver == null) {
            driver = account(request, request.param("partyid"));
        }
        Map<String, Object> last = driver == null ? null : lastPoint(request, driver.get("partyid"));
        if (last == null) {
            return StandInServer.fail("500", "暂无该司机的位置");
        }
        return StandInServer.success(DataStore.row("latitude", last.get("latitude"), "longitude", last.get("longitude"),
                "address", last.get("address"), "locatetime", text(last.get("realtime"))));
    }

    private static String sendLocationOffer(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        request.store.insert("locationOffers", DataStore.row("mobile", request.param("mobile"),
                "time", String.valueOf(System.currentTimeMillis())));
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "邀请短信已发送", "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    // ---------------- calls ----------------

    private static String saveCallRecord(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> record = request.store.find("callRecords", "callrecordid", request.param("callrecordid"));
        if (record == null || request.param("callrecordid").isEmpty()) {
            record = request.store.insert("callRecords", DataStore.row("callrecordid", nextId(request.store, "callRecords", 600001),
                    "frompartyid", account.get("partyid")));
        }
        Object id = record.get("callrecordid");
        record.putAll(request.params);
        // a new record keeps the id made here (the app sends an empty one)
        record.put("callrecordid", id);
        return StandInServer.success(record.get("callrecordid"));
    }

    private static String freeCalls(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Object minutes = account.get("freecallminutes");
        return StandInServer.success(DataStore.row("freecall", DataStore.row("remaintime", minutes == null ? "0" : minutes)));
    }

    private static String callRecords(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return page(request, request.store.findAll("callRecords", "frompartyid", account.get("partyid")));
    }
}
