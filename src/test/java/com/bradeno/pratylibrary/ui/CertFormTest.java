package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CertFormTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** Mine tab 完善资料 → personal form: name, ID number and the ID front photo → real name checked, the photo uploaded in the background, the form closes. */
    @Test
    public void fillInfoFromMineTabVerifiesRealNameAndUploadsIdPhoto() throws IOException {
        Activity main = StandIn.startLoggedIn("r1form", "abc12345");
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mFillActionLy).performClick();
        Activity form = StandIn.next(main);
        assertTrue(String.valueOf(form), form instanceof CertInfoAddActivity);

        ((TextView) form.findViewById(ResourceIds.Id.name_input)).setText("李四");
        ((TextView) form.findViewById(ResourceIds.Id.id_number_input)).setText("11010519491231002X");
        form.findViewById(ResourceIds.Id.id_front_photo).performClick();
        CertTest.pick(form, CertTest.photo("r1front.jpg"));
        form.findViewById(ResourceIds.Id.submit_button).performClick();
        StandIn.settle();

        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "r1form");
        assertEquals("李四", account.get("realname"));
        assertEquals("11010519491231002X", account.get("certificatenumber"));
        assertEquals("GRSFZ", StandIn.server().store().find("partyImages", "partyid", account.get("partyid")).get("keyname"));
        assertTrue(form.isFinishing());
    }

}
