/*
 * Response type extending BaseResponse2 whose data is a list of RightControl entries.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * 权限
 */
public class RightControlList extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -8080134510253057513L;
    // 用Bindings.ListElement对列表元素类型定义
    @Bindings.ListElement(type = RightControl.class)
    private List<RightControl> data;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<RightControl> getData(){
        return data;
    }

    public void setData(List<RightControl> data){
        this.data = data;
    }

}
