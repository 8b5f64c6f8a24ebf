/*
 * Wraps one PartyInfoEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 查询完整信息 响应
 *
 */

public class PartyInfoResponse extends BaseResponse {
    /**
     * Null until setData runs; accessors pass the same reference through.
     */
    private PartyInfoEntity data;

    public PartyInfoEntity getData() {
        return data;
    }

    public void setData(PartyInfoEntity data) {
        this.data = data;
    }
}
