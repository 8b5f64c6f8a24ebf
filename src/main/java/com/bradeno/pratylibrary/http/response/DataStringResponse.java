package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * data 为字符串的响应
 */
public class DataStringResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
