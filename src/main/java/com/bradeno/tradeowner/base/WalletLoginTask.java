/*
 * Builds wallet login details from saved user data, adds the stored location when it parses, then
 * calls TFWallet.init with a WalletLoginCallback. That callback closes the processing dialog once
 * init answers. If no "realname" value is saved, an empty string is used.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.common.config.ServerConfig;

import tf56.wallet.api.TFWallet;

class WalletLoginTask implements Runnable {
   final BaseWebViewActivity activity;

   WalletLoginTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      String realName = SaveDataGlobal.getString("realname", "");
      TFWallet.LoginResult loginResult = new TFWallet.LoginResult(BradenoCommUtil.getPartyId(), BradenoCommUtil.getMobileNumber(), BradenoCommUtil.getToken(), realName, BradenoCommUtil.getAccountNumber(), BradenoCommUtil.getPartyType(), BradenoCommUtil.getUserName());
      TFWallet.TFWalletSetting setting = new TFWallet.TFWalletSetting(ServerConfig.signKey, ServerConfig.testNumber, "1001001", loginResult, ServerConfig.debugEnabled);

      try {
         // Stored as "latitude-longitude"
         String latLng = SaveDataGlobal.getString("latLng", "");
         // The dash must be present and not first. For example, "30.25-120.17" sets latitude 30.25
         // and longitude 120.17, while "-30.25-120.17" or "" leave the setting without a location.
         if(latLng != null && latLng.indexOf("-") > 0) {
            String[] parts = latLng.split("-");
            Double latitude = Double.parseDouble(parts[0]);
            Double longitude = Double.parseDouble(parts[1]);
            setting.setLatitude(latitude.doubleValue());
            setting.setLongtitude(longitude.doubleValue());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      TFWallet.init(this.activity, setting, new WalletLoginCallback(this));
   }
}
