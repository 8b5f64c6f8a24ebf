package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

class InstallSuccessRunnable
  implements Runnable
{
  final PlugInstaller installer;
  final OnInstallListener listener;
  final Bundle bundle;
  final PlugInfo info;

  InstallSuccessRunnable(PlugInstaller installer, OnInstallListener listener, Bundle bundle, PlugInfo info)
  {
    this.installer = installer;
    this.listener = listener;
    this.bundle = bundle;
    this.info = info;
  }

  @Override
  public void run()
  {
    this.listener.onInstallSuccess(this.bundle, this.info);
  }
}
