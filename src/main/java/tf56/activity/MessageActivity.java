/*
 * Shows the message detail layout and looks up its list view. No adapter or data is attached here.
 */
package tf56.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;

public class MessageActivity extends FragmentActivity {
	
	private ListView messageListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messagedetail);

		initViews();
	}

	private void initViews() {
		messageListView = (ListView) this.findViewById(R.id.message_listview);
	}
}
