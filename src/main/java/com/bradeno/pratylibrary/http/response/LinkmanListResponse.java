/*
 * Wraps a list of LinkmanEntity records as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.JsonUtils;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 联系人列表
 *
 */

public class LinkmanListResponse extends BaseResponse {

    /**
     * The annotation names LinkmanEntity as the element class; data stays null until setData
     * stores the caller's list reference.
     */
    @JsonUtils.ListItemType(itemClass = LinkmanEntity.class)
    private List<LinkmanEntity> data;

    public List<LinkmanEntity> getData() {
        return data;
    }

    public void setData(List<LinkmanEntity> data) {
        this.data = data;
    }

}
