/*
 * A password entry bar that pairs an input field with a confirm button, with a divider drawn
 * between them. The constructor reads XML attributes and, from the secureKeyboard flag, keeps
 * either the PassGuardEdit or the ClearEditText from the inflated layout and hides the other;
 * every later method branches on that same flag. Callers must call bindKeyboard before taps reach
 * a listener: it sets the listener and, in secure mode, installs a configuration string picked by
 * type code and raises the view's bottom margin once. Typing flows through onTextChanged, which
 * filters and caps plain input and enables the button from six characters; getPassword then
 * returns a value derived from the field.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.passguard.PassGuardEdit;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.WalletCompat.TextChangeListener;

public class TradPwdInputView extends RelativeLayout implements View.OnClickListener, TextChangeListener {

    /**
     * Callback fired by onClick when the confirm button is tapped; the button is disabled just
     * before it runs.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private Button confirmButton;
    private EditText inputField;
    private String hint;
    private String buttonText;
    private int textSize;
    private int textColor;
    private int lineWidth;
    private Paint linePaint;
    /**
     * Configuration strings in secure and plain pairs, one pair per type code handled in
     * bindKeyboard; they are passed as they stand to the static PassGuardEdit.b.
     */
    private String keyboardCfg1002Secure = "T2I1SmJQaU54WEJNNkVncmtLQjZucXF4Rys1S1dRNVIweXo1Ujh5OEJVVDBaODVoemVCeml6SEtaWjRET0k3MWdFMG1zdzI0dkxENlI1ejVhaWw3MmJocStxZGZ3MkRNejNGRjJUbjhRUTFIOFQ2TFJBbUJmT0t4YUZVYU1GdDJ4bXNJME45cXNHZWJVRGNHWFQyczJuUFI5emQrZkJ3SEZHa3hYU0d4aFpVPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJ0ZjU2LnRyYWRlZHJpdmVyLnRlc3QiXSwiYXBwbHluYW1lIjpbIumZhumyuOWPuOacuua1i+ivlSJdLCJwbGF0Zm9ybSI6Mn0=";
    private String keyboardCfg1002Plain = "QjRhc0k5aGVsR2tGYW9vcU1RQllYTHI1MTArUmhLa1NUVi9XT2V6V1FWZnpaS3ZXeUx5NlR1TWdGa1pHVEE1QlcvVHA4eG4wU2o1MkpvcG5hV0c4c3RkZDdvUU8zMWcrczMvbG9yU2N4TVZaWGE1NEF2bWNydkNJOHQrL2NVc0FLcnM2ZnE0aFVOSzNnUEpWSWpYMStRKzhRaHFUazVUT0ZPMWpNTEFnTG9rPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJjb20udHJhbnNmYXI1Ni5wcm9qZWN0LnVjIl0sImFwcGx5bmFtZSI6WyLpmYbpsrjlj7jmnLoiXSwicGxhdGZvcm0iOjJ9";
    private String keyboardCfg1001Secure = "YWdKUFl0amwrb2Z4S1p2b1FEdTRIck1RaUZZUkZOZHE4TldGRU9Hb0RCbjNxMFI3Y0JScjRqR0YwTzk3eEs3TkhBdEYvMEtkd3hrQTltUUI1QytlSldjYXA1bWRqbjNGaTd0ZVA1dUZvQWVMbFE3K0xLNnozY3VlTWtzZ0NtTjlWQlBoeTVsREhTNjhOdS9Ed20xSWRJYkcxbEhaRnVNaHJPVmRIZnE4S3prPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJ0ZjU2LnRyYWRlb3duZXIudGVzdCJdLCJhcHBseW5hbWUiOlsi6ZmG6bK46LSn5Li75rWL6K+VIl0sInBsYXRmb3JtIjoyfQ==";
    private String keyboardCfg1001Plain = "VVhka2hkMXdWUk1MSWRFNUVIbmNUZ1poV2JyRVlYMjRmK1AySXRYaGtMYkh2NEwrQ1pWRHRkWDFXYTFFZ082RmFYUXBvaHBZNXJKelg0TnB5azJTdCsyU2llSk5MMDJ2VWVidmFwQTJ2OFZrQXNHOWdqT3A3SncvUWNxYWtRWmpHU1pnaXBOUGtUTkhKVlYrTGNTR09iVXF5NnhLTmE3K3dxTnRlSmF2VUtrPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJjb20udG9zY20uY2hsb2dpc3RpY3MucGhvbmUiXSwiYXBwbHluYW1lIjpbIumZhumyuOi0p+S4uyJdLCJwbGF0Zm9ybSI6Mn0=";

    private String keyboardCfg1002b_plain = "WkNaeTdTdnFWRnBmQW1hVUNBYXRXa3czQ05LYnVJYm9EUGhPai9rZktMNFZocEU0cG9zNktsU0ZpdnRMOVFUai82OU05K3hWLzk1aG1ZN3pHbENJM2x5U2lSNmI0Y3haMWJ5TkJveng4eVpnQ3ZtY1lyN0M5SGFSN0JpV0hDKzJSOVVndWlUYjVEajNnWFg0dS90MnNMTDgzbzRqNG9qOERoTHlOeWFtOTQ4PXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJjb20udHJhbnNmYXIudHJhbnNmYXJ5dW5iYW8iXSwiYXBwbHluYW1lIjpbIuS8oOWMlui/kOWunSJdLCJwbGF0Zm9ybSI6Mn0=";
    private String keyboardCfg1002b_secure = "a0tFT3ptMjJqZGVWZmhFK0hHdVdQOUNrTW9sMTYzK0s3S2ZKZVR6UVo0TTFEZnZ1WHdSbFA5aFVmcVZnYWdBSzlFNnhkYlR1SG45c2Q2SVI4Z0J5RFJZT1ZqTDdhMFhyOUFwNXlzSDhUcWlPVmtYOFRsNVJ3RFl5aU9tVDhxZldBRnIzNW01SDZPYzlsaVV3eTZHaG9nZDlsekVhb210RXI5dk12cG50MHNJPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJjb20udHJhbnNmYXIudHJhbnNmYXJ5dW5iYW8udGVzdCJdLCJhcHBseW5hbWUiOlsi5Lyg5YyW6L+Q5a6d5rWL6K+VIl0sInBsYXRmb3JtIjoyfQ==";

    private String keyboardCfg1001b_secure = "SDN4K3R0ZTl5WmpNVit5YjRtL0tZNHp1OXFpeDdnNGtBU3FJL2lyei9sNE80V0p6NjR3NUJCQldQRVBPOTFFTGRkRzE1akVHelZhWklDTXFKb1JZaTNMd0cwTHNpNlJoQlZlVDlGVGVpd3FTWTk5LzdqcHZMQUJvd251SEpSOUJ3VG91ZUgxNHBxZDhqSThPZ0R5TWF0b3pnRU9icDVLaSt5N2VUNThqME04PXsiaWQiOjAsInR5cGUiOiJ0ZXN0IiwicGxhdGZvcm0iOjIsIm5vdGJlZm9yZSI6IjIwMTYwOTIyIiwibm90YWZ0ZXIiOiIyMDE2MTIyMiJ9";
    private String keyboardCfg1001b_plain = "Q2g0YWIxcGRlSGl1bzdFNEhoNk9sWlA1eU1kOExLUTduMUZ3ZzZwUENWZkNoYmF6QXdnMU9nUHk5eHE2U2JNM2NkM1BiUDl0aUt5NnhpaWYvRDlpMkxEV3pvNlNqSHNuaGZpUWRJMzhZeGkvNURkL0pMbjlubTczanRMbVl3TmxpRDVjbFFSYlk4SWY5YTZ0UDBvY2piMS9IVXloS3ZrZWNXdnFtNVIwWHhnPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJjb20udHJhbnNmYXIubGJjYXBwIl0sImFwcGx5bmFtZSI6WyLpmYbpsrjllYblrrYiXSwicGxhdGZvcm0iOjJ9";
    /**
     * Configuration used when bindKeyboard meets a type code it does not map; otherwise
     * bindKeyboard overwrites it with the string it picks, so it keeps the last choice.
     */
    private String activeKeyboardConfig = "bW04YjYvK0ZDVGZ6NU8zT1Q4RzAwNkp4RkZwWmdYOUxraVJTcm1WS2IvQlFReFJwWXhiRWNNV00wMFA5ZDZYeEZsaEhHWmNmM0VVNzRCWHF3dndBM2dvRFNnQVpwTitnUkMxM3htVHErVHp4YVU4NGs0emU3cUdhcGZralB0VGdaSGh4eXl5V2tMWTJRZ2RxQjUvOW9GVUg5UG9FajlQeVZOQWdiMkhvYXFNPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJ0ZjU2LndhbGxldGRlbW8iXSwiYXBwbHluYW1lIjpbIumSseWMhSJdLCJwbGF0Zm9ybSI6Mn0=";
    private String keyboardCfg2001Secure = "TmVVaFFwMlFvenRWbTB1amhBcW1MT3hpV0NUdTJsRkIzcWJzSC9iUnhQd3VSY0haRTJ5VXZGZ2k0TnZJdG9sblY0Qys3eEEwaUlGMXErWWJNL3YyM0dnRGY4UzdIVENMcHZpUEtXOVlpUmlrTmcxV29zM21BNG5FeFdQZDRYL1dBb0FCVFBENFB3bEYxMGlvZm00NTR2ODRNV0RXMnRUa3dWcnZaTXc5dHJnPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJ0ZjU2LndhbGxldGRlbW8udGVzdCJdLCJhcHBseW5hbWUiOlsi6ZKx5YyF5rWL6K+VIl0sInBsYXRmb3JtIjoyfQ==";


    /**
     * The constructor always overwrites this initializer with the attribute value, which defaults
     * to false.
     */
    boolean secureKeyboard = true;
    /**
     * Bottom margin from before bindKeyboard's adjustment; -1 means the margin has not been
     * adjusted yet.
     */
    private int baseBottomMargin = -1;

    private OnConfirmListener confirmListener = null;

    public TradPwdInputView(Context context) {
        this(context, null);
    }

    public TradPwdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradPwdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A RelativeLayout, being a ViewGroup, skips onDraw by default; without this the divider
        // bar would never be painted.
        this.setWillNotDraw(false);

        // Attaches the layout's children directly to this view; the three lookups below depend on
        // its ids.
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.trad_pwd_input_view, this, true);
        confirmButton = (Button) findViewById(AppResources.IdRes.btn_confirm);
        ClearEditText clearEditText = (ClearEditText) findViewById(AppResources.IdRes.et_pwd_clear);
        PassGuardEdit passGuardEdit = (PassGuardEdit) findViewById(AppResources.IdRes.et_pwd_pass_guard);

        //解析自定义属性设置
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.WalletStyleableIds.TradPwdInputView);
        hint = ta.getString(AppResources.WalletStyleableIds.TradPwdInputView_hint);
        buttonText = ta.getString(AppResources.WalletStyleableIds.TradPwdInputView_buttonText);
        // Read in pixels and applied below with COMPLEX_UNIT_PX, so the size is not scaled twice;
        // it falls back to the normal text dimension when the attribute is absent.
        textSize = ta.getDimensionPixelSize(AppResources.WalletStyleableIds.TradPwdInputView_buttonTextSize, getResources().getDimensionPixelSize(AppResources.WalletDimenIds.text_size_normal));
        textColor = ta.getColor(AppResources.WalletStyleableIds.TradPwdInputView_textColor, getResources().getColor(AppResources.WalletColorIds.text_color_default));
        secureKeyboard = ta.getBoolean(AppResources.WalletStyleableIds.TradPwdInputView_secureKeyboard, false);
        ta.recycle();

        setBackgroundResource(AppResources.DrawableIds.bg_pwd_input);

        // Bar thickness is twice the divider dimension, so a 1px divider gives a 2px bar in
        // onDraw.
        lineWidth = getResources().getDimensionPixelSize(AppResources.WalletDimenIds.divider_width) * 2;

        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(AppResources.WalletColorIds.divider_color));
        linePaint.setAntiAlias(true);

        // Both editors come from the layout; only the chosen one is kept as inputField, and the
        // other is set to GONE so it takes no space.
        if (secureKeyboard) {
            inputField = passGuardEdit;
            clearEditText.setVisibility(View.GONE);
        } else {
            inputField = clearEditText;
            passGuardEdit.setVisibility(View.GONE);
        }

        confirmButton.setText(TextUtils.isEmpty(buttonText) ? "确定" : buttonText);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (!secureKeyboard) {
            inputField.setFocusable(true);
        } else {
            inputField.setFocusable(false);
            ((PassGuardEdit) inputField).f(true);
        }
        inputField.setText("");
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(AppResources.WalletDimenIds.text_size_normal));
        inputField.setHint(hint);
        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The "pwd" tag given here is the model value that onTextChanged checks before acting.
        inputField.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher("pwd", this));
    }

    //绑定自定义键盘
    public void bindKeyboard(boolean safeflag, String type, OnConfirmListener listener) {
        // Type codes map to a secure or plain configuration through safeflag; an unmatched code,
        // or 2001001 with safeflag false, keeps whatever activeKeyboardConfig already held. In
        // this branch type must be non-null, since equals is called on it.
        if(secureKeyboard) {
            if (type.equals("1001004")) {
                if (safeflag)
                    activeKeyboardConfig = keyboardCfg1001b_secure;
                else
                    activeKeyboardConfig = keyboardCfg1001b_plain;
            } else if (type.equals("1001002")) {
                if (safeflag)
                    activeKeyboardConfig = keyboardCfg1002Secure;
                else
                    activeKeyboardConfig = keyboardCfg1002Plain;
            } else if (type.equals("1001001")) {
                if (safeflag)
                    activeKeyboardConfig = keyboardCfg1001Secure;
                else
                    activeKeyboardConfig = keyboardCfg1001Plain;
            } else if (type.equals("1002001")) {
                if (safeflag)
                    activeKeyboardConfig = keyboardCfg1002b_secure;
                else
                    activeKeyboardConfig = this.keyboardCfg1002b_plain;
            }else if (type.equals("2001001")) {
                if (safeflag) {
                    activeKeyboardConfig = this.keyboardCfg2001Secure;
                }
            }
            // The configuration is installed through the static call first, then the field
            // instance is prepared through its own calls.
            PassGuardEdit.b(activeKeyboardConfig);
            ((PassGuardEdit) inputField).b(true);
            ((PassGuardEdit) inputField).a(12);
            ((PassGuardEdit) inputField).d();
            ((PassGuardEdit) inputField).b();
            //防止页面遮挡
            if (baseBottomMargin < 0) {
                // The cast needs this view to be attached to a LinearLayout parent, or it throws.
                // With an original margin of 16 and o() returning 600, the margin becomes 616 and
                // baseBottomMargin stores 16, so later binds skip this block.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                baseBottomMargin = params.bottomMargin;
                Log.e("height", "" + ((PassGuardEdit) inputField).o());
                params.bottomMargin = params.bottomMargin + ((PassGuardEdit) inputField).o();
                setLayoutParams(params);
            }
        }else{
            // Plain mode only takes focus; it makes no configuration or margin change.
            inputField.requestFocus();
        }
        // Each call replaces any earlier listener; until the first call the button has no click
        // handler at all.
        confirmButton.setOnClickListener(this);
        confirmListener = listener;
    }

    public void setButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setButtonEnabled(boolean enable) {
        confirmButton.setEnabled(enable);
    }

    /**
     * Secure mode returns whatever the PassGuardEdit gives through g(); plain mode returns the
     * compat config's md5 of the raw field text.
     */
    public String getPassword() {
        return secureKeyboard ? ((PassGuardEdit) inputField).g() :
                TFWallet.getInstance().getCompatConfig().md5(inputField.getText().toString());
    }

    /**
     * Each mode clears only its own editor; the button's enabled state is not changed here.
     */
    public void clearInput() {
        if (secureKeyboard) {
            ((PassGuardEdit) inputField).p();
        } else
            inputField.getText().clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar sits immediately left of the confirm button, lineWidth wide, inset 10dp from top
        // and bottom. At density 2 and a height of 100px it spans y 20 to 80.
        int left = confirmButton.getLeft() - lineWidth;
        int margin = (int) (getResources().getDisplayMetrics().density * 10);
        canvas.drawRect(left, margin, left + lineWidth, getHeight() - margin, linePaint);
    }

    @Override
    public void onTextChanged(String model, String value) {
        // In plain mode, non-alphanumeric characters are stripped first and the caret is moved to
        // the end, so "ab-12" becomes "ab12". This branch leaves the button state unchanged, and
        // secure mode never filters.
        if (model.equals("pwd") && !secureKeyboard && !WalletUtils.stripNonAlphanumeric(value).equals(value)) {
            inputField.setText(WalletUtils.stripNonAlphanumeric(value));
            inputField.setSelection(inputField.getText().toString().length());
        } else if (model.equals("pwd")) {
            // The button is enabled from six characters on. Plain input longer than 12 is cut to
            // its first 12 characters, so 13 typed characters become 12, with the caret moved to
            // the end.
            confirmButton.setEnabled(inputField.getText().length() >= 6);
            if (!secureKeyboard && inputField.getText().length() > 12) {
                inputField.setText(inputField.getText().toString().substring(0, 12));
                inputField.setSelection(inputField.getText().toString().length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Disabling before the callback blocks repeated taps while it runs; callers re-enable the
        // button through setButtonEnabled. With no listener bound the tap does nothing and the
        // button stays enabled.
        if (v == confirmButton) {
            if (confirmListener != null) {
                confirmButton.setEnabled(false);
                confirmListener.onConfirm();
            }
        }
    }
}
