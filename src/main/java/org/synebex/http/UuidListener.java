package org.synebex.http;

import android.util.Log;

import com.zenlavia.libuuid.net.OnGetUUIDListener;

final class UuidListener
  implements OnGetUUIDListener
{
  @Override
  public void onFailure(String message)
  {
    Log.e("uuidonfail", message);
  }

  @Override
  public void onSuccess(String response)
  {
    String uuid;
    try
    {
      Log.e("uuid", response);
      uuid = new String(UuidUtil.decryptBytes(UuidUtil.decodeBase64(response), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return;
    }
    UuidStore.uuid = uuid;
  }
}
