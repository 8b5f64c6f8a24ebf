package org.synebex.http;

import android.content.Context;
import android.os.Environment;

import com.zenlavia.libuuid.net.GetUUIDCmd;
import com.zenlavia.libuuid.net.GetUUIDRequest;

import java.io.File;
import java.io.IOException;

public class UuidManager
{
  public static void loadUuid(Context context, String publicKey)
  {
    try
    {
      String externalText;
      if ((!"".equals(UuidStore.externalUuidPath)) && (UuidStore.externalUuidPath != null))
      {
        try
        {
          externalText = UuidUtil.readFileText(context, UuidStore.externalUuidPath);
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
          externalText = null;
        }
      }
      else
      {
        externalText = null;
      }
      String internalText = UuidUtil.readFileText(context, UuidStore.internalUuidPath);
      if ((externalText == null) && (internalText == null))
      {
        GetUUIDRequest request = new GetUUIDRequest(context);
        request.setPublicKey(publicKey);
        new GetUUIDCmd().getUUId(context, request, new UuidListener());
      }
      else
      {
        if (externalText != null)
        {
          String uuid;
          try
          {
            uuid = new String(UuidUtil.decryptBytes(UuidUtil.decodeBase64(externalText), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
          }
          catch (Exception exception)
          {
            // the external copy is unreadable: drop it and fall back to the internal copy
            exception.printStackTrace();
            new File(UuidStore.externalUuidPath).delete();
            externalText = null;
            if (internalText != null)
            {
              try
              {
                uuid = new String(UuidUtil.decryptBytes(UuidUtil.decodeBase64(internalText), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
              }
              catch (Exception fallbackException)
              {
                new File(UuidStore.internalUuidPath).delete();
                return;
              }
              UuidStore.uuid = uuid;
            }
            else
            {
              uuid = null;
            }
          }
          UuidStore.uuid = uuid;
        }
        else
        {
          try
          {
            UuidStore.uuid = new String(UuidUtil.decryptBytes(UuidUtil.decodeBase64(internalText), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
          }
          catch (Exception exception)
          {
            exception.printStackTrace();
            new File(UuidStore.internalUuidPath).delete();
            GetUUIDRequest request = new GetUUIDRequest(context);
            request.setPublicKey(publicKey);
            new GetUUIDCmd().getUUId(context, request, new UuidListener());
            return;
          }
        }
        // keep the internal and external copies in sync
        if ((externalText != null) && (!externalText.equals(internalText)))
          UuidUtil.writeFileText(context, UuidStore.internalUuidPath, externalText);
        if ((internalText != null) && (externalText == null) && (!"".equals(UuidStore.externalUuidPath)) && (UuidStore.externalUuidPath != null))
          UuidUtil.writeFileText(context, UuidStore.externalUuidPath, internalText);
      }
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public static void initUuid(Context context, String publicKey)
  {
    if (Environment.getExternalStorageState().equals("mounted"))
      UuidStore.externalUuidPath = Environment.getExternalStorageDirectory().toString() + File.separator + "ZenlaVia" + File.separator + "p.uuid";
    UuidStore.internalUuidPath = context.getFilesDir() + File.separator + "n.uuid";
    loadUuid(context, publicKey);
  }
}
