/*
 * Receives the publish right answer and hands it to the fragment's postToUi wrapped in a
 * PublishAuthRunnable, which decides what to do with it.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class PublishAuthCallback
  implements AuthCallback
{
    final PublishClickListener listener;

    PublishAuthCallback(PublishClickListener listener)
  {
      this.listener = listener;
  }

  @Override
  public void onData(int requestCode, AuthReponse authReponse)
  {
      listener.fragment.postToUi(new PublishAuthRunnable(this, authReponse));
  }
}
