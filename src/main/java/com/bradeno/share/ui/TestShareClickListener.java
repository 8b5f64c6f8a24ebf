/*
 * Fills the static ShareConfig with a fixed title, text, URL, thumbnail, image URL and five
 * platform codes, then starts ShareActivity for result with request code 1000. No sharePlugin
 * extra is sent, so ShareActivity uses these values as set and reports through ShareConfig and
 * result code 8193 or 8194.
 */
package com.bradeno.share.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.share.config.ShareConfig;
import com.bradeno.shareres.ShareResourceIds;

class TestShareClickListener implements View.OnClickListener {
    final TestShareActivity testActivity;

    TestShareClickListener(TestShareActivity activity) {
        testActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareConfig.platforms = new int[]{1, 4, 2, 3, 5};
        ShareConfig.title = "分享标题";
        ShareConfig.content = "分享内容";
        ShareConfig.url = "http://www.baidu.com";
        ShareConfig.thumbResId = ShareResourceIds.Drawable.testThumb;
        String imageUrl = "http://www.umeng.com/images/pic/social/chart_1.png";
        ShareConfig.imageUrl = imageUrl;

        Intent i = new Intent(testActivity, ShareActivity.class);
        testActivity.startActivityForResult(i, 1000);
    }
}
