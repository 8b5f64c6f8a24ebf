/*
 * Shows one pick list in a grid. The "type" intent extra chooses the list: truck types, truck
 * lengths, or goods types for any other or missing value. onCreate finds the views and creates the
 * adapter over the shared items list. initData then fills that list and sets the preselected
 * value, after which the grid is bound. The confirm text view and grid item clicks are handed to
 * listener classes that receive this activity. highlightSelected restyles the laid-out cells to
 * match a list of chosen strings, and touches on the activity go to a GestureDetector whose
 * callbacks do no work.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.adapter.SelectGoodsAdapter;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;

public class PublishSelectGoodsTypeOrLengthActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    private SelectGoodsAdapter m_adapter = null;
    /**
     * Backing list shared with the adapter: initData clears and refills it in place, so the
     * adapter sees the new content without being rebuilt.
     */
    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> selectedGoodsTypes = new ArrayList<String>(2);
    ArrayList<String> selectedCarTypes = new ArrayList<String>(3);
    private GridView m_gridView = null;
    private TextView m_back = null;
    /**
     * Set by initData to "cartype", "carlength" or "goodtype" to record which list is shown.
     */
    String listType = null;

    private LJTitleBar m_titleBar;
    private TextView m_titleText;
    // 下列是定义在车型布局下的控件
    private LinearLayout m_slidelayout = null;

    TextView cartypeText;
    // 下列是车长界面下的控件
    private LinearLayout m_carlengthEditLayout;

    TextView carlengthText;
    private String lengthCheck = null;
    private String cartypeCheck = null;

    /**
     * 卡车类型选项
     */
    private String[] cartypes = {"不限", "平板挂车", "低栏挂车", "高栏挂车", "低栏货车", "半高栏货车", "高栏货车",
            "厢车", "半封闭货车", "冷藏车"};
    /**
     * 卡车长度选项
     */
    private String[] carlengths = {"不限", "4.2", "4.5", "5.2", "6.2", "6.8", "7.2",
            "8.2", "9.6", "11.7", "12.5", "13", "13.5", "14", "17", "17.5",
            "18", "22"};
    /**
     * 货物类型选项
     */
    private String[] goodstypes = {"普货", "重货", "泡货", "整车", "零担", "树苗", "配件", "食品酒",
            "水果", "蔬菜", "调味品", "设备", "钢材", "托盘", "塑料管", "家具", "防盗门", "木箱", "化工",
            "石材", "饲料", "肥料", "塑料橡胶制品", "地砖", "药品", "输液水", "卫生纸", "布",
            "造纸及印刷制品"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_goods_listx);
        initTitle();
        initView();

        // The adapter must exist before initData, which calls setCheckedItem on it. The grid is
        // bound only after initData has filled items.
        m_adapter = new SelectGoodsAdapter(this, items);
        initData();
        m_gridView.setAdapter(m_adapter);
        m_back.setOnClickListener(new PublishTypeLengthConfirmClickListener(this));

        m_gridView.setOnItemClickListener(new PublishTypeLengthItemClickListener(this));

    }

    /**
     * 高亮列表中已选的项，其余项恢复默认样式
     *
     * @param selectedList 已选的项
     */
    final void highlightSelected(ArrayList<String> selectedList) {

        // An item ends up highlighted if it equals any entry of selectedList; otherwise it gets
        // the default style. An empty list resets every item. The view of item j is the child at
        // j minus the first visible position; items without a laid-out child are skipped.
        int first = m_gridView.getFirstVisiblePosition();
        for (int j = 0; j < items.size(); j++) {
            // getChildAt returns null for indices outside the laid-out cells. With a first visible
            // position of 3, items 0 to 2 give negative indices, and items past the last laid-out
            // cell give indices beyond the child count.
            if (m_gridView.getChildAt(j - first) == null) {
                continue;
            }
            if (selectedList.size() > 0) {
                for (int k = 0; k < selectedList.size(); k++) {
                    // Matching uses equals, so a selected entry must equal the item text exactly;
                    // for example "4.2" does not match "4.2米".
                    if (selectedList.get(k).equals(items.get(j))) {
                        // The tag is the holder object the adapter attached to the cell; the cast
                        // relies on SelectGoodsAdapter having created this view.
                        SelectGoodsAdapter.SelectGoodsHolder holder = (SelectGoodsAdapter.SelectGoodsHolder) m_gridView
                                .getChildAt(j - first).getTag();
                        holder.titleView
                                .setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
                        // Opaque white text on the blue normal-button shape marks a selected cell,
                        // while opaque black on the default grid background marks an unselected
                        // one.
                        holder.titleView.setTextColor(0xffffffff);
                        // Stops checking once a match is found, so a later non-matching entry
                        // cannot reset the highlighted style.
                        break;
                    } else {
                        SelectGoodsAdapter.SelectGoodsHolder holder = (SelectGoodsAdapter.SelectGoodsHolder) m_gridView
                                .getChildAt(j - first).getTag();
                        holder.titleView
                                .setBackgroundResource(R.drawable.bg_gridview_select_item);
                        holder.titleView.setTextColor(0xff000000);
                    }
                }
            } else {
                SelectGoodsAdapter.SelectGoodsHolder holder = (SelectGoodsAdapter.SelectGoodsHolder) m_gridView
                        .getChildAt(j - first).getTag();
                holder.titleView
                        .setBackgroundResource(R.drawable.bg_gridview_select_item);
                holder.titleView.setTextColor(0xff000000);
            }
        }

    }

    /**
     * Must run before initData, which changes the visibility of m_back, cartypeText and
     * m_carlengthEditLayout found here.
     */
    @Override
    protected void initView() {
        m_back = (TextView) findView(R.id.btn_back);
        m_titleText = (TextView) findView(R.id.tv_title);
        m_gridView = (GridView) findView(R.id.lv_typeorlenght_list);
        // 车型布局下的控件定位
        m_slidelayout = (LinearLayout) findView(R.id.ll_slide);
        cartypeText = (TextView) findView(R.id.text_cartype);
        // 车长布局下的控件定位
        m_carlengthEditLayout = (LinearLayout) findView(R.id.linear_carlength);
        carlengthText = (TextView) findView(R.id.text_carlength);
    }

    @Override
    protected void initTitle() {
        m_titleBar = (LJTitleBar) findViewById(R.id.type_or_length_title);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Comparing from the literal keeps a missing "type" extra from throwing; null matches
        // neither known value and falls through to the goods-type branch.
        if ("cartype".equals(intent.getStringExtra("type"))) {

            m_titleBar.setTitle("车型选择");
            listType = "cartype";
            // Clearing first keeps a repeated call from appending a second copy of the options.
            items.clear();
            for (int i = 0; i < cartypes.length; i++) {
                items.add(cartypes[i]);
            }

            m_adapter.setSelectedValue(cartypeCheck);
            // In car type mode the confirm view and cartypeText are shown and the length edit
            // layout is hidden; the length branch swaps the last two, and the goods branch hides
            // all three.
            m_back.setVisibility(View.VISIBLE);
            cartypeText.setVisibility(View.VISIBLE);
            m_carlengthEditLayout.setVisibility(View.GONE);
        } else if ("carlength".equals(intent.getStringExtra("type"))) {
            m_titleBar.setTitle("车长选择");
            listType = "carlength";
            items.clear();
            for (int i = 0; i < carlengths.length; i++) {
                items.add(carlengths[i]);
            }

            m_adapter.setSelectedValue(lengthCheck);
            m_back.setVisibility(View.VISIBLE);
            cartypeText.setVisibility(View.GONE);
            m_carlengthEditLayout.setVisibility(View.VISIBLE);
        } else {

            m_titleBar.setTitle("货物类型");
            listType = "goodtype";
            items.clear();
            for (int i = 0; i < goodstypes.length; i++) {
                items.add(goodstypes[i]);
            }

            // The goods list gets an empty string rather than a stored value as its preselection.
            m_adapter.setSelectedValue("");
            m_back.setVisibility(View.GONE);
            cartypeText.setVisibility(View.GONE);
            m_carlengthEditLayout.setVisibility(View.GONE);
        }

    }

    // 定义触屏事件
    private GestureDetector gestureDetector = new GestureDetector(this);

    /**
     * Returns what the detector reports; the callbacks below return false or do nothing, so
     * gestures trigger no action on this screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent curEvent,
                           float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
