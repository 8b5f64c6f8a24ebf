/*
 * Base screen that registers each instance with AppManager in onCreate and removes it in
 * onDestroy, so the manager's list matches the activities that are alive. It can switch to
 * fullscreen and offers a reused toast and a generic view lookup.
 */
package tf56.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import tf56.util.AppManager;

public class BaseActivity extends Activity {

    protected Context mContext;
    protected Button btnBack;
    protected Button btnGo;
    protected TextView tvTitle;
    protected LinearLayout llTitlebar;
    /**
     * Read once in onCreate, so a subclass must set it before calling super.onCreate, for example
     * in a field initializer.
     */
    protected boolean isFullScreen;

    public final static int SELECT_DELIVER_GOODS = 0x01;
    public final static int SELECT_GOODS_MANAGER = 0x02;
    public final static int SELECT_EXPLORATION = 0x03;
    public final static int SELECT_ME = 0x04;
    private static final String action = "install_receiver";
    public final static String notification_launcher_action = "com.tf56.notification_launcher_action";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registering here and removing in onDestroy keeps each instance in AppManager for as long
        // as it is alive.
        AppManager.getInstance().addActivity(this);

        mContext = this;
        if (isFullScreen) {
            // Window flags are applied before the subclass sets its content view.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    protected Toast mToast;

    protected void showToast(String message) {

        // One Toast is reused, so new messages replace the text on screen instead of queueing.
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Does nothing if no toast has been shown yet.
     */
    protected void cancelToast() {
        if (null != mToast) {
            mToast.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
    }

    protected void onPause() {
        super.onPause();

    }

    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
     * result is assigned, not here.
     */
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }
}
