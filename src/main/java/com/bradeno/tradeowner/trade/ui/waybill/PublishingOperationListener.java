package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.interf.ItemEditor;
import com.bradeno.tradeowner.trade.ui.TradeOffLineTransactionActivity;

import org.json.JSONObject;

/**
 * Routes ItemEditor callbacks: addItem deletes, removeItem republishes, addItemWithExtra starts a
 * trade, and updateItem opens the offline transaction screen.
 */
class PublishingOperationListener
  implements ItemEditor
{
    final MyPublishingGoodsFragment fragment;

    PublishingOperationListener(MyPublishingGoodsFragment paramMyPublishingGoodsFragment)
  {
      fragment = paramMyPublishingGoodsFragment;
  }

  @Override
  public void addItem(String paramString1, String paramString2)
  {
      fragment.showNotice("removePublishingGoods", "removePublishingGoods");
    JSONObject localJSONObject = new JSONObject();
    JsonUtil.putJson(localJSONObject, "goodssourceid", paramString1);
      StatisticsApi.uploadStatistic(fragment.getActivity(), 30, localJSONObject, true);
      // Deletes at once with no confirmation dialog; the statistic above is uploaded before the
      // request is sent.
      fragment.deleteGoods(paramString1, paramString2);
  }

  @Override
  public void removeItem(String paramString1, String paramString2)
  {
      fragment.showNotice("publishRrefreshresuGoods", "publishRrefreshresuGoods");
    JSONObject localJSONObject = new JSONObject();
    JsonUtil.putJson(localJSONObject, "goodssourceid", paramString1);
      StatisticsApi.uploadStatistic(fragment.getActivity(), 31, localJSONObject, true);
      fragment.republishGoods(paramString1, paramString2);
  }

  @Override
  public void addItemWithExtra(String paramString1, String paramString2, String paramString3)
  {
      fragment.showNotice("sendedGoodsPayButton", "sendedGoodsPayButton");
      // Unlike the other actions, this statistic carries an empty JSON object rather than the
      // goods id.
      StatisticsApi.uploadStatistic(fragment.getActivity(), 28, new JSONObject(), true);
      fragment.startTrade(paramString1, paramString2);
  }

  @Override
  public void updateItem(String paramString1, String paramString2)
  {
    Intent localIntent = new Intent(fragment.getActivity(), TradeOffLineTransactionActivity.class);
    localIntent.putExtra("goodsSouceId", paramString1);
    localIntent.putExtra("onlyCode", paramString2);
      // With RESULT_OK, request 4098 makes onActivityResult reload the list and call
      // setPublishedRefresh.
      fragment.startActivityForResult(localIntent, 4098);
  }
}
