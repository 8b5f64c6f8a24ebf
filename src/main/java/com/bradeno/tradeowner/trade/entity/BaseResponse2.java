package com.bradeno.tradeowner.trade.entity;

/**
 * 响应基类：result / code / msg / count，由 ResponseParser 按字段名填充
 */
public class BaseResponse2 {

    private String result;

    private String code;

    private String msg;

    private String count;

    public boolean isSuccess() {
        return "success".equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
