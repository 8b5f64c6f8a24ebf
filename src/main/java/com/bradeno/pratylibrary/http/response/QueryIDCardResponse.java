/*
 * Wraps one IDCardEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.IDCardEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 身份证识别信息
 *
 */

public class QueryIDCardResponse extends BaseResponse {

    /**
     * Null until setData runs; accessors share one reference.
     */
    private IDCardEntity data;

    public IDCardEntity getData() {
        return data;
    }

    public void setData(IDCardEntity data) {
        this.data = data;
    }

}
