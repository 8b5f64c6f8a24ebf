package com.bradeno.view.item;

/**
 * 选项卡/列表项. title、name、text 是同一个显示文字; 未设置 value 时 value 即显示文字.
 * com.bradeno.view.tab.TabItem 与 com.bradeno.view.TabList.TabItem 都是这个类.
 */
public class TabItem {
    private String id;
    private String title;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getText() {
        return title;
    }

    public void setText(String text) {
        this.title = text;
    }

    public String getValue() {
        return value != null ? value : title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
