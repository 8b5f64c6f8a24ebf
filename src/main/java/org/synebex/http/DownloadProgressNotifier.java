package org.synebex.http;

class DownloadProgressNotifier
  implements Runnable
{
  final DownloadListener downloadListener;
  final String fileName;
  final String status;
  final long downloaded;
  final long total;

  DownloadProgressNotifier(DownloadListener downloadListener, String fileName, String status, long downloaded, long total)
  {
    this.downloadListener = downloadListener;
    this.fileName = fileName;
    this.status = status;
    this.downloaded = downloaded;
    this.total = total;
  }

  @Override
  public void run()
  {
    this.downloadListener.listener.onDownloadProgress(this.fileName, this.status, this.downloaded, this.total, this.downloadListener.info);
  }
}
