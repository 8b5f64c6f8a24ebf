package com.bradeno.share.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void startedScreenFindsItsLayoutViewThroughR() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).create().get();

        TextView close = (TextView) activity.findViewById(R.id.share_close);
        assertEquals("取消", close.getText().toString());
    }
}
