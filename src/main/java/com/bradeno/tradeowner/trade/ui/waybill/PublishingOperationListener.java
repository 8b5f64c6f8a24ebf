/*
 * Maps the four item actions of the publishing list's adapter onto MyPublishingGoodsFragment. The
 * first three each record a notice and a statistics upload, then call the fragment: addItem
 * deletes through deleteGoods, removeItem republishes through republishGoods, and addItemWithExtra
 * starts the trade flow through startTrade. updateItem records nothing and opens
 * TradeOffLineTransactionActivity directly, and its RESULT_OK reloads the list and flags
 * MyGoodsActivity.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.interf.ItemEditor;
import com.bradeno.tradeowner.trade.ui.TradeOffLineTransactionActivity;

import org.json.JSONObject;

class PublishingOperationListener
  implements ItemEditor
{
    final MyPublishingGoodsFragment fragment;

    PublishingOperationListener(MyPublishingGoodsFragment fragment)
  {
      this.fragment = fragment;
  }

  @Override
  public void addItem(String goodsSourceId, String onlyCode)
  {
      fragment.showNotice("removePublishingGoods", "removePublishingGoods");
    JSONObject statistic = new JSONObject();
    JsonUtil.putJson(statistic, "goodssourceid", goodsSourceId);
      // Each action uploads under its own statistic code: 30 here, 31 for republish and 28 for
      // trade.
      StatisticsApi.uploadStatistic(fragment.getActivity(), 30, statistic, true);
      fragment.deleteGoods(goodsSourceId, onlyCode);
  }

  @Override
  public void removeItem(String goodsSourceId, String onlyCode)
  {
      fragment.showNotice("publishRrefreshresuGoods", "publishRrefreshresuGoods");
    JSONObject statistic = new JSONObject();
    JsonUtil.putJson(statistic, "goodssourceid", goodsSourceId);
      StatisticsApi.uploadStatistic(fragment.getActivity(), 31, statistic, true);
      fragment.republishGoods(goodsSourceId, onlyCode);
  }

  @Override
  public void addItemWithExtra(String goodsSourceId, String onlyCode, String transportAmount)
  {
      fragment.showNotice("sendedGoodsPayButton", "sendedGoodsPayButton");
      // Unlike the other uploads, this one sends an empty JSON object without the goods id, and
      // transportAmount is not passed on.
      StatisticsApi.uploadStatistic(fragment.getActivity(), 28, new JSONObject(), true);
      fragment.startTrade(goodsSourceId, onlyCode);
  }

  @Override
  public void updateItem(String goodsSourceId, String onlyCode)
  {
    Intent intent = new Intent(fragment.getActivity(), TradeOffLineTransactionActivity.class);
    intent.putExtra("goodsSouceId", goodsSourceId);
    intent.putExtra("onlyCode", onlyCode);
      fragment.startActivityForResult(intent, MyPublishingGoodsFragment.REQUEST_OFFLINE_TRADE);
  }
}
