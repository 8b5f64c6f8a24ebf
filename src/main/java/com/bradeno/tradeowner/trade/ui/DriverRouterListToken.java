/*
 * Gson TypeToken subclass that captures List<DriverRouter> as a generic type for parsing, and also
 * keeps a WayBillTraceHandler reference.
 */
package com.bradeno.tradeowner.trade.ui;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradeowner.trade.entity.DriverRouter;

import java.util.List;

class DriverRouterListToken extends TypeToken<List<DriverRouter>> {

    DriverRouterListToken(WayBillTraceHandler handler){
        this.handler = handler;
    }

    final WayBillTraceHandler handler;

}
