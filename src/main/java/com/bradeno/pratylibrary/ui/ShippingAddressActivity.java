/*
 * Lists shipping addresses either for managing them or, when the isNeedResult extra is true, for
 * choosing one. It uses the same layout and the same BusinessManager.fetchAll load as the
 * selection screen. The static needResult flag is read in onCreate and restored from saved state.
 * It sets the title text and decides whether each row shows its edit, delete and set-default
 * controls. Those controls get listeners that hold the adapter and the row's entity. saveAddress
 * and deleteAddress show a progress message, then send a parameter map through BusinessManager,
 * and the list is loaded again when REQUEST_CODE_ADD returns RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.presenter.BusinessManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressActivity extends BaseActivity {

    private static final String EXTRA_IS_NEED_RESULT = "isNeedResult";
    /**
     * onActivityResult checks only this request code; results for any other code never reload the
     * list.
     */
    private final static int REQUEST_CODE_ADD = 0x10;
    List<ShippingAddressEntity> addresses = new ArrayList<>();
    ShippingAddressAdapter adapter;
    LJRefreshLayout refreshLayout;
    LinearLayout bottomLayout;
    Button editButton;
    /**
     * Static and shared by all instances, and read by the inner adapter on every bind, so a change
     * shows up only when rows are bound again.
     */
    static boolean needResult = false;
    private LJTitleBar titleBar;
    private LJRefreshListView listView;
    private Button addButton;
    private List<ShippingAddressEntity> addressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activityAddressList);

        if (getIntent() != null) {
            needResult = getIntent().getBooleanExtra(EXTRA_IS_NEED_RESULT, false);
        }
        // initTitle runs here, before onRestoreInstanceState, so the title follows the intent
        // extra and not the restored flag.
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("tempIsNeedReturn", needResult);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        needResult = savedInstanceState.getBoolean("tempIsNeedReturn", false);
    }

    @Override
    protected void initTitle() {
        titleBar = findViewById(ResourceIds.Id.titleBar);
        // The title text is chosen once, from needResult as it is at this point.
        titleBar.setActionText(needResult ? "地址选择" : "地址管理");
        titleBar.setBackClickListener(new ShippingAddressCloseListener(this));
    }

    @Override
    protected void initView() {

        listView = findViewById(ResourceIds.Id.addressListView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        refreshLayout = findViewById(ResourceIds.Id.refreshLayout);
        bottomLayout = findViewById(ResourceIds.Id.bottomLayout);
        // The left button is kept as addButton and the right one as editButton; both listeners
        // hold this activity.
        addButton = findViewById(ResourceIds.Id.leftButton);

        addButton.setOnClickListener(new ShippingAddressAddListener(this));
        editButton = findViewById(ResourceIds.Id.rightButton);


        editButton.setOnClickListener(new ShippingAddressAddButtonListener(this));

        // The adapter is built over addressList, not over the addresses field.
        adapter = new ShippingAddressAdapter(this, addressList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShippingAddressItemClickListener(this));
    }

    final void loadAddresses() {
        // The result goes to ShippingAddressLoadCallback, which holds this activity; this method
        // is called from onActivityResult and is reachable by the listener classes.
        BusinessManager.getInstance().fetchAll(this, new ShippingAddressLoadCallback(this));
    }

    @Override
    protected void initData() {

        // The runnable is queued on the refresh layout, so it runs after onCreate returns rather
        // than inside it.
        refreshLayout.post(new ShippingAddressRefreshRunnable(this));
        refreshLayout.setOnLoadMoreListener(new ShippingAddressRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
             loadAddresses();
        }
    }

    void saveAddress(Map<String, String> params) {
        // The progress message is shown before the request starts; the outcome is delivered to
        // ShippingAddressUpdateCallback, which holds this activity.
        viewHelper.show(this, "正在保存", null);
        BusinessManager.getInstance().putWithParams(
                this,
                params, new ShippingAddressUpdateCallback(this));
    }

    final void deleteAddress(Map<String, String> params) {
        // Same pattern as saveAddress, but it calls removeWithParams and reports to
        // ShippingAddressDeleteCallback.
        viewHelper.show(this, "正在删除", null);
        BusinessManager.getInstance().removeWithParams(this, params, new ShippingAddressDeleteCallback(this));
    }

    /**
     * Same serialization as the selection screen: the empty string for null or on JSONException,
     * the telephone number when the mobile number is empty, and the region under "district".
     */
    String toJson(ShippingAddressEntity address) {
        String addressJson = "";
        if(address == null) {
            return addressJson;
        }

        JSONObject entityJson = new JSONObject();
        try {
            entityJson.put("selected", address.getSelected());
            entityJson.put("linkman", address.getLinkman());
            entityJson.put("mobilenumber", TextUtils.isEmpty(address.getMobilenumber()) ? address.getTelephonenumber() : address.getMobilenumber());
            entityJson.put("province", address.getProvince());
            entityJson.put("city", address.getCity());
            entityJson.put("district", address.getRegion());
            entityJson.put("detaillocation", address.getDetaillocation());
            addressJson = entityJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressJson;
    }

    @Override
    public void onBackPressed() {
        // setResult without an intent, so the caller receives RESULT_OK with null data.
        setResult(RESULT_OK);
        finish();
    }

    class ShippingAddressAdapter extends BaseListAdapter<ShippingAddressEntity> {

        /**
         * Reference to the enclosing activity, reachable by any code that holds the adapter, such
         * as the listeners created in bindView.
         */
        final ShippingAddressActivity activity = ShippingAddressActivity.this;

        private int selectedPosition = -1;

        public ShippingAddressAdapter(Context context, List<ShippingAddressEntity> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return ResourceIds.Layout.itemShippingAddress;
        }

        @Override
        public View bindView(final int position, View convertView, BaseListAdapter<ShippingAddressEntity>.ViewHolder holder) {
            final ShippingAddressEntity entity = (ShippingAddressEntity) getItem(position);
            TextView addressname = (TextView) holder.getView(ResourceIds.Id.linkmanText);
            TextView addressphone = (TextView) holder.getView(ResourceIds.Id.phoneText);
            TextView addresstext = (TextView) holder.getView(ResourceIds.Id.addressText);
            TextView defaultText = (TextView) holder.getView(ResourceIds.Id.defaultText);

            final CheckBox checkbox = (CheckBox) holder.getView(ResourceIds.Id.defaultCheckBox);
            LinearLayout checkboxLayout = (LinearLayout) holder.getView(ResourceIds.Id.defaultLayout);

            LinearLayout deleteLayout = (LinearLayout) holder.getView(ResourceIds.Id.deleteLayout);
            LinearLayout editLayout = (LinearLayout) holder.getView(ResourceIds.Id.editLayout);
            View line = holder.getView(ResourceIds.Id.divider);
            RelativeLayout oprationLayout = (RelativeLayout) holder.getView(ResourceIds.Id.operationLayout);

            // In selection mode the edit/delete/default operations are hidden
            if (needResult) {
                // Both branches set visibility because the list reuses row views; a row first
                // bound in one mode must not keep that mode's visibility.
                line.setVisibility(View.GONE);
                oprationLayout.setVisibility(View.GONE);
            }
            else {
                line.setVisibility(View.VISIBLE);
                oprationLayout.setVisibility(View.VISIBLE);
                // New listeners are created on every bind, so a reused row acts on the entity it
                // now shows and not on one it showed before.
                checkboxLayout.setOnClickListener(new ShippingAddressSelectDefaultListener(this, checkbox, entity));
                editLayout.setOnClickListener(new ShippingAddressEditListener(this, entity));
                deleteLayout.setOnClickListener(new ShippingAddressDeleteListener(this, entity));
            }

            addressname.setText(entity.getLinkman());
            addressphone.setText(TextUtils.isEmpty(entity.getMobilenumber()) ? entity.getTelephonenumber() : entity.getMobilenumber());

            String address = entity.getProvince() + entity.getCity() + entity.getRegion() + entity.getDetaillocation();
            addresstext.setText(address);

            // Only "1" marks the default address. Any other value, null included, shows the
            // set-as-default label. Both branches set the selected state, label text and color so
            // that reused rows are reset.
            if ("1".equals(entity.getSelected())) {
                checkbox.setSelected(true);
                defaultText.setText("默认地址");
                defaultText.setTextColor(ShippingAddressActivity.this.getResources().getColor(ResourceIds.Color2.defaultLabel));
            } else {
                checkbox.setSelected(false);
                defaultText.setText("设置为默认地址");
                defaultText.setTextColor(ShippingAddressActivity.this.getResources().getColor(ResourceIds.Color2.normalLabel));
            }
            return convertView;
        }

        private void sortAddresses() {
            // Sorts the adapter's inherited list in place, using a comparator that is given this
            // adapter; it does not itself notify the list view.
            Collections.sort(list, new ShippingAddressListSortComparator(this));
        }

    }


}
