/*
 * Subclasses Gson's TypeToken so that List<HashMap<String, String>> can be read at runtime; the
 * activity reference is only stored.
 */
package com.bradeno.tradeowner.trade.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

final class HashMapListTypeTokenOne extends TypeToken<List<HashMap<String, String>>> {
    final PublicGoodsActivity activity;

    HashMapListTypeTokenOne(PublicGoodsActivity activity) {
        this.activity = activity;
    }
}
