/*
 * Applies one page of park search results to NetParkActivity and acts only on request id 4099. It
 * stores the total count in pageCount. When the result is "success", it first clears the list if
 * skipCount is 0, then appends one OrderSummary per entry of the data array. It then stops the
 * refresh indicator, advances skipCount by a page of 10 while more remain, gives the items to the
 * adapter and shows the empty header when no items are left.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradeowner.contact.entity.OrderSummary;

import org.json.JSONArray;
import org.json.JSONObject;

class NetParkDataRunnable implements Runnable {
    final NetParkCallback callback;
    final int code;
    final String body;

    NetParkDataRunnable(NetParkCallback callback, int code, String body) {
        this.callback = callback;
        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        if (code == 4099) {
            JSONObject json = JsonUtil.convertJsonObj(body);
            String result = JsonUtil.getStr(json, "result");
            // pageCount is set before the success check, so a non-success response still updates
            // it from its count field.
            callback.activity.pageCount = AppUtil.strToInt(JsonUtil.getStr(json, "count"));
            if (null != result && result.equals("success")) {
                // A skipCount of 0 marks the first page, so old rows and views are dropped; later
                // pages append to parkItems.
                if (callback.activity.skipCount == 0) {
                    callback.activity.parkList.removeAllViewsInLayout();
                    callback.activity.parkItems.clear();
                }
                JSONArray jsonArray = JsonUtil.convertJsonArry(json, "data");
                if (null != jsonArray && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderSummary summary = new OrderSummary();
                        JSONObject myShipTeam = JsonUtil.convertJsonObj(jsonArray, i);
                        summary.setOrderNo(JsonUtil.getStr(myShipTeam, "imageurl"));
                        summary.setDestination(JsonUtil.getStr(myShipTeam, "realname"));
                        // JSON keys map onto setters exactly as written here.
                        // NetParkItemClickListener reads getCargoId to open the party detail, so
                        // partyid must stay on setCargoId.
                        summary.setCargoId(JsonUtil.getStr(myShipTeam, "partyid"));
                        summary.setOrigin(JsonUtil.getStr(myShipTeam, "partyname"));
                        summary.setLoadWeight(JsonUtil.getStr(myShipTeam, "carverificationloadquality"));
                        summary.setDistanceMeters(JsonUtil.getStr(myShipTeam, "carlong"));
                        summary.setTruckDesc(JsonUtil.getStr(myShipTeam, "carstruct"));
                        summary.setDriverLocation(JsonUtil.getStr(myShipTeam, "address"));
                        summary.setDestinationName(JsonUtil.getStr(myShipTeam, "toaddress"));
                        summary.setVehicleType(JsonUtil.getStr(myShipTeam, "lbsdate"));
                        summary.setContactName(JsonUtil.getStr(myShipTeam, "partylevel"));
                        callback.activity.parkItems.add(summary);
                    }
                }
            }
            callback.activity.refreshLayout.setRefreshing(false);
            //判断数据是否加载完成
            if ((callback.activity.skipCount + 10) < callback.activity.pageCount) {
                // Example with pageCount 25: skipCount 0 gives 10 < 25, so there is more and
                // skipCount becomes 10. Next, 20 < 25 makes it 20. Then 30 is not below 25, so
                // has-more turns off and skipCount stays at 20.
                callback.activity.refreshLayout.setHasMore(true);
                callback.activity.skipCount = callback.activity.skipCount + 10;
            } else {
                callback.activity.refreshLayout.setHasMore(false);
            }
            callback.activity.parkAdapter.setItems(callback.activity.parkItems);
            if (null != callback.activity.parkItems && callback.activity.parkItems.size() > 0) {
                NetParkActivity.updateEmptyHeaderFor(callback.activity, false);
            } else {
                NetParkActivity.updateEmptyHeaderFor(callback.activity, true);
            }
        }

    }
}
