/*
 * Shows a horizontally scrolling tab strip whose look is fixed by two styled attributes: a mode
 * (underline or box) and a theme (light or dark). Callers pass titles or TabItem objects, and
 * buildTabs inflates one child per item into tabContainer and gives each one a click listener.
 * Selection state lives in selectedIndex and selectedTab. updateSelectedTab restores the previous
 * tab's colors and highlights the new one. scrollToTab smooth-scrolls toward the chosen tab, and
 * selectTab defers the selection work by posting a task to the container.
 */
package com.bradeno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.view.tab.TabItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LJTabView extends LinearLayout {
    public static interface OnTabItemSelectedListener {
        public void onItemSelected(int index, TabItem tabItem);
    }

    /**
     * Compared with the tabMode attribute value; in buildTabs and updateSelectedTab any value
     * other than 0 takes the box branch.
     */
    private static int MODE_UNDERLINE = 0;
    private static int MODE_BOX = 1;

    /**
     * Compared with the tabTheme attribute value; in every check any value other than 0 takes the
     * dark branch.
     */
    private static int THEME_LIGHT = 0;
    private static int THEME_DARK = 1;

    OnTabItemSelectedListener listener;
    private HorizontalScrollView scrollView;
    LinearLayout tabContainer;
    private Context context;
    private LayoutInflater inflater;
    private int screenWidth;
    /**
     * Half the display width in pixels, measured once at construction; scrollToTab subtracts it so
     * the target tab lands near the middle.
     */
    private int centerOffset;
    private int currentScrollX;
    private int theme;
    private int mode;

    RelativeLayout selectedTab;
    /**
     * Set by selectTab even when the index is out of range, so getSelectedIndex returns the
     * requested index although no tab was updated.
     */
    int selectedIndex = 0;

    public LJTabView(Context context) {
        this(context, null);
    }

    public LJTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tab, this, true);

        // initDisplay must come first, because readAttributes reads the context field that it
        // sets.
        this.initDisplay(context);
        this.readAttributes(attrs);
    }

    private void initDisplay(Context context) {
        this.context = context;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        centerOffset = screenWidth / 2;
        inflater = LayoutInflater.from(context);
    }

    private void readAttributes(AttributeSet attrs) {
        scrollView = (HorizontalScrollView) this.findViewById(R.id.tab_scroll_view);
        tabContainer = (LinearLayout) this.findViewById(R.id.tab_container);
        // Both values are read before recycle, since a TypedArray must not be used after it is
        // recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LJTabView);
        theme = ta.getInt(R.styleable.LJTabView_tabTheme, THEME_LIGHT);
        mode = ta.getInt(R.styleable.LJTabView_tabMode, MODE_UNDERLINE);
        if (theme == THEME_LIGHT) {
            scrollView.setBackgroundColor(getResources().getColor(R.color.text_normal));
        } else {
            scrollView.setBackgroundColor(getResources().getColor(R.color.color_accent));
        }
        ta.recycle();

    }

    /**
     * A null or empty list returns early and leaves the current tabs in place rather than clearing
     * them. Each title, null included, becomes a new TabItem in list order.
     */
    public void setTabTitles(List<String> itemTitles) {
        if (itemTitles == null || itemTitles.isEmpty()) {
            return;
        }

        List<TabItem> items = new ArrayList<>();
        Iterator<String> iterator = itemTitles.iterator();

        while (iterator.hasNext()) {
            String itemTitle = iterator.next();
            TabItem tabItem = new TabItem();
            tabItem.setTitle(itemTitle);
            items.add(tabItem);
        }

        this.buildTabs(items);
    }

    public void setTabItems(List<TabItem> items) {
        if (items != null && !items.isEmpty()) {
            this.buildTabs(items);
        }

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Out-of-range indexes post nothing. In range, the work is posted to the container, so it runs
     * later on the UI thread rather than during this call; animate chooses which task is posted.
     */
    public void selectTab(int index, boolean animate) {
        selectedIndex = index;
        if (selectedIndex >= 0 && selectedIndex < tabContainer.getChildCount()) {
            if (animate) {
                tabContainer.post(new ClickSelectedTabTask(this));
            } else {
                tabContainer.post(new UpdateSelectedTabTask(this));
            }
        }
    }

    /**
     * Replaces all children on each call. Every tab's listener receives this same items list.
     */
    private void buildTabs(List<TabItem> items) {
        tabContainer.removeAllViews();

        for (int i = 0; i < items.size(); ++i) {
            final View tabView;
            final TextView titleText;

            if (mode == MODE_UNDERLINE) {
                tabView = inflater.inflate(R.layout.item_tab_underline, null);
                titleText = (TextView) tabView.findViewById(R.id.tab_title);
                View bottomLine = tabView.findViewById(R.id.tab_line);

                if (theme == THEME_LIGHT) {
                    titleText.setTextColor(getResources().getColor(R.color.tab_text_light));
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.color_accent));
                } else {
                    titleText.setTextColor(getResources().getColor(R.color.text_emphasis));
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.text_normal));
                }

            } else {
                tabView = inflater.inflate(R.layout.item_tab_box, null);
                titleText = (TextView) tabView.findViewById(R.id.tab_title);
                if (theme == THEME_LIGHT) {
                    titleText.setTextColor(getResources().getColor(R.color.tab_text_light));
                    titleText.setBackgroundResource(R.drawable.tab_box_bg_light);
                } else {
                    titleText.setTextColor(getResources().getColor(R.color.text_emphasis));
                    titleText.setBackgroundResource(R.drawable.tab_box_bg_dark);
                }
            }

            titleText.setText(items.get(i).getTitle());
            tabContainer.addView(tabView);
            tabView.setOnClickListener(new TabClickListener(this, items));
        }

    }

    /**
     * Matches by identity, not equality, and returns -1 when the view is not a current child, for
     * example after buildTabs replaced the tabs.
     */
    int indexOfTab(View tabView) {
        for (int i = 0; i < tabContainer.getChildCount(); ++i) {
            if (tabView == tabContainer.getChildAt(i)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Expects each tab's root to be a RelativeLayout whose child 0 is the title TextView. In
     * underline mode, child 1, when present, is made visible only on the selected tab. The
     * previous tab is reset to its unselected look before selectedTab is replaced, so only one tab
     * stays highlighted; on the first call selectedTab is null and only the new tab changes.
     */
    void updateSelectedTab(View tabView) {
        if (mode == MODE_UNDERLINE) {
            if (selectedTab != null) {
                if (theme == THEME_LIGHT) {
                    ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_text_light));
                } else {
                    ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_emphasis));
                }
                if (selectedTab.getChildAt(1) != null) {
                    selectedTab.getChildAt(1).setVisibility(INVISIBLE);
                }
            }
            selectedTab = (RelativeLayout) tabView;
            if (selectedTab.getChildAt(1) != null) {
                selectedTab.getChildAt(1).setVisibility(VISIBLE);
            }
            if (theme == THEME_LIGHT) {
                ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_accent));
            } else {
                ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_normal));
            }
        } else {
            // Box mode marks the title with setSelected, so a state-aware background can show the
            // selected state, and it swaps text colors by theme.
            if (selectedTab != null) {
                selectedTab.getChildAt(0).setSelected(false);
                if (theme == THEME_LIGHT) {
                    ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_text_light));
                } else {
                    ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_box_text_dark));
                }
            }
            selectedTab = (RelativeLayout) tabView;
            if (selectedTab.getChildAt(0) != null) {
                selectedTab.getChildAt(0).setSelected(true);
            }
            if (theme == THEME_LIGHT) {
                ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_normal));
            } else {
                ((TextView) selectedTab.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_accent));
            }
        }
    }

    /**
     * Tab 0 scrolls fully left. Otherwise the target is the summed width of the tabs before index
     * minus centerOffset: with 200px tabs, index 3 and a 1080px screen, 600 - 540 = 60. Adding dis
     * to currentScrollX just yields that target. Widths come from the last layout pass, so they
     * are 0 before the tabs are measured.
     */
    void scrollToTab(int index) {
        if (index == 0) {
            scrollView.scrollTo(0, 0);
        } else {
            int width = 0;

            for (int i = 0; i < index; ++i) {
                width += tabContainer.getChildAt(i).getWidth();
            }

            int scrollX = width - centerOffset;
            currentScrollX = scrollView.getScrollX();
            int dis = scrollX - currentScrollX;
            scrollView.smoothScrollTo(currentScrollX + dis, 0);
        }
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }
}
