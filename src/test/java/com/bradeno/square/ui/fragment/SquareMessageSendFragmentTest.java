package com.bradeno.square.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareMessageSendFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** 发送 can be tapped only once the post has text. */
    @Test
    public void sendIsEnabledOnlyWithText() {
        Activity main = StandIn.startLoggedIn("send4a", "123456");
        main.findViewById(R.id.linear2).performClick();
        StandIn.settle();
        main.findViewById(R.id.btn_publish).performClick();
        Activity send = StandIn.next(main);
        SquareMessageSendFragment form = (SquareMessageSendFragment) ((FragmentActivity) send)
                .getSupportFragmentManager().getFragments().get(0);
        assertFalse(form.titleBar.getSubTitleView().isEnabled());
        ((EditText) send.findViewById(R.id.content_edit)).setText("今晚有货");
        StandIn.settle();
        assertTrue(form.titleBar.getSubTitleView().isEnabled());
    }
}
