package org.synebex.http;

class DownloadFailureNotifier
  implements Runnable
{
  final DownloadListener downloadListener;
  final String message;

  DownloadFailureNotifier(DownloadListener downloadListener, String message)
  {
    this.downloadListener = downloadListener;
    this.message = message;
  }

  @Override
  public void run()
  {
    this.downloadListener.listener.onDownloadFailure(this.message);
  }
}
