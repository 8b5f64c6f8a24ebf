/*
 * Wires an emotion picker under a text field: init builds the keyboard manager on the panel
 * container, edit text and toggle buttons, attaches the edit text to the shared emotion manager,
 * then fills the pager with one emotion list fragment. The keyboard exists only after init, so
 * release and isShowing must not be called before it.
 */
package com.bradeno.ljemotion.panel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.ljemotion.adapter.EmotionPagerAdapter;
import com.bradeno.ljemotion.fragment.EmotionListFragment;
import com.bradeno.ljemotion.fragment.FragmentFactory;
import com.bradeno.ljemotion.utils.EmotionManager;
import com.bradeno.ljemotion.keyboardview.EmotionKeyboardManager;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

public class EmotionPanel {

	private EmotionKeyboardManager keyboard;

	private NoHorizontalScrollerViewPager pager;

	private FragmentActivity activity;

	private View extraButton;
	private LinearLayout container;
	private EditText editText;
	private ImageView switchButton;

	private List<Fragment> fragments = new ArrayList<>();

	/**
	 * Passed to the keyboard manager during init, so setType only has an effect before init.
	 */
	private int type = 1;

	public void setType(int type) {
		this.type = type;
	}

	public EmotionPanel(FragmentActivity activity, LinearLayout container,
			EditText editText, ImageView switchButton,
			View extraButton, NoHorizontalScrollerViewPager pager) {

		this.activity = activity;
		this.container = container;
		this.editText = editText;
		this.switchButton = switchButton;
		this.extraButton = extraButton;
		this.pager = pager;

	}

	public void init() {
		this.keyboard = new EmotionKeyboardManager();

		// Without an extra button the switch button is passed as both toggles.
		this.keyboard.init(activity, this.type).setPanelView(container)
				.setEditText(editText)
				.bindToggle(switchButton, extraButton == null ? switchButton : extraButton)
				.applySoftInputMode();

		// The shared emotion manager is obtained with the application context, so it does not keep
		// a reference to the activity.
		EmotionManager.getInstance(activity.getApplicationContext())
				.attachEditText(editText);

		keyboard.setEditText(editText);

		this.initFragments();
	}

	private void initFragments() {
		// The factory is asked for a fragment with id 1 and the result is cast to the list
		// fragment type; each init call appends another page.
		EmotionListFragment fragment = (EmotionListFragment) FragmentFactory.getInstance().createFragment(1);
		
		fragments.add(fragment);
		
		EmotionPagerAdapter adapter = new EmotionPagerAdapter(activity.getSupportFragmentManager(), fragments);

		pager.setAdapter(adapter);
		
	}

	/**
	 * Delegates to the keyboard manager's back-press handling.
	 */
	public void release() {
		keyboard.handleBackPressed();
	}
	
	/**
	 * Reports whether the keyboard manager currently shows the panel.
	 */
	public boolean isShowing(){
		return keyboard.getPanelShown();
	}
}
