/*
 * Slides in a single-choice list: car body structures when the "type" extra is "carstruct", or car
 * lengths for any other value. The entry from the "carstruct" or "carlength" extra is preselected.
 * onCreate wires the views, both animations and the adapter, then hands list clicks, the blank
 * view and the title bar's subtitle to listener classes that receive this activity. A rightward
 * fling over the activity starts the slide-out animation, and onFling is the only gesture callback
 * that does any work.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.adapter.GoodsSelectAdapter;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;

public class SelectGoodsTypeOrLengthActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    private GoodsSelectAdapter m_adapter = null;
    ArrayList<String> items = new ArrayList<String>();
    private ListView m_listView = null;
    String selectedType = null;
    LinearLayout slideLayout = null;
    /**
     * animation is the slide-in played once in onCreate; slideOutAnimation is started by a right
     * fling and is package-visible, as is slideLayout.
     */
    private Animation animation = null;
    Animation slideOutAnimation = null;
    private View blankView = null;
    boolean animating;
    /**
     * Preselected values taken from the extras; each becomes "不限", also the first entry of both
     * lists, when its extra is missing or empty.
     */
    String carStruct = null;
    String carLength = null;

    private LJTitleBar m_titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_goods_list);

        initTitle();

        m_listView = (ListView) findViewById(R.id.lv_typeorlenght_list);
        slideLayout = (LinearLayout) findViewById(R.id.ll_slide);
        animation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        blankView = findViewById(R.id.blank_view);
        // Starts the slide-in as soon as the layout is inflated, before the list is filled.
        slideLayout.startAnimation(animation);

        // TextUtils.isEmpty treats null and "" alike, so both map to "不限"; otherwise the extra is
        // read again for its value.
        carStruct = TextUtils.isEmpty(getIntent().getStringExtra("carstruct")) ? "不限" : getIntent().getStringExtra("carstruct");
        carLength = TextUtils.isEmpty(getIntent().getStringExtra("carlength")) ? "不限" : getIntent().getStringExtra("carlength");

        // Attached before any fling can start the animation, so its events reach the listener.
        slideOutAnimation.setAnimationListener(new SelectTypeLengthAnimationListener(this));

        // Built over the still-empty items list; the branches below fill that same list before the
        // list view is bound.
        m_adapter = new GoodsSelectAdapter(SelectGoodsTypeOrLengthActivity.this, items);
        // Any type value other than "carstruct", including none, shows the length list.
        if ("carstruct".equals(getIntent().getStringExtra("type"))) {
            m_titleBar.setTitle("车型选择");
            selectedType = "carstruct";
            items.add("不限");
            items.add("高低板");
            items.add("平板车");
            items.add("厢车");
            items.add("高栏车");
            items.add("冷藏车");
            items.add("挂车");
            items.add("货车");
            // The preselection is passed as text, so carStruct must equal an entry exactly, for
            // example "厢车".
            m_adapter.setSelectedItem(carStruct);
        } else {
            m_titleBar.setTitle("车长选择");
            selectedType = "carlength";
            items.add("不限");
            items.add("4.2");
            items.add("4.5");
            items.add("5.2");
            items.add("6.2");
            items.add("6.8");
            items.add("7.2");
            items.add("8.2");
            items.add("9.6");
            items.add("11.7");
            items.add("12.5");
            items.add("13");
            items.add("13.5");
            items.add("14");
            items.add("17");
            items.add("17.5");
            items.add("18");
            items.add("22");
            m_adapter.setSelectedItem(carLength);
        }

        m_listView.setAdapter(m_adapter);

        // The blank view gets both a click and a touch listener, each handled by its own class
        // outside this activity.
        blankView.setOnClickListener(new SelectTypeLengthBlankClickListener(this));
        blankView.setOnTouchListener(new SelectTypeLengthTouchListener(this));
        m_listView.setOnItemClickListener(new SelectTypeLengthItemClickListener(this));
    }

    @Override
    protected void initTitle() {
        m_titleBar = (LJTitleBar) findView(R.id.goods_list_title);
        // The left button is hidden and its listener cleared; the right-hand subtitle gets its own
        // click listener below.
        m_titleBar.setLeftClickListener((View.OnClickListener) null);
        m_titleBar.setLeftVisible(false);
        m_titleBar.setSubTitle("关闭");
        m_titleBar.getSubTitleView().setTextColor(this.getResources().getColor(R.color.station_call_phone));
        m_titleBar.setSubTitleClickListener(new SelectTypeLengthStartClickListener(this));
    }


    // 定义滑动效果，为 true 时不再响应右滑
    boolean isSlidingOut = false;

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent curEvent,
                           float velocityX, float velocityY) {
        // Needs a rightward travel of more than 100 px and a horizontal speed above 50 px/s. For
        // example, a fling down at x=40 and up at x=170 travels 130 px and slides the panel out if
        // fast enough. A leftward fling gives a negative difference and is ignored.
        if (curEvent.getX() - downEvent.getX() > 100 && Math.abs(velocityX) > 50 && !isSlidingOut) {
            slideLayout.startAnimation(slideOutAnimation);
        }
        // Returns false even after starting the animation, so the fling is reported as not
        // consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {


    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    // 定义触屏事件
    GestureDetector gestureDetector = new GestureDetector(this);

    /**
     * Touches that no child view consumes reach the detector here, which is how onFling gets
     * called.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);

    }
}
