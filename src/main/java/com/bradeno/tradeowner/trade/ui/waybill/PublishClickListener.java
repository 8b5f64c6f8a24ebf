/*
 * The empty-list publish button does not open the editor directly. It first queries the
 * GOODS_FABUHUOYUAN right, and PublishAuthCallback continues once the answer arrives.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;

class PublishClickListener
  implements View.OnClickListener
{
    final MyPublishingGoodsFragment fragment;

    PublishClickListener(MyPublishingGoodsFragment fragment)
  {
      this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    AuthRight.getInstance().query(0, RightCode.GOODS_FABUHUOYUAN, new PublishAuthCallback(this));
  }
}
