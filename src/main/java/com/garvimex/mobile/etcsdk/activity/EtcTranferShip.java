/*
 * Lists card-write channels and routes a tap to an NFC or Bluetooth read screen, passing that
 * screen's OK result back to its own caller. onCreate asks the card SDK for a status: -1 yields a
 * two-entry list and useFallback 1, and any other value yields three entries. Because tapped
 * positions mean different channels depending on useFallback, the USB entry only shows a toast in
 * either list. The isRead extra is forwarded to whichever screen is started.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.adapter.IconTextAdapter;
import com.garvimex.mobile.sdk.res.R;
import com.garvimex.mobile.util.ToastUtil;
import com.garvimex.mobile.widget.DialogBuilder;
import com.soldavan.cardsdk.d_2;

/**
 * @描述 选择充值通道
 */
@SuppressLint("NewApi")
public class EtcTranferShip extends ParentActivity {

   private IconTextAdapter adapter;
   private int[] icons = { R.drawable.ic_write_nfc, R.drawable.ic_write_bluetooth, R.drawable.ic_write_usb };
   private String[] titles = { "手机写卡", "移动信联宝写卡", "USB读卡器写卡" };
   private String[] descriptions = { "您的手机支持NFC功能，可以去写卡", "移动信联宝写卡", "USB读卡器写卡" };
   private ListView listView;
   /**
    * 0 when the NFC entry is listed at position 0, and 1 when it is left out, so each position
    * shifts down by one channel.
    */
   int useFallback = 0;
   boolean isRead;

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK passes the data up and closes this screen; other results leave the list
      // showing.
      if (resultCode == RESULT_OK) {
         setResult(RESULT_OK, data);
         finish();
      }
   }

   @SuppressLint("ResourceAsColor")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      setContentView(R.layout.activity_etc_tranfer_ship);
      super.onCreate(savedInstanceState);
      initTitleBar(true, false, true, "ETC充值", R.color.title_bg, 0, 0, 1);

      isRead = getIntent().getBooleanExtra("isRead", false);

      listView = (ListView) findViewById(R.id.etc_lv_choose);

      // In checkNfcAndRead, -1 means NFC is unsupported, 0 means NFC is off, and any other value
      // opens the NFC reader.
      int nfc = d_2.a().b((Context) this);

      adapter = new IconTextAdapter(titles, icons, this, descriptions);
      listView.setAdapter(adapter);

      if (nfc == -1) {
         listView.setAdapter(new IconTextAdapter(new String[] { "移动信联宝写卡", "USB读卡器写卡" }, new int[] {
               R.drawable.ic_write_bluetooth, R.drawable.ic_write_usb }, this,
               new String[] { "移动信联宝写卡", "USB读卡器写卡" }));
         useFallback = 1;
      } else {
         listView.setAdapter(new IconTextAdapter(new String[] { "手机写卡", "移动信联宝写卡", "USB读卡器写卡" }, new int[] {
               R.drawable.ic_write_nfc, R.drawable.ic_write_bluetooth, R.drawable.ic_write_usb }, this,
               new String[] {
                     "您的手机支持NFC功能，可以去写卡",
                     "移动信联宝写卡",
                     "USB读卡器写卡"}));
      }
      listView.setOnItemClickListener(new OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With useFallback 0, the positions are NFC, Bluetooth and USB; with 1, they are
            // Bluetooth and USB.
            switch (position) {
               case 0:
                  if (useFallback == 0) {
                     checkNfcAndRead();
                  } else {
                     startBluetoothRead();
                  }
                  break;
               case 1:
                  if (useFallback == 0) {
                     startBluetoothRead();
                  } else {
                     Toast.makeText(
                           activity,
                           "对不起，不能使用该设备读取卡信息，需要使用其他读卡设备",
                           Toast.LENGTH_LONG).show();
                  }
                  break;
               case 2:
                  if (useFallback == 0) {
                     Toast.makeText(
                           activity,
                           "对不起，不能使用该设备读取卡信息，需要使用其他读卡设备",
                           Toast.LENGTH_LONG).show();
                  } else {
                     startBluetoothRead();
                  }
                  break;
            }
         }
      });
   }

   final void checkNfcAndRead() {
      // The status is asked for again at tap time, so turning NFC on in settings takes effect
      // without rebuilding the list.
      int nfc = d_2.a().b((Context) activity);
      if (nfc == -1) {
         ToastUtil.getInstance().showCustom(
               activity,
               "对不起，因为您的手机不支持NFC功能，所以不能使用手机写卡功能！");
      } else if (nfc == 0) {
         final DialogBuilder dialog = new DialogBuilder(activity);
         dialog.setCanceledOutside(false);
         dialog.init();
         dialog.setTitleText("提示");
         dialog.showTitle(true);
         dialog.setMessageText("NFC未打开，请先打开NFC功能");
         dialog.setConfirmText("确认");
         dialog.setCancelText("取消");
         dialog.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent();
               // Newer SDK levels open the wireless settings action; older ones name the settings
               // component explicitly.
               if (Build.VERSION.SDK_INT > 10) {
                  intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
               } else {
                  intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
                  intent.setAction("android.intent.action.VIEW");
               }
               // Request code 1; the settings screen's result reaches onActivityResult, which acts
               // only on RESULT_OK.
               activity.startActivityForResult(intent, 1);
               dialog.dismiss();
            }
         });
         dialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
         });
         dialog.showDialog();
      } else {
         Intent intent = new Intent(activity, ReadEtcNFC.class);
         intent.putExtra("isRead", isRead);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // Request code 0; an OK result from the reader is passed through and closes this screen.
         startActivityForResult(intent, 0);
      }
   }

   final void startBluetoothRead() {
      Intent intent = new Intent(activity, ReadETCBlueTooth.class);
      intent.putExtra("isRead", isRead);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivityForResult(intent, 0);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back sets RESULT_CANCELED before the default key handling closes the activity.
      if (keyCode == event.KEYCODE_BACK) {
         setResult(RESULT_CANCELED);
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   protected LinearLayout contentLayout;
}
