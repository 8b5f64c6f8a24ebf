package com.bradeno.pratylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.utils.CodeCountDownTimer;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.StartupActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmsVerifyViewTest {

    /** The phone's SMS inbox: the newest message first. */
    public static class Inbox extends ContentProvider {
        static String body;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor inbox = new MatrixCursor(new String[] {"address", "person", "body"});
            inbox.addRow(new Object[] {"10690000", null, body});
            return inbox;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The login screen fills its code field from the SMS that arrives. */
    @Test
    public void loginCodeFieldFilledFromArrivingSms() {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        Activity login = StandIn.next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        SmsVerifyView sms = login.findViewById(R.id.tf_pass_loginview);
        sms.getPhoneEdit().setText("13912345678");
        Inbox.body = "【示例科技】您的验证码是4321，5分钟内有效";
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        StandIn.settle();
        assertEquals("4321", sms.getCodeEdit().getText().toString());
    }

    /** A code timer made without a finish listener runs out and gives its view back. */
    @Test
    public void codeTimerWithoutListenerReenablesItsView() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        new CodeCountDownTimer(view).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(view.isEnabled());
        assertEquals(view.getContext().getString(ResourceIds.StringRes.fetchCodeText), view.getText().toString());
    }
}
