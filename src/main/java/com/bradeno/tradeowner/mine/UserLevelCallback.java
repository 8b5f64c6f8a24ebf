/*
 * Shows the user level returned for MeFragment. The level string is stored on the fragment, then
 * mapped to a badge icon, a fill-info prompt and a visible action layout. Errors only toast the
 * message.
 */
package com.bradeno.tradeowner.mine;

import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.UserLevel;

class UserLevelCallback extends LifecycleHandler {

  final MeFragment fragment;

  UserLevelCallback(MeFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onData(Object data)
  {
    if (data != null)
    {
      UserLevel userLevel = (UserLevel)data;
      this.fragment.level = userLevel.getLevel();
      // Matching is exact and case-sensitive: V3 shows level3 with "查看资料", V2 shows level2 with
      // "完善资料", and V1 shows level1 with "马上认证". Any other value, null included, is stored but
      // changes no view.
      if ("V3".equals(this.fragment.level))
      {
        this.fragment.userLevelIcon.setImageResource(R.drawable.mine_user_level3);
        this.fragment.fillInfoTv.setText("查看资料");
        this.fragment.fillActionLayout.setVisibility(View.VISIBLE);
        return;
      }
      if ("V2".equals(this.fragment.level))
      {
        this.fragment.userLevelIcon.setImageResource(R.drawable.mine_user_level2);
        this.fragment.fillInfoTv.setText("完善资料");
        this.fragment.fillActionLayout.setVisibility(View.VISIBLE);
        return;
      }
      if ("V1".equals(this.fragment.level))
      {
        this.fragment.userLevelIcon.setImageResource(R.drawable.mine_user_level1);
        this.fragment.fillInfoTv.setText("马上认证");
        this.fragment.fillActionLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onError(int code, String msg)
  {
    this.fragment.showToast(msg);
  }
}
