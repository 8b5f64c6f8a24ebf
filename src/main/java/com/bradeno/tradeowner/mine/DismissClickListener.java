/*
 * Click handler that only dismisses the dialog it was given; the fragment reference is stored but
 * not read here.
 */
package com.bradeno.tradeowner.mine;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final MeFragment fragment;
  final Dialog dialog;

  DismissClickListener(MeFragment fragment, Dialog dialog)
  {
    this.fragment = fragment;

    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
