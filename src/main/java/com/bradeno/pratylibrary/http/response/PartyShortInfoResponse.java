/*
 * Wraps one PartyShortInfoEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyShortInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 查询简单信息 响应
 *
 */

public class PartyShortInfoResponse extends BaseResponse{

    /**
     * Null until setData runs; getData returns exactly the stored object.
     */
    private PartyShortInfoEntity data;

    public PartyShortInfoEntity getData() {
        return data;
    }

    public void setData(PartyShortInfoEntity data) {
        this.data = data;
    }
}
