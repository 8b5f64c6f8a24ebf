package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.StartupActivity;
import com.bradeno.tradeowner.mine.ui.SettingActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The mine tab's 设置, as the app opens it from MainActivity. */
    static Activity openSettings(Activity main) {
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mMineSettingLy).performClick();
        Activity settings = StandIn.next(main);
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        return settings;
    }

    static boolean stored(Map<String, Object> account, String password) {
        String value = String.valueOf(account.get("password"));
        return value.equals(password) || value.equalsIgnoreCase(ShellRoutes.md5(password));
    }

    /** Login screen 忘记密码 → account → SMS code → new password (stored) → login screen. */
    @Test
    public void findPasswordResetsItAndTheNewOneLogsIn() {
        Map<String, Object> account = ShellRoutes.addAccount(StandIn.server().store(), "t2find", "abc12345",
                "13912340005", "t2find", "0.00");
        Activity login = StandIn.next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        login.findViewById(R.id.tf_sms_hint_text).performClick();
        Activity find = StandIn.next(login);
        assertTrue(String.valueOf(find), find instanceof FindPwdActivity);
        ((TextView) find.findViewById(ResourceIds.Id.find_pwd_account_input)).setText("t2find");
        find.findViewById(ResourceIds.Id.find_pwd_next).performClick();
        Activity code = StandIn.next(find);
        assertTrue(String.valueOf(code), code instanceof FindPwdCodeActivity);

        SmsVerifyView sms = (SmsVerifyView) code.findViewById(ResourceIds.Id.find_pwd_sms_verify);
        sms.getSendButton().performClick();
        StandIn.settle();
        sms.getCodeEdit().setText(RegisterTest.sentCode("13912340005"));
        code.findViewById(ResourceIds.Id.find_pwd_next).performClick();
        Activity set = StandIn.next(code);
        assertTrue(String.valueOf(set), set instanceof FindPwdSetActivity);
        ((TextView) set.findViewById(ResourceIds.Id.et_new_password)).setText("xyz98765");
        ((TextView) set.findViewById(ResourceIds.Id.et_confirm_password)).setText("xyz98765");
        set.findViewById(ResourceIds.Id.btn_submit).performClick();
        Activity again = StandIn.next(set);
        assertTrue(stored(account, "xyz98765"));
        assertTrue(String.valueOf(again), again instanceof LoginNewActivity);
    }

    /** 设置 → 账号管理 (its rows answer once the account info loaded) → 登录密码 → old and new password → changed on the server. */
    @Test
    public void changeLoginPasswordFromAccountManage() {
        Activity settings = openSettings(StandIn.startLoggedIn("t2pwd", "abc12345"));
        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "t2pwd");
        settings.findViewById(R.id.mAccountManageView).performClick();
        Activity manage = StandIn.next(settings);
        assertTrue(String.valueOf(manage), manage instanceof AccountManageActivity);

        manage.findViewById(ResourceIds.Id.account_password).performClick();
        Activity modify = StandIn.next(manage);
        assertTrue(String.valueOf(modify), modify instanceof ModifyLoginPwdActivity);
        ((TextView) modify.findViewById(R.id.tf_old_password_input)).setText("abc12345");
        ((TextView) modify.findViewById(R.id.tf_new_password_input)).setText("xyz98765");
        ((TextView) modify.findViewById(R.id.tf_confirm_password_input)).setText("xyz98765");
        StandIn.settle();
        modify.findViewById(R.id.next_button).performClick();
        StandIn.settle();
        assertTrue(modify.isFinishing());
        assertTrue(String.valueOf(account.get("password")), stored(account, "xyz98765"));
    }
}
