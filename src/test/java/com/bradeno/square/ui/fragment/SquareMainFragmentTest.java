package com.bradeno.square.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bradeno.ljemotion.adapter.EmotionAdapter;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.ui.activity.AdvertisingActivity;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import com.bradeno.square.ui.activity.SquareMessageSendActivity;
import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.standin.SquareRoutes;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SquareMainFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    static SquareMainFragment square(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareMainFragment) {
                return (SquareMainFragment) f;
            }
        }
        return null;
    }

    /** a post by another account on the server (fields over the defaults), then the logged-in app on its square tab */
    static Activity squareTab(String account, Object... fields) {
        DataStore store = StandIn.server().store();
        Map<String, Object> author = ShellRoutes.addAccount(store, account + "w", "123456", "13900000071", "老王", "0");
        Map<String, Object> post = DataStore.row("dynamicsid", "7" + store.table("squarePosts").size(),
                "partyid", author.get("partyid"), "operatorid", author.get("operatorid"), "realname", "老王",
                "partyname", "老王", "imageurl", "http://127.0.0.1:9/avatar.png", "topicid", "1", "topicname", "路况", "istop", "0",
                "isdelete", "0", "sourcetype", "1", "dynamictype", "1", "address", "", "praisecount", "0",
                "discusscount", "0", "collectcount", "0", "inputdate", "2026-12-17 08:00:00",
                "createdate", "2026-12-17 08:00:00", "files", new ArrayList<Object>());
        post.putAll(DataStore.row(fields));
        store.insert("squarePosts", post);
        Activity main = StandIn.startLoggedIn(account, "123456");
        main.findViewById(R.id.linear2).performClick();
        StandIn.settle();
        return main;
    }

    static RefreshListFragment latest(Activity main) {
        for (Fragment f : square(main).getChildFragmentManager().getFragments()) {
            if (f instanceof RefreshListFragment) {
                return (RefreshListFragment) f;
            }
        }
        return null;
    }

    /** the list row of the post with this content */
    static int row(RefreshListFragment latest, String content) {
        for (int i = 0; i < latest.adapter.getCount(); i++) {
            if (content.equals(((SquareMessageEntity) latest.adapter.getItem(i)).getContent())) {
                return latest.listView.getHeaderViewsCount() + i;
            }
        }
        return -1;
    }

    @Test
    public void squareTabListsPostsOfServer() {
        Activity main = squareTab("square7a", "content", "国道堵车两公里");
        RefreshListFragment latest = latest(main);
        assertTrue(row(latest, "国道堵车两公里") >= 0);
    }

    @Test
    public void detailOfPostTakesCommentAndLike() {
        Activity main = squareTab("square7b", "content", "高速封路了");
        RefreshListFragment latest = latest(main);
        int row = row(latest, "高速封路了");
        latest.listView.performItemClick(null, row, 0);
        Activity detail = StandIn.next(main);
        assertTrue(String.valueOf(detail), detail instanceof SquareDetailActivity);
        String id = ((SquareMessageEntity) latest.adapter.getItem(row - latest.listView.getHeaderViewsCount())).getDynamicsid();

        detail.findViewById(R.id.comment_button).performClick();
        StandIn.settle();
        ((EditText) detail.findViewById(R.id.et_input_name)).setText("绕行省道");
        detail.findViewById(R.id.submit_button).performClick();
        StandIn.settle();
        assertEquals("绕行省道", StandIn.server().store().find("squareComments", "sourceid", id).get("content"));

        detail.findViewById(R.id.praise_button).performClick();
        StandIn.settle();
        assertEquals("1", StandIn.server().store().find("squarePosts", "dynamicsid", id).get("praisecount"));
    }

    /** 发送, then the topic at this position in the dialog */
    static void sendWithTopic(SquareMessageSendFragment form, int topic) {
        form.titleBar.getSubTitleView().performClick();
        ((ListView) form.topicDialog.findViewById(R.id.topic_list)).performItemClick(null, topic, 0);
        StandIn.settle();
    }

    @Test
    public void publishRefusesEmptyPostThenSendsTextWithTopic() {
        Activity main = squareTab("square7c", "content", "前方收费站排队");
        main.findViewById(R.id.btn_publish).performClick();
        Activity send = StandIn.next(main);
        assertTrue(String.valueOf(send), send instanceof SquareMessageSendActivity);
        SquareMessageSendFragment form = (SquareMessageSendFragment) ((FragmentActivity) send)
                .getSupportFragmentManager().getFragments().get(0);
        int posts = StandIn.server().store().table("squarePosts").size();
        sendWithTopic(form, 0);
        assertEquals(posts, StandIn.server().store().table("squarePosts").size());
        assertFalse(send.isFinishing());

        ((EditText) send.findViewById(R.id.content_edit)).setText("今晚有货去广州");
        sendWithTopic(form, 1);
        Map<String, Object> post = StandIn.server().store().find("squarePosts", "content", "今晚有货去广州");
        assertEquals("求助", post.get("topicname"));
        assertTrue(send.isFinishing());
    }

    @Test
    public void advertPageLoadsLinkAndSharePanelCopiesIt() {
        Activity main = squareTab("square7e", "sourcetype", "2", "adverttype", "2",
                "contactrichmediaid", "77", "linkurl", "http://127.0.0.1/ad/77.html", "sharetitle", "运费优惠",
                "sharedescription", "本周专线八折", "posterurl", "", "content", "运费优惠");
        RefreshListFragment latest = latest(main);
        latest.listView.performItemClick(null, row(latest, "运费优惠"), 0);
        Activity advert = StandIn.next(main);
        assertTrue(String.valueOf(advert), advert instanceof AdvertisingActivity);
        WebView web = (WebView) advert.findViewById(R.id.advert_web_view);
        assertEquals("http://127.0.0.1/ad/77.html", Shadows.shadowOf(web).getLastLoadedUrl());

        ((LJTitleBar) advert.findViewById(R.id.advert_title_bar)).getActionIcon().performClick();
        Activity share = StandIn.next(advert);
        assertTrue(String.valueOf(share), share instanceof ShareActivity);
        share.findViewById(R.id.share_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/ad/77.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.isFinishing());
    }

    /** the advert page on the app's own host gets the token; a page of another host it goes on to does not */
    @Test
    public void advertBridgeGivesTokenOnlyToOwnHost() {
        Activity main = squareTab("square7g", "sourcetype", "2", "adverttype", "2",
                "contactrichmediaid", "78", "linkurl", "http://127.0.0.1/ad/78.html", "content", "回程车");
        RefreshListFragment latest = latest(main);
        latest.listView.performItemClick(null, row(latest, "回程车"), 0);
        WebView web = (WebView) StandIn.next(main).findViewById(R.id.advert_web_view);
        AdvertisingActivity tf56 = (AdvertisingActivity) Shadows.shadowOf(web).getJavascriptInterface("tf56");
        assertNotNull(StandIn.server().store().find("sessions", "token", tf56.getToken()));

        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, "http://page.example/next.html", null);
        assertNull(tf56.getToken());
    }

    @Test
    public void emotionPanelOfSendScreenTypesEmotion() {
        Activity main = squareTab("square7f", "content", "卸货完毕");
        main.findViewById(R.id.btn_publish).performClick();
        Activity send = StandIn.next(main);
        send.findViewById(R.id.emotion_toggle).performClick();
        StandIn.settle();
        ViewPager pager = (ViewPager) send.findViewById(R.id.emotion_pager);
        GridView grid = (GridView) pager.getChildAt(0);
        grid.performItemClick(null, 0, 0);
        EditText content = (EditText) send.findViewById(R.id.content_edit);
        assertEquals(((EmotionAdapter) grid.getAdapter()).getEmotion(0), content.getText().toString());
    }

    static String photoPath;

    /** the phone's photo library as the picker reads it: one picture */
    public static class Photos extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {photoPath});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** a photo over 1280 px is shrunk before sending; the viewer then opens it from the server */
    @Test
    public void imagePickerAddsPhotoThatIsSentWithPostAndOpensInViewer() throws Exception {
        Activity main = squareTab("square7g", "content", "车况良好");
        File photo = new File(main.getCacheDir(), "truck.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        photoPath = photo.getPath();
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        main.findViewById(R.id.btn_publish).performClick();
        Activity send = StandIn.next(main);
        SquareMessageSendFragment form = (SquareMessageSendFragment) ((FragmentActivity) send)
                .getSupportFragmentManager().getFragments().get(0);
        form.imageFlowLayout.getChildAt(0).performClick();
        Activity picker = StandIn.next(send);
        GridView grid = (GridView) picker.findViewById(R.id.gv_selector_images);
        grid.getChildAt(0).findViewById(R.id.check_box).performClick();
        picker.findViewById(R.id.tv_selector_done).performClick();
        Shadows.shadowOf(send).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                Shadows.shadowOf(picker).getResultIntent());
        StandIn.settle();
        assertEquals(2, form.imageFlowLayout.getChildCount());

        ((EditText) send.findViewById(R.id.content_edit)).setText("车头照片");
        sendWithTopic(form, 0);
        Map<String, Object> post = StandIn.server().store().find("squarePosts", "content", "车头照片");
        assertEquals(1, ((List<?>) post.get("files")).size());

        RefreshListFragment latest = latest(main);
        latest.refreshLayout.setRefreshing(true);
        StandIn.settle();
        latest.listView.performItemClick(null, row(latest, "车头照片"), 0);
        Activity detail = StandIn.next(main);
        ((GridView) detail.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        Activity viewer = StandIn.next(detail);
        View loading = viewer.findViewById(com.bradeno.res.R.id.pb_detail_loading);
        for (int i = 0; i < 10 && loading.getVisibility() != View.GONE; i++) {
            StandIn.settle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(ShadowToast.showedToast("图片加载失败，点击重试"));
    }

    @Test
    public void richMediaAdvertSharesItsStoredTitle() {
        SquareRoutes.addAdvert(StandIn.server().store(), "78", "冷链专线八折", "全程温控", "http://127.0.0.1/ad/78.png");
        Activity main = squareTab("square7h", "sourcetype", "2", "adverttype", "3", "contactrichmediaid", "78",
                "linkurl", "", "content", "冷链专线");
        RefreshListFragment latest = latest(main);
        latest.listView.performItemClick(null, row(latest, "冷链专线"), 0);
        Activity advert = StandIn.next(main);
        ((LJTitleBar) advert.findViewById(R.id.advert_title_bar)).getActionIcon().performClick();
        Activity share = StandIn.next(advert);
        assertFalse(share.isFinishing());
        assertEquals("冷链专线八折", ShareConfig.title);
        assertEquals("http://127.0.0.1/ad/78.png", ShareConfig.imageUrl);
    }
}
