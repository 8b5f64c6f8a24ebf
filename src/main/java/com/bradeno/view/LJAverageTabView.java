/*
 * Horizontal bar of equal-width tabs, each inflated from average_tab_item with a title view and an
 * indicator view. Colors come from resources first and are then overridden by XML attributes.
 * buildTabs creates one tab per item and wires each to an AverageTabClickListener. selectTab posts
 * a task that works with the tab at selectedIndex. highlightTab restores the previously selected
 * tab's normal look and styles the new one. The package-private fields selectedTab, selectedIndex
 * and listener are the state shared with those helper classes.
 */
package com.bradeno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.view.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 等分的TAB
 */
public class LJAverageTabView extends LinearLayout {
    /**
     * Callback given the position and the TabItem of a selected tab.
     */
    public interface TabSelectListener {
        void onTabSelected(int position, TabItem tabItem);
    }

    /**
     * Tab view currently shown as selected; it is null until highlightTab first runs, and it is
     * cast to RelativeLayout there.
     */
    RelativeLayout selectedTab;
    private int selectedTextColor;
    private int normalTextColor;
    private int indicatorColor;
    private int backgroundColor;
    private LayoutInflater inflater;
    /**
     * selectTab stores this even when the position is out of range.
     */
    int selectedIndex = 0;
    TabSelectListener listener;
    /**
     * Read from the indicatorMode attribute with a default of 0; only MODE_AUTO changes how the
     * indicator is sized.
     */
    private int fitContentWidth;
    private final int MODE_FIXED = 0;
    private final int MODE_AUTO = 1;

    public LJAverageTabView(Context context) {
        this(context, null);
    }

    public LJAverageTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initColors must run first so the resource colors act as fallbacks for readAttributes.
     */
    public LJAverageTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors(context);
        readAttributes(attrs);
    }

    private void initColors(Context context) {
        inflater = LayoutInflater.from(context);
        backgroundColor = getResources().getColor(R.color.tab_background);
        selectedTextColor = getResources().getColor(R.color.tab_selected);
        normalTextColor = getResources().getColor(R.color.tab_normal_text);
        indicatorColor = getResources().getColor(R.color.tab_selected);
    }

    /**
     * Attribute values override the resource defaults. The TypedArray is recycled once read. Only
     * the background is applied at once; the other colors are applied when tabs are built or
     * highlighted.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.LJAverageTabView);
        backgroundColor = arr.getColor(R.styleable.LJAverageTabView_tabBackground, backgroundColor);
        selectedTextColor = arr.getColor(R.styleable.LJAverageTabView_selectedTextColor, selectedTextColor);
        normalTextColor = arr.getColor(R.styleable.LJAverageTabView_normalTextColor, normalTextColor);
        indicatorColor = arr.getColor(R.styleable.LJAverageTabView_indicatorColor, indicatorColor);
        fitContentWidth = arr.getInt(R.styleable.LJAverageTabView_indicatorMode, 0);
        arr.recycle();
        setBackgroundColor(backgroundColor);
    }

    /**
     * The new color affects only tabs built or highlighted afterwards, because colors are copied
     * into the views at those times.
     */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setNormalTextColor(int color) {
        this.normalTextColor = color;
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
    }

    /**
     * 用字符串来设置TAB title
     */
    public void setTabTitles(List<String> tabTitles) {
        if (tabTitles != null && !tabTitles.isEmpty()) {
            List<TabItem> tabs = new ArrayList<>();
            for (String title : tabTitles) {
                TabItem item = new TabItem();
                item.setTitle(title);
                tabs.add(item);
            }
            buildTabs(tabs);
        }
    }

    /**
     * 用TabItem来设置tab
     */
    public void setTabs(List<TabItem> tabItems) {
        if (tabItems != null && !tabItems.isEmpty()) {
            buildTabs(tabItems);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * post queues the task on the view's message queue, so it runs after this call returns.
     */
    public void selectTab(int position, boolean isScroll) {
        selectedIndex = position;

        // Only an in-range position posts a task: isScroll true posts ClickSelectedAverageTabTask,
        // and false posts HighlightAverageTabTask.
        if (selectedIndex >= 0 && selectedIndex < this.getChildCount()) {
            if (isScroll) {
                post(new ClickSelectedAverageTabTask(this));
            }
            else {
                post(new HighlightAverageTabTask(this));
            }
        }
    }

    /**
     * Replaces all existing tabs. A width of 0 with weight 1 splits the bar evenly, so 4 tabs in a
     * 400 px bar get about 100 px each.
     */
    private void buildTabs(List<TabItem> tabsItems) {
        removeAllViews();
        for (int i = 0; i < tabsItems.size(); i++) {
            View tabView = inflater.inflate(R.layout.average_tab_item, null);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            tabView.setLayoutParams(layoutParams);
            TextView tabTitle = (TextView)tabView.findViewById(R.id.tab_title);
            View indictor = tabView.findViewById(R.id.tab_indicator);
            tabTitle.setText(tabsItems.get(i).getTitle());
            tabTitle.setTextColor(normalTextColor);
            // In MODE_AUTO, the indicator is as wide as the title text, measured with a Paint
            // using the title's own text size.
            if(fitContentWidth==MODE_AUTO){
                // 设置指示器宽度为字符串宽度
                RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams)indictor.getLayoutParams();
                float textSize = tabTitle.getTextSize();
                Paint paintText = new Paint();
                paintText.setTextSize(textSize);
                int width = (int)paintText.measureText(tabsItems.get(i).getTitle());
                indicatorLayoutParams.width = width;
                indictor.setLayoutParams(indicatorLayoutParams);
            }
            indictor.setBackgroundColor(indicatorColor);
            addView(tabView);
            // Each tab gets its own listener, but all of them share the same tabsItems list.
            tabView.setOnClickListener(new AverageTabClickListener(this, tabsItems));

        }
    }

    /**
     * Matches by reference among direct children and returns -1 for a view that is not a child.
     */
    int indexOfView(View view) {
        for (int i = 0; i < this.getChildCount(); i++) {
            if (view == this.getChildAt(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Expects a RelativeLayout whose child 0 is the title TextView and whose optional child 1 is
     * the indicator. The previous tab's indicator is set to INVISIBLE before the new one is shown.
     */
    void highlightTab(View view) {
        if (selectedTab != null) {
            TextView text = (TextView)selectedTab.getChildAt(0);
            text.setTextColor(normalTextColor);
            if(selectedTab.getChildAt(1)!=null) {
                selectedTab.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        selectedTab = (RelativeLayout)view;
        if(selectedTab.getChildAt(1)!=null) {
            selectedTab.getChildAt(1).setVisibility(View.VISIBLE);
        }
        TextView text = (TextView)selectedTab.getChildAt(0);
        text.setTextColor(selectedTextColor);

    }

    /**
     * Stored for the click listener to read; passing null clears it.
     */
    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }
}
