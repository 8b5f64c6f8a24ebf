package com.bradeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldavan.cardsdk.StandInCard;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end: the paths of the ETC card SDK (com.garvimex.mobile): order
 * creation (api/sdk/createorder), the delayed order query (app/order/details/query), the order
 * lists, the credit record of a load written onto a card (app/etc/creditForLoad/add), the
 * consumption detail, the card application and the base-service call (the secure base path
 * itself, "baseWeb"). The SDK reads answers shaped {state: "success", body: {...}} or
 * {state: "fail", errCode, errMsg}. Most request bodies the SDK sends are blank, so a query
 * answers from the latest stored rows.
 * <p>
 * Tables: etcOrders (one per created order, state "pending"), etcCreditRecords (one per load
 * record sent), etcConsumeRecords (seeded by a run or a test: deviceId station, appKey amount,
 * terminalNo time, terminalType place, userId month, version month total), etcCardApplications.
 */
public class EtcRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
        server.on("api/sdk/createorder", EtcRoutes::createOrder);
        server.on("app/order/details/query", EtcRoutes::orderDetails);
        server.on("app/order/query", EtcRoutes::orders);
        server.on("app/order/unfinished/query", EtcRoutes::orders);
        server.on("app/etc/creditForLoad/add", EtcRoutes::addCreditRecord);
        server.on("app/consumedetail/query", EtcRoutes::consumeDetail);
        server.on("etc3rd/openCard", EtcRoutes::openCard);
        server.on("baseWeb", request -> success(new JsonObject()));
    }

    static String success(JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "success");
        answer.add("body", body);
        return answer.toString();
    }

    static String fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "fail");
        answer.addProperty("errCode", code);
        answer.addProperty("errMsg", msg);
        return answer.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** body: order3rd, appKey, userId, paidAmount, payableAmount, etcCode, itemJsons, notifyUrl, sign */
    private static String createOrder(Request request) {
        if (request.param("etcCode").isEmpty()) {
            return fail("0201001", "ETC卡号为空");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("paidAmount"));
        } catch (NumberFormatException e) {
            return fail("0201004", "充值金额有误");
        }
        List<Map<String, Object>> orders = request.store.table("etcOrders");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("seqNo", String.format("E%014d", orders.size() + 1));
        order.put("order3rd", request.param("order3rd"));
        order.put("appKey", request.param("appKey"));
        order.put("etcCode", request.param("etcCode"));
        order.put("amount", request.param("paidAmount"));
        order.put("state", "pending");
        order.put("time", now());
        String items = request.param("itemJsons");
        order.put("itemJsons", items.isEmpty() ? "[]" : items);
        request.store.insert("etcOrders", order);
        // the card cloud: the order's amount waits to be written onto its card
        StandInCard.recharge(request.param("etcCode"), amount.movePointRight(2).longValue());
        JsonObject body = orderJson(order);
        return success(body);
    }

    private static JsonObject orderJson(Map<String, Object> order) {
        JsonObject body = new JsonObject();
        body.addProperty("seqNo", String.valueOf(order.get("seqNo")));
        body.addProperty("state", String.valueOf(order.get("state")));
        body.addProperty("amount", String.valueOf(order.get("amount")));
        body.addProperty("time", String.valueOf(order.get("time")));
        JsonArray items = new JsonArray();
        for (JsonElement item : JsonParser.parseString(String.valueOf(order.get("itemJsons"))).getAsJsonArray()) {
            // the app sends each item as a JSON text (JsonParams.buildOrderJson)
            JsonObject o = JsonParser.parseString(item.getAsString()).getAsJsonObject();
            body.addProperty("plateNum", o.has("plateNum") ? o.get("plateNum").getAsString() : "");
            JsonObject row = new JsonObject();
            row.addProperty("name", o.has("plateNum") ? o.get("plateNum").getAsString() : "");
            row.addProperty("amount", o.has("payableAmount") ? o.get("payableAmount").getAsString() : "");
            row.addProperty("discount", "0.0");
            row.addProperty("payAmount", o.has("payableAmount") ? o.get("payableAmount").getAsString() : "");
            row.addProperty("state", String.valueOf(order.get("state")));
            row.addProperty("time", String.valueOf(order.get("time")));
            items.add(row);
        }
        body.add("itemList", items);
        return body;
    }

    /** the order that the body's seqNo names */
    private static String orderDetails(Request request) {
        for (Map<String, Object> order : request.store.table("etcOrders")) {
            if (String.valueOf(order.get("seqNo")).equals(request.param("seqNo"))) {
                return success(orderJson(order));
            }
        }
        return fail("0201002", "订单不存在");
    }

    private static String orders(Request request) {
        List<Map<String, Object>> orders = new ArrayList<>(request.store.table("etcOrders"));
        JsonArray list = new JsonArray();
        for (Map<String, Object> order : orders) {
            JsonObject o = new JsonObject();
            o.addProperty("seqNo", String.valueOf(order.get("seqNo")));
            o.addProperty("state", "pending".equals(order.get("state")) ? "10" : "20");
            o.addProperty("amount", String.valueOf(order.get("amount")));
            o.addProperty("time", String.valueOf(order.get("time")));
            o.addProperty("plateNumber", String.valueOf(order.get("etcCode")));
            o.addProperty("startFee", String.valueOf(order.get("amount")));
            o.addProperty("endFee", String.valueOf(order.get("amount")));
            o.addProperty("payType", "3");
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("total", list.size());
        body.add("list", list);
        return success(body);
    }

    /** the SDK's body is blank: the record keeps what was sent and the time */
    private static String addCreditRecord(Request request) {
        Map<String, Object> row = new LinkedHashMap<>(request.params);
        row.put("time", now());
        request.store.insert("etcCreditRecords", row);
        return success(new JsonObject());
    }

    private static String consumeDetail(Request request) {
        JsonArray list = new JsonArray();
        for (Map<String, Object> row : request.store.table("etcConsumeRecords")) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Object> e : row.entrySet()) {
                o.addProperty(e.getKey(), String.valueOf(e.getValue()));
            }
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return success(body);
    }

    private static String openCard(Request request) {
        if (request.param("name").isEmpty() || request.param("plateNum").isEmpty()) {
            return fail("0201003", "开卡资料不全");
        }
        Map<String, Object> row = new LinkedHashMap<>(request.params);
        row.put("applyNo", String.format("A%014d", request.store.table("etcCardApplications").size() + 1));
        request.store.insert("etcCardApplications", row);
        JsonObject body = new JsonObject();
        body.addProperty("applyNo", String.valueOf(row.get("applyNo")));
        return success(body);
    }
}
