/*
 * Coordinates a soft keyboard and an emotion panel that share the space under an edit text,
 * swapping one for the other. init must come first because it supplies the activity, input method
 * manager and preferences that later calls use. setEditText and setPanelView must also run before
 * any click or back press reaches the manager. The package's click listeners and ShowKeyboardTask
 * read its package-private fields and call showPanel, hidePanel and isKeyboardShown to do the
 * swap. The panelShown flag records the last show or hide request.
 */
package com.bradeno.ljemotion.keyboardview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.bradeno.ljemotion.AppResources.DimenIds;

/**
 * @desc 表情管理类
 */
public class EmotionKeyboardManager {
    /**
     * Preferences file and key under which the last computed keyboard height is stored.
     */
    private static final String PREFS_NAME = "EmotionKeyboard";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";

    Activity activity;
    EditText editText;
    ImageView toggleImage;
    View panelView;

    private SharedPreferences preferences;
    private View extraView;
    /**
     * Mode 0 makes applySoftInputMode force the keyboard hidden with window resizing; any other
     * value makes handleBackPressed collapse the panel and scroll view itself.
     */
    private int layoutMode = 0;
    private boolean panelShown = false;
    InputMethodManager inputMethodManager;
    private HorizontalScrollView scrollView;

    public boolean getPanelShown() {
        return panelShown;
    }

    public void setPanelShown(boolean panelShown) {
        this.panelShown = panelShown;
    }

    public EmotionKeyboardManager init(Activity activity, int layoutMode) {
        this.activity = activity;
        this.layoutMode = layoutMode;
        inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        preferences = activity.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return this;
    }

    public EmotionKeyboardManager setScrollView(HorizontalScrollView scrollView) {

        this.scrollView = scrollView;
        return this;
    }

    /**
     * 设置编辑框
     */
    public EmotionKeyboardManager setEditText(EditText editText) {
        this.editText = editText;
        this.editText.requestFocus();
        // Because this listener is registered here, a tap on the field closes the panel and asks
        // for the keyboard.
        this.editText.setOnClickListener(new EditTextClickListener(this));
        return this;
    }

    /**
     * 设置表情切换按钮
     */
    public EmotionKeyboardManager setToggleImage(ImageView toggleImage) {
        this.toggleImage = toggleImage;
        this.toggleImage.setOnClickListener(new PanelToggleClickListener(this));

        return this;
    }

    /**
     * Unlike setToggleImage, the view that receives clicks can differ from the image whose icon is
     * swapped.
     */
    public EmotionKeyboardManager bindToggle(ImageView toggleImage,
                                             View toggle) {
        this.toggleImage = toggleImage;
        toggle.setOnClickListener(new ImageToggleClickListener(this));
        return this;
    }

    /**
     * 设置表情
     */
    public EmotionKeyboardManager setPanelView(View panelView) {
        this.panelView = panelView;
        return this;
    }

    public EmotionKeyboardManager applySoftInputMode() {
        if (this.layoutMode == 0) {
            this.activity
                    .getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.hideInputMethod();
        }
        return this;
    }

    /**
     * Returns true only when it consumed the press by closing a visible panel. Otherwise it hides
     * the keyboard and, outside mode 0, hides the extra view, scroll view and panel, then returns
     * false so the caller continues its own back handling.
     */
    public boolean handleBackPressed() {
        if (this.panelView.isShown()) {
            this.hidePanel(false);
            return true;
        } else {
            hideInputMethod();
            if (this.layoutMode != 0) {
                if (this.extraView != null) {
                    this.extraView.setVisibility(View.GONE);
                }
                if (this.scrollView != null) {
                    this.scrollView.setVisibility(View.GONE);
                }
                this.panelView.setVisibility(View.GONE);
                return false;
            }
        }
        return false;
    }

    final void showPanel() {
        setPanelShown(true);
        // The height is read from a dimension resource on each call, not from the saved keyboard
        // height.
        int height = (int) this.activity.getResources().getDimension(
                DimenIds.emotionPanelHeight);
        this.panelView.getLayoutParams().height = height;
        panelView.postInvalidate();
        this.panelView.setVisibility(View.VISIBLE);
        if (this.scrollView != null) {
            this.scrollView.setVisibility(View.VISIBLE);

        }
        // The keyboard is hidden after the panel becomes visible, so the two swap in place.
        hideInputMethod();
    }

    final void hidePanel(boolean showKeyboard) {
        setPanelShown(false);
        // isShown is false if the panel or any ancestor is not visible. In that case nothing is
        // hidden and the keyboard is not requested, though panelShown has already been cleared.
        if (this.panelView.isShown()) {
            this.panelView.setVisibility(View.GONE);
            if (this.scrollView != null) {
                this.scrollView.setVisibility(View.GONE);
            }
            if (showKeyboard) {
                showInputMethod();
            }
        }
    }

    private void showInputMethod() {
        this.editText.requestFocus();
        // Showing the keyboard is posted to the edit text's message queue, so it runs after the
        // focus request has been handled.
        this.editText.post(new ShowKeyboardTask(this));
    }

    private void hideInputMethod() {
        this.inputMethodManager.hideSoftInputFromWindow(
                this.editText.getWindowToken(), 0);
    }

    final boolean isKeyboardShown() {
        // Returns true whenever the height estimate below is nonzero.
        return calculateKeyboardHeight() != 0;
    }

    /**
     * Estimates the height as two fifths of the decor root view's height, minus the navigation bar
     * on API 20 and up. For example, a 1920 px root with a 126 px bar gives 768 - 126 = 642. Only
     * positive results are saved to preferences.
     */
    private int calculateKeyboardHeight() {
        Rect r = new Rect();
        this.activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(r);
        int screenHeight = this.activity.getWindow().getDecorView()
                .getRootView().getHeight();
        // 取根视图高度的五分之二作为键盘高度
        int x = (int) (screenHeight * 2 / 5.0f);
        int keyboardHeight = x;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            keyboardHeight = x - getNavigationBarHeight();
        }
        if (keyboardHeight > 0) {
            this.preferences.edit()
                    .putInt(SOFT_INPUT_HEIGHT_KEY, keyboardHeight).apply();
        }
        return keyboardHeight;
    }

    /**
     * Compares the display height without system decorations to the real display height and takes
     * the difference as the navigation bar height. For example, 2040 real against 1920 usable
     * gives 120; it returns 0 when the real height is not larger.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int w1 = metrics.heightPixels;
        this.activity.getWindowManager().getDefaultDisplay()
                .getRealMetrics(metrics);
        int w2 = metrics.heightPixels;
        return w2 > w1 ? w2 - w1 : 0;
    }
}
