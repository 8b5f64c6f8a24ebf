package com.bradeno.tradeowner.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.ui.LoginNewActivity;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.mine.ui.SettingActivity;
import com.bradeno.tradeowner.trade.ui.MyGoodsActivity;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void coldStartWithoutSessionReachesLogin() {
        Activity login = StandIn.next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        assertTrue(String.valueOf(login), login instanceof LoginNewActivity);
    }

    /** 登录页标题条：布局给的标题显示在中间，不在右侧按钮文字上 */
    @Test
    public void loginScreenShowsItsTitleInTheTitleBarCentre() {
        Activity login = StandIn.next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        assertEquals("登录", ((TextView) login.findViewById(R.id.title_text)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.title_bar_action_text)).getText().toString());
    }

    @Test
    public void loginReachesMainWithFourTabsAndMineShowsBalanceOfServer() {
        Activity main = StandIn.startLoggedIn("login1", "123456");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        for (int id : new int[]{R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        assertEquals("100.00", ((TextView) main.findViewById(R.id.mWalletBalanceTv)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysOnLogin() {
        ShellRoutes.addAccount(StandIn.server().store(), "t1wrong", "123456", "13800001111", "t1wrong", "1.00");
        Activity login = StandIn.next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        StandIn.login(login, "t1wrong", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void notificationTapWithGotoOpensItsScreen() {
        StandIn.startLoggedIn("t1goto", "123456");
        Intent tap = new Intent("com.bradeno.owner.message.receiver")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("goto", 0x4005).putExtra("tradeid", "T1").putExtra("tradenumber", "N1");
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
        StandIn.settle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T1", opened.getStringExtra("tradeid"));
    }

    @Test
    public void notificationTapWithNoScreenOpenReachesTheSameScreen() {
        StandIn.startLoggedIn("t1cold", "123456");
        AppManager.getAppManager().finishAllActivity();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.bradeno.owner.message.receiver")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("goto", 0x4005).putExtra("tradeid", "T2").putExtra("tradenumber", "N2"));
        Activity main = StandIn.next(StandIn.next(null));
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T2", opened.getStringExtra("tradeid"));
        AppManager.getAppManager().finishAllActivity();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.bradeno.owner.message.receiver")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("goto", 0x4011).putExtra("messageType", "walletMessage").putExtra("notifytitle", "免费电话"));
        assertTrue(StandIn.next(StandIn.next(null)) instanceof MainActivity);
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("h5/view/owner_freeservice_sp.html"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void outsideLinkResolvesToAppAndRunsItsActionAfterLogin() throws Exception {
        ShellRoutes.addAccount(StandIn.server().store(), "t1link", "123456", "13800002222", "t1link", "1.00");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lujing://main?goto=wodehuoyuan"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        Activity login = StandIn.next(Robolectric.buildActivity(
                Class.forName(app.activityInfo.name).asSubclass(Activity.class), link).setup().get());
        StandIn.login(login, "t1link", "123456");
        assertTrue(StandIn.next(login) instanceof MainActivity);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGoodsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() {
        Activity main = StandIn.startLoggedIn("t1out", "123456");
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mMineSettingLy).performClick();
        Activity setting = StandIn.next(main);
        assertTrue(String.valueOf(setting), setting instanceof SettingActivity);
        setting.findViewById(R.id.mLogoutBtn).performClick();
        StandIn.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Activity login = StandIn.next(setting);
        assertTrue(String.valueOf(login), login instanceof LoginNewActivity);
    }

    /** 断网时主界面弹出无网络提示；提示开着时界面被重建（转屏），重建后的界面照样提示 */
    @Test
    public void noNetworkDialogShowsAgainAfterItsScreenIsRecreated() {
        Activity main = StandIn.startLoggedIn("t1offline", "123456");
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.recreate();
        StandIn.settle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络不可用", shadowOf(first).getTitle().toString());
        AppManager.getActivityStack().peek().recreate();
        StandIn.settle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second != first && second.isShowing());
        second.dismiss();
    }
}
