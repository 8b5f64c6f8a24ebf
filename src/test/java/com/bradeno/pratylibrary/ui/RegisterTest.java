package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.MainActivity;
import com.bradeno.tradeowner.common.ui.StartupActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The code the stand-in sent to a phone (4 digits, kept on the server). */
    static String sentCode(String mobile) {
        return String.valueOf(StandIn.server().store().find("smsCodes", "mobilenumber", mobile).get("code"));
    }

    /** A code that differs from the one sent. */
    static String wrongCode(String mobile) {
        return String.format("%04d", (Integer.parseInt(sentCode(mobile)) + 1) % 10000);
    }

    /** Login screen 注册账号 → phone + SMS code (a wrong code first) → password → auto-login → MainActivity. */
    @Test
    public void registerFromLoginScreenLogsInAndOpensMain() {
        String mobile = "13912340004";
        Activity login = StandIn.next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        login.findViewById(R.id.tf_forgot_pwd_text).performClick();
        Activity register = StandIn.next(login);
        assertTrue(String.valueOf(register), register instanceof RegisterActivity);

        SmsVerifyView sms = (SmsVerifyView) register.findViewById(ResourceIds.Id.sms_verify_view);
        sms.getPhoneEdit().setText(mobile);
        sms.getSendButton().performClick();
        StandIn.settle();
        sms.getCodeEdit().setText(wrongCode(mobile));
        register.findViewById(ResourceIds.Id.register_button).performClick();
        StandIn.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        sms.getCodeEdit().setText(sentCode(mobile));
        register.findViewById(ResourceIds.Id.register_button).performClick();
        Activity password = StandIn.next(register);
        assertTrue(String.valueOf(password), password instanceof RegisterPWActivity);

        ((TextView) password.findViewById(ResourceIds.Id.password_edit)).setText("abc12345");
        password.findViewById(ResourceIds.Id.submit_button).performClick();
        Activity main = StandIn.next(password);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        DataStore store = StandIn.server().store();
        assertNotNull(store.find("accounts", "mobilenumber", mobile));
        assertEquals(store.find("accounts", "mobilenumber", mobile).get("partyid"), PartyPrefs.getPartyId());
    }
}
