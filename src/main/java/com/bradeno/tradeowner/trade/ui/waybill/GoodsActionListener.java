/*
 * Handles item actions for PublishedGoodsFragment's list. onAdd does nothing until the user
 * confirms: the dialog's delete button runs DeleteConfirmClickListener. onRemove records a notice
 * and a statistics upload, then queries and updates the publish right. RepublishAuthCallback
 * carries that answer on, and RepublishAuthRunnable then calls putUpGoods or reports the auth
 * failure.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.interf.KeyValueListener;

import org.json.JSONObject;

class GoodsActionListener
  implements KeyValueListener
{
    final PublishedGoodsFragment listFragment;

    GoodsActionListener(PublishedGoodsFragment listFragment)
  {
      this.listFragment = listFragment;
  }

  @Override
  public void onAdd(String goodsSourceId, String onlyCode)
  {
      listFragment.showNotice("deletePublishGoods", "deletePublishGoods");
      listFragment.showDialog(null, "确认要删除吗？", "删除", new DeleteConfirmClickListener(this, goodsSourceId, onlyCode), "取消", null, true);
  }

  @Override
  public void onRemove(String goodsSourceId, String onlyCode)
  {
      listFragment.showNotice("rePublishGoods", "rePublishGoods");
    JSONObject statistic = new JSONObject();
    JsonUtil.putJson(statistic, "goodssourceid", goodsSourceId);
      StatisticsApi.uploadStatistic(listFragment.getActivity(), 32, statistic, true);
    AuthRight.getInstance().queryAndUpdate(0, RightCode.GOODS_FABUHUOYUAN, new RepublishAuthCallback(this, goodsSourceId, onlyCode));
  }
}
