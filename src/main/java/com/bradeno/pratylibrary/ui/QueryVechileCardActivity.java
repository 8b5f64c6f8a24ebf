/*
 * Collects a plate number, engine number and chassis number, checks them, and asks QueryService
 * for the matching vehicle licence record. A submit click reads and trims the three edits into
 * fields, checks the plate against a pattern, and only then starts the query. In onVehicleCard the
 * edits are cleared, and the values captured at submit time go on to QueryResultActivity along
 * with the response data. showError and hideLoading react only to API code 40, opening and closing
 * the progress dialog.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;
import com.bradeno.pratylibrary.iview.VehicleCardView;
import com.bradeno.pratylibrary.presenter.QueryService;
import com.bradeno.pratylibrary.utils.MaskTransformation;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryVechileCardActivity extends BaseActivity implements View.OnClickListener, VehicleCardView {

	private Button submitButton;
	private LJClearEditText carPlateEdit;
	private LJClearEditText engineNoEdit;
	private LJClearEditText chassisNoEdit;

	private QueryService vehicleCardPresenter;
	/**
	 * Set at submit time. onVehicleCard reads these fields, not the edits, because it clears the
	 * edits before it builds the result intent.
	 */
	private String carPlate;
	private String engineNo;
	private String chassisNo;
	/**
	 * One shared instance is applied to all three edits in initListener.
	 */
	private MaskTransformation maskTransformation = new MaskTransformation();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.Layout.activity_query_vechile_card);
		// initView must run before initData, because refreshSubmitButton there uses submitButton.
		// It must also run before initListener, which attaches to the views.
		this.initTitle();
		this.initView();
		this.initData();
		this.initListener();
	}

	@Override
	protected void initTitle() {
		LJTitleBar titleBar = (LJTitleBar) this.findViewById(ResourceIds.Id.title_bar);
		titleBar.setTitle("行驶证查询");
		titleBar.setRightTextVisible(true);
		titleBar.setRightText("历史记录");
		titleBar.setLeftClickListener(new QueryVechileCardCloseClickListener(this));
		titleBar.setRightClickListener(new QueryVechileCardHistoryClickListener(this));

	}

	@Override
	protected void initView() {
		this.submitButton = (Button) this.findViewById(ResourceIds.Id.query_button);
		this.carPlateEdit = (LJClearEditText) this.findViewById(ResourceIds.Id.car_plate_edit);
		this.engineNoEdit = (LJClearEditText) this.findViewById(ResourceIds.Id.engine_no_edit);
		this.chassisNoEdit = (LJClearEditText) this.findViewById(ResourceIds.Id.chassis_no_edit);
	}

	@Override
	protected void initData() {
		this.vehicleCardPresenter = new QueryService(this, this);
		this.refreshSubmitButton();
	}

	@Override
	protected void initListener() {
		this.submitButton.setOnClickListener(this);
		this.engineNoEdit.setTransformationMethod(maskTransformation);
		this.carPlateEdit.setTransformationMethod(maskTransformation);
		this.chassisNoEdit.setTransformationMethod(maskTransformation);

	}

	private boolean isFormFilled() {
		String chassisNoStr = this.chassisNoEdit.getText().toString().trim();
		String carPlateEdiStr = this.carPlateEdit.getText().toString().trim();
		String engineNoStr = this.engineNoEdit.getText().toString().trim();
		// Each value is trimmed first, so a field holding only spaces counts as empty and the form
		// is not filled.
		return !TextUtils.isEmpty(chassisNoStr) && !TextUtils.isEmpty(carPlateEdiStr) && !TextUtils.isEmpty(engineNoStr);
	}

	public void refreshSubmitButton() {
		if (!this.isFormFilled()) {
			this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_enabled_bg);
		} else {
			this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_enabled_bg);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id.query_button) {
			if (this.isFormFilled()) {
				this.carPlate = this.carPlateEdit.getText().toString().trim();
				this.engineNo = this.engineNoEdit.getText().toString().trim();
				this.chassisNo = this.chassisNoEdit.getText().toString().trim();
				if (this.isValidPlate(this.carPlate)) {
					// The presenter receives plate, chassis, engine, which is not the order the
					// fields were read in.
					this.vehicleCardPresenter.queryVehicleCard(this.carPlate, this.chassisNo, this.engineNo);
				} else {
					this.showToast("请输入正确的车牌号");
				}
			} else {
				this.showToast("请补全查询信息！");
			}
		}

	}

	@Override
	public void onVehicleCard(QueryVechlieCardResponse response) {
		this.carPlateEdit.setText("");
		this.engineNoEdit.setText("");
		this.chassisNoEdit.setText("");
		Intent result = new Intent(this, QueryResultActivity.class);
		result.putExtra("mode", 1005);
		result.putExtra("vechile", response.getData());
		result.putExtra("carPlate", this.carPlate);
		result.putExtra("engineNo", this.engineNo);
		result.putExtra("chassisNo", this.chassisNo);
		this.startActivity(result);
	}

	@Override
	public void onVehicleCardError(String errorMessage) {
		this.showToast(errorMessage);
	}

	@Override
	public void showError(int enumApi) {
		if (enumApi == 40) {
			viewHelper.show(this, "正在查询中...", null);
		}

	}

	@Override
	public void hideLoading(int enumApi) {
		if (enumApi == 40) {
			viewHelper.dismiss();
		}

	}

	// A province abbreviation, one letter, then five letters, digits or underscores
	private boolean isValidPlate(String plateNo) {
		if (TextUtils.isEmpty(plateNo)) {
			return false;
		} else {
			String pattern = "^[京津冀晋蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$";
			Pattern p = Pattern.compile(pattern);
			// Example: "京A12345" matches, with one province character, one letter and five more
			// characters. "京A1234" fails with only four trailing characters, and "京A123456" fails
			// with six.
			Matcher m = p.matcher(plateNo.trim());
			return m.matches();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sets RESULT_OK before finishing, so the caller gets a success result. The
			// method returns false for every key.
			this.setResult(RESULT_OK);
			this.finish();
		}
		return false;
	}
}
