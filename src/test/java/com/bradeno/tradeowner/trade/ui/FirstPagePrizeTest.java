package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.standin.TradeRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstPagePrizeTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void promotionFromTheHomeTabOpensItsPageAndShares() {
        TradeRoutes.addBanner(StandIn.server().store(), "签到有奖", "", "http://page.example/sign.html");
        Activity main = StandIn.startLoggedIn("trade18a", "123456");

        main.findViewById(R.id.homehall_iv_act).performClick();
        Activity prizes = StandIn.next(main);
        ListView rows = prizes.findViewById(R.id.activity_list);
        rows.performItemClick(null, 0, 0);
        WebViewPureActivitu page = (WebViewPureActivitu) StandIn.next(prizes);
        assertEquals("http://page.example/sign.html", page.url);

        ((LJTitleBar) page.findViewById(R.id.webpure_title)).getActionIcon().performClick();
        Activity share = StandIn.next(page);
        assertTrue(String.valueOf(share), share instanceof ShareActivity);
        assertTrue(ShareConfig.url, ShareConfig.url.contains("goto=qiandaoyoujiang") && ShareConfig.url.endsWith("-http://page.example/sign.html?"));
    }
}
