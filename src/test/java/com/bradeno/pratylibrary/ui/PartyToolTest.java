package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.contact.ui.AddDriverDetailActivity;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PartyToolTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The picker tool the screen started: picks the grid cell at the position and hands its result back. */
    static void pick(Activity screen, int gridId, int position) {
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        Activity tool = Robolectric.buildActivity(PartyToolActivity.class, open.intent).setup().get();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        StandIn.settle();
        assertTrue(tool.isFinishing());
        shadowOf(screen).receiveResult(open.intent, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
    }

    /** Home 我的车队 → 添加司机 → name and ID → driver details: plate province (浙) and car type (冷藏车) from the picker tool. */
    @Test
    public void addDriverDetailPicksPlateProvinceAndCarType() {
        Activity main = StandIn.startLoggedIn("r1tool", "abc12345");
        GridView menu = main.findViewById(R.id.trade_delivery_gridview);
        menu.performItemClick(null, 2, 2);
        Activity fleet = StandIn.next(main);
        ((LJTitleBar) fleet.findViewById(R.id.title_bar_motor)).getCloseIcon().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_adddriver_their).performClick();
        Activity add = StandIn.next(fleet);
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("11010519491231002X");
        StandIn.settle();
        add.findViewById(R.id.btn_next).performClick();
        Activity detail = StandIn.next(add);
        assertTrue(String.valueOf(detail), detail instanceof AddDriverDetailActivity);

        detail.findViewById(R.id.tv_card_area).performClick();
        pick(detail, ResourceIds.Id.provinceGrid, 2);
        assertEquals("浙", ((TextView) detail.findViewById(R.id.tv_card_area)).getText().toString());
        detail.findViewById(R.id.layout_models).performClick();
        pick(detail, ResourceIds.Id.gv_dialog_items, 2);
        assertEquals("冷藏车", ((TextView) detail.findViewById(R.id.et_models)).getText().toString());
    }
}
