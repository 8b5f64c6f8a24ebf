/*
 * Wraps a list of QueryCountDetailEntity records as the data part of a BaseResponse, read and
 * written through plain accessors.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.JsonUtils;
import com.bradeno.pratylibrary.bean.QueryCountDetailEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 认证参数 响应
 *
 */
public class AuthCountResponse extends BaseResponse {

    /**
     * The annotation names the list's element class; data stays null until setData runs, which
     * keeps the caller's list itself.
     */
    @JsonUtils.ListItemType(itemClass = QueryCountDetailEntity.class)
    private List<QueryCountDetailEntity> data;

    public List<QueryCountDetailEntity> getData() {
        return data;
    }

    public void setData(List<QueryCountDetailEntity> data) {
        this.data = data;
    }

}
