/*
 * Describes one banner entry: its type, id, link url, image path and title. All are strings with
 * plain accessors.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @description Banner中的信息
 */

public class FirstPagePrizeInfo implements Serializable {
    /**
     * Fixed serial version, kept so serialized banner entries stay readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1301924810612310746L;
    private String type;//图片类型
    private String bannerid;//广告ID
    /**
     * weburl and advertmapurl are independent fields, and either may be null. Code that opens the
     * link and code that loads the image should each check the field it uses.
     */
    private String weburl;//图片链接url
    private String advertmapurl;//图片路径,url
    private String title;//图片名称

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getAdvertmapurl() {
        return advertmapurl;
    }

    public void setAdvertmapurl(String advertmapurl) {
        this.advertmapurl = advertmapurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
