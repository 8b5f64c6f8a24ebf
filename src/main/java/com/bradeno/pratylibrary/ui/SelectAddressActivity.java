/*
 * Shows the user's shipping addresses in a pull-to-refresh list in single choice mode, loading
 * them through BusinessManager.fetchAll and loading them again when an add or edit screen returns
 * OK. onCreate copies the isNeedResult extra into the static needResult, then sets up the title
 * bar, list, buttons and refresh layout. Each listener and callback is a separate class that
 * receives this activity. Rows whose selected value is "1" get a colored default-address prefix,
 * and a back press always finishes with RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate; a missing extra yields false.
     */
    private static final String EXTRA_IS_NEED_RESULT = "isNeedResult";
    private final static int REQUEST_CODE_ADD = 0x10;
    private static final int REQUEST_CODE_EDIT = 0x11;
    List<ShippingAddressEntity> addresses = new ArrayList<ShippingAddressEntity>();
    SelectAddressAdapter adapter;
    LJRefreshLayout refreshLayout;
    LinearLayout bottomLayout;
    Button addButton;
    /**
     * Static, so every instance of this activity shares one value; onCreate sets it from the
     * intent and onRestoreInstanceState sets it from the saved bundle.
     */
    static boolean needResult = false;
    private LJTitleBar titleBar;
    private LJRefreshListView listView;
    private Button confirmButton;
    private List<ShippingAddressEntity> addressList = new ArrayList<ShippingAddressEntity>();
    private String addressText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activityAddressList);

        if (getIntent() != null) {
            needResult = getIntent().getBooleanExtra(EXTRA_IS_NEED_RESULT, false);
        }
        // initView must run before initData, which uses the refreshLayout found in initView.
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under a key other than the intent extra's; the framework calls
        // onRestoreInstanceState after onCreate, so the restored value replaces the one just read
        // from the intent.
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
        titleBar.setActionText("地址选择");

        // The back arrow and the subtitle each get a listener holding this activity; the subtitle
        // is made visible so it can be tapped.
        titleBar.setBackClickListener(new SelectAddressConfirmClickListener(this));

        titleBar.setSubTitle("管理");
        titleBar.setSubTitleVisible(true);

        titleBar.setSubTitleClickListener(new SelectAddressOpenShippingListener(this));
    }

    @Override
    protected void initView() {

        listView = findViewById(ResourceIds.Id.addressListView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        refreshLayout = findViewById(ResourceIds.Id.refreshLayout);
        bottomLayout = findViewById(ResourceIds.Id.bottomLayout);
        confirmButton = findViewById(ResourceIds.Id.leftButton);
        // The left button is kept as confirmButton and the right one as addButton, and each gets a
        // listener holding this activity.
        confirmButton.setOnClickListener(new SelectAddressAddListener(this));
        addButton = findViewById(ResourceIds.Id.rightButton);

        addButton.setOnClickListener(new SelectAddressAddButtonListener(this));

        adapter = new SelectAddressAdapter(this, addressList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectAddressItemClickListener(this));
    }

    /**
     * Asynchronous request for all addresses; the result is delivered to
     * SelectAddressLoadCallback, which holds this activity.
     */
    final void loadAddresses() {
        BusinessManager.getInstance().fetchAll(this, new SelectAddressLoadCallback(this));
    }

    @Override
    protected void initData() {

        // Posting defers the runnable until the refresh layout works through its message queue, so
        // it does not run inside onCreate.
        refreshLayout.post(new SelectAddressRefreshRunnable(this));
        refreshLayout.setOnLoadMoreListener(new SelectAddressRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results for 0x10 (16) and 0x11 (17) reload the whole list, but only with RESULT_OK, so a
        // cancelled add or edit leaves the list unchanged.
        if ((requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_EDIT) && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    /**
     * Builds a flat JSON object from the address. It returns the empty string for a null address,
     * and also when a put throws, because addressJson is only assigned after every put has
     * succeeded.
     */
    final String toJson(ShippingAddressEntity address) {
        String addressJson = "";
        if(address == null) {
            return addressJson;
        }

        JSONObject entityJson = new JSONObject();
        try {
            entityJson.put("selected", address.getSelected());
            entityJson.put("linkman", address.getLinkman());
            // When the mobile number is null or empty, the telephone number is written under
            // "mobilenumber" in its place.
            entityJson.put("mobilenumber", TextUtils.isEmpty(address.getMobilenumber()) ? address.getTelephonenumber() : address.getMobilenumber());
            entityJson.put("province", address.getProvince());
            entityJson.put("city", address.getCity());
            // The region value is stored under the key "district".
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
        // Finishes with RESULT_OK and an intent that has no extras, without calling super, so the
        // caller sees every back press as RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    class SelectAddressAdapter extends BaseListAdapter<ShippingAddressEntity> {

        private int selectedPosition = -1;

        public SelectAddressAdapter(Context context, List<ShippingAddressEntity> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return ResourceIds.Layout.itemSelectAddress;
        }

        @Override
        public View bindView(final int position, View convertView, BaseListAdapter<ShippingAddressEntity>.ViewHolder holder) {
            final ShippingAddressEntity entity = (ShippingAddressEntity) getItem(position);
            TextView addressname = (TextView) holder.getView(ResourceIds.Id.linkmanText);
            TextView addressphone = (TextView) holder.getView(ResourceIds.Id.phoneText);
            TextView addresstext = (TextView) holder.getView(ResourceIds.Id.addressText);

            addressname.setText(entity.getLinkman());
            addressphone.setText(TextUtils.isEmpty(entity.getMobilenumber()) ? entity.getTelephonenumber() : entity.getMobilenumber());

            // The four parts are joined with no separators, and a null part shows as the text
            // "null".
            String address = entity.getProvince() + entity.getCity() + entity.getRegion() + entity.getDetaillocation();
            if ("1".equals(entity.getSelected())) {
                address = "[默认地址]" + address;
                // Highlight the six-character default-address tag
                SpannableString styledText = new SpannableString(address);
                // The span covers indices 0 to 6, which is exactly the bracketed prefix added
                // above; a different prefix needs a different end index.
                styledText.setSpan(new ForegroundColorSpan(0xFFFF553C), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                addresstext.setText(styledText);
            } else {
                addresstext.setText(address);
            }

            return convertView;
        }

    }

}
