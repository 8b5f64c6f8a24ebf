/*
 * Shows a list of items in a dialog and reports the outcome through ListDialogCallback. The title,
 * items, selected value and highlight flag are stored by setters and read only when show builds a
 * dialog, so they must be set before show. Each show call inflates a new layout and a new dialog.
 * Tapping a row reports it and closes the dialog, and the back key or an outside tap cancels it.
 * Every close fires onDismissed, a cancel included.
 */
package com.bradeno.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.view.adapter.ItemListAdapter;

import java.util.List;

/**
 * 列表弹出框
 */
public class ListDialog {
    /**
     * 回调
     */
    public interface ListDialogCallback {
        void onItemClicked(int position, com.bradeno.view.item.TabItem selectedItem);

        void onCancelled();

        void onDismissed();
    }

    private Context context;
    private String title;
    private String selectedValue;
    /**
     * Package-visible, together with listener, so the item, cancel and dismiss listener classes
     * can read it.
     */
    List<? extends com.bradeno.view.item.TabItem> items;
    private boolean highlightSelected;
    ListDialogCallback listener;

    public ListDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(String selectedValue, List<? extends com.bradeno.view.item.TabItem> items) {
        this.selectedValue = selectedValue;
        this.items = items;
    }

    public void setListener(ListDialogCallback listener) {
        this.listener = listener;
    }

    public void show() {
        View contentView = LayoutInflater.from(context).inflate(ResourceIds.Layouts.listDialogLayout, null);
        final Dialog dialog = new Dialog(context, ResourceIds.Dimens.dialogTheme);
        // Both the back key and a tap outside cancel the dialog; ListDialogCancelListener reports
        // that, and the dismissal that follows is reported as well.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new ListDialogCancelListener(this));
        dialog.setOnDismissListener(new ListDialogDismissListener(this));
        dialog.setContentView(contentView);
        dialog.show();

        TextView listTitle = (TextView) contentView.findViewById(ResourceIds.Ids.listTitle);
        listTitle.setText(title);
        // A null or empty title hides both the title text and its divider.
        listTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        View titleDivider = contentView.findViewById(ResourceIds.Ids.titleDivider);
        titleDivider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        ListView listView = (ListView) contentView.findViewById(ResourceIds.Ids.listView);
        listView.setHeaderDividersEnabled(!TextUtils.isEmpty(title));
        // The adapter receives the raw selectedValue and the highlight flag; ItemListAdapter
        // decides which row counts as selected.
        ItemListAdapter adapter = new ItemListAdapter(context, items, selectedValue, this.highlightSelected);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListDialogItemClickListener(this, dialog));
    }

    public void setHighlightSelected(boolean highlight) {
        highlightSelected = highlight;
    }
}
