package org.synebex.http;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class InstallResultCallback
  implements installCallback
{
  final DownloadListener downloadListener;
  final String url;

  InstallResultCallback(DownloadListener downloadListener, String url)
  {
    this.downloadListener = downloadListener;
    this.url = url;
  }

  @Override
  public void callback(int code, Bundle bundle)
  {
    PlugDownloadState state = DownloadStateRegistry.getInstance().findByUrl(this.url);
    SendDownloadInfoCmd cmd = new SendDownloadInfoCmd();
    SendDownloadInfoRequest request;
    if ((code == 5) || (code == 7))
    {
      this.downloadListener.installer.mainHandler.post(new InstallSuccessNotifier(this, bundle));
      request = new SendDownloadInfoRequest(state, "SUCCESS", this.url);
    }
    else
    {
      this.downloadListener.installer.mainHandler.post(new InstallFailureNotifier(this, code));
      request = new SendDownloadInfoRequest(state, "FAIL", this.url);
      request.setError_code("install_failed");
    }
    request.setPrior_version(this.downloadListener.version);
    cmd.sendDownladInfo(request);
  }
}
