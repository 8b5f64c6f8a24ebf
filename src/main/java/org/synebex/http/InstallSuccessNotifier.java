package org.synebex.http;

import org.osgi.framework.Bundle;

class InstallSuccessNotifier
  implements Runnable
{
  final InstallResultCallback callback;
  final Bundle bundle;

  InstallSuccessNotifier(InstallResultCallback callback, Bundle bundle)
  {
    this.callback = callback;
    this.bundle = bundle;
  }

  @Override
  public void run()
  {
    this.callback.downloadListener.listener.onInstallSuccess(this.bundle, this.callback.downloadListener.info);
  }
}
