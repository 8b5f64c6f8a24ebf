package com.bradeno.pratylibrary.http;

import java.io.Serializable;

/**
 * 接口响应：result 为 "success" 表示成功；msg 为服务端信息；httpStatus 为客户端记下的状态
 */
public class BaseResponse implements Serializable {

    private String result;
    private String msg;
    private String code;
    private int httpStatus;
    private BaseResponse response;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public BaseResponse getResponse() {
        return response;
    }

    /**
     * 没有 data 的回复解析到另一个 BaseResponse 里，再把结果和信息带过来
     */
    public void setResponse(BaseResponse response) {
        this.response = response;
        if (response != null) {
            this.result = response.getResult();
            this.msg = response.getMsg();
            this.code = response.getCode();
            this.httpStatus = response.getHttpStatus();
        }
    }

    public boolean isSuccess() {
        return "success".equals(result) || ResponseParser.SUCCESS_CODE.equals(code);
    }
}
