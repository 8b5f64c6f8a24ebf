package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.util.List;

/**
 * 首页活动列表
 */
public class FirstPagePrizeActivityInfo extends BaseResponse2 {

    private String status;

    @Bindings.ListElement(type = FirstPagePrizeInfo.class)
    private List<FirstPagePrizeInfo> data;

    public List<FirstPagePrizeInfo> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<FirstPagePrizeInfo> data) {
        this.data = data;
    }
}
