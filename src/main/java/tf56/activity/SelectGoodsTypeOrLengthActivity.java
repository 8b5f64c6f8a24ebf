/*
 * Shows a sliding panel of either vehicle-structure or vehicle-length options, chosen by the type
 * extra, and returns the picked option as the value extra with result code 1. The incoming
 * carstruct or carlength extra marks the current choice, defaulting to 不限. Picking a row, pressing
 * the back button, tapping the blank area or flinging right each start the slide-out animation.
 * Only the animation's end listener sets the result and finishes, so each of these exits returns
 * whatever the adapter reports as selected.
 */
package tf56.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;

import tf56.adapter.OptionAdapter;

/**
 * 车型 车长选择页面
 */
public class SelectGoodsTypeOrLengthActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	private OptionAdapter optionAdapter = null;
	ArrayList<String> options = new ArrayList<String>();
	private ListView optionList = null;
	private TextView backButton = null;
	private TextView titleView = null;

	String selectType = null;
	/**
	 * 弹出栏
	 */

	LinearLayout slideLayout = null;
	private Animation slideInAnimation = null;
	Animation slideOutAnimation = null;
	private View blankView = null;

	/**
	 * 车长 车型
	 */

	String carStructValue = null;
	String carLengthValue = null;

	/**
	 * 动画开关
	 */
	boolean animating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_goods_list);
		backButton = (TextView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		optionList = (ListView) findViewById(R.id.lv_typeorlenght_list);
		slideLayout = (LinearLayout) findViewById(R.id.ll_slide);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		blankView = findViewById(R.id.blank_view);
		slideLayout.startAnimation(slideInAnimation);

		if (TextUtils.isEmpty(getIntent().getStringExtra("carstruct"))) {
			carStructValue = "不限";
		} else {
			carStructValue = getIntent().getStringExtra("carstruct");
		}
		if (TextUtils.isEmpty(getIntent().getStringExtra("carlength"))) {
			carLengthValue = "不限";
		} else {
			carLengthValue = getIntent().getStringExtra("carlength");
		}

		// The animating flag is raised while the slide-out runs so a fling during it does not
		// restart the animation.
		slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				animating = false;
				Intent intent = new Intent();
				// The returned value is looked up from the adapter's current select position, so a
				// row tap must set that position before starting the animation.
				String value = optionAdapter.getData().get(optionAdapter.getSelectPosition());
				intent.putExtra("value", value);
				SelectGoodsTypeOrLengthActivity.this.setResult(1, intent);
				finish();
			}

		});

		optionAdapter = new OptionAdapter(this, options);
		// Any type other than carstruct, including none, shows the length list.
		if ("carstruct".equals(getIntent().getStringExtra("type"))) {
			titleView.setText("车型选择");
			selectType = "carstruct";
			options.add("不限");
			options.add("平板挂车");
			options.add("低栏挂车");
			options.add("高栏挂车");
			options.add("低栏货车");
			options.add("半高栏货车");
			options.add("高栏货车");
			options.add("厢车");
			options.add("半封闭货车");
			options.add("冷藏车");
			optionAdapter.setSelectedValue(carStructValue);
		} else {
			titleView.setText("车长选择");
			selectType = "carlength";
			options.add("不限");
			options.add("4.2");
			options.add("4.5");
			options.add("5.2");
			options.add("6.2");
			options.add("6.8");
			options.add("7.2");
			options.add("8.2");
			options.add("9.6");
			options.add("11.7");
			options.add("12.5");
			options.add("13");
			options.add("13.5");
			options.add("14");
			options.add("17");
			options.add("17.5");
			options.add("18");
			options.add("22");
			optionAdapter.setSelectedValue(carLengthValue);
		}
		optionList.setAdapter(optionAdapter);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				slideLayout.startAnimation(slideOutAnimation);
			}
		});
		blankView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slideLayout.startAnimation(slideOutAnimation);
			}
		});
		blankView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed so the blank area's click listener
				// still fires.
				return false;
			}

		});
		optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				optionAdapter.setSelectPosition(position);
				slideLayout.startAnimation(slideOutAnimation);
			}
		});
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reach the detector here only when no child view consumed them.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Built with this activity as its listener, so flings arrive in onFling below.
	 */
	GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// 向右滑动时收起弹出栏
		if (e2.getX() - e1.getX() > 100 && Math.abs(distanceX) > 50 && !animating) {
			slideLayout.startAnimation(slideOutAnimation);
		}
		return false;
	}

}
