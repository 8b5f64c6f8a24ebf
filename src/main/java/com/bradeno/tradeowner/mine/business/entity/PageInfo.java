/*
 * A plain holder for a page number, title and note. Unlike the response entities around it, it
 * neither extends BaseResponse2 nor implements Serializable.
 */
package com.bradeno.tradeowner.mine.business.entity;

public class PageInfo {

    /**
     * As a primitive int, pageNo reads 0 until set, while the two string fields read null.
     */
    private int pageNo;
    private String pageTitle;
    private String pageNote;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageNote() {
        return pageNote;
    }

    public void setPageNote(String pageNote) {
        this.pageNote = pageNote;
    }
}
