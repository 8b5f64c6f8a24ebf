/*
 * Wraps one DrivingPermitEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.DrivingPermitEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 行驶证识别信息
 *
 */

public class QueryDrivingPermitResponse extends BaseResponse {

    /**
     * Null until setData runs; getData returns exactly the stored object.
     */
    private DrivingPermitEntity data;

    public DrivingPermitEntity getData() {
        return data;
    }

    public void setData(DrivingPermitEntity data) {
        this.data = data;
    }

}
