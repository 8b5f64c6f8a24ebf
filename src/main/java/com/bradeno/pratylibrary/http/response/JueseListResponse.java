/*
 * Carries a list of JueseEntity records plus a separate int count, alongside the fields of
 * BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.JsonUtils;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 角色列表
 *
 */

public class JueseListResponse extends BaseResponse {

    @JsonUtils.ListItemType(itemClass = JueseEntity.class)
    private List<JueseEntity> data;

    /**
     * Independent of data: it is 0 if never set and is not computed from the list's size, so the
     * two can disagree.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<JueseEntity> getData() {
        return data;
    }

    public void setData(List<JueseEntity> data) {
        this.data = data;
    }

}
