package com.bradeno.view;

/**
 * Holder of the list item name used by the list dialogs.
 */
public class TabList {
    /**
     * Same item as com.bradeno.view.item.TabItem.
     */
    public static class TabItem extends com.bradeno.view.item.TabItem {
    }
}
