/*
 * Bottom-anchored dialog that shows a fixed list of vehicle-type labels in a three-column grid and
 * records one choice as an index. The constructor inflates the layout and attaches CarTypeAdapter
 * to the grid. It puts CarTypeDismissListener on the close icon and CarTypeItemClickListener on
 * the grid. The item listener writes selectedIndex, refreshes the adapter and hands the chosen
 * label to the caller. setSelectedCarType lets a caller preselect a label before the dialog is
 * shown.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.pratylibrary.ResourceIds;

/**
 * 车型选择弹出框
 */
public class CarTypeDialog extends Dialog {

    /**
     * 车型类型
     */
    private String[] carTypes =
        new String[] {"高栏车", "平板车", "冷藏车", "厢车", "挂车", "高低板", "特种车",};

    /**
     * 当前选中的车型
     */
    int selectedIndex = 0;

    private ImageView closeButton;

    private TextView subTextView;

    private GridView gridView;

    /**
     * 车型的数据适配器
     */
    CarTypeAdapter adapter;

    /**
     * 初始化车型弹出框
     */
    public CarTypeDialog(Context context, final View.OnClickListener listener) {
        super(context, ResourceIds.Style.dialog_bottom);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        super.setContentView(ResourceIds.Layout.dialog_grid_select);
        closeButton = (ImageView) findViewById(ResourceIds.Id.iv_dialog_close);
        subTextView = (TextView) findViewById(ResourceIds.Id.tv_dialog_sub);
        gridView = (GridView) findViewById(ResourceIds.Id.gv_dialog_items);
        ((TextView) findViewById(ResourceIds.Id.tv_dialog_title)).setText("选择车型");
        // With seven labels and three columns, the grid lays out rows of 3, 3 and 1.
        gridView.setNumColumns(3);
        adapter = new CarTypeAdapter();
        gridView.setAdapter(adapter);
        closeButton.setOnClickListener(new CarTypeDismissListener(this));

        // 设置弹出框显示在屏幕最下方
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full width, wrap-content height and bottom gravity pin the window to the bottom edge of
        // the screen. The changes only take effect once they are written back through
        // setAttributes.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);

        // The caller's listener is passed through so that it receives the choice after the dialog
        // closes.
        gridView.setOnItemClickListener(new CarTypeItemClickListener(this, listener));
    }

    /**
     * 获取选中的车型
     */
    public String getSelectedCarType() {
        // The index starts at 0, so before any choice this returns the first label.
        return carTypes[selectedIndex];
    }

    /**
     * 设置选中的车型
     */
    public void setSelectedCarType(String carType) {
        // Linear search on exact string equality; a label not in the list, or null, leaves
        // selectedIndex unchanged.
        for (int i = 0; i < carTypes.length; i++) {
            if (carTypes[i].equals(carType)) {
                selectedIndex = i;
                break;
            }
        }
        // Invalidating makes getView rebuild every cell, so the highlight moves to the new index.
        adapter.notifyDataSetInvalidated();
    }

    /**
     * GridView 的数据适配器
     */
    public class CarTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return carTypes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are plain TextViews, created on demand and reused when the grid recycles them.
            if (convertView == null) {
                convertView = new TextView(getContext());
            }
            // Each cell fills its column and is 48 dp tall, converted to pixels through
            // ScreenUtil.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(getContext(), 48)));

            ((TextView) convertView).setGravity(Gravity.CENTER);
            ((TextView) convertView).setText((String) getItem(position));

            // Only the cell at selectedIndex gets white text on the enabled background. Every
            // other cell is reset to the normal colour and background, which matters because a
            // recycled view keeps its previous styling.
            if (selectedIndex == position) {
                ((TextView) convertView).setTextColor(Color.WHITE);
                convertView.setBackgroundResource(ResourceIds.Drawable2.bg_btn_enabled);
            } else {
                ((TextView) convertView)
                    .setTextColor(getContext().getResources().getColor(ResourceIds.Color2.item_text_normal));
                convertView.setBackgroundResource(ResourceIds.Drawable2.bg_item_normal);
            }

            return convertView;
        }
    }

}
