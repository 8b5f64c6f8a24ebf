/*
 * Shows a rotating payment QR code, taken from a list of QR strings cached on the wallet user.
 * loadQr either fetches a batch of 15 from the server or shows the next cached string. Each fetch
 * response goes through QrResultListener, which restarts a 60-second RefreshCountDownTimer; when
 * that timer finishes it requests one new code, and a successful response shows the next code.
 * PayResultReceiver is registered in onViewCreated and unregistered in onDestroy; it handles QR
 * image paths and payment events, and the password result then drives requestPreparePay through
 * onActivityResult.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.contract.StringCallback;
import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;
import tf56.wallet.util.AlarmManagerUtil;

/**
 * 动态刷新二维码的页面
 */

public class QrCodeFragment extends BaseFragment
    implements View.OnClickListener
{
  /**
   * Request code matched in onActivityResult. PayResultReceiver opens the password entry with the
   * same value, 4369.
   */
  private static final int REQUEST_CODE_PAY = 0x1111;
  /*** 请求到的二维码的数量 */
  public static final int MAX_QR_COUNT = 15;
  private Context context;
  private View rootView;
  /**
   * Set statically by start after the host activity is launched, so it is shared by all instances
   * rather than held by each fragment.
   */
  private static StringCallback wallet;
  /*** 用来显示二维码的ImageView */
  ImageView qrImage;
  ImageView qrImage2;
  private TextView qrText;
  private ImageView refreshButton;
  /*** 缓存的二维码信息的列表 */
  private List<String> qrList;
  /*** 二维码图片 */
  String qrPath;
  /**
   * Images decoded by PayResultReceiver. showNextQr recycles both before moving to the next code,
   * so the old pixel memory is released.
   */
  Bitmap qrBitmap;
  String qrPath2;
  Bitmap qrBitmap2;

  PayResultInfo payResult;
  BroadcastReceiver receiver;

  private String qrFileName1 = "code1";

  private String qrFileName2 = "code2";
  private String lastQrText = "default";

  /**
   * Countdown length for the auto-refresh timer: 60,000 ms, ticking each second with an empty
   * onTick.
   */
  private long refreshMillis = 1000 * 60;
  /**
   * One hour in milliseconds, passed to AlarmManagerUtil.setAlarm from loadQr.
   */
  public static long REFRESH_INTERVAL = 1000 * 60 * 60;

  /*** 定时器,定时刷新二维码 */
  CountDownTimer timer = new RefreshCountDownTimer(this,refreshMillis,1000);
  /*** 处理显示图片的Handler */
  Handler handler = new QrImageHandler(this);

  /**
   * One callback for both QR fetches and prepare-pay requests; it branches on the request type.
   */
  private TFWalletAction.ResultCallback resultListener = new QrResultListener(this);

  private static void setWallet(StringCallback wallet)
  {
    QrCodeFragment.wallet = wallet;
  }

  /**
   * context must be an Activity, because it is cast both for the launch and for the transition
   * override.
   */
  public static void start(Context context, StringCallback callback)
  {
    WalletMainActivity.startFromActivity((Activity) context, QrCodeFragment.class, null);
    ((Activity) context).overridePendingTransition(0, 0);
    setWallet(callback);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Views are bound here, before onViewCreated, because loadQr runs there and may already write
    // to qrText.
    this.rootView = inflater.inflate(AppResources.LayoutIds.fragmentQrCode, container, false);
    bindViews();
    bindClicks();
    return rootView;
  }

  private void loadQr()
  {
    // The alarm is set on every load, before the cache or the network is checked.
    AlarmManagerUtil.setAlarm(getActivity(), 0, REFRESH_INTERVAL);
    qrList = WalletEntity.getUser().getQrString();
    if (NetworkUtil.isNetWorkAvailable(getActivity()))
    {
      // Online, an empty cache or a short one (fewer than MAX_QR_COUNT) asks for 15 more. A full
      // cache shows the next code at once, since the third branch is reached only when size is at
      // least 15.
      if (qrList == null || qrList.size() == 0)
      {
        requestQr("15");
      }
      else if (qrList.size() < MAX_QR_COUNT)
      {
        requestQr("15");
      }
      else if (qrList.size() > 0)
      {
        showNextQr();
      }
    }
    else
    {
      // Offline with nothing cached, the user is warned and the refresh timer is stopped. Offline
      // with cached codes, the next cached code is shown.
      if (qrList == null || qrList.size() <= 0)
      {
        showToast(getString(AppResources.StringIds.networkUnavailable));
        timer.cancel();
      }
      else
      {
        showNextQr();
      }
    }
  }

  private void bindViews()
  {
    this.qrImage = (ImageView) rootView.findViewById(AppResources.IdRes.qrImage);
    this.qrImage2 = (ImageView) rootView.findViewById(AppResources.IdRes.qrImage2);
    this.qrText = (TextView) rootView.findViewById(AppResources.IdRes.qrText);
    this.refreshButton = (ImageView) rootView.findViewById(AppResources.IdRes.refreshButton);
  }

  private void bindClicks()
  {
    rootView.findViewById(AppResources.IdRes.backButton).setOnClickListener(this);
    rootView.findViewById(AppResources.IdRes.closeButton).setOnClickListener(this);
    rootView.findViewById(AppResources.IdRes.helpButton).setOnClickListener(this);
    qrImage2.setOnClickListener(this);
    refreshButton.setOnClickListener(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    loadQr();
    registerPayResultReceiver();
  }

  @Override
  public void onClick(View v)
  {
    final int id = v.getId();
    if (id == AppResources.IdRes.backButton || id == AppResources.IdRes.closeButton)
    {
      onBackPressed();
    }
    else if (id == AppResources.IdRes.refreshButton)
    {
      requestQr("1");
    }
    else if (id == AppResources.IdRes.helpButton)
    {
      String url = "http://help.example/payment/myWalletAppH5/html/usingHelp.html";
      WebViewFragment.start(getActivity(), url, "使用帮助");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_PAY)
    {
      LogUtil.LOGD("onActivityResult");
      // Requires a result Intent carrying "value" (the password). It also needs a payResult
      // already stored by PayResultReceiver to supply the business number.
      if (resultCode == 0x9001 && data.hasExtra("value"))
      {
        requestPreparePay(payResult.getBusinessnumber(), data.getStringExtra("value"));
      }
    }
  }

  private void registerPayResultReceiver()
  {
    final IntentFilter filter = new IntentFilter();
    filter.addAction("com.etransfar.ACTION_CONSUME_SUCCESS");
    filter.addAction("com.etransfar.ACTION_OPEN_PAYPASSWORD");
    filter.addAction("com.etransfar.ACTION_QR_BITMAP");
    receiver = new PayResultReceiver(this);
    // Registration is skipped when the activity is gone or finishing.
    if (getActivity() != null && !getActivity().isFinishing())
    {
      LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }
  }

  /**
   * Reads an image from a file path. It returns null when the file is missing or cannot be
   * decoded, and closes the stream whenever it was opened.
   */
  public static Bitmap decodeBitmap(String url)
  {
    Bitmap bitmap = null;
    FileInputStream in = null;
    try
    {
      in = new FileInputStream(url);
      bitmap = BitmapFactory.decodeStream(in);
    }
    catch(FileNotFoundException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return bitmap;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Stops the pending auto-refresh, so its onFinish does not request codes after the fragment is
    // destroyed.
    timer.cancel();
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
  }

  /***
   * 显示下一张二维码
   * */
  final void showNextQr()
  {
    // Both file paths are rebuilt each time because qrDirectory depends on the storage state;
    // QrImageHandler reads them.
    this.qrPath = qrDirectory() + File.separator + qrFileName1;
    this.qrPath2 = qrDirectory() + File.separator + qrFileName2;
    qrList = WalletEntity.getUser().getQrString();
    if(qrBitmap != null && !qrBitmap.isRecycled()){
      qrBitmap.recycle();
      qrBitmap = null;
      System.gc();
    }
    if(qrBitmap2 != null && !qrBitmap2.isRecycled()){
      qrBitmap2.recycle();
      qrBitmap2 = null;
      System.gc();
    }
    // Takes the head of the list. With [a, b, c] it broadcasts and shows a, then stores [b, c]
    // back on the user.
    if (qrList.size() > 0)
    {
      sendQrString(qrList.get(0));
      showQrText(qrList.get(0));
      qrList.remove(0);
      WalletEntity.getUser().setQrString(qrList);
    }
  }
  /** 发送二维码的字符串 */
  private void sendQrString(String qrString)
  {
    final Intent intent = new Intent("com.etransfar.ACTION_QR_STRING");
    Bundle bundle = new Bundle();
    // The key is spelled "QRSTring"; receivers must use exactly this spelling.
    bundle.putSerializable("QRSTring", qrString);
    intent.putExtras(bundle);
    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
  }

  /***
   * 显示二维码字符串
   * */
  private void showQrText(String qrString)
  {
    this.lastQrText = qrString;
    qrText.setText(qrString);
  }

  /***
   * 显示二维码的Bitmap
   */
  public void showQrImage(Bitmap bitmap)
  {
    if (bitmap != null) qrImage.setImageBitmap(bitmap);
  }

  void showQrImage2(Bitmap bitmap)
  {
    if (bitmap != null) qrImage2.setImageBitmap(bitmap);
  }

  /** 获取目录 */
  private String qrDirectory()
  {
    // Prefers app-specific external storage when it is mounted and available, and falls back to
    // internal files. getActivity() must be non-null.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      final File externalDir = getActivity().getExternalFilesDir(null);
      if (externalDir != null)
      {
        return externalDir.getAbsolutePath();
      }
    }
    File filesDir = getActivity().getFilesDir();
    return filesDir.getAbsolutePath();

  }

  /*
    * 请求指定条数的二维码
	*/
  final void requestQr(String count)
  {
    // The result arrives in QrResultListener, which hides the progress and restarts the refresh
    // timer.
    showProgress("处理中...");
    final TFWalletAction.Request request = new TFWalletAction.Request();
    final Map<String, String> params = new HashMap<>();
    params.put("count", count);
    request.setParams(params);
    request.setType(TFWalletAction.ActionType.ACTION_GetQRCode);
    TFWalletAction.getInstance().sendRequest(request, resultListener);
  }

  //发送二维码支付请求
  private void requestPreparePay(String businessnumber, String tradepwd)
  {
    // QrResultListener handles the reply only by hiding the progress indicator.
    showProgress("处理中...");
    final TFWalletAction.Request request = new TFWalletAction.Request();
    final Map<String, String> params = new HashMap<>();
    params.put("businessnumber", businessnumber);
    params.put("tradepwd", tradepwd);
    request.setParams(params);
    request.setType(TFWalletAction.ActionType.ACTION_PreparePay);
    TFWalletAction.getInstance().sendRequest(request, resultListener);
  }

}
