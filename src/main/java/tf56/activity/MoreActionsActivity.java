/*
 * A small menu screen with "see details" and "delete chat" actions for the chat passed in as
 * "currChat". Each action is handled by its own listener, which gets this activity.
 */
package tf56.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import tf56.util.UserSession;

public class MoreActionsActivity extends Activity {
	private TextView seeDetailsView = null; // 查看详情
	private TextView deleteChatView = null;

	String currChat = null;
	/**
	 * Read from the session once, when the activity object is created.
	 */
	String userId = UserSession.getUserId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting_top_right);
		seeDetailsView = (TextView) findViewById(R.id.seedetails);
		deleteChatView = (TextView) findViewById(R.id.deletechat);
		currChat = getIntent().getStringExtra("currChat");
		deleteChatView.setOnClickListener(new DeleteChatClickListener(this));
		seeDetailsView.setOnClickListener(new SeeDetailsClickListener(this));
	}

	/**
	 * A touch that no child view consumes, such as one outside the two action labels, closes the
	 * menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
