/*
 * Lists the phone's contacts and lets the user follow or invite them. onCreate reads the "tag"
 * extra, binds the list to contactEntities, and starts LoadContactsTask. That task shows a
 * progress dialog, reads every phone row from the contacts provider on a worker thread into
 * requestEntities, then runs ContactUploadRunnable on the UI thread. addFriend, reached through
 * the static showResults bridge, sends a contact check; inviteFriend sends a follow request. Both
 * use the shared requestCallback. The adapter holds this activity as its ResultCallback, and
 * onResult acts on the type codes it is given.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.util.ContactNameComparator;
import com.bradeno.tradeowner.contact.callback.ResultCallback;
import com.bradeno.tradeowner.contact.entity.ContactEntity;
import com.bradeno.tradeowner.contact.entity.ContactRequestEntity;
import com.bradeno.tradeowner.contact.util.ContactRequests;
import com.bradeno.tradeowner.trade.ui.WebViewPureActivitu;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机联系人
 */
public class ContactActivity extends BaseActivity implements ResultCallback {


    private ListView listView;
    private LJTitleBar titleBar;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * 0x3003 is 12291. It is passed as the request code of the contact check in addFriend.
     */
    private static final int REQUEST_CODE_ADD = 0x3003;
    ContactAdapter adapter;
    /**
     * requestEntities holds the raw phone book read by the background task. contactEntities is the
     * same list object handed to the adapter in initView, so it is what the list shows.
     */
    List<ContactRequestEntity> requestEntities = new ArrayList<ContactRequestEntity>();
    List<ContactEntity> contactEntities = new ArrayList<ContactEntity>();

