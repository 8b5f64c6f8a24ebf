/*
 * Small popup with two entries, "see details" and "delete chat", for the chat passed in the
 * "currChat" extra. Each entry gets its own listener object holding this activity. Any touch that
 * neither entry consumes closes the popup.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;

public class MoreActionsActivity extends Activity {
    private TextView seeDetailsView = null;
    private TextView deleteChatView = null;
    String currentChat = null;
    /**
     * Read once when the activity instance is constructed, before onCreate.
     */
    String operatorId = BradenoCommUtil.getOperId();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_chatting_top_right);
        seeDetailsView = (TextView) findViewById(R.id.seedetails);
        deleteChatView = (TextView) findViewById(R.id.deletechat);
        currentChat = getIntent().getStringExtra("currChat");
        deleteChatView.setOnClickListener(new ClearChatClickListener(this));
        seeDetailsView.setOnClickListener( new OpenPartyDetailListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android only delivers touches here when no child view consumed them, so tapping outside
        // the two entries finishes the activity.
        finish();
        return true;
    }
}
