/*
 * Base activity that registers itself with TFWallet for its lifetime, hides the soft keyboard when
 * a touch lands outside the focused EditText, and offers progress and alert dialogs. Those dialogs
 * are shown by small Runnables on the UI thread. The Runnables read and replace the
 * package-visible progressDialog and alertDialog fields, so only one of each is tracked at a time.
 * When the fragment back stack is empty, back presses are first offered to visible BaseFragments.
 */
package tf56.wallet.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Iterator;
import java.util.List;

import tf56.wallet.api.TFWallet;
import com.bradeno.view.DialogBuilder;
import tf56.wallet.component.loading.LoadingDialog;

public class BaseActivity extends FragmentActivity {
    /**
     * Handler built with the no-argument constructor, so it posts to the looper of the thread
     * constructing the activity; postRunnable uses it for alert dialogs.
     */
    Handler handler = new Handler();

    LoadingDialog progressDialog;

    DialogBuilder alertDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TFWallet.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TFWallet.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so hiding the
        // keyboard never swallows the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are exclusive: for an EditText at left 100, top 200, sized 300x80, a touch at
            // (250, 240) is inside, while (50, 240) or exactly x 100 counts as outside and hides
            // the keyboard.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }



    public void showProgress(String text){
        // runOnUiThread runs at once when already on the UI thread, whereas showAlertDialog always
        // defers through the handler.
        runOnUiThread(new ShowProgressRunnable(this, text));
    }

    public void dismissProgress(){
        runOnUiThread(new DismissProgressRunnable(this));
    }

    public void showAlertDialog(String text, String buttonConfirmText, android.view.View.OnClickListener buttonConfirmListener,
                                String buttonCancelText, android.view.View.OnClickListener buttonCancelListener){
        postRunnable(new AlertDialogRunnable(this, text, buttonConfirmText,buttonConfirmListener, buttonCancelText, buttonCancelListener));
    }

    protected void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, the first visible BaseFragment whose onBackPressed returns
        // true consumes the press; if none does, or the list is null, the default behaviour runs.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment != null && fragment.isVisible() && fragment instanceof BaseFragment) {
                        if (((BaseFragment) fragment).onBackPressed()) {
                            return;
                        }
                    }
                }
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Drops the support library's saved fragment state so fragments are not re-created
            // from it when the activity is restored.
            outState.remove("android:support:fragments");
        }
    }

}
