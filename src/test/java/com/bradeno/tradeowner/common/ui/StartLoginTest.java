package com.bradeno.tradeowner.common.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradeno.testsupport.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void loginWithAccountOfServerReachesMainActivity() {
        Activity main = StandIn.startLoggedIn("login1", "123456");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
    }
}
