/*
 * Address search screen: search bar events go to listener classes that each receive this activity,
 * and address strings are shown in a ListView whose AddressAdapter colours the first matchLength
 * characters of each row. Setup runs initView, then reads the AddressConfig from the "cfg" extra
 * and the history flag from "flag", then initData and initListener. resolveAddressName maps an
 * "a-b" result to the address library's help name and, when the config allows, stores the address
 * with its parent levels in LocalStore as a history entry.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.entity.HistoryAddress;
import com.bradeno.tradeowner.common.view.CustomAutoCompleteView;
import com.bradeno.view.LJSearchBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

public class AddressSerachActivity extends BaseActivity {

    private Button          searchButton;

    private CustomAutoCompleteView searchView;
    ListView        listView;
    AddressAdapter  adapter;
    /**
     * Backing list the adapter starts with; the adapter holds this same list object until setItems
     * swaps in another.
     */
    List<String>    addresses = new ArrayList<>();
    private AddressConfig config      = new AddressConfig();
    Intent        intent             = new Intent();
    boolean historyMode = false;

    LJSearchBar searchBar;
    /**
     * Number of leading characters every row highlights; rows only pick up a new value when the
     * list redraws, for example after setItems.
     */
    int         matchLength;
    String      keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_serach);
        // Views are bound first because initData and initListener both use searchBar.
        initView();
        // Replaces the default config with the caller's extra; getSerializableExtra returns null
        // when "cfg" is absent, and resolveAddressName dereferences config once an address is
        // found, so callers must supply it.
        config = (AddressConfig) getIntent().getSerializableExtra("cfg");
        historyMode = getIntent().getBooleanExtra("flag", false);
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        searchBar = (LJSearchBar) findViewById(R.id.mAddressSearchBar);
        listView = (ListView) findViewById(R.id.auto_search_lsv);
        listView.setOnItemClickListener(new SearchResultClickListener(this));



        // The list starts empty, so no rows show until items are provided.
        adapter = new AddressAdapter(addresses);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        searchBar.setHint("搜索地址");
        searchBar.setSearchText("搜索");
    }

    @Override
    protected void initListener() {


        searchBar.setLeftClickListener(new SearchCloseListener(this));

        searchBar.setTextChangeListener(new SearchTextListener(this));

        searchBar.setRightClickListener(new SearchLocateListener(this));

    }


    class AddressAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater inflater;

        public AddressAdapter(List<String> items) {
            this.items = items;
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getAddress(position);
        }

        public String getAddress(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as id, so ids do not follow an address across setItems calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a view is inflated and its TextView cached in a ViewHolder tag
            // only when the list has none to reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_address_serach, null);
                holder.addressText = (TextView) convertView.findViewById(R.id.auto_address_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SpannableString s = new SpannableString(items.get(position));
            // Colours characters 0 to matchLength with the opaque ARGB colour 0xFF76B9ED, e.g.
            // matchLength 2 on "ABCD" colours "AB". matchLength must not exceed the row's length
            // or setSpan throws IndexOutOfBoundsException; EXCLUSIVE_INCLUSIVE lets text inserted
            // at the span's end join it.
            s.setSpan(new ForegroundColorSpan(0xFF76B9ED), 0, matchLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.addressText.setText(s);
            return convertView;
        }

        public void setItems(List<String> items) {
            // Keeps a reference to the passed list rather than a copy, then redraws.
            this.items = items;
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView addressText;
        }
    }

    // Looks up the help name for an "a-b" key (queried as "b-a") and, if enabled, stores the address in the history
    final String resolveAddressName(String addressName) {
        // Null or empty input yields "" without touching the address library or history.
        if (TextUtils.isEmpty(addressName)) {
            return "";
        } else {
            // The input must contain a "-": without one, key has a single element and key[1]
            // throws ArrayIndexOutOfBoundsException. For "A-B" key becomes ["A", "B-A"]; for
            // "A-B-C" the lookup is still "B-A" and "C" is ignored.
            String key[] = addressName.split("-");
            key[1] = key[1] + "-" + key[0];
            String addressHelpName = "";
            Address address = AddressLibInit.getInstance(this).findAddress(key[1]);
            if (address != null && !TextUtils.isEmpty(address.getAddressHelpName())) {
                addressHelpName = address.getAddressHelpName();
                // History is written only when the address has a help name, the config enables
                // history and the address has a belong code to climb from.
                if (config.isShowHistroyAddress && !TextUtils.isEmpty(address.getAddressBelongCode())) {
                    HistoryAddress historyAddress = new HistoryAddress();
                    Address parentAddress = AddressLibInit.getInstance(this).findParent(address.getAddressBelongCode());
                    if (parentAddress != null) {
                        // A parent whose own belong code is "0" is treated as the top level: the
                        // parent becomes the province, the address the city, and the district
                        // stays empty.
                        if ("0".equals(parentAddress.getAddressBelongCode())) {
                            if (config.isShowHistroyAddress && !config.endAddressIsEmpty) {
                                historyAddress.province = parentAddress.getAddressName();
                                historyAddress.provinceCode = parentAddress.getAddressCode();
                                historyAddress.city = address.getAddressName();
                                historyAddress.cityCode = address.getAddressCode();
                                historyAddress.district = "";
                                historyAddress.districtCode = "";
                                // Besides the place levels, detail takes the config's
                                // address_type, tag its tag, street the operatorId or "-1" when
                                // that is empty, and postalCode the current time in milliseconds
                                // as text.
                                historyAddress.detail = config.address_type;
                                historyAddress.tag = config.tag;
                                historyAddress.street = TextUtils.isEmpty(config.operatorId) ? "-1" : config.operatorId;
                                historyAddress.postalCode = "" + System.currentTimeMillis();
                                // ChatDataMapper turns the entry into stored values for
                                // LocalStore; nothing is saved while endAddressIsEmpty is set.
                                LocalStore.getInstance().saveHistoryAddress(ChatDataMapper.toHistoryValues(historyAddress));
                            }
                        } else {
                            // Otherwise the address sits three levels deep: grandparent is the
                            // province, parent the city, the address itself the district; if the
                            // grandparent is not found nothing is saved.
                            Address grandParentAddress = AddressLibInit.getInstance(this).findParent(parentAddress.getAddressBelongCode());

                            if (grandParentAddress != null) {
                                if (config.isShowHistroyAddress && !config.endAddressIsEmpty) {
                                    historyAddress.province = grandParentAddress.getAddressName();
                                    historyAddress.provinceCode = grandParentAddress.getAddressCode();
                                    historyAddress.city = parentAddress.getAddressName();
                                    historyAddress.cityCode = parentAddress.getAddressCode();
                                    historyAddress.district = address.getAddressName();
                                    historyAddress.districtCode = address.getAddressCode();
                                    historyAddress.detail = config.address_type;
                                    historyAddress.tag = config.tag;
                                    historyAddress.street = TextUtils.isEmpty(config.operatorId) ? "-1" : config.operatorId;
                                    historyAddress.postalCode = "" + System.currentTimeMillis();
                                    LocalStore.getInstance().saveHistoryAddress(ChatDataMapper.toHistoryValues(historyAddress));
                                }
                            }
                        }
                    }
                }
            } else {
                addressHelpName = "";

            }

            // The help name is returned whether or not a history entry was written; a missing
            // address or empty help name gives "".
            return addressHelpName;
        }

    }
}
