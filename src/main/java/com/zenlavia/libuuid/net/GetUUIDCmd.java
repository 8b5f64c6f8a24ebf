package com.zenlavia.libuuid.net;

import android.content.Context;

import com.bradeno.baselib.global.BaseUrlConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.synebex.http.BaseResponse;
import org.synebex.http.HttpManager;
import org.synebex.http.JsonReplyParser;
import org.synebex.http.StreamResponseHandler;
import org.synebex.http.TextResponse;
import org.synebex.http.UuidStore;
import org.synebex.http.UuidUtil;

/**
 * Asks the plug-in cloud for the device uuid; UuidReplyHandler stores and reports it.
 */
public class GetUUIDCmd extends HttpManager {

    public void getUUId(Context context, GetUUIDRequest request, OnGetUUIDListener listener) {
        firePostCommand(BaseUrlConfig.HTTP + "plug/uuid", request, new UuidReplyHandler(this, listener, context));
    }

    /**
     * Handles the GetUUIDCmd reply. On success it stores apuuid at both uuid paths before reporting
     * it.
     */
    static class UuidReplyHandler extends StreamResponseHandler {

        final GetUUIDCmd cmd;

        final OnGetUUIDListener listener;

        final  Context context;

        UuidReplyHandler(GetUUIDCmd cmd, OnGetUUIDListener listener, Context context) {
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
            JsonReplyParser<ResponseStructure> codec = new JsonReplyParser<ResponseStructure>();
            ResponseStructure structure = (ResponseStructure) codec.parse(response.getContent(), ResponseStructure.class);
            // Success needs return_code to equal "SUCCESS" exactly and return_msg to be present.
            if (ResponseStructure.RETURN_CODE_SUCCESS.equals(structure.getReturn_code()) && structure.getReturn_msg() != null) {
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

    /**
     * Reply model. The handler treats it as success only when return_code equals RETURN_CODE_SUCCESS
     * and return_msg is set. Otherwise err_detail gives the reason.
     */
    static class ResponseStructure extends BaseResponse {
        static final String RETURN_CODE_SUCCESS = "SUCCESS";
        public String err_detail;
        public String return_code;
        public ReturnMsg return_msg;

        public String getErr_detail() {
            return this.err_detail;
        }

        public String getReturn_code() {
            return this.return_code;
        }

        public ReturnMsg getReturn_msg() {
            return this.return_msg;
        }

        public void setErr_detail(String err_detail) {
            this.err_detail = err_detail;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public void setReturn_msg(ReturnMsg return_msg) {
            this.return_msg = return_msg;
        }

        /**
         * return_msg of the GetUUIDCmd reply.
         */
        static class ReturnMsg {
            public String apuuid;

            public String getApuuid() {
                return this.apuuid;
            }
        }
    }
}
