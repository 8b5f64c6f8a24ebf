/*
 * Lets the user pick car types and car lengths in two grids, and also accepts a length returned by
 * another activity. onCreate finds the views and attaches listener classes for the manual-length
 * text, the confirm button and each grid. initData then fills both item lists from TradeOptions,
 * binds the adapters and, depending on the lengthAndTypeKey extra, restores earlier choices from
 * the "type2" and "type1" extras. Restoring turns strings into item positions for the adapters,
 * while highlightTypes and highlightLengths restyle cells directly from string lists. A length
 * result is combined with the shown car type and returned with result code 1.
 */
package com.bradeno.tradeowner.trade.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.adapter.SelectTypeAdapter;
import com.bradeno.tradeowner.trade.adapter.TypeLengthMultiAdapter;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeandLengthActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    private LJTitleBar m_titleBar;
    /**
     * Adapter for the type grid; lengthAdapter serves the length grid. Both stay null until
     * initData.
     */
    private TypeLengthMultiAdapter m_adapter = null;
    SelectTypeAdapter lengthAdapter = null;
    List<String> typeItems = new ArrayList<String>();
    /**
     * Working lists of chosen strings: restoreTypeSelection fills typeSelected and leaves it
     * filled, while restoreLengthSelection fills lengthSelected and clears it after passing
     * positions on.
     */
    ArrayList<String> typeSelected = new ArrayList<>();
    ArrayList<String> lengthSelected = new ArrayList<>();
    ArrayList<String> lengthItems = new ArrayList<String>();
    private GridView m_gridView1 = null;
    private GridView m_gridView2 = null;

    private TextView m_ok = null;

    TextView carTypeText = null;

    TextView carLengthText = null;

    TextView editCarLength;
    /**
     * Filled from the "selectCarLength" and "selectCarType" extras and shown as they are in the
     * two text views.
     */
    private String carLength = "";
    private String carType = "";

    /**
     * Set only in onActivityResult and sent back as "value1" and "value2".
     */
    String resultType = null;
    String resultLength = null;
    /**
     * Value of the lengthAndTypeKey extra, which decides in initData whether earlier choices are
     * restored or the manual-length view is hidden.
     */
    String typeExtra = "";

    String selectFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcar_type_and_length);
        initTitle();
        // initView must run before the listeners below are attached and before initData, which
        // uses the text views and grids it finds.
        initView();
        editCarLength.setOnClickListener(new ResetInputClickListener(this));
        m_ok.setOnClickListener(new ConfirmClickListener(this));

        m_gridView1.setOnItemClickListener(new TypeItemClickListener(this));

        m_gridView2.setOnItemClickListener(new LengthItemClickListener(this));
        // initData runs last; both adapters are bound before onCreate returns, so grid clicks only
        // reach bound grids.
        initData();
    }

    @Override
    protected void initTitle() {
        m_titleBar = (LJTitleBar) findView(R.id.select_type_length_title);
        m_titleBar.setTitle("车型车长");
    }

    @Override
    @SuppressLint("NewApi")
    protected void initData() {
        Intent intent = getIntent();
        carLength = intent.getStringExtra("selectCarLength");
        carType = intent.getStringExtra("selectCarType");
        // The null checks guard the text views; a missing extra gives a null string, which setText
        // shows as empty text.
        if (this.carLengthText != null) {
            this.carLengthText.setText(this.carLength);
        }

        if (this.carTypeText != null) {
            this.carTypeText.setText(this.carType);
        }
        selectFlag = intent.getStringExtra("flag_selectcar");
        typeExtra = intent.getStringExtra(AppConstants.lengthAndTypeKey);
        for (int i = 0; i < TradeOptions.vehicleTypesWithUnlimited.length; i++) {
            typeItems.add(TradeOptions.vehicleTypesWithUnlimited[i]);
        }
        for (int i = 0; i < TradeOptions.vehicleLengths.length; i++) {
            lengthItems.add(TradeOptions.vehicleLengths[i]);
        }
        m_adapter = new TypeLengthMultiAdapter(this, typeItems);
        lengthAdapter = new SelectTypeAdapter(this, lengthItems);
        // Adapters are bound before the restore calls below, which only hand them selected
        // positions.
        m_gridView1.setAdapter(m_adapter);
        m_gridView2.setAdapter(lengthAdapter);

        // A null extra skips both restoring and hiding, "2" hides the manual-length view without
        // restoring, and any other value restores types first, then lengths.
        if (typeExtra != null) {
            if (!typeExtra.equals("2")) {
                restoreTypeSelection();
                restoreLengthSelection();
            } else {
                this.editCarLength.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initView() {
        m_ok = (TextView) findView(R.id.btn_confirm);
        m_gridView1 = (GridView) findView(R.id.lv_type_list);
        m_gridView2 = (GridView) findView(R.id.lv_length_list);
        carTypeText = (TextView) findView(R.id.text_cartype);
        carLengthText = (TextView) findView(R.id.text_carlength);
        editCarLength = (TextView) findView(R.id.edit_carlength);

    }

    // 根据传入的车长恢复选中状态
    private void restoreLengthSelection() {
        // The earlier length comes from "type1"; for example "6.8-9.6米" loses its "米" and splits
        // into "6.8" and "9.6".
        String lengthStr = getIntent().getStringExtra("type1");
        if (!TextUtils.isEmpty(lengthStr) && lengthStr.contains("米")) {
            lengthStr = lengthStr.replace("米", "");
        }
        if (!TextUtils.isEmpty(lengthStr)) {
            // One part selects one length and two parts select both ends; three or more parts
            // select nothing and leave carLengthText unchanged.
            String[] lengthArr = lengthStr.split("-");
            if (lengthArr.length == 1) {
                String length = lengthArr[0];
                lengthSelected.add(length);
                // The text view shows the unit-stripped string, for example "9.6" for an input of
                // "9.6米".
                carLengthText.setText(lengthStr);
                selectLengths(lengthSelected);
                if (lengthSelected.size() == 1 && lengthSelected.contains("不限")) {
                    lengthSelected.remove("不限");
                }

            } else if (lengthArr.length == 2) {
                String BLength = lengthArr[0];
                String ZLength = lengthArr[1];
                lengthSelected.add(BLength);
                lengthSelected.add(ZLength);
                carLengthText.setText(lengthStr);
                selectLengths(lengthSelected);
            }
            // Runs for every non-empty input, so lengthSelected is empty when this method returns;
            // the restored choice lives only in the positions handed to lengthAdapter.
            lengthSelected.clear();
        }
    }

    // 根据传入的车型恢复选中状态
    private void restoreTypeSelection() {
        // Earlier types come from "type2" as a comma-separated list of one to three names, for
        // example "厢车,冷藏车"; four or more names restore nothing.
        String typeStr = getIntent().getStringExtra("type2");
        if (!TextUtils.isEmpty(typeStr)) {
            String[] typeArr = typeStr.split(",");
            if (typeArr.length == 1) {
                String type = typeArr[0];
                typeSelected.add(type);
                // carTypeText shows the raw extra, commas included.
                carTypeText.setText(typeStr);
                selectTypes(typeSelected);
                // The lone "不限" is removed only after the adapter has its positions, so
                // typeSelected ends empty in that case.
                if (typeSelected.size() == 1 && typeSelected.contains("不限")) {
                    typeSelected.remove("不限");
                }
            } else if (typeArr.length == 2) {
                String type1 = typeArr[0];
                String type2 = typeArr[1];
                typeSelected.add(type1);
                typeSelected.add(type2);
                carTypeText.setText(typeStr);
                selectTypes(typeSelected);

            } else if (typeArr.length == 3) {
                String type1 = typeArr[0];
                String type2 = typeArr[1];
                String type3 = typeArr[2];
                typeSelected.add(type1);
                typeSelected.add(type2);
                typeSelected.add(type3);
                carTypeText.setText(typeStr);
                selectTypes(typeSelected);
            }

        }
    }

    /**
     * 高亮已选的车型，其余项恢复默认样式
     *
     * @param selectedList 已选的车型
     */
    final void highlightTypes(List<String> selectedList) {

        // Child index j is used as the item position with no scroll offset, so the cell found is
        // item j while the grid's first visible position is 0. An item ends highlighted if any
        // selected string equals it, and an empty list resets every cell.
        for (int j = 0; j < typeItems.size(); j++) {
            if (selectedList.size() > 0) {
                for (int k = 0; k < selectedList.size(); k++) {
                    if (selectedList.get(k).equals(typeItems.get(j))) {
                        TypeLengthMultiAdapter.TypeLengthMultiViewHolder holder = (TypeLengthMultiAdapter.TypeLengthMultiViewHolder) m_gridView1
                                .getChildAt(j).getTag();
                        holder.titleView
                                .setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
                        // White text on the blue shape marks a selected cell; black on the grid
                        // item background marks an unselected one.
                        holder.titleView.setTextColor(0xffffffff);
                        break;
                    } else {
                        TypeLengthMultiAdapter.TypeLengthMultiViewHolder holder = (TypeLengthMultiAdapter.TypeLengthMultiViewHolder) m_gridView1
                                .getChildAt(j).getTag();
                        holder.titleView
                                .setBackgroundResource(R.drawable.bg_gridview_select_item);
                        holder.titleView.setTextColor(0xff000000);
                    }
                }
            } else {
                TypeLengthMultiAdapter.TypeLengthMultiViewHolder holder = (TypeLengthMultiAdapter.TypeLengthMultiViewHolder) m_gridView1
                        .getChildAt(j).getTag();
                holder.titleView
                        .setBackgroundResource(R.drawable.bg_gridview_select_item);
                holder.titleView.setTextColor(0xff000000);
            }
        }
    }

    // 记录已选车长的位置并交给适配器
    private void selectLengths(List<String> selectedList) {
        // Positions come out in lengthItems order, not selection order. Entries not in lengthItems
        // are ignored, and duplicates give one position.
        List<Integer> selectedPositions = new ArrayList<>();
        for (int j = 0; j < lengthItems.size(); j++) {
            if (selectedList.size() > 0) {
                for (int k = 0; k < selectedList.size(); k++) {
                    if (selectedList.get(k).equals(lengthItems.get(j))) {
                        selectedPositions.add(j);
                        break;
                    }
                }
            }
        }
        // The adapter receives positions, not strings; selecting the second and fifth entries of
        // lengthItems gives [1, 4].
        lengthAdapter.setSelectedIndexes(selectedPositions);
    }

    // 记录已选车型的位置并交给适配器
    private void selectTypes(List<String> selectedList) {
        // Positions follow typeItems order; types not in that list are ignored.
        List<Integer> selectedPositions = new ArrayList<>();
        for (int j = 0; j < typeItems.size(); j++) {
            if (selectedList.size() > 0) {
                for (int k = 0; k < selectedList.size(); k++) {
                    if (selectedList.get(k).equals(typeItems.get(j))) {
                        selectedPositions.add(j);
                        break;
                    }
                }
            }
        }
        // The same handoff for the type grid, through setSelectedPositions.
        m_adapter.setSelectedPositions(selectedPositions);
    }


    /**
     * 高亮已选的车长，其余项恢复默认样式
     *
     * @param selectedList 已选的车长
     */
    final void highlightLengths(List<String> selectedList) {

        // Mirrors highlightTypes for the length grid, with j used the same way as the child index;
        // the holder cast matches the cells built by SelectTypeAdapter.
        for (int j = 0; j < lengthItems.size(); j++) {
            if (selectedList.size() > 0) {
                for (int k = 0; k < selectedList.size(); k++) {
                    if (selectedList.get(k).equals(lengthItems.get(j))) {
                        SelectTypeAdapter.ViewHolder holder = (SelectTypeAdapter.ViewHolder) m_gridView2.getChildAt(j).getTag();
                        holder.titleView.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
                        holder.titleView.setTextColor(0xffffffff);
                        break;
                    } else {
                        SelectTypeAdapter.ViewHolder holder = (SelectTypeAdapter.ViewHolder) m_gridView2.getChildAt(j).getTag();
                        holder.titleView.setBackgroundResource(R.drawable.bg_gridview_select_item);
                        holder.titleView.setTextColor(0xff000000);
                    }
                }
            } else {
                SelectTypeAdapter.ViewHolder holder = (SelectTypeAdapter.ViewHolder) m_gridView2.getChildAt(j).getTag();
                holder.titleView.setBackgroundResource(R.drawable.bg_gridview_select_item);
                holder.titleView.setTextColor(0xff000000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 with data is handled; any other result leaves the screen unchanged.
        if (data != null && resultCode == 1) {
            String length = data.getStringExtra("value");
            if (!TextUtils.isEmpty(length)) {
                length = length.contains("-") ? length.replace("-", "-") : length;
                // The hint is cleared once a length is shown in the view.
                editCarLength.setText(length);
                editCarLength.setHint("");
                Intent intent = new Intent();
                String type = carTypeText.getText().toString();
                String leg = editCarLength.getText().toString();
                // An empty car type text is sent as "不限". For example, type "" and value "7.2"
                // return "不限" and "7.2"; the length is the text just put into editCarLength.
                if (type.equals("")) {
                    this.resultType = "不限";
                    this.resultLength = leg;
                } else {
                    this.resultType = type;
                    this.resultLength = leg;
                }
                intent.putExtra("value1", this.resultType);
                intent.putExtra("value2", this.resultLength);
                // Result code 1 with "value1" for the type and "value2" for the length goes back
                // to the caller before the activity closes.
                setResult(1, intent);
                this.finish();
            } else {
                // An empty or missing "value" puts the prompt hint back and keeps the screen open.
                editCarLength.setHint("没找到合适的车长？点击这里手动输入");
            }
        }
    }

    // 定义触屏事件
    private GestureDetector gestureDetector = new GestureDetector(this);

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's callbacks here return false or do nothing, so gestures change nothing on
        // this screen.
        return gestureDetector.onTouchEvent(event);
    }


}
