package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.standin.TradeRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WayBillDetailTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void waitingWaybillIsCancelledFromItsDetail() throws Exception {
        StandIn.startLoggedIn("trade10a", "123456");
        String tradeId = Waybills.deal("trade10a", Waybills.driver("trade10d"), null);
        Activity detail = Waybills.openDetail();
        assertTrue(String.valueOf(detail), detail instanceof WayBillDetailActivity);
        assertEquals("等待司机付信息费", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());

        ((LJTitleBar) detail.findViewById(R.id.waybill_detail_title)).getSubTitleView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        StandIn.settle();

        assertEquals("取消运单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消", Waybills.store().find("trades", "tradeid", tradeId).get("tradestatus"));
        assertEquals("运单已取消", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void driverIsRatedAfterUnloadingAndTheRatingIsShown() throws Exception {
        StandIn.startLoggedIn("trade14a", "123456");
        String tradeId = Waybills.deal("trade14a", Waybills.driver("trade14d"), "80");
        Activity detail = Waybills.openDetail();

        detail.findViewById(R.id.waybill_linear_pingfenforowner).performClick();
        Activity rate = StandIn.next(detail);
        rate.findViewById(R.id.fifth).performClick();
        rate.findViewById(R.id.commit).performClick();
        StandIn.settle();

        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("5", Waybills.store().find("evaluations", "tradeid", tradeId).get("score"));
        detail = Waybills.openDetail();
        detail.findViewById(R.id.waybill_pingfendetail).performClick();
        Activity ratings = StandIn.next(detail);
        assertTrue(String.valueOf(ratings), ratings instanceof EvaluateDetailsActivity);
        assertEquals("5.0分", ((TextView) ratings.findViewById(R.id.myfenshu)).getText().toString());
    }

    @Test
    public void complaintWithoutTextIsRefusedBeforeSending() throws Exception {
        StandIn.startLoggedIn("trade15a", "123456");
        Waybills.deal("trade15a", Waybills.driver("trade15d"), "40");
        Activity detail = Waybills.openDetail();

        ((LJTitleBar) detail.findViewById(R.id.waybill_detail_title)).getSubTitleView().performClick();
        Activity complaint = StandIn.next(detail);
        complaint.findViewById(R.id.waybil_txtcomplainttype).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_refresh_list);
        reasons.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.complaint_btnsure).performClick();
        StandIn.settle();
        complaint.findViewById(R.id.waybil_btncomplaint).performClick();
        StandIn.settle();

        assertEquals("请添加投诉您要投诉的内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(Waybills.store().table("complaints").isEmpty());
    }

    @Test
    public void complaintWithTextAndPhotoIsUploadedAndShownInItsDetail() throws Exception {
        StandIn.startLoggedIn("s1comp", "123456");
        Waybills.deal("s1comp", Waybills.driver("s1compd"), "40");
        Activity detail = Waybills.openDetail();
        ((LJTitleBar) detail.findViewById(R.id.waybill_detail_title)).getSubTitleView().performClick();
        Activity complaint = StandIn.next(detail);
        complaint.findViewById(R.id.waybil_txtcomplainttype).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_refresh_list)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.complaint_btnsure).performClick();
        ((EditText) complaint.findViewById(R.id.waybill_txtcontent)).setText("司机迟到");
        ((ViewGroup) complaint.findViewById(R.id.waybill_xflowlayout)).getChildAt(0).performClick();
        Intent pick = Shadows.shadowOf(complaint).peekNextStartedActivityForResult().intent;
        assertEquals(ImageSelector.class.getName(), pick.getComponent().getClassName());
        File photo = new File(complaint.getCacheDir(), "s1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(complaint).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(photo.getPath()))));
        StandIn.settle();
        complaint.findViewById(R.id.waybil_btncomplaint).performClick();
        StandIn.settle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = Waybills.store().find("complaints", "complaintcontent", "司机迟到");
        assertTrue(Waybills.store().find("uploads", "url", ((java.util.List<?>) saved.get("imgurls")).get(0)) != null);
        detail = Waybills.openDetail();
        ((LJTitleBar) detail.findViewById(R.id.waybill_detail_title)).getSubTitleView().performClick();
        Activity shown = StandIn.next(detail);
        StandIn.settle();
        assertEquals("司机迟到", ((TextView) shown.findViewById(R.id.waybill_txtcontent)).getText().toString());
        assertEquals(saved.get("complainttype"), ((TextView) shown.findViewById(R.id.waybil_txtcomplainttype)).getText().toString());
        // the shared server outlives this test: the refused-complaint test expects no complaint stored
        Waybills.store().delete("complaints", "complaintcontent", "司机迟到");
    }

    @Test
    public void callIsRecordedAndDriverJoinsTheFleetWhenFreeCallsAreLeft() throws Exception {
        StandIn.startLoggedIn("trade10f", "123456");
        TradeRoutes.setFreeCallMinutes(Waybills.store().find("accounts", "partyname", "trade10f"), "30");
        Map<String, Object> driver = Waybills.driver("trade10g");
        String tradeId = Waybills.deal("trade10f", driver, "40");
        Activity detail = Waybills.openDetail();

        detail.findViewById(R.id.waybill_iv_call).performClick();
        StandIn.settle();
        Map<String, Object> call = Waybills.store().find("callRecords", "topartyid", driver.get("partyid"));
        assertEquals(driver.get("mobilenumber"), call.get("tomobilenumber"));
        assertEquals("trade10g", call.get("torealname"));
        assertEquals(Waybills.store().find("trades", "tradeid", tradeId).get("goodssourceid"), call.get("goodssourceid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        StandIn.settle();

        assertEquals(String.valueOf(driver.get("partyid")), Waybills.store().find("fleet", "frompartyid",
                Waybills.store().find("accounts", "partyname", "trade10f").get("partyid")).get("topartyid"));
    }
}
