/*
 * Shows a titled single-choice list of the given strings and marks each row equal to defaultValue
 * with a check icon. The constructor sizes the window to 80 percent of BaseApplication.pageWidth,
 * centers it, fills in the title and binds the list to a CheckedItemAdapter. The adapters read row
 * text from the shared items field or their own copy, and inflate rows from listchoice_item.
 */
package com.garvimex.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.common.res.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListChoiceDialog extends Dialog {

    public ListChoiceDialog(Context context, String title, String[] rows,
            String defaultValue) {
        super(context, R.style.CustomDialog);
        this.items = rows;
        this.context = context;
        setContentView(R.layout.listchoice_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A pageWidth of 1080 gives 864; the cast drops any fraction.
        lp.width = (int) (BaseApplication.pageWidth * 0.8);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView textView = (TextView) findViewById(R.id.dialog_title);
        textView.setText(title);

        listView = (ListView) findViewById(R.id.listview);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < rows.length; i++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("name", rows[i]);
            list.add(dataMap);
        }

        BaseAdapter adapter = new SimpleAdapter(context, list,
                R.layout.listchoice_item, new String[] { "name" },
                new int[] { R.id.item_text });
        // The variable is reassigned, so the list shows the CheckedItemAdapter, not the
        // SimpleAdapter built from list above.
        adapter = new CheckedItemAdapter(rows, defaultValue);
        listView.setAdapter(adapter);
    }

    /**
     * defaultValue must not be null, since getView calls selected.equals. Every row equal to it is
     * marked, so duplicate rows are all checked.
     */
    private class CheckedItemAdapter extends BaseAdapter {
        String[] items;
        String selected = "";

        public CheckedItemAdapter(String[] rows, String defaultValue) {
            this.items = rows;
            selected = defaultValue;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so the lookups by id run once per
            // inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LinearLayout.inflate(context,
                        R.layout.listchoice_item, null);
                holder.label = (TextView) convertView
                        .findViewById(R.id.item_text);
                holder.checkIcon = (ImageView) convertView
                        .findViewById(R.id.item_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set selection and icon visibility, because a recycled row still
            // carries the state of the row it showed before. INVISIBLE keeps the icon's space, so
            // the text stays aligned.
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (selected.equals(items[position])) {
                holder.label.setSelected(true);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.label.setSelected(false);
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            holder.label.setText(items[position]);
            return convertView;
        }

        class ViewHolder {
            TextView label;
            ImageView checkIcon;

        }

    }

    /**
     * Plain-text adapter that reads the dialog's items and caches each row's TextView as the view
     * tag.
     */
    private class TextItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return items.length;
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            TextView textView;
            if (convertView != null) {
                view = convertView;
                textView = (TextView) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(
                        R.layout.listchoice_item, null);
                textView = (TextView) view.findViewById(R.id.item_text);
                view.setTag(textView);
            }
            textView.setText(items[position]);

            return view;
        }

    }

    /**
     * Static, so it holds the list of the most recently built dialog and is shared by all
     * instances.
     */
    public static ListView listView;

    String[][] rows;
    /**
     * Row labels shared with TextItemAdapter.
     */
    String[] items;
    Context context;
}
