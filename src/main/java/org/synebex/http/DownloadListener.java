package org.synebex.http;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

class DownloadListener extends OnDownloadPlugListener
{
  final PlugInstaller installer;
  final InstallProperties properties;
  final OnInstallListener listener;
  final PlugInfo info;
  final String version;

  DownloadListener(PlugInstaller installer, InstallProperties properties, OnInstallListener listener, PlugInfo info, String version)
  {
    this.installer = installer;
    this.properties = properties;
    this.listener = listener;
    this.info = info;
    this.version = version;
  }

  @Override
  public void onProgress(String fileName, String status, long downloaded, long total)
  {
    this.installer.mainHandler.post(new DownloadProgressNotifier(this, fileName, status, downloaded, total));
  }

  @Override
  public void onSuccess(String url, String filePath)
  {
    try
    {
      BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
      InstallBundler bundler = new InstallBundler(bundleContext);
      InstallInfo installInfo = this.properties.toInstallInfo();
      installInfo.setApkFilePath(filePath);
      bundler.installBundleFile(installInfo, new InstallResultCallback(this, url));
    }
    catch (Throwable throwable)
    {
      this.installer.reportFailure(throwable, this.listener);
    }
  }

  @Override
  public void onFailure(String message)
  {
    this.installer.mainHandler.post(new DownloadFailureNotifier(this, message));
  }
}
