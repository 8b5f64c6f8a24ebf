package com.garvimex.mobile.etcsdk.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.callback2.ResultListener;
import com.garvimex.mobile.etcsdk.adapter.IndexedListAdapter;
import com.garvimex.mobile.etcsdk.api.EtcApiClient;
import com.garvimex.mobile.etcsdk.entity.ConsumeRecord;
import com.garvimex.mobile.resource.sdk.R;
import com.garvimex.mobile.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消费明细: 按月分组的ETC卡消费记录
 */
public class RecordDetailActivity extends ParentActivity implements ResultListener {
	ListView listView;
	String etcNo;
	String plateName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_record_detail);
		super.onCreate(savedInstanceState);
		etcNo = getIntent().getStringExtra("etcno");
		plateName = getIntent().getStringExtra("plantname");
		initTitleBar(true, false, true, plateName, R.color.title_bg, 0, 0, 1);
		listView = (ListView) findViewById(R.id.record_list);
		EtcApiClient.getInstance().queryConsumeDetail(this, progressView, etcNo, this);
	}

	/**
	 * body.list: 消费记录, 按分组(userId)排好序
	 */
	@Override
	public void onResult(Object result) {
		try {
			JSONArray list = new JSONObject(String.valueOf(result)).getJSONObject("body").optJSONArray("list");
			ArrayList<ConsumeRecord> records = new ArrayList<ConsumeRecord>();
			for (int i = 0; list != null && i < list.length(); i++) {
				records.add(ConsumeRecord.fromJson(list.getJSONObject(i)));
			}
			if (records.isEmpty()) {
				return;
			}
			String[] names = new String[records.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = records.get(i).getUserId();
			}
			listView.setAdapter(new IndexedListAdapter(this, records, names));
		} catch (JSONException e) {
			ErrorLogger.logError(e.toString());
		}
	}

	@Override
	public void onError(String errorMsg) {
		ErrorLogger.showError(this, errorMsg);
	}
}
