package bradeno.com.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

	private static ContentValues message(String type, String content) {
		ContentValues cv = new ContentValues();
		cv.put("fromoperid", "10000");
		cv.put("tooperid", "op1");
		cv.put("owner", "op1");
		cv.put("messagetype", type);
		cv.put("status", "0");
		cv.put("content", content);
		return cv;
	}

	@Test
	public void insertQueryAndMarkRead() {
		LocalStore store = LocalStore.getInstance();
		store.init(RuntimeEnvironment.getApplication());
		int first = store.insertRecord(message("tradeMessage", "a"));
		store.insertRecord(message("tradeMessage", "b"));
		store.insertRecord(message("walletMessage", "c"));

		List<ContentValues> rows = store.getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" });
		assertEquals(2, rows.size());
		assertEquals("b", rows.get(0).getAsString("content"));
		assertEquals("tradeMessage", rows.get(1).getAsString("messageType"));
		assertEquals(first, rows.get(1).getAsInteger("rid").intValue());
		assertEquals(3, store.countUnreadByTypes("op1", "tradeMessage", "walletMessage"));

		store.markTypesRead("op1", new String[] { "tradeMessage" });
		assertEquals(1, store.countUnreadByTypes("op1", "tradeMessage", "walletMessage"));
		assertEquals("1", store.getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" }).get(0).getAsString("status"));
	}
}
