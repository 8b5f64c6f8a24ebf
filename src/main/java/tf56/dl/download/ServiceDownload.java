/*
 * Service that downloads an APK in the background while showing a notification that opens
 * BaseActivity when tapped. Each start command reads the "apkUrl" extra and chooses a download
 * directory: the package-named folder on external storage, or /data/data/<package> if there is
 * none. It creates that directory and, if a URL was given, runs a DownloadTask on a new thread.
 * The task builds a three-thread FileDownloader, calls prepare and then download with a
 * DownloadCallback. Any exception posts MSG_ERROR to the ProgressHandler. onBind returns null, so
 * clients start the service rather than bind to it.
 */
package tf56.dl.download;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.galdezo.chlogistics.phone.R;

import java.io.File;

import tf56.activity.BaseActivity;
import tf56.util.DeviceUtil;

/**
 *
 * 类描述：下载Service
 */
public class ServiceDownload extends Service {

	static final String TAG = "ServiceDownload.class";	
	//下载线程数
	private static final int THREAD_COUNT = 3;
	//回调接口
	Callback callback;

	/**
	 * 下载任务线程
	 */
	Thread thread;
	Context appContext;
	/**
	 * 发生错误的代码
	 */
	private static final int MSG_ERROR = -1;
	/**
	 * 取消下载
	 */
	private static final int MSG_CANCEL = -2;
	/**
	 * 下载完成
	 */
	private static final int MSG_DONE = 4;
	
	/**
	 * 下载链接
	 */
	private String apkUrl = "http://download.example:5683/client/last/client.apk";

	/**
	 * 下载存放位置
	 */
	String apkPath = "";

	/**
	 * 下载目录
	 */
	private String downloadDir = "";

	/**
	 * 控制器
	 */
	DownloadController controller = null;

	/**
	 * 通知栏
	 */
	NotificationHelper notification;

	/**
	 * 通知栏主页
	 */
	private Intent mainIntent = null;

	/**
	 * 点击通知时跳转的PendingIntent
	 */
	private PendingIntent pendingIntent = null;

	/**
	 * The worker thread sends MSG_ERROR to this handler.
	 */
	Handler handler = new ProgressHandler(this);
	
	/**
	 * Holds only the newest task, so cancelDownload reaches only the latest download.
	 */
	private DownloadTask task;
	
	
	/**
	 * 
	 * 取消下载
	 */
	public void cancelDownload(){
		if(task != null)
			task.cancel();
	}
	
	/**
	 * 在新线程中开始下载
	 * @param fileUrl
	 * @param saveDir
	 */
	private void startDownload(String fileUrl, File saveDir){
		// Each call starts a separate thread; a task that is replaced keeps running.
		task = new DownloadTask(fileUrl, saveDir);
		new Thread(task).start();
	}

	private void logProgress(int finishedThread) {
		Log.e(TAG, "当前下载\t" + finishedThread);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * 
	 * 类描述：回调
	 */
	public interface Callback {
		void onResult(Object result);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this.getApplicationContext();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent or a missing extra leaves apkUrl null. The directory is still prepared,
		// but no download starts.
		apkUrl = intent != null ? intent.getStringExtra("apkUrl") : null;
		
		mainIntent = new Intent(this, BaseActivity.class);

		pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

		notification = new NotificationHelper(this, pendingIntent, 1);

		/**
		 * 设置通知栏的图标、APP名称与布局
		 */
		notification.setup(R.drawable.noti_launcher, getResources().getString(
				R.string.apk_name), R.layout.notification_install);

		/**
		 * 外部存储空间是否存在
		 */
		if (DeviceUtil.hasExternalStorage()) {
			// For example, <external storage root>/<package name>.
			downloadDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ this.getPackageName().toString();
		} else {
			Log.i("ServiceDownload.class", "外部存储卡不存在");
			downloadDir = File.separator + "data" + File.separator + "data"
					+ File.separator + this.getPackageName().toString();
		}

		/**
		 * 目录不存在时创建
		 */
		File downloadDirFile = new File(downloadDir);
		if (!downloadDirFile.exists()) {
			// mkdirs also creates any missing parent folders.
			downloadDirFile.mkdirs();
		}

		/**
		 * 保存文件路径
		 */
		apkPath = downloadDir + File.separator + "Tradeowner.apk";

		/**
		 * 开始下载
		 */
		if (apkUrl != null){
			startDownload(apkUrl, downloadDirFile);
		}
		
		// The default return value lets the system restart the service with a null intent, which
		// is handled above.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (controller != null) {
			controller.release();
		}
		this.stopSelf();
		super.onDestroy();
	}
	
	 /**
     * 下载线程
     *
     */
    final class DownloadTask implements Runnable {
    	private File targetFile;
        private String url;
        private FileDownloader downloader;
        /**
         * Starts at -1 until prepare returns.
         */
        int resultCode = -1;

        public DownloadTask(String url, File targetFile) {
            this.url = url;
            this.targetFile = targetFile;
        }

        /**
         * 取消下载
         */
        public void cancel() {
            // downloader is set only inside run, so calling cancel before the thread reaches that
            // point does nothing.
            if (downloader != null){
                downloader.stop();
            }
        }

        @Override
        public void run() {
            try {
                downloader = new FileDownloader(getApplicationContext(), url, targetFile, THREAD_COUNT);
                resultCode = downloader.prepare();
                downloader.download(new DownloadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(MSG_ERROR));
            }
        }
}
}
