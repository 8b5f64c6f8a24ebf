/*
 * Runs the screen where the cargo owner rates a driver for one trade. onCreate builds the views,
 * reads the trade and driver fields from the launching Intent, then asks EvaluateManager for the
 * trade's evaluation info. Each star tap does three things: it stores a score string from "1" to
 * "5" in the shared score field, replaces the comment box with a preset sentence, and lights every
 * star up to the tapped one. The commit button reads that score together with the comment. If the
 * checks pass, it logs a statistics event and hands all the trade fields to
 * EvaluateManager.submitEvaluate with a callback bound to this activity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.EvaluateManager;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

/**
 * @ 评价页面
 */

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

	private LJTitleBar titleBar;
	private ImageView starOne;
	private ImageView starTwo;
	private ImageView starThree;
	private ImageView starFour;
	private ImageView starFive;

	private EditText commentInput;
	private GenericDraweeHierarchy imageHierarchy;

	private TextView tradeNameView;
	private TextView commitButton;
	/**
	 * 评分,评论,订单id,司机partyid
	 */
	private String score = "";
	private String comment = "";
	private String tradeId = "";
	private String driverPartyId = "";

	private String source = "";
	private String fromAddress = "";
	private String toAddress = "";
	private String topPartyName = "";
	private String reserveOne = "";
	private String reserveTwo = "";

	private String extraText = "";
	String lastLocationPartyId = "";
	SimpleDraweeView partyIcon;
	LinearLayout creditLayout;
	TextView carQueueView;
	TextView plateNumberView;
	private String tradeNumber="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate);
		// The order matters: initView must run before initData, which writes topPartyName into
		// tradeNameView. initData must run before loadScore, which reads the tradeId and
		// tradeNumber taken from the Intent.
		initTitle();
		initView();
		initData();
		loadScore();

	}

	@Override
	protected void initTitle() {

		titleBar = (LJTitleBar) findView(R.id.evaluate_title);
		titleBar.setActionText("给司机评分");
	}

	@Override
	protected void initView() {
		tradeNameView = (TextView) findViewById(R.id.tradename);
		commitButton = (TextView) findViewById(R.id.commit);
		partyIcon = (SimpleDraweeView) findViewById(R.id.partyicon);
		imageHierarchy = partyIcon.getHierarchy();
		// The placeholder shows while the driver avatar loads, and a different default header is
		// shown if loading fails.
		imageHierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.contact_img_loading));
		imageHierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner));
		creditLayout = (LinearLayout) findViewById(R.id.linear_chengxin);
		starOne = (ImageView) findViewById(R.id.first);
		starTwo = (ImageView) findViewById(R.id.second);
		starThree = (ImageView) findViewById(R.id.third);
		starFour = (ImageView) findViewById(R.id.forth);
		starFive = (ImageView) findViewById(R.id.fifth);
		commentInput = (EditText) findViewById(R.id.regards);
		carQueueView = (TextView) findViewById(R.id.carqueue);
		plateNumberView = (TextView) findViewById(R.id.chepai);

		// Focus starts on the first star rather than on the comment box.
		starOne.setFocusable(true);
		starOne.requestFocus();

		// All six clickable views share this activity as their listener, and onClick tells them
		// apart by view id.
		commitButton.setOnClickListener(this);
		starOne.setOnClickListener(this);
		starTwo.setOnClickListener(this);
		starThree.setOnClickListener(this);
		starFour.setOnClickListener(this);
		starFive.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// getStringExtra returns null for an absent key, so a missing extra replaces the
		// empty-string default with null.
		tradeId = intent.getStringExtra("tradeid");
		driverPartyId = intent.getStringExtra("topartyid");

		source = intent.getStringExtra("source");
		fromAddress = intent.getStringExtra("fromaddress");
		tradeNumber = intent.getStringExtra("tradenumber");
		toAddress = intent.getStringExtra("toaddress");
		topPartyName = intent.getStringExtra("topartyname");

		tradeNameView.setText(topPartyName);
	}

	@Override
	public void onClick(View v) {

		// Each star case sets score before redrawing, so the last star tapped decides the
		// submitted score.
		switch (v.getId()) {
		case R.id.first:
			score = "1";
			selectStarOne();
			break;
		case R.id.second:
			score = "2";
			selectStarTwo();
			break;
		case R.id.third:
			score = "3";
			selectStarThree();
			break;
		case R.id.forth:
			score = "4";
			selectStarFour();
			break;
		case R.id.fifth:
			score = "5";
			selectStarFive();
			break;
		case R.id.commit:

			// The commit only proceeds when AppUtil.clickFilter() returns false. When it returns
			// true, the click does nothing.
			if (!AppUtil.clickFilter()) {
				comment = commentInput.getText().toString().trim();
				// The content check runs before the emptiness check. A non-empty comment that
				// AppUtil.isPairedContent rejects only shows a toast and returns, without a dialog
				// and without a submit.
				if (!TextUtils.isEmpty(comment) && !AppUtil.isPairedContent(comment)) {
					AppUtil.showToast(this, "暂不支持表情输入哦");
					return;
				}
				// score stays empty until a star is tapped, so committing before any tap always
				// lands here. Clearing the preset text also lands here. In both cases nothing is
				// uploaded or submitted.
				if (TextUtils.isEmpty(score) || TextUtils.isEmpty(comment)) {

					showTipDialog("评分不可为空");
				} else {
					JSONObject jso = new JSONObject();
					JsonUtil.putJson(jso, "driverpartyid", driverPartyId);
					JsonUtil.putJson(jso, "score", score);
					// Statistics event 49, carrying the driver party id and score, is uploaded
					// before the submit call. It is therefore recorded whether or not the submit
					// later succeeds.
					StatisticsApi.uploadStatistic(this, 49, jso, true);
					submitEvaluate(score, comment, tradeId, driverPartyId, source, fromAddress, toAddress, topPartyName, reserveOne, reserveTwo);
				}
			}
			break;
		}
	}

	private void loadScore() {
		// Only the request is started here. The response is handled by EvaluateInfoCallback, which
		// is constructed with this activity.
		EvaluateManager.getInstance().loadEvaluateMessage(tradeId,tradeNumber,new EvaluateInfoCallback(this,this));

	}

	private void submitEvaluate(String score, String comment, String tradeId,
	                            String driverPartyId, String source, String fromAddress, String toAddress,
	                            String topPartyName, String reserveOne, String reserveTwo) {
		// The arguments are forwarded in the same order they arrive. The result goes to
		// EvaluateSubmitCallback, which is built with this activity.
		EvaluateManager.getInstance().submitEvaluate(score, comment, tradeId, driverPartyId, source, fromAddress, toAddress, topPartyName,
				reserveOne, reserveTwo, new EvaluateSubmitCallback(this, this));
	}




	/**
	 * Every selectStar method follows one pattern: overwrite the comment with its preset sentence,
	 * put the cursor at its end, and mark stars up to its own as selected. For example,
	 * selectStarThree selects stars one to three and clears four and five, so any text the user
	 * typed is lost on each star tap.
	 */
	private void selectStarOne() {
		String starOneString = "沿路带货，拖延到货时间";
		commentInput.setText(starOneString);
		commentInput.setSelection(starOneString.length());
		starOne.setImageResource(R.drawable.trade_star_large_select);
		starTwo.setImageResource(R.drawable.trade_star_large_no);
		starThree.setImageResource(R.drawable.trade_star_large_no);
		starFour.setImageResource(R.drawable.trade_star_large_no);
		starFive.setImageResource(R.drawable.trade_star_large_no);
	}

	private void selectStarTwo() {
		String starTwoString = "态度差，不守时";
		commentInput.setText(starTwoString);
		commentInput.setSelection(starTwoString.length());
		starOne.setImageResource(R.drawable.trade_star_large_select);
		starTwo.setImageResource(R.drawable.trade_star_large_select);
		starThree.setImageResource(R.drawable.trade_star_large_no);
		starFour.setImageResource(R.drawable.trade_star_large_no);
		starFive.setImageResource(R.drawable.trade_star_large_no);
	}


	private void selectStarThree() {
		String starThreeString = "好司机，希望再次合作";
		commentInput.setText(starThreeString);
		commentInput.setSelection(starThreeString.length());
		starOne.setImageResource(R.drawable.trade_star_large_select);
		starTwo.setImageResource(R.drawable.trade_star_large_select);
		starThree.setImageResource(R.drawable.trade_star_large_select);
		starFour.setImageResource(R.drawable.trade_star_large_no);
		starFive.setImageResource(R.drawable.trade_star_large_no);
	}


	private void selectStarFour() {
		String starFourString = "诚信司机，32个赞";
		commentInput.setText(starFourString);
		commentInput.setSelection(starFourString.length());
		starOne.setImageResource(R.drawable.trade_star_large_select);
		starTwo.setImageResource(R.drawable.trade_star_large_select);
		starThree.setImageResource(R.drawable.trade_star_large_select);
		starFour.setImageResource(R.drawable.trade_star_large_select);
		starFive.setImageResource(R.drawable.trade_star_large_no);
	}

	private void selectStarFive() {
		String starFiveString = "绝世好司机，极力推荐";
		commentInput.setText(starFiveString);
		commentInput.setSelection(starFiveString.length());
		starOne.setImageResource(R.drawable.trade_star_large_select);
		starTwo.setImageResource(R.drawable.trade_star_large_select);
		starThree.setImageResource(R.drawable.trade_star_large_select);
		starFour.setImageResource(R.drawable.trade_star_large_select);
		starFive.setImageResource(R.drawable.trade_star_large_select);
	}

	private void showTipDialog(String content) {
		// Each call builds a new Dialog and stores it in tipDialog, replacing the previous
		// reference.
		tipDialog = new Dialog(this, R.style.pauseDialog);
		tipDialog.setCanceledOnTouchOutside(false);
		// Both back-press and outside-touch cancelling are turned off, so the only wired way out
		// is the listener on the make_sure view.
		tipDialog.setCancelable(false);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.publish_goods_dialog, null);
		tipDialog.setContentView(dialogView);
		TextView tipView = (TextView) dialogView.findViewById(R.id.login_tip);
		TextView makeSureView = (TextView) dialogView.findViewById(R.id.make_sure);
		TextView questionView = (TextView) dialogView.findViewById(R.id.question);
		// INVISIBLE hides the question view but still keeps its space in the dialog layout.
		questionView.setVisibility(View.INVISIBLE);
		tipView.setText(content);

		makeSureView.setOnClickListener(new EvaluatePopupDismissListener(this));
		Window dialogWindow = tipDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog width is 80% of the display width, truncated to an int. For example, a 1080
		// px wide display gives 864 px.
		lp.width = (int) (display.getWidth() * 0.8);
		dialogWindow.setAttributes(lp);

		tipDialog.show();
	}

	Dialog tipDialog;
}
