/*
 * Wraps a list of PartyImageEntity records as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.JsonUtils;
import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 主体图片列表 响应
 *
 */

public class PartyImageListResponse extends BaseResponse {

    /**
     * The annotation names PartyImageEntity as the element class; data is null until set, and the
     * stored list is shared, not copied.
     */
    @JsonUtils.ListItemType(itemClass = PartyImageEntity.class)
    private List<PartyImageEntity> data;

    public List<PartyImageEntity> getData() {
        return data;
    }

    public void setData(List<PartyImageEntity> data) {
        this.data = data;
    }

}
