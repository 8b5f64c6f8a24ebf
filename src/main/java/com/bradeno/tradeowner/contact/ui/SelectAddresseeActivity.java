/*
 * Lets the user pick message recipients from a contact list of drivers, filtered by origin,
 * destination and vehicle length, and hands the picks back to the caller. onResume starts the
 * first page load. The address and length pickers answer through onActivityResult, which rewrites
 * the filter fields, clears the list and the selection, and reloads from offset 0. Checking a row
 * sends an SMS request whose callback code carries the row index, so a failed request can uncheck
 * that row again. Every request shares one HttpRequest instance and one callback, and the done
 * button packs the checked rows into a parcelable list returned with result code 1.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.session.NetworkUtil;
import com.bradeno.tradeowner.common.session.UserManager;
import com.bradeno.tradeowner.common.ui.AddressActivity;
import com.bradeno.tradeowner.common.view.MyListView;
import com.bradeno.tradeowner.contact.entity.SelectDriver;
import com.bradeno.tradeowner.trade.ui.PublishSelectGoodsTypeOrLengthActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 通讯录中，选择收信人界面
 */
public class SelectAddresseeActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvFromAdd,tvToAdd,tvCarLength;
    /**
     * fromAddress, toAddress and carLong feed loadAddressees, while fromProvince, fromCity,
     * fromRegion, toAddressFull and carLengthValue feed loadCarLocations; onActivityResult fills
     * both sets from the same picker answer, and any that are still null are sent as empty
     * strings.
     */
    private String fromAddress,toAddress,carLong,fromProvince,fromCity,fromRegion,toAddressFull,carLengthValue;
    private AddressConfig addressConfig;
    /**
     * goodsIds comes from the launching intent and is sent as goodssourceid with every SMS
     * request.
     */
    private String goodsIds,fromAdd;
    /**
     * Built by showWarningDialog and closed by toggleAddressee, so a confirmed choice also closes
     * the prompt.
     */
    Dialog waitDialog;
    private View layFromAdd,layToAdd,layCarLength;
    private View btnSelected;//选择完成
    MyListView listView;
    TextView tvSelectAddressee;
    com.bradeno.tradeowner.contact.adapter.AddresseeAdapter adapter;
    /**
     * Raised and lowered by toggleAddressee, lowered again when an SMS request fails, reset to 0
     * on every filter change, and checked against the 100 limit when the done button is pressed.
     */
    int selectedCount;
    boolean useAddresseeApi;//判断原始决策数据是从收信人列表中获取{true}还是直接从已使用智能调车接口获取{false}
    LayoutInflater inflater;
    View emptyView;

    private String tag = "SelectAddresseeActivity.class";
    /**
     * One instance serves every request, so each load method sets URL and method immediately
     * before calling request; the instance keeps whatever the previous call set.
     */
    private HttpRequest httpClient = new HttpRequest();
    LoadingHelper loadingHelper = new LoadingHelper();//加载对话框帮助类
    /**
     * These callback codes all stay below 100, so the error handler's what - 100 is negative for
     * them and no row is unchecked when a list or SMS-count load fails.
     */
    int typeGet = 1, typeSecond = 2,typeSms = 3;

    // 真正开始加载的条目位置
    int skipCount = 0;
    int lastSkipCount = 0;
    // 选择页面返回后已开始加载
    boolean resultLoading = false;
    LinearLayout headerLayout = null;
    LinearLayout footerLayout = null;
    int pendingCount = 0;
    boolean isLoading = false;
    /**
     * Passed by reference to the adapter in onCreate; its indexes are the same keys the adapter's
     * checked map uses.
     */
    List<com.bradeno.tradeowner.contact.entity.AddresseeInfo> addresseeList = new ArrayList<>();
    /**
     * Cleared and rebuilt on each done press, then returned through the result intent.
     */
    private ArrayList<SelectDriver> selectedDrivers = new ArrayList<SelectDriver>();
    //选择始发地/目的地请求code
    private int requestFromAdd = 1;
    /**
     * Request codes matched in onActivityResult; a picker must answer with result code 1 for the
     * match to run at all.
     */
    private int requestToAdd = 2;
    private int requestCarLength = 3;
    int lastClickedPosition = -1;
    boolean hasMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_select_addressee_driver);

        // One config serves both address pickers; onClick only changes address_type before each
        // launch.
        addressConfig = new AddressConfig();
        addressConfig.isItemShowCountry = false;
        addressConfig.isShowHistroyAddress = true;
        addressConfig.isShowLocationAddres = true;
        addressConfig.head_title = "选择地址";
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isItemShowCountry = true;
        addressConfig.tag = tag;

        inflater = LayoutInflater.from(this);

        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);

        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(R.string.add_addressee_msg);

        btnSelected = findViewById(R.id.btn_selected);
        btnSelected.setOnClickListener(this);
        tvSelectAddressee = (TextView) findViewById(R.id.tv_select_addressee);


        layFromAdd=findViewById(R.id.lay_from_add);
        layToAdd=findViewById(R.id.lay_to_add);
        layCarLength=findViewById(R.id.lay_carlength);
        tvFromAdd= (TextView) findViewById(R.id.tv_from_add);
        tvToAdd= (TextView) findViewById(R.id.tv_to_add);
        tvCarLength= (TextView) findViewById(R.id.tv_carlength);
        layFromAdd.setOnClickListener(this);
        layToAdd.setOnClickListener(this);
        layCarLength.setOnClickListener(this);

        listView = (MyListView) findViewById(R.id.lv_addressee_list);
        adapter = new com.bradeno.tradeowner.contact.adapter.AddresseeAdapter(this, addresseeList);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The label starts at 0 selected, since selectedCount has not been changed yet.
        tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), selectedCount));

        //获取货源Id，从已发布货源详情来的
        goodsIds=getIntent().getStringExtra("goodsIds");
        fromAdd=getIntent().getStringExtra("goodsIds");
        // A non-empty fromAdd pre-fills the origin and sets both fromAddress and fromCity, so
        // either request builder filters by it; null or empty leaves both unset.
        fromAdd=getIntent().getStringExtra("fromAdd");
        if(!TextUtils.isEmpty(fromAdd) ){
            tvFromAdd.setText(fromAdd);
            fromAddress=fromAdd;
            fromCity=fromAdd;
        }

        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                toggleAddressee(parent, position);

            }
        });
    }

    // 点击条目，改变收信人选择状态
    final void toggleAddressee(AdapterView<?> parent, final int position){
        // Flips one row. A check sends an SMS request and counts up, while an uncheck only counts
        // down and sends nothing. The view position runs one ahead of the addresseeList index:
        // tapping position 3 changes addresseeList entry 2 and adapter key 2, and gives the SMS
        // request code 102.
        boolean check = true;

        com.bradeno.tradeowner.contact.entity.AddresseeInfo item = (com.bradeno.tradeowner.contact.entity.AddresseeInfo) parent.getAdapter().getItem(position);

        boolean previousState = item.isChecked();

        if (previousState) { // 点击前是选中状态
            // 改为未选中
            selectedCount--;
        } else { // 点击前是未选中状态
            // The count rises before the server answers; onResponseError lowers it again if the
            // request fails and the row is still checked.
            sendSms(goodsIds, item.getPartyId(), position - 1);
            selectedCount++;
        }

        tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), selectedCount));


        // Both the item flag and the adapter's checked map must change: returnSelectedDrivers
        // reads the map, while the error handler reads the item.
        addresseeList.get(position-1).setChecked(!previousState);
        adapter.setChecked(position - 1, previousState? false : check);
        adapter.notifyDataSetChanged();
        //调用销毁对话框
        if (waitDialog != null && waitDialog.isShowing()) {
            // When the call comes from the dialog's confirm button, this is what closes that
            // dialog.
            waitDialog.dismiss();
        }
    }

    // 是否发送短信的提示对话框
    final void showWarningDialog(final AdapterView<?> parent, final int position){
        // The dialog can be closed with back but not by touching outside. Cancel only closes it;
        // confirm toggles the row.
        waitDialog = new Dialog(this, R.style.pauseDialog);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(true);
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.show_waring_dialog, null);
        waitDialog.setContentView(textEntryView);

        View tv_cancel = textEntryView
                .findViewById(R.id.tv_cancel);
        //调用销毁对话框
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitDialog!=null&&waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        });

        View tv_true = textEntryView
                .findViewById(R.id.tv_true);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAddressee(parent, position);
            }
        });
        Window window = waitDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置dialog的宽度为当前手机屏幕宽度的90%
        Display d = SelectAddresseeActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is truncated to an int, so a 1080-pixel display gives a 972-pixel dialog.
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);

        waitDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from a picker, onActivityResult runs before onResume and has already started a
        // reload with resultLoading set. Reading and clearing the flag here stops a second load of
        // the same page, while a later resume loads only if the list is empty.
        boolean loadingFromResult = resultLoading;
        resultLoading = false;

        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Offline, a toast is the only result; nothing retries until the next resume.
            showToast(getString(R.string.http_error));
            return;
        }

        if (addresseeList.isEmpty() && !loadingFromResult) {
            loadingHelper.show(this, "正在加载中..", null);
            loadAddressees(skipCount);
        }
    }

    // 获取通讯录收信人
    final void loadAddressees(int skipCount){

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络不给力...");
            return;
        }

        // Asks for a page of 10 rows starting at the given offset; the parameter shadows the
        // skipCount field. Unset filters go out as empty strings.
        BasicNameValuePair datasource = new BasicNameValuePair("datasource", "adApp");
        BasicNameValuePair token = new BasicNameValuePair("app_stoken", UserManager.getToken());
        BasicNameValuePair carlong = new BasicNameValuePair("carlong", carLong == null ? "" : carLong);
        BasicNameValuePair fromcity = new BasicNameValuePair("address", fromAddress == null ? "" : fromAddress);
        BasicNameValuePair toaddress = new BasicNameValuePair("offenroute", toAddress == null ? "" : toAddress);
        BasicNameValuePair pageSize = new BasicNameValuePair("pageSize", "10");
        BasicNameValuePair startIndex = new BasicNameValuePair("skipCount", skipCount+"");

        useAddresseeApi = true;
        httpClient.setUrl("https://www.freight.example/contactApi/contactcarteamcs/selectContactCarTeamForList");
        httpClient.setMethod("GET");
        httpClient.request(httpCallback, typeGet, datasource, token, carlong, fromcity, toaddress, pageSize, startIndex);
    }

    // 按条件获取在线车辆数据
    final void loadCarLocations(int skipCount) {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络不给力...");
            return;
        }

        // Uses the province, city and region fields rather than the single address strings. The
        // timestamp differs on every call, and the token travels under "token" here rather than
        // "app_stoken".
        BasicNameValuePair datasource = new BasicNameValuePair("datasource", "adApp");
        BasicNameValuePair cmd = new BasicNameValuePair("cmd", "carLocation.onlineparkcarinNew");
        BasicNameValuePair startIndex = new BasicNameValuePair("skipCount", skipCount+"");
        BasicNameValuePair from_province = new BasicNameValuePair("fromprovince", fromProvince == null ? "" : fromProvince);
        BasicNameValuePair from_city = new BasicNameValuePair("fromcity", fromCity == null ? "" : fromCity);
        BasicNameValuePair from_region = new BasicNameValuePair("fromregion", fromRegion == null ? "" : fromRegion);
        BasicNameValuePair to_address = new BasicNameValuePair("toaddress", toAddressFull == null ? "" : toAddressFull);
        BasicNameValuePair carlength = new BasicNameValuePair("carlength", carLengthValue == null ? "" : carLengthValue);
        BasicNameValuePair timeStamp = new BasicNameValuePair("timestamp", System.currentTimeMillis() + "");
        BasicNameValuePair pageSize = new BasicNameValuePair("pageSize", 10 + "");
        BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
        BasicNameValuePair token = new BasicNameValuePair("token", UserManager.getToken());

        useAddresseeApi = false;
        httpClient.setUrl("https://www.freight.example/tradeView/tradecs/get");
        httpClient.setMethod("GET");
        httpClient.request(httpCallback, typeSecond, datasource, cmd, startIndex, from_province,
                from_city, from_region, to_address, carlength, timeStamp, pageSize, callback, token);
    }

    // 获取短信数量
    final void loadFreeSms(){

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络不给力...");
            return;
        }

        // Only the token is sent; the answer reaches the shared callback with what equal to
        // typeSms.
        BasicNameValuePair token = new BasicNameValuePair("app_stoken", UserManager.getToken());
        httpClient.setUrl("https://www.freight.example/contactApi/freesmscs/selectFreeSmsByPartyId");
        httpClient.setMethod("GET");
        httpClient.request(httpCallback, typeSms, token);
    }


    private void sendSms(String goodssourceid, String topartyid, int position) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络不给力...");
            return;
        }

        // position is an addresseeList index, and the request code is position + 100, so index 0
        // gives 100 and the error handler gets the index back by subtracting 100.
        BasicNameValuePair datasource = new BasicNameValuePair("datasource", "adApp");
        BasicNameValuePair token = new BasicNameValuePair("app_stoken", UserManager.getToken());
        BasicNameValuePair smsCount = new BasicNameValuePair("goodssourceid", goodssourceid);//发货人货源ID
        BasicNameValuePair smsModel = new BasicNameValuePair("topartyid", topartyid);//收信人ID

        useAddresseeApi = true;
        httpClient.setUrl("https://www.freight.example/contactApi/freesmscs/selectSmsRecordListByKeyword");
        httpClient.setMethod("POST");
        httpClient.request(httpCallback, position+100, datasource, token, smsCount, smsModel);
    }

    //收信人列表滚动监听
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    // item点击监听
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Every request type shares this callback. Whatever "what" code arrives, it hides the
     * loading dialog and, on success, redraws the list. On error it tells the user, and an SMS
     * failure unchecks its row.
     */
    protected HttpResponseCallback httpCallback = new HttpResponseCallback() {

        @Override
        public void onResponseResult(int what, Object response, int arg1, int arg2) {
            if (loadingHelper.isShowing()) {
                loadingHelper.dismiss();
            }

            // Runs for every callback code; the loading dialog is closed first, then the list is
            // redrawn from the current state.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(int what, Throwable ex) {
            if (loadingHelper.isShowing()) {
                loadingHelper.dismiss();
            }
            showToast(getString(R.string.http_error));
            // For example, what 102 gives index 2. The isChecked test stops the count dropping
            // twice if the user already unchecked that row, and the range test rejects the low
            // load codes and indexes past the list.
            int index = what - 100;
            if (index >= 0 && index < addresseeList.size() && addresseeList.get(index).isChecked()) {
                addresseeList.get(index).setChecked(false);
                adapter.setChecked(index, false);
                selectedCount--;
                tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), selectedCount));
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, and in that case data is read without a null check.
        if(resultCode==1){
            if (requestCode==requestFromAdd){
                // The picker value is split on "-". One part is a single name, and "全国" clears the
                // origin filters; two parts fill province and city; three also fill region. The
                // city part s[1] is what is shown, and any other part count leaves the fields as
                // they were but still reloads.
                String[] s=data.getStringExtra("value").split("-");
                if(s.length==1){
                    tvFromAdd.setText(s[0]);
                    fromProvince="";
                    fromRegion="";
                    if(TextUtils.equals("全国",s[0])){
                        fromAddress="";
                        fromCity="";
                    }else{
                        fromAddress=s[0];
                        fromCity=s[0];
                    }

                } else if(s.length==2){
                    tvFromAdd.setText(s[1]);
                    fromAddress=s[1];
                    fromProvince=s[0];
                    fromCity=s[1];
                    fromRegion="";
                } else if(s.length==3){
                    tvFromAdd.setText(s[1]);
                    fromAddress=s[1];
                    fromProvince=s[0];
                    fromCity=s[1];
                    fromRegion=s[2];
                }
            }else if(requestCode==requestToAdd){
                // toAddress keeps the city part, while toAddressFull joins every part with no
                // separator, so "A-B-C" gives "ABC".
                String[] s=data.getStringExtra("value").split("-");
                if(s.length==1){
                    if(TextUtils.equals("全国",s[0])){
                        toAddress="";
                        toAddressFull="";
                    }else{
                        toAddress=s[0];
                        toAddressFull=s[0];
                    }
                    tvToAdd.setText(s[0]);
                } else if(s.length==2){
                    tvToAdd.setText(s[1]);
                    toAddress=s[1];
                    toAddressFull=s[0]+s[1];
                } else if(s.length==3){
                    tvToAdd.setText(s[1]);
                    toAddress=s[1];
                    toAddressFull=s[0]+s[1]+s[2];
                }
            }else if(requestCode==requestCarLength){
                String carType=data.getStringExtra("value");
                // Only the text before the first "-" is kept, so "4.2-6" becomes "4.2".
                String[] t=carType.split("-");
                if(carType.contains("-")){
                    carType=t[0];
                }
                tvCarLength.setText(carType);
                Double length=0.0;
                try {
                    length=Double.parseDouble(carType);
                } catch (Exception e) {
                }
                // Metres are converted to the thousands sent as carlong. For example, "6" becomes
                // "6000" and "4.2" becomes "4200". Text that does not parse as a number leaves
                // length 0, which gives "0".
                carLong=Math.round(length*1000)+"";
                carLengthValue=carType;
                tvCarLength.setText(carLengthValue);

            }
            // The checked map is keyed by list index and goes stale once the list is cleared, so
            // the selection resets with it. resultLoading stops onResume from starting the same
            // load again.
            skipCount = 0;
            selectedCount = 0;
            addresseeList.clear();
            adapter.clearChecked();
            tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), 0));
            resultLoading = true;
            loadAddressees(skipCount);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.lay_from_add:
                addressConfig.address_type="0";
                AddressActivity.startForResult(this, addressConfig, requestFromAdd);
                break;
            case R.id.lay_to_add:
                addressConfig.address_type="1";
                AddressActivity.startForResult(this, addressConfig, requestToAdd);
                break;
            case R.id.lay_carlength:
                //选择车长
                Intent carLengthIntent = new Intent(this, PublishSelectGoodsTypeOrLengthActivity.class);
                carLengthIntent.putExtra("type", "carlength");
                startActivityForResult(carLengthIntent, requestCarLength);
                break;
            case R.id.btn_selected:
                // Exactly 100 is allowed; 101 shows the toast and the screen stays open with
                // nothing returned.
                if(selectedCount>100){
                    showToast("最多可选择100位收信人。");
                    return;
                }
                //点击选择完成
                returnSelectedDrivers();
                finish();
                break;
        }
    }

    //记录返回已选司机信息
    private void returnSelectedDrivers(){
        //记录选中状态变化的索引值
        selectedDrivers.clear();
        // Keys are addresseeList indexes. Only entries whose value is true and whose row has both
        // a partyId and a partyName are returned. A marked row gets the string "true"; otherwise
        // the field keeps the SelectDriver default.
        for(Map.Entry<Integer, Boolean> item : adapter.getCheckedMap().entrySet()){
            if(item.getValue() && addresseeList.get(item.getKey()).getPartyId()!=null
                            && addresseeList.get(item.getKey()).getPartyName()!=null){
                SelectDriver addressee = new SelectDriver();
                addressee.setPartyName(addresseeList.get(item.getKey()).getPartyName());
                addressee.setPartyId(addresseeList.get(item.getKey()).getPartyId());
                if( addresseeList.get(item.getKey()).isMarked()) addressee.setMarked("true");
                selectedDrivers.add(addressee);
            }
        }

        //返回选中的数据
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectPartIdNameList", selectedDrivers);
        // The caller gets result code 1 and reads the list under "selectPartIdNameList".
        setResult(1, intent);
    }
}