    /**
     * Stays null unless assigned elsewhere. updateEmptyView writes it into the empty text on every
     * call, and TextView shows null as empty text.
     */
    String emptyMessage = null;
    private String tagValue = null;
    public static final String TAG_EXTRA = "tag";
    private AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(this);
    /**
     * Row index of the contact most recently followed. onResult sets it before reading
     * contactEntities at that index.
     */
    int selectedPosition;
    ProgressDialog progressDialog = null;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_contact);
        context = this;
        initData();
        initView();
        initTitle();
        initListener();
        // Started last because onPreExecute builds its dialog on this activity and the adapter
        // must already exist.
        new LoadContactsTask().execute();
    }

    @Override
    protected void initData() {
        tagValue = getIntent().getStringExtra(TAG_EXTRA);
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.lj_contact_title);
        titleBar.setShowBottomLine(false);
        emptyLayout = (LinearLayout) findViewById(R.id.contact_empty_layout);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        listView = (ListView) findViewById(R.id.lvContact);
        adapter = new ContactAdapter(this, contactEntities, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        String title = "手机联系人";
        // Tag "1" switches to the recommendation title. It also makes addFriend send mode "1"
        // instead of "0".
        if ("1".equals(tagValue)) {
            title = "手机联系人推荐";
        }
        titleBar.setActionText(title);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onResult(int selectedPosition, String type, String info) {
        if ("1".equals(type)) {
            this.selectedPosition = selectedPosition;
            inviteFriend(info);
            Map<String, String> ev = new HashMap<String, String>();
            ev.put("partyName", PartyPrefs.getPartyName());
            ev.put("focussource", "通讯录好友");
            ev.put("friendName", contactEntities.get(selectedPosition).getLujingname());
            onEvent("AddFocusParty", "通讯录好友");
            return;
        }
        if ("2".equals(type)) {//邀请好友
            Intent intent = new Intent(context, WebViewPureActivitu.class);
            intent.putExtra("title", "邀请好友");
            // The page address is the static HTML base from ServerConfig with a fixed relative
            // path appended.
            String url = ServerConfig.staticHtmlUrl + "activities/aprilActivitie/invitefriends/index.html";
            intent.putExtra("url", url);
            startActivity(intent);
            onEvent("inviteFriends", "邀请好友");
            JSONObject json = new JSONObject();
            StatisticsApi.uploadStatistic(this, 621, json, true);
        }
    }


    /**
     * @desc 方法描述:设置切换按钮的样式
     */
    private void styleButton(Button button, boolean isBorder) {
        // isBorder true gives the white bordered style with grey text, used for already-followed
        // rows. False gives the filled blue style with white text.
        if (isBorder) {
            button.setBackgroundResource(R.drawable.select_white_btn_normal);
            button.setTextColor(getResources().getColor(R.color.color_c3c9d5));
        } else {
            button.setBackgroundResource(R.drawable.common_shape_blue_btn);
            button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Runs on the LoadContactsTask worker thread. It yields one entry per phone-number row, not
     * per person, so a contact with two numbers appears twice. The result is sorted by
     * ContactNameComparator. A null or empty cursor returns an empty list.
     */
    public List<ContactRequestEntity> readContacts() {
        List<ContactRequestEntity> returns = new ArrayList<ContactRequestEntity>();
        ContentResolver cr = getContentResolver();
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor phonesCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (phonesCursor != null && phonesCursor.getCount() > 0) {
            while (phonesCursor.moveToNext()) {
                ContactRequestEntity contactRequestEntity = new ContactRequestEntity();
                contactRequestEntity.setName(phonesCursor.getString(0));
                contactRequestEntity.setPhone(phonesCursor.getString(1));
                // Replaces the raw number set just above with a normalized one. "+86" is stripped
                // before dashes and spaces, so "+86 123-4567" becomes " 1234567" and then
                // "1234567".
                contactRequestEntity.setPhone(phonesCursor.getString(1).replace("+86", "").replace("-", "").replace(" ", ""));
                returns.add(contactRequestEntity);
            }
            // The cursor is closed on both non-null paths. A null cursor skips the loop and
            // nothing is closed.
            phonesCursor.close();
        } else if (phonesCursor != null) {
            phonesCursor.close();
        }
        Collections.sort(returns, new ContactNameComparator());
        return returns;
    }

    /**
     * Static entry point so helper classes holding the activity can start the check. The string is
     * passed to addFriend unchanged.
     */
    static void showResults(ContactActivity activity, String mobileNumbers) {
        activity.addFriend(mobileNumbers);
    }

    private void addFriend(String partyId) {
        // Mode is "1" only when the launch tag is "1". Every other tag, including none, sends "0".
        ContactRequests.checkContacts(partyId, "1".equals(tagValue) ? "1" : "0", REQUEST_CODE_ADD, requestCallback);
    }

    private void inviteFriend(String partyId) {//关注
        ContactRequests.focusParty(partyId, "来自通讯录好友", requestCallback);
    }

    /**
     * 更新空数据提示
     */
    protected void updateEmptyView(boolean isEmpty) {
        // When isEmpty is true, contactEntities is cleared in place, so the adapter keeps the same
        // list object, and the empty layout is shown. When false, the empty layout is only hidden
        // if it is currently visible.
        emptyText.setText(emptyMessage);
        if (isEmpty) {
            contactEntities.clear();
            adapter.setDataList(contactEntities);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 联系人列表适配器
     */
    class ContactAdapter extends BaseListAdapter<ContactEntity> {

        ResultCallback listener;

        public ContactAdapter(Context context, List<ContactEntity> dataList, ResultCallback listener) {
            super(context, dataList);
            this.listener = listener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.contact_contact_item;
        }

        @Override
        public View getView(final int position, View convertView, ViewHolder holder) {
            SimpleDraweeView headerView = (SimpleDraweeView) holder.getView(R.id.contactitem_avatar_iv);
            TextView nickView = (TextView) holder.getView(R.id.contactitem_nick);
            TextView phoneView = (TextView) holder.getView(R.id.contactitem_phone);
            Button button = (Button) holder.getView(R.id.contactitem_invite);

            GenericDraweeHierarchy hierarchy = headerView.getHierarchy();
            hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
            hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));

            ContactEntity item = list.get(position);
            nickView.setText(item.getName());
            // The second line shows the in-app name with a prefix when lujingname is non-empty.
            // Otherwise it shows the phone number.
            phoneView.setText(TextUtils.isEmpty(item.getLujingname()) ? item.getPhone() : "远航用户:" + item.getLujingname());
            if (item.getIsfoucs()) {
                button.setClickable(false);
                styleButton(button, true);
                button.setText("已关注");
            } else {
                if (item.getIsparty()) {
                    button.setClickable(true);
                    styleButton(button, false);
                    button.setText("关注");
                } else {
                    button.setClickable(true);
                    styleButton(button, false);
                    button.setText("邀请");
                }
            }

            FrescoLoader.getInstance().loadImageFromWeb(headerView, item.getHeadimageurl(), null);
            // Rows are reused, so each bind stores the current position as the button's tag and
            // attaches a new FollowClickListener bound to this adapter.
            button.setTag(position);
            button.setOnClickListener(new FollowClickListener(this));

            return convertView;
        }


    }

    /**
     * Shared by addFriend and inviteFriend, so both kinds of reply arrive at one
     * ContactLoadCallback built around this activity.
     */
    private OkHttpAsyncCallback requestCallback = new ContactLoadCallback(ContactActivity.this);


    /**
     * The String result type carries nothing. loadContacts always returns null, and the data
     * travels through requestEntities instead.
     */
    class LoadContactsTask extends AsyncTask<String, String, String> {
        final ContactActivity activity = ContactActivity.this;

        @Override
        protected String doInBackground(String... params) {
            return loadContacts(params);
        }

        @Override
        protected void onPostExecute(final String result) {
            showResults(result);
        }

        @Override
        protected void onPreExecute() {

            // onPreExecute runs on the UI thread before the worker starts. The dialog is kept in
            // the activity's progressDialog field and can be dismissed by touching outside it.
            progressDialog = new ProgressDialog(ContactActivity.this);
            progressDialog.setTitle(null);
            progressDialog.setIcon(null);
            progressDialog.setMessage("数据加载中...");
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.onStart();
            progressDialog.show();
        }

        protected String loadContacts(String... params) {
            // Assigned on the worker thread. AsyncTask makes doInBackground's writes visible to
            // onPostExecute on the UI thread.
            requestEntities = readContacts();
            return null;
        }

        protected void showResults(String result) {
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
            // immediately instead of queuing it.
            ContactActivity.this.runOnUiThread(new ContactUploadRunnable(this));
        }
    }

}
