/*
 * A modal dialog that asks the user to confirm or choose a membership role. It is built either
 * from a JueseListResponse or from a fixed list of two roles. Both constructors look up the views,
 * then call setupMessage and setupRoleGrid with the same list. With one role the grid is hidden
 * and confirm works at once; with several, confirm does nothing until RoleItemClickListener
 * records a pick. Confirm goes through RoleSubmitListener, which passes selectedRoleId to
 * onConfirm, and cancel calls onCancel.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectDialog extends Dialog {
    private TextView cancelButton;
    /**
     * Package-visible so RoleItemClickListener can recolour it and attach confirmClickListener
     * after a pick.
     */
    TextView confirmButton;
    /**
     * Must not be null once a button is pressed, because the click helpers call it directly.
     */
    RoleDialogListener listener;
    private TextView messageView;
    private GridView roleGrid;
    private TextView titleView;
    /**
     * Starts empty. It is set to AppConfig.roleId for a single role, or to the tapped role's id
     * when there are several.
     */
    String selectedRoleId = "";
    /**
     * Created once with the dialog, so setupRoleGrid can detach it and RoleItemClickListener can
     * reattach the same instance.
     */
    View.OnClickListener confirmClickListener = new RoleSubmitListener(this);

    public interface RoleDialogListener {
        void onCancel();

        void onConfirm(String roleId);
    }

    public RoleSelectDialog(Context context, JueseListResponse data, RoleDialogListener listener) {
        super(context, ResourceIds.Style.commonDialog);
        // Neither back nor an outside touch closes the dialog, so it closes only through its
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        super.setContentView(ResourceIds.Layout.roleSelectDialog);
        Window dialogWindow = getWindow();
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.9d);
            dialogWindow.setAttributes(p);
        }
        this.titleView = (TextView) findViewById(ResourceIds.Id.roleDialogTitle);
        this.messageView = (TextView) findViewById(ResourceIds.Id.roleDialogMessage);
        this.cancelButton = (TextView) findViewById(ResourceIds.Id.roleDialogCancel);
        this.confirmButton = (TextView) findViewById(ResourceIds.Id.roleDialogConfirm);
        this.roleGrid = (GridView) findViewById(ResourceIds.Id.roleDialogGrid);
        this.listener = listener;
        // data.getData() must not be null, because both helpers call size() on it.
        setupMessage(context, data.getData());
        setupRoleGrid(context, data.getData());
        this.cancelButton.setOnClickListener(new RoleDialogNegativeListener(this));
    }

    /**
     * With exactly one role, the title names that role and the role for AppConfig.roleId, each
     * after a fixed prefix, and the confirm button gets the change-confirm string. Otherwise the
     * title lists every role name joined by slashes and the confirm text is fixed. Both branches
     * colour the message tail through highlightTail. An empty list takes the second branch with no
     * names in the title.
     */
    public void setupMessage(Context context, List<JueseEntity> roles) {
        if (roles.size() == 1) {
            // The single listed role supplies accountName; AppConfig.roleId supplies shortAlias.
            String escoltRoleId = roles.get(0).getBusinessroleid();
            String shortAlias = "星途" + AppConfig.getRoleName(AppConfig.roleId);
            String accountName = "星途" + AppConfig.getRoleName(escoltRoleId);
            this.titleView.setText("您为" + accountName + "会员，\n是否要更改为" + shortAlias + "?");
            String msg = "更改后您将无法登录" + accountName + ",\n请谨慎操作！";
            this.messageView.setText(highlightTail(context, msg));
            this.confirmButton.setText(ResourceIds.StringRes.roleChangeConfirm);
            return;
        }
        StringBuilder sb = new StringBuilder("");
        int size = roles.size();
        // A slash goes before every name except the first. For example, roles "4" and "10" give
        // the name for 4, a slash, then the name for 10, with no slash at either end.
        for (int i = 0; i < size; i++) {
            JueseEntity e = roles.get(i);
            if (i == 0) {
                sb.append(AppConfig.getRoleName(e.getBusinessroleid()));
            } else {
                sb.append("/").append(AppConfig.getRoleName(e.getBusinessroleid()));
            }
        }
        this.titleView.setText("您同时是" + sb + "会员，\n请确认您的身份！");
        this.confirmButton.setText("确定");
        this.messageView.setText(highlightTail(context, "确认后您将无法更改，请谨慎操作！"));
    }

    /**
     * With a single role, the grid is hidden and selectedRoleId becomes AppConfig.roleId, not the
     * listed role's id; confirm works at once. Otherwise the grid shows 3 columns for more than
     * two roles and 2 for two or fewer, for example 2 roles give 2 columns and 5 give 3. The
     * confirm button is recoloured and detached, and grid taps go to RoleItemClickListener.
     */
    public void setupRoleGrid(Context context, List<JueseEntity> roles) {
        if (roles.size() == 1) {
            this.roleGrid.setVisibility(View.GONE);
            this.selectedRoleId = AppConfig.roleId;
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            return;
        }
        this.roleGrid.setNumColumns(roles.size() > 2 ? 3 : 2);
        this.roleGrid.setVisibility(View.VISIBLE);
        // This fixed colour marks confirm as inactive until a pick applies the enabled colour.
        this.confirmButton.setTextColor(-7829368);
        // With no listener, taps on confirm do nothing until RoleItemClickListener attaches
        // confirmClickListener.
        this.confirmButton.setOnClickListener(null);
        RoleGridAdapter adapter = new RoleGridAdapter(context, roles);
        this.roleGrid.setAdapter(adapter);
        this.roleGrid.setOnItemClickListener(new RoleItemClickListener(this, adapter, context, roles));
    }

    // Colors the last six characters of the message.
    private SpannableStringBuilder highlightTail(Context context, String message) {
        SpannableStringBuilder msg = new SpannableStringBuilder(message);
        // The message needs at least six characters, or the span start is negative. In both
        // callers it ends with the same six-character warning phrase, which is the coloured part.
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        msg.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResourceIds.Color2.warningText)), message.length() - 6, message.length(), 33);
        return msg;
    }

    /**
     * Grid adapter over the role list. selectedIndex -1 means no pick yet, so every item shows the
     * unchecked icon until setSelectedPosition runs.
     */
    public class RoleGridAdapter extends BaseAdapter {
        Context context;
        int selectedIndex = -1;
        List<JueseEntity> roles;

        public RoleGridAdapter(Context context, List<JueseEntity> list) {
            this.context = context;
            this.roles = list;
        }

        @Override
        public int getCount() {
            return this.roles.size();
        }

        @Override
        public Object getItem(int position) {
            return this.roles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since roles carry no other numeric key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new view gets a holder stored in its tag; a recycled view reuses that holder, so
            // the lookups happen once per inflated view.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(ResourceIds.Layout.roleGridItem, parent, false);
                holder = new ViewHolder();
                holder.findViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindData((JueseEntity) getItem(position));
            // The icon is set in both branches so a recycled view never keeps a stale check mark.
            if (position == this.selectedIndex) {
                holder.icon.setImageResource(ResourceIds.Drawable2.roleChecked);
            } else {
                holder.icon.setImageResource(ResourceIds.Drawable2.roleUnchecked);
            }
            return convertView;
        }

        private class ViewHolder {
            private ImageView icon;
            private TextView label;

            private ViewHolder() {
            }

            public void findViews(View parent) {
                this.label = (TextView) parent.findViewById(ResourceIds.Id.roleItemName);
                this.icon = (ImageView) parent.findViewById(ResourceIds.Id.roleItemCheck);
            }

            public void bindData(JueseEntity value) {
                this.label.setText(AppConfig.getRoleName(value.getBusinessroleid()));
            }
        }

        /**
         * notifyDataSetChanged redraws every item, which moves the check mark from the old
         * position to the new one.
         */
        final void setSelectedPosition(int position) {
            this.selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a fixed list with role ids "4" and "10" and sends it down the several-roles path: a
     * two-column grid, and a confirm button that does nothing until a pick. Its cancel button uses
     * RoleDialogPositiveListener, which also calls onCancel.
     */
    public RoleSelectDialog(Context context, RoleDialogListener listener) {
        super(context, ResourceIds.Style.commonDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        super.setContentView(ResourceIds.Layout.roleSelectDialog);
        Window dialogWindow = getWindow();
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.9d);
            dialogWindow.setAttributes(p);
        }
        this.titleView = (TextView) findViewById(ResourceIds.Id.roleDialogTitle);
        this.messageView = (TextView) findViewById(ResourceIds.Id.roleDialogMessage);
        this.cancelButton = (TextView) findViewById(ResourceIds.Id.roleDialogCancel);
        this.confirmButton = (TextView) findViewById(ResourceIds.Id.roleDialogConfirm);
        this.roleGrid = (GridView) findViewById(ResourceIds.Id.roleDialogGrid);
        this.listener = listener;
        List<JueseEntity> data = new ArrayList<>();
        JueseEntity r1 = new JueseEntity();
        r1.setBusinessroleid("4");
        data.add(r1);
        JueseEntity r2 = new JueseEntity();
        r2.setBusinessroleid("10");
        data.add(r2);
        setupMessage(context, data);
        setupRoleGrid(context, data);
        this.cancelButton.setOnClickListener(new RoleDialogPositiveListener(this));
    }
}
