package com.zenlavia.libuuid.net;

import android.content.Context;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.synebex.http.JsonReplyParser;
import org.synebex.http.StreamResponseHandler;
import org.synebex.http.TextResponse;
import org.synebex.http.UuidStore;
import org.synebex.http.UuidUtil;

/**
 * Handles the GetUUIDCmd reply. On success it stores apuuid at both uuid paths before reporting
 * it.
 */
class GetUUIDCmd$1 extends StreamResponseHandler {

    final GetUUIDCmd cmd;

    final OnGetUUIDListener listener;

    final  Context context;

    GetUUIDCmd$1(GetUUIDCmd cmd, OnGetUUIDListener listener, Context context) {
        this.cmd = cmd;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode,TextResponse response,String message) {
        listener.onFailure(message);
    }

    @Override
    public void onSuccess(int statusCode, TextResponse response, String message) {
        JsonReplyParser<GetUUIDCmd$ResponseStructure> codec = new JsonReplyParser<GetUUIDCmd$ResponseStructure>();
        GetUUIDCmd$ResponseStructure structure = (GetUUIDCmd$ResponseStructure) codec.parse(response.getContent(), GetUUIDCmd$ResponseStructure.class);
        // Success needs return_code to equal "SUCCESS" exactly and return_msg to be present.
        if (GetUUIDCmd$ResponseStructure.RETURN_CODE_SUCCESS.equals(structure.getReturn_code()) && structure.getReturn_msg() != null) {
            String apuuid = structure.getReturn_msg().getApuuid();
            // A null apuuid is reported without writing any file.
            if (apuuid == null && listener != null) {
                listener.onFailure("uuid is null");
                return;
            }
            try {
                // The internal file is written first. If it fails, the external one is not tried.
                // If the external write fails, the internal file already holds the new value.
                UuidUtil.writeFileText(context, UuidStore.internalUuidPath, apuuid);
                UuidUtil.writeFileText(context, UuidStore.externalUuidPath, apuuid);
            } catch (IOException e) {
                e.printStackTrace();
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                if (listener != null)
                    listener.onFailure("write file fail:" + errors.toString());
                return;
            }
            if (listener != null) {
                listener.onSuccess(apuuid);
            }
        } else if (structure.getErr_detail() != null){
            // err_detail is preferred over the generic "unknown error".
            listener.onFailure(structure.getErr_detail());
        }
        else {
            listener.onFailure("unknown error");
        }
    }
}
