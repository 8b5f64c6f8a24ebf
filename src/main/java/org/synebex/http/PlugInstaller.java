package org.synebex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.DownloadPlugCmd;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class PlugInstaller
{
  Handler mainHandler = new Handler(Looper.myLooper());

  int toInstallCode(int code)
  {
    int installCode = 0;
    switch (code)
    {
    case 0:
      installCode = 0;
      break;
    case 1:
      installCode = 1;
      break;
    case 2:
      installCode = 2;
      break;
    case 3:
      installCode = 3;
      break;
    case 4:
    case 5:
    case 6:
    case 7:
    default:
      installCode = 10;
      break;
    case 8:
      installCode = 8;
      break;
    case 9:
      installCode = 9;
    }
    return installCode;
  }

  void reportFailure(Throwable throwable, OnInstallListener listener)
  {
    throwable.printStackTrace();
    StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer));
    this.mainHandler.post(new StackTraceReporter(this, listener, writer));
  }

  final String describeError(int code)
  {
    String message = "unknow error";
    switch (code)
    {
    case 0:
      message = "no symbolic name";
      break;
    case 1:
      message = "already installed last version";
      break;
    case 2:
      message = "version format wrong";
      break;
    case 3:
      message = "can not install same version";
      break;
    case 4:
    case 5:
    case 6:
    case 7:
    default:
      message = "unknow error";
      break;
    case 8:
      message = "plugs in one app should no more then 20";
      break;
    case 9:
      message = "already install from assets";
    }
    return message;
  }

  public Map<String, String> getInstalledVersions(Context context)
  {
    Map<String, String> versions = new HashMap<>();
    for (Bundle bundle : PlugManager.getInstance().getBundleContext().getBundles())
    {
      String version = bundle.getVersion().toString();
      String plugId = (String)bundle.getHeaders().get("plug_id");
      versions.put(plugId, version);
    }
    return versions;
  }

  public void installPlug(PlugInfo info, InstallProperties properties, OnInstallListener listener)
  {
    String priorVersion = null;
    try
    {
      for (Bundle bundle : PlugManager.getInstance().getBundleContext().getBundles())
      {
        String version = bundle.getVersion().toString();
        String plugId = (String)bundle.getHeaders().get("plug_id");
        LogUtil2.log("plugId:" + plugId);
        LogUtil2.log("version:" + version);
        if ((plugId != null) && (version != null))
        {
          // the requested version is already installed
          if ((plugId.equals(info.getPlug_id())) && (version.equals(info.getVersion())))
          {
            this.mainHandler.post(new InstallSuccessRunnable(this, listener, bundle, info));
            return;
          }
          if (plugId.equals(info.getPlug_id()))
          {
            priorVersion = version;
          }
        }
      }
    }
    catch (Throwable throwable)
    {
      reportFailure(throwable, listener);
      return;
    }
    new DownloadPlugCmd().downloadPlug(info, new DownloadListener(this, properties, listener, info, priorVersion));
  }

  public void installPlug(PlugInfo info, OnInstallListener listener)
  {
    installPlug(info, new InstallProperties(), listener);
  }

  public void installFromAssets(String assetName, String assetPath, InstallProperties properties, OnInstallListener listener)
  {
    try
    {
      BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
      InstallBundler bundler = new InstallBundler(bundleContext);
      InstallInfo installInfo = properties.toInstallInfo();
      bundler.installForAssets(assetName, assetPath, installInfo, new InstallForAssetsCallback(this, listener));
    }
    catch (Throwable throwable)
    {
      reportFailure(throwable, listener);
    }
  }

  public void installFromAssets(String assetName, String assetPath, OnInstallListener listener)
  {
    installFromAssets(assetName, assetPath, new InstallProperties(), listener);
  }
}
