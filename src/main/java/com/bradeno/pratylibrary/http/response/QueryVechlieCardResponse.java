/*
 * Wraps one VechlieCardEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.VechlieCardEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 行驶证识别信息
 *
 */

public class QueryVechlieCardResponse extends BaseResponse {

    /**
     * Null until setData runs; getData returns exactly the stored object.
     */
    private VechlieCardEntity data;

    public VechlieCardEntity getData() {
        return data;
    }

    public void setData(VechlieCardEntity data) {
        this.data = data;
    }

}
