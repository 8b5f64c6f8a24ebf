package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 首页强推活动（横幅）
 */
public class FirstPageStrongPushSportsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bannerId;

    private String title;

    private String type;

    private String imgUrl;

    private String functionUrl;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }
}
