/*
 * Shows a six-digit password entry as a row of six dot images over an EditText inflated from a
 * layout. The digits live in passwordBuilder. onInputChanged and deleteLast show or hide the dot
 * whose index matches the builder length. When the length reaches six, the registered
 * OnPasswordFilledListener gets the text and the soft keyboard is hidden. clearPassword empties
 * the builder and hides every dot.
 */
package tf56.wallet.component.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tf56.wallet.ResIds;

/**
 * 六位安全密码输入框
 */
public class SecurityPasswordEditText extends LinearLayout {

	/**
	 * Both listeners get this view when the fields are initialized, before any constructor body
	 * runs, so they already exist when initViews attaches them.
	 */
	TextWatcher textWatcher = new PasswordTextWatcher(this);
	OnKeyListener keyListener = new PasswordKeyListener(this);

	LayoutInflater inflater;
	View rootView;
	StringBuilder passwordBuilder;
	private EditText editText;
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6;
	ImageView[] dots;

	public OnPasswordFilledListener passwordListener;
	private Activity activity;

	public SecurityPasswordEditText(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		passwordBuilder = new StringBuilder();
		// The cast needs an Activity context; any other Context fails here with a
		// ClassCastException. The activity is used later to reach the input method service.
		activity = (Activity) context;
		initViews();
	}

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		passwordBuilder = new StringBuilder();
		activity = (Activity) context;
		initViews();
	}
	
	@SuppressLint("NewApi")
	public SecurityPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		inflater = LayoutInflater.from(context);
		passwordBuilder = new StringBuilder();
		activity = (Activity) context;
		initViews();
	}

	private void initViews() {

		// The layout is inflated without a parent, so its own root layout params are dropped and
		// the MATCH_PARENT by WRAP_CONTENT params below apply when it is added.
		rootView = inflater.inflate(ResIds.layout.security_password_edit_text, null);
		editText = (EditText) rootView.findViewById(ResIds.id.password_edit_text);
		dot1 = (ImageView) rootView.findViewById(ResIds.id.password_dot_1);
		dot2 = (ImageView) rootView.findViewById(ResIds.id.password_dot_2);
		dot4 = (ImageView) rootView.findViewById(ResIds.id.password_dot_4);
		dot5 = (ImageView) rootView.findViewById(ResIds.id.password_dot_5);
		dot6 = (ImageView) rootView.findViewById(ResIds.id.password_dot_6);
		dot3 = (ImageView) rootView.findViewById(ResIds.id.password_dot_3);
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		editText.addTextChangedListener(textWatcher);
		editText.setOnKeyListener(keyListener);

		// The array order, not the lookup order above, decides which dot stands for which digit
		// position: index 0 is the first digit.
		dots = new ImageView[] { dot1, dot2, dot3, dot4, dot5, dot6 };
		this.addView(rootView, editParams);
	}

	final void onInputChanged() {
		String password = passwordBuilder.toString();
		int size = password.length();

        // The dot index comes from the builder length, so the caller must append the digit first;
        // a length of 3 shows dots[2], the third dot.
        if(size<=6)
		    dots[size - 1].setVisibility(View.VISIBLE);

		if (size == 6) {
			// 调用接口
			if(null != passwordListener) {
				passwordListener.onPasswordFilled(password);
			}
			//隐藏输入法
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden using the EditText's window token, so it is the keyboard
			// opened for this field that closes.
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
		}
	}

	/** 点退格删除字符时 */
	final void deleteLast() {
		String password = passwordBuilder.toString();
		int size = password.length();
		// An empty password leaves the builder and all dots unchanged.
		if(size == 0) return;
		if (size > 0 && size <= 6) {
			passwordBuilder.delete(size - 1, size);
		}
		// For a length of 4 this removes the fourth character and hides dots[3], the same index
		// onInputChanged showed.
		dots[size - 1].setVisibility(View.INVISIBLE);
	}


	/** 设置接口监听  */
	public void setPasswordListener(OnPasswordFilledListener onPasswordFilledListener){
		this.passwordListener = onPasswordFilledListener;
	}

	public interface OnPasswordFilledListener {
		public void onPasswordFilled(String password);
	}

	/** 外部调用清空密码 */
	public void clearPassword(){
		if(null != passwordBuilder)
			passwordBuilder.setLength(0);
		// No listener is told about the reset; only the builder and the six dots change.
		for (ImageView dot : dots) {
			dot.setVisibility(View.INVISIBLE);
		}
	}
	
	public EditText getEditText(){
		return editText;
	}
	
	public String getPassword(){
		// Returns a new String, so later edits to the builder do not change a value a caller
		// already holds.
		return passwordBuilder.toString();
	}
}
