/*
 * Fills MeFragment's sighting tab area from the channel function list. Data shows the area and
 * stores the list and its entries on the fragment, while errors toast the message and hide the
 * area with GONE.
 */
package com.bradeno.tradeowner.mine;

import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;

class ChannelFunctionCallback extends LifecycleHandler {



  final MeFragment fragment;

  ChannelFunctionCallback(MeFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onData(Object data)
  {
    if (data != null)
    {
      this.fragment.sightingTabMainLayout.setVisibility(View.VISIBLE);
      this.fragment.functionList = ((ChannelFunctionList)data);
      this.fragment.functionEntities = this.fragment.functionList.getData();
      // Tabs are capped at four: 6 entries give updateSightingTabs(4), 3 give 3 and 0 give 0. A
      // null entry list leaves the area shown but not updated.
      if (this.fragment.functionEntities != null)
        if (this.fragment.functionEntities.size() >= 4)
          this.fragment.updateSightingTabs(4);
        else
          this.fragment.updateSightingTabs(this.fragment.functionEntities.size());
    }
  }

  @Override
  public void onError(int code, String msg)
  {
    this.fragment.showToast(msg);
    this.fragment.sightingTabMainLayout.setVisibility(View.GONE);
  }
}
