package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.CaptureActivity;
import com.galdezo.chlogistics.phone.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Adding friends from 添加好友: the phone's contacts checked against the server and
 * followed, and the own QR code shown and scanned back into a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** the phone's contacts: name and number rows */
    static class Phones extends BaseCursor {
        final String[][] rows;
        int position = -1;

        Phones(String[][] rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public boolean moveToNext() {
            return ++position < rows.length;
        }

        @Override
        public String getString(int column) {
            return rows[position][column];
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void phoneContactsAreCheckedAndAPartyAmongThemFollowed() throws Exception {
        Map<String, Object> friend = ShellRoutes.addAccount(StandIn.server().store(), "r3book", "", "13700000392", "钱七", "0");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new Phones(new String[][] { { "老钱", "+86 137-0000-0392" }, { "小孙", "13700000393" } }));
        StandIn.startLoggedIn("r3contacts", "123456");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        add.findViewById(R.id.rl_go_contact).performClick();
        ContactActivity contacts = (ContactActivity) StandIn.next(add);
        // the pinyin sort of the names loads the system's transliteration data first: slow on a plain JVM
        for (int i = 0; i < 10 && contacts.contactEntities.isEmpty(); i++) {
            StandIn.settle();
        }
        assertEquals(2, contacts.contactEntities.size());
        ListView list = contacts.findViewById(R.id.lvContact);
        Button first = list.getAdapter().getView(0, null, list).findViewById(R.id.contactitem_invite);
        assertEquals("关注", first.getText().toString());
        first.performClick();
        StandIn.settle();
        assertEquals(friend.get("partyid"), StandIn.server().store().find("focus", "frompartyid",
                StandIn.server().store().find("accounts", "partyname", "r3contacts").get("partyid")).get("topartyid"));
    }

    @Test
    public void ownQrCodeIsShownAndScanningItOpensTheProfile() throws Exception {
        StandIn.startLoggedIn("r3qr", "123456");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        add.findViewById(R.id.tv_qrcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Bitmap image = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.avatarDialogImage)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        dialog.dismiss();

        StandIn.settle();
        add.findViewById(R.id.rl_go_grcode).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Activity profile = StandIn.next(add);
        assertTrue(String.valueOf(profile), profile instanceof MySelfInfoActivity);
        assertEquals(StandIn.server().store().find("accounts", "partyname", "r3qr").get("partyid"),
                profile.getIntent().getStringExtra("partyid"));
    }
}
