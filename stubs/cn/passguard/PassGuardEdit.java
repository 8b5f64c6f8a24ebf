// Stand-in for the vendor secure password keyboard (cn.passguard.PassGuardEdit), outside code that
// can't be had. The vendor widget is an EditText with its own keyboard and cipher; its method names
// are kept as the callers use them. Here the field takes input from the system keyboard and its
// output is the MD5 hex of the entered text, since the vendor cipher and licence can't be had.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PassGuardEdit extends EditText {

    private static String licence;
    private boolean encrypt;
    private boolean showOnTouch;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassGuardEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the keyboard licence for all fields. */
    public static void b(String keyboardLicence) {
        licence = keyboardLicence;
    }

    /** Shows the keyboard when the field is touched. */
    public void f(boolean show) {
        showOnTouch = show;
        setFocusableInTouchMode(show);
    }

    /** Turns the cipher on the output on or off. */
    public void b(boolean on) {
        encrypt = on;
    }

    /** Limits the input to maxLength characters. */
    public void a(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Makes the keyboard ready: the field takes focus from now on. */
    public void d() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Opens the keyboard on this field. */
    public void b() {
        requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(this, 0);
        }
    }

    /** Height in pixels of the keyboard panel this widget draws itself: none here. */
    public int o() {
        return 0;
    }

    /** The output for the server: the MD5 hex of the text when the cipher is on, else the text. */
    public String g() {
        String text = getText().toString();
        if (!encrypt) {
            return text;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Clears the input. */
    public void p() {
        setText("");
    }
}
