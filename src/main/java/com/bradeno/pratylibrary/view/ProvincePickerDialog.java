/*
 * Shows a bottom sheet with a grid of 31 province strings and tracks the selected one by index.
 * The adapter reads provinces and selectedIndex directly, so setSelectedProvince must invalidate
 * it for the highlight to move. Clicks on grid cells go to a PickItemClickListener built from this
 * dialog and the caller's listener. The close icon dismisses the dialog through
 * DialogDismissListener.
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

public class ProvincePickerDialog extends Dialog {

    private ImageView closeButton;
    private TextView titleView;
    private GridView gridView;
    ProvinceAdapter adapter;

    public ProvincePickerDialog(Context context, View.OnClickListener itemClickListener) {
        super(context, ResourceIds.Style.bottomDialog);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        super.setContentView(ResourceIds.Layout.provincePickerDialog);

        closeButton = (ImageView) findViewById(ResourceIds.Id.provinceClose);
        titleView=(TextView)findViewById(ResourceIds.Id.provinceTitle);
        gridView=(GridView)findViewById(ResourceIds.Id.provinceGrid);
        adapter = new ProvinceAdapter();
        gridView.setAdapter(adapter);
        closeButton.setOnClickListener(new DialogDismissListener(ProvincePickerDialog.this));
        // The window spans the full width (-1 is MATCH_PARENT), wraps its content height (-2 is
        // WRAP_CONTENT) and sits at the bottom (80 is Gravity.BOTTOM). setAttributes must follow
        // for the edited params to take effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = -2;
        layoutParams.width = -1;
        layoutParams.gravity = 80;
        getWindow().setAttributes(layoutParams);

        gridView.setOnItemClickListener(new PickItemClickListener(ProvincePickerDialog.this, itemClickListener));



    }

    /**
     * Index into provinces. It starts at 0, so the first entry counts as selected until
     * setSelectedProvince finds a match.
     */
    int selectedIndex = 0;

    /**
     *选择省
     */
    private String[] provinces = {
            "京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫",
            "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣",
            "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂",
            "琼","青","新","藏" };

    public String getSelectedProvince() {
        return provinces[selectedIndex];
    }

    /**
     * Linear search for an exact equals match. An unknown or null argument leaves the previous
     * selection in place, but the grid is still invalidated and redrawn.
     */
    public void setSelectedProvince(String province) {
        for (int i = 0; i < provinces.length; i++) {
            if (provinces[i].equals(province)) {
                selectedIndex = i;
                break;
            }
        }
        adapter.notifyDataSetInvalidated();
    }
    /**
     * Adapter over the outer provinces array. Item ids are simply positions, and each cell is a
     * plain TextView created in code rather than inflated.
     */
    public class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces.length;
        }

        @Override
        public Object getItem(int position) {
            return provinces[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Recycled cells keep their old colour and background. Both branches below therefore
            // set text colour and background every time, so a stale highlight cannot survive
            // reuse.
            if (convertView == null) {
                view = new TextView(getContext());
            } else {
                view = convertView;
            }
            // Each cell is 48dp square, converted to pixels for the current screen density.
            view.setLayoutParams(new AbsListView.LayoutParams(ScreenUtil.dp2px(getContext(), 48), ScreenUtil.dp2px(getContext(), 48)));
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setText((String) getItem(position));
            // Only the cell at selectedIndex gets white text and the selected background. Every
            // other cell gets the normal text colour and background.
            if (selectedIndex == position) {
                ((TextView) view).setTextColor(Color.WHITE);
                view.setBackgroundResource(ResourceIds.Drawable2.provinceSelected);
            } else {
                ((TextView) view).setTextColor(getContext().getResources().getColor(ResourceIds.Color2.provinceText));
                view.setBackgroundResource(ResourceIds.Drawable2.provinceNormal);
            }

            return view;
        }
    }
}
