/*
 * Click handler that starts SettingActivity through the fragment, using the fragment's host
 * activity as the Intent's context.
 */
package com.bradeno.tradeowner.mine;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradeowner.mine.ui.SettingActivity;

class SettingClickListener implements View.OnClickListener {

  final MeFragment fragment;

  SettingClickListener(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.fragment.getActivity(), SettingActivity.class);
    this.fragment.startActivity(intent);
  }
}
