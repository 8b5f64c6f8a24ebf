/*
 * Wraps a list of AuthRecordEntity records as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.JsonUtils;
import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

public class AuthRecordResponse extends BaseResponse {
    /**
     * The annotation names AuthRecordEntity as the element class; data is null until set, and
     * getData hands back the stored list itself.
     */
    @JsonUtils.ListItemType(itemClass = AuthRecordEntity.class)
    private List<AuthRecordEntity> data;

    public List<AuthRecordEntity> getData() {
        return data;
    }

    public void setData(List<AuthRecordEntity> data) {
        this.data = data;
    }
}
