/*
 * Builds a three-tab switch bar with a header, where each tab has an icon and a label and at most
 * one tab is selected at a time. The constructor inflates the layout, gathers the three tab
 * layouts, icons and texts into parallel arrays indexed 0 to 2, then attaches a separate click
 * listener to each layout. selectTab toggles the selection: picking the selected tab again clears
 * it, otherwise highlightTab moves it, and the listener then hears the index and the resulting
 * state. Labels are kept whole in tabLabels for getLabel, while the text shown on screen may be
 * shortened.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LJSwitchTabView extends RelativeLayout {
    private static final int TAB_COUNT = 3;
    private Context context;

    private TextView headerText;
    private String[] tabLabels;
    private ImageView[] tabIcons;
    private TextView[] tabTexts;
    public LinearLayout[] tabLayouts;

    /**
     * -1 means no tab is selected; clearSelection resets to this value.
     */
    private int selectedIndex = -1;
    private OnTabSelectedListener listener;

    public LJSwitchTabView(Context context) {
        this(context, null);
    }

    public LJSwitchTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJSwitchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_switch_tab, this, true);

        // initViews must run first, because bindClickListeners reads the tabLayouts array it
        // fills.
        this.initViews();
        this.bindClickListeners();
    }

    private void initViews() {
        headerText = (TextView) this.findViewById(R.id.switch_tab_header);
        tabLayouts = new LinearLayout[TAB_COUNT];
        tabLayouts[0] = ((LinearLayout) this.findViewById(R.id.switch_tab_layout_first));
        tabLayouts[1] = ((LinearLayout) this.findViewById(R.id.switch_tab_layout_second));
        tabLayouts[2] = ((LinearLayout) this.findViewById(R.id.switch_tab_layout_third));
        tabIcons = new ImageView[TAB_COUNT];
        tabIcons[0] = (ImageView) this.findViewById(R.id.switch_tab_icon_first);
        tabIcons[1] = (ImageView) this.findViewById(R.id.switch_tab_icon_second);
        tabIcons[2] = (ImageView) this.findViewById(R.id.switch_tab_icon_third);
        tabTexts = new TextView[TAB_COUNT];
        tabTexts[0] = (TextView) this.findViewById(R.id.switch_tab_text_first);
        tabTexts[1] = (TextView) this.findViewById(R.id.switch_tab_text_second);
        tabTexts[2] = (TextView) this.findViewById(R.id.switch_tab_text_third);
        tabLabels = new String[TAB_COUNT];
    }

    private void bindClickListeners() {
        tabLayouts[0].setOnClickListener(new FirstTabClickListener(this));
        tabLayouts[1].setOnClickListener(new SecondTabClickListener(this));
        tabLayouts[2].setOnClickListener(new ThirdTabClickListener(this));
    }

    /**
     * Acts as a toggle. With tab 1 selected, selectTab(1) clears every icon and reports (1,
     * false); selectTab(2) then highlights tab 2 and reports (2, true). The listener runs after
     * the icons change, and only when one is set.
     */
    public void selectTab(int index) {
        boolean selected;
        if (selectedIndex != index) {
            selected = true;
            highlightTab(index);
        } else {
            selected = false;
            clearSelection();
        }
        if (listener != null) listener.onTabSelected(index, selected);
    }

    public void setLabels(String first, String second, String third) {
        tabTexts[0].setText(formatLabel(0, first));
        tabTexts[1].setText(formatLabel(1, second));
        tabTexts[2].setText(formatLabel(2, third));
    }

    public void setLabel(int index, String label) {
        if (index >= 0 && index < 3) {
            tabTexts[index].setText(formatLabel(index, label));
        }
    }

    /**
     * Stores the full label for getLabel before shortening the shown text. Labels of five or more
     * characters keep their first three characters plus "...", so "Orders" shows as "Ord..." while
     * "Home" stays whole; null passes through.
     */
    private String formatLabel(int index, String label) {
        if (index >= 0 && index < 3) {
            tabLabels[index] = label;
        }

        if (label != null && label.length() > 4) {
            label = label.substring(0, 3) + "...";
        }

        return label;
    }

    public String getLabel(int index) {
        return index >= 0 && index < 3 ? tabLabels[index] : null;
    }

    /**
     * Counts below 1 are ignored and counts above 3 are capped. For example, 2 shows tabs 0 and 1
     * and sets tab 2 to GONE.
     */
    public void setVisibleTabs(int count) {
        if (count >= 1) {
            if (count > 3) {
                count = 3;
            }

            for (int i = 0; i < TAB_COUNT; ++i) {
                tabLayouts[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Resets every icon, not just the selected one, so highlightTab can call it first and then
     * mark a single tab.
     */
    public void clearSelection() {
        selectedIndex = -1;

        for (int i = 0; i < TAB_COUNT; ++i) {
            tabIcons[i].setImageDrawable(context.getResources().getDrawable(R.drawable.switch_tab_unselected));
        }

    }

    /**
     * The selection is reset before the new index is stored, so at most one icon shows the
     * selected drawable. Indexes that fail the range check leave the current selection alone.
     */
    public void highlightTab(int index) {
        if (index >= 0 && index <= 3) {
            clearSelection();
            selectedIndex = index;
            if (index < TAB_COUNT) {
                tabIcons[index].setImageDrawable(context.getResources().getDrawable(R.drawable.switch_tab_selected));
            }

        }
    }

    public void setHeaderVisible(boolean visible) {
        if (visible) {
            headerText.setVisibility(View.VISIBLE);
        } else {
            headerText.setVisibility(View.GONE);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index, boolean selected);
    }
}
