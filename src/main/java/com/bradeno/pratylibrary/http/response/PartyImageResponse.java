/*
 * Wraps one PartyImageEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 主体图片 响应
 *
 */

public class PartyImageResponse extends BaseResponse {

    /**
     * Null until setData runs; accessors pass the same reference through.
     */
    private PartyImageEntity data;

    public PartyImageEntity getData() {
        return data;
    }

    public void setData(PartyImageEntity data) {
        this.data = data;
    }

}
