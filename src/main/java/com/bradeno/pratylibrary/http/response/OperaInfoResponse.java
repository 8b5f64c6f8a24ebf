/*
 * Wraps a single OperaInfoEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.OperaInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 操作人信息 响应
 *
 */

public class OperaInfoResponse extends BaseResponse {

    /**
     * Null until setData runs; both accessors pass the same object reference through.
     */
    private OperaInfoEntity data;

    public OperaInfoEntity getData() {
        return data;
    }

    public void setData(OperaInfoEntity data) {
        this.data = data;
    }

}
