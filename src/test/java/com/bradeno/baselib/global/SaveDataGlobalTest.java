package com.bradeno.baselib.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveDataGlobalTest {

    @Test
    public void valuesSurviveReopen() {
        Context context = RuntimeEnvironment.getApplication();
        SaveDataGlobal.open(context);
        SaveDataGlobal.putString("token", "abc");
        SaveDataGlobal.putInt("REMAIN_CALL_TIME", 5);
        Map<String, Object> map = new HashMap<>();
        map.put("autoLogin", true);
        map.put("loginTime", 42L);
        map.put("apkVersion", "1.0");
        SaveDataGlobal.putMap(map);

        SaveDataGlobal.open(context);
        assertEquals("abc", SaveDataGlobal.getString("token", null));
        assertEquals(5, SaveDataGlobal.getInt("REMAIN_CALL_TIME", 0));
        assertTrue(SaveDataGlobal.getBoolean("autoLogin", false));
        assertEquals(42L, SaveDataGlobal.getLong("loginTime", 0));
        assertEquals("1.0", SaveDataGlobal.getString("apkVersion", null));

        SaveDataGlobal.putString("token", null);
        SaveDataGlobal.clearData();
        assertNull(SaveDataGlobal.getString("token", null));
        assertEquals(5, SaveDataGlobal.getInt("REMAIN_CALL_TIME", 0));
    }
}
