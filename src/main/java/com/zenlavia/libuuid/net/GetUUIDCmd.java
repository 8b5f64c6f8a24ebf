package com.zenlavia.libuuid.net;

import android.content.Context;

import com.bradeno.baselib.global.BaseUrlConfig;

import org.synebex.http.HttpManager;

/**
 * Asks the plug-in cloud for the device uuid; GetUUIDCmd$1 stores and reports it.
 */
public class GetUUIDCmd extends HttpManager {

    public void getUUId(Context context, GetUUIDRequest request, OnGetUUIDListener listener) {
        firePostCommand(BaseUrlConfig.HTTP + "plug/uuid", request, new GetUUIDCmd$1(this, listener, context));
    }
}
