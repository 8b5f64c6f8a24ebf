/*
 * Lists the user's frequent contacts and returns the chosen numbers to the caller. The list
 * adapter wraps the contacts list, which starts empty. The LinkManFacade query reports to
 * LinkManListCallback, and row taps go to ContactItemClickListener; both are given this activity.
 * finishWithContact stores the chosen pair locally and ends with result code 1.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.adapter.LinkManAdapter;
import com.bradeno.tradeowner.trade.async.LinkManFacade;
import com.bradeno.tradeowner.trade.entity.LinkManInfo;
import com.bradeno.tradeowner.trade.entity.QuadRecord;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactListActivity extends BaseActivity {
	private LJTitleBar titleBar;
	ListView listView;

	LinkManAdapter contactAdapter;

	List<LinkManInfo> contacts = new ArrayList<LinkManInfo>();
	
	private String phoneNumbers;
	private String partyLinkmanId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_contact_list);
		// Order matters: initData sets the adapter on the listView that initView finds.
		initTitle();
		initView();
		initData();
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findView(R.id.phone_contact_title);
		titleBar.setActionText("常用联系人");
	}

	@Override
	protected void initView() {
		listView = (ListView) findView(R.id.phone_contacts);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		
		phoneNumbers = intent.getStringExtra("phoneNumbers");
		partyLinkmanId = intent.getStringExtra("partylinkmanid");

		contactAdapter = new LinkManAdapter(PhoneContactListActivity.this,
				contacts);
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));

		LinkManFacade.getInstance().queryLinkManInfo(new LinkManListCallback(this,this));

	}

	
	/**
	 * Saves the mobile and landline numbers locally under the current operator id, then returns
	 * them as the "phonenumber" and "homenumber" extras with result code 1.
	 */
	final void finishWithContact(String phonenumber, String homenumber) {
		QuadRecord item = new QuadRecord();
		item.setGamma(phonenumber);// 手机号码
		item.setDelta(homenumber);// 座机号码

		// 保存选中号码
		LocalStore
				.getInstance()
				.savePublishNumber(homenumber, phonenumber,
						BradenoCommUtil.getOperId());

		Intent intent = new Intent();
		intent.putExtra("phonenumber", phonenumber);
		intent.putExtra("homenumber", homenumber);
		setResult(1, intent);
		finish();

	}

}
