package com.bradeno.tradeowner.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.contact.ui.AddFriendActivity;
import com.galdezo.chlogistics.phone.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** 添加好友 → 扫一扫 opens the scanner (camera not driven); a decoded text is its result. */
    @Test
    public void addFriendScanOpensScannerWhichReturnsDecodedText() {
        StandIn.startLoggedIn("t8scan", "123456");
        // silent ringer: no beep (the media player of the sandbox plays no sound files)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Activity addFriend = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        addFriend.findViewById(R.id.rl_go_grcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(addFriend).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();

        capture.handleDecode(new Result("{\"task\":\"t8\"}", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("{\"task\":\"t8\"}", shadowOf(capture).getResultIntent().getStringExtra("result"));
        assertTrue(capture.isFinishing());
    }

    /** Home tab 更多 → 扫一扫 opens the scanner. */
    @Test
    public void homeMoreScanOpensScanner() {
        Activity main = StandIn.startLoggedIn("r5scan", "123456");
        main.findViewById(R.id.homehall_iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.homehallmore_scan).performClick();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
