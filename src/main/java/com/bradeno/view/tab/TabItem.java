package com.bradeno.view.tab;

/**
 * Same item as com.bradeno.view.item.TabItem, under the name the tab views use.
 */
public class TabItem extends com.bradeno.view.item.TabItem {
}
