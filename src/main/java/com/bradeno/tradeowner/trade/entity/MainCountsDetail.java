/*
 * Holds two counters, published goods sources and unloading in progress, both as strings that
 * callers must parse before comparing or summing.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class MainCountsDetail implements Serializable {

    /**
     * Fixed serialization version; keep it stable so that serialized instances still load.
     */
    private static final long serialVersionUID = 3671867578551009057L;

    /**
     * 发布货源总数
     */
    String publishcount;

    /**
     * 正在卸货总数
     */
    String unloadcount;

    public String getPublishcount() {
        return publishcount;
    }

    public void setPublishcount(String publishcount) {
        this.publishcount = publishcount;
    }

    public String getUnloadcount() {
        return unloadcount;
    }

    public void setUnloadcount(String unloadcount) {
        this.unloadcount = unloadcount;
    }
}
