package org.synebex.http;

class InstallFailureNotifier
  implements Runnable
{
  final InstallResultCallback callback;
  final int code;

  InstallFailureNotifier(InstallResultCallback callback, int code)
  {
    this.callback = callback;
    this.code = code;
  }

  @Override
  public void run()
  {
    this.callback.downloadListener.listener.onInstallFailuer(this.callback.downloadListener.installer.toInstallCode(this.code), this.callback.downloadListener.info, this.callback.downloadListener.installer.describeError(this.code));
  }
}
