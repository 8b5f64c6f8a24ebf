package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallListener;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class InstallForAssetsCallback
  implements installCallback
{
  final PlugInstaller installer;
  final OnInstallListener listener;

  InstallForAssetsCallback(PlugInstaller installer, OnInstallListener listener)
  {
    this.installer = installer;
    this.listener = listener;
  }

  @Override
  public void callback(int code, Bundle bundle)
  {
    if ((code == 7) || (code == 5))
      this.listener.onInstallSuccess(bundle, null);
    else
      this.listener.onInstallFailuer(this.installer.toInstallCode(code), null, this.installer.describeError(code));
  }
}
