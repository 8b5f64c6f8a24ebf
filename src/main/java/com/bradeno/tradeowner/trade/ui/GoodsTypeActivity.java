/*
 * Lets the user pick or type a goods type and returns it to the caller with result code 1. Before
 * the grid is filled, initData seeds the operator's saved list from TradeOptions.goodsTypes, but
 * only while AppConstants.hasNotified is false and the list is empty. Typed text is cleaned and
 * checked in onClick, saved through DriverDataManager, and returned as "value", with typeValue as
 * "type". dispatchTouchEvent hides the keyboard on any touch outside the focused EditText.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.trade.adapter.TypeLengthSingleAdapter;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：货物类型
 */
public class GoodsTypeActivity extends BaseActivity implements View.OnClickListener {
  private LJTitleBar titleBar;
  private TypeLengthSingleAdapter adapter = null;
  private GridView gridView = null;
  TextView okView = null;
  String typeValue = null;
  String operatorId = BradenoCommUtil.getOperId();
  List<String> typeList = new ArrayList<String>();
  ClearEditorText editText;
  static int MAX_LENGTH = 10;
  int maxLength = MAX_LENGTH;
  TextView countText;
  private TextWatcher textWatcher = new GoodsTypeTextWatcher(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.trade_goodstype);
    initTitle();
    initView();
    initData();
    // Loaded after initData so freshly seeded types appear in the grid.
    typeList = loadTypes(operatorId);
    adapter = new TypeLengthSingleAdapter(this, typeList);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new GoodsTypeItemClickListener(this));
  }

  @Override
  protected void initTitle() {
    titleBar = (LJTitleBar) findView(R.id.goods_type_title);
    titleBar.setActionText("货物描述");
  }

  @Override
  protected void initView() {
    okView = (TextView) findView(R.id.commontips_ok);
    gridView = (GridView) findView(R.id.lv_typeorlenght_list);
    editText = (ClearEditorText) findView(R.id.commontips_edit);
    editText.addTextChangedListener(textWatcher);
    okView.setVisibility(View.GONE);
    countText = (TextView) findView(R.id.commontips_count);
    editText.setOnTouchListener(new GoodsTypeTouchListener(this));
  }

  @Override
  protected void initData() {
    if (!AppConstants.hasNotified) {
      List<String> list = loadTypes(operatorId);
      // Seeding sets the flag, so later openings skip it even for another operator.
      if (null != list && list.size() == 0) {
        for (int i = 0; i < TradeOptions.goodsTypes.length; i++) {
          String goosdstype = TradeOptions.goodsTypes[i];
          String time = System.currentTimeMillis() + "";
          saveType(goosdstype, operatorId, time);
        }
        AppConstants.hasNotified = true;
      }
    }
  }

  private List<String> loadTypes(String operatorid) {
    DriverDataManager dataManager = DriverDataManager.getInstance();
    return dataManager.loadStringList(this, operatorid);
  }

  final void saveType(String typevalue, String operatorid, String updatetime) {
    DriverDataManager dataManager = DriverDataManager.getInstance();
    dataManager.saveStrings(this, typevalue, operatorid, updatetime);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.commontips_ok:
      // Apostrophes and all whitespace are removed, e.g. " 钢 材 " becomes "钢材", and the result must
      // pass AppUtil.isChinese.
      String goodsType = editText.getText().toString().trim().replaceAll("\\'", "").replaceAll("\\s*","");
      if (!AppUtil.isChinese(goodsType)) {
        AppUtil.showToast(GoodsTypeActivity.this, "只能输入中文或者字母哦！");
        return;
      }
      // The typed type is saved with the current millisecond timestamp, and a result is only sent
      // for non-empty text.
      String updatetime = System.currentTimeMillis() + "";
      saveType(goodsType, operatorId, updatetime);
      if (!TextUtils.isEmpty(goodsType)) {
        Intent intent = new Intent();
        intent.putExtra("type", typeValue);
        intent.putExtra("value", goodsType);
        setResult(1, intent);
        finish();
      }
      break;
      default:
        break;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN is checked, and the event is always passed on to super.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isOutsideEditText(v, event)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Returns false when nothing or a non-EditText has focus. The bounds are strict, so an EditText
   * at (20,100) sized 200×50 counts as touched only for 20<x<220 and 100<y<150; edge points count
   * as outside.
   */
  private boolean isOutsideEditText(View v, MotionEvent event) {
    boolean isInEt = false;
    if (v == null || !(v instanceof EditText)) {
      return false;
    }
    int[] l = { 0, 0 };
    v.getLocationInWindow(l);
    int left = l[0];
    int top = l[1];
    int bottom = top + v.getHeight();
    int right = left + v.getWidth();
    if (event.getX() > left && event.getX() < right && event.getY() > top
        && event.getY() < bottom) {
      isInEt = true;
    }
    return !isInEt;
  }

  private void hideKeyboard(IBinder token) {
    // A null token does nothing; HIDE_NOT_ALWAYS is the flag passed to the input method manager.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
