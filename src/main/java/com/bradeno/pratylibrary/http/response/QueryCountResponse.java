package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 剩余查询次数 响应
 */
public class QueryCountResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
