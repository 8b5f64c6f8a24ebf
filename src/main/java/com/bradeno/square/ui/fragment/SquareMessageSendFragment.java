/*
 * Composes and publishes a new dynamic made of text, up to six images, a topic and the saved
 * location. Text edits reach onTextChanged, which trims the content, caps it at 1000 characters
 * and toggles the send button. Images returned from the preview activity replace
 * selectedImagePaths; loadImageThumbnails decodes one thumbnail per path, and refreshImageViews
 * draws them. Background work posts codes to handler, and onMessage shows or dismisses the loading
 * dialog, re-enables sending, shows toasts or finishes. Case 8708 starts SendMessageTask, which
 * reads topicId, contentText, location and savedImagePaths, so these must be set by then.
 */
package com.bradeno.square.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.img.BitmapDecoder;
import com.bradeno.baselib.img.RoundCornerImageView;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.MyTextWatcher;
import com.bradeno.baselib.utils.StorageUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;
import com.bradeno.ljemotion.panel.EmotionPanel;
import com.bradeno.res.R;
import com.bradeno.square.adapter.PairTextAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.entity.Location;
import com.bradeno.square.entity.SquareTopicEntity;
import com.bradeno.square.config.ApiUrls;
import com.bradeno.square.publish.PublishUtil;
import com.bradeno.square.ui.activity.SquarePhotoPreviewActivity;
import com.bradeno.ljemotion.view.XFlowLayout;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送数据到服务器
 *
 */
public class SquareMessageSendFragment extends BaseFragment implements android.view.View.OnClickListener,
        View.OnLayoutChangeListener, MyTextWatcher.MyTextWatcherCallback {

    private static final String TAG = "SquareMessageSendFragment";

    /**
     * Once six paths are selected, refreshImageViews stops adding the add-image tile.
     */
    private static final int MAX_IMAGES = 6;

    /**
     * Posted by loadImageThumbnails after every thumbnail is decoded; onMessage then redraws the
     * image row and dismisses the loading dialog.
     */
    private static final int loadImagesWhat = 0x2200;

    /**
     * Request code passed by checkContent; onMessage's case for it shows the non-cancelable
     * sending dialog and disables send.
     */
    private static final int checkContentWhat = 0x2205;

    /**
     * For this code onMessage expects msg.obj to be the found words as a String, possibly wrapped
     * in one pair of square brackets.
     */
    private static final int sensitiveWordWhat = 0x2206;

    private static final int finishWhat = 0x2207;

    private static final int unusedWhat = 0x2208;

    /**
     * For this code onMessage shows msg.obj in a toast and re-enables send.
     */
    private static final int errorWhat = 0x2209;

    /**
     * Static, so every instance shares it and it outlives the fragment. onViewCreated reads its
     * first entry right after calling requestTopics, so it sees whatever was stored before that;
     * when it is empty, topicId and topicName stay "".
     */
    public static List<SquareTopicEntity> topicList = new ArrayList<SquareTopicEntity>();

    // 已选图片路径
    ArrayList<String> selectedImagePaths = new ArrayList<String>();

    /**
     * Absolute paths of the JPEG files recorded by saveBitMap; compressSelectedImages clears it
     * and SendMessageTask uploads it.
     */
    ArrayList<String> savedImagePaths = new ArrayList<String>();

    /**
     * Kept in the same order as selectedImagePaths, because refreshImageViews finds a path's
     * thumbnail by that path's index.
     */
    private ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();

    private BitmapDecoder imageLoader;

    LJTitleBar titleBar;

    DialogBuilder confirmDialog;

    XFlowLayout imageFlowLayout;

    private Dialog photoDialog;

    Dialog topicDialog;

    String topicName = "";

    String topicId = "";

    /**
     * Starts as "" and holds trimmed text, so the back handlers' equality test with "" tells
     * whether anything was typed.
     */
    String contentText = "";

    /**
     * Given to the content watcher; onTextChanged copies text into contentText only when this tag
     * comes back, so a null tag just re-checks the send button.
     */
    private final String contentTag = "TAG_MessageContent";

    protected LoadingDialog progressDialog = new LoadingDialog();

    /**
     * Read once when the fragment is created; onViewCreated shows its address without hyphens, so
     * "A-B" shows as "AB", and SendMessageTask sends its coordinates.
     */
    Location location = PublishUtil.getSavedLocation();

    private boolean sending = false;

    private TextView locationText;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private NoHorizontalScrollerViewPager emotionPager;

    private HorizontalScrollView emotionScrollView;

    private LinearLayout emotionLayout;

    private ImageView emotionToggle;

    private LinearLayout bottomBar;

    private EditText contentEdit;

    private EmotionPanel emotionKeyboard;

    private View rootView;

    private LayoutInflater inflater;

    private int screenHeight = 0;

    /**
     * Set in onCreateView to a third of the screen height, 640 on a 1920-pixel screen; a larger
     * shrink of the root layout counts as the keyboard opening.
     */
    private int keyboardThreshold = 0;

    ContentCallback contentCallback = new ImageSelectCallback(this);

    private final int topicsWhat = 0x1002;

    private final int initWhat = 0x1001;

    /**
     * Shared by the topic-list and sensitive-word requests; each request passes its own code,
     * topicsWhat or checkContentWhat.
     */
    private OkHttpAsyncCallback requestCallback = new SquareRequestCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so refreshImageViews and showTopicDialog can inflate item layouts later.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.square_fragment_message_send, container, false);
        imageLoader = BitmapDecoder.getInstance();
        // 确定键盘阈值
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        // 初始化基本控件
        onSetup();
        return rootView;
    }

    @Override
    protected void onSetup() {
        titleBar = (LJTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setActionText("发布动态");
        // Back exits at once when nothing was entered and otherwise asks to confirm discarding.
        titleBar.setBackClickListener(new TitleBarBackClickListener(this));
        titleBar.setSubTitle("发送");
        titleBar.getSubTitleView().setTextColor(0x80FFFFFF);
        titleBar.setSubTitleVisible(true);
        titleBar.setSubTitleClickListener(new PublishClickListener(this));
    }

    /**
     * Finds the emotion views before initEmotionPanel hands them to EmotionPanel; onViewCreated
     * calls this last, after contentEdit is found, so the panel gets a non-null editor.
     */
    @Override
    protected void onResumeView() {
        emotionLayout = (LinearLayout) rootView.findViewById(R.id.emotion_layout);
        emotionToggle = (ImageView) rootView.findViewById(R.id.emotion_toggle);
        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.emotion_pager);
        bottomBar = (LinearLayout) rootView.findViewById(R.id.bottom_bar);
        initEmotionPanel();
    }

    @Override
    protected void onPauseView() {

    }

    @Override
    protected void onStopView() {
    }

    /**
     * Registers this fragment as the root layout's layout-change listener so onLayoutChange can
     * watch for the keyboard; the annotation marks that addOnLayoutChangeListener needs API 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initEmotionPanel() {
        RelativeLayout root = (RelativeLayout) rootView.findViewById(R.id.root_layout);
        // 设置界面布局变化监听（键盘判断）
        root.addOnLayoutChangeListener(this);
        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.emotion_pager);
        emotionKeyboard = new EmotionPanel(getActivity(), bottomBar, contentEdit, emotionToggle, emotionLayout,
                emotionPager);
        emotionKeyboard.init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationText = (TextView) rootView.findViewById(R.id.location_text);
        imageFlowLayout = (XFlowLayout) rootView.findViewById(R.id.image_flow_layout);
        // With no image selected yet, this adds only the add-image tile.
        refreshImageViews();
        // Send starts disabled until onTextChanged sees text or an image.
        setSendEnabled(false);
        contentEdit = (EditText) rootView.findViewById(R.id.content_edit);
        contentEdit.addTextChangedListener(new MyTextWatcher(contentTag, this));
        requestTopics();
        if (topicList.size() > 0) {
            topicId = topicList.get(0).getTopicid();
            topicName = topicList.get(0).getTopicname();
        }
        String addr = location.getAddress().replace("-", "");
        locationText.setText(addr);
        onResumeView();
    }

    /**
     * Callback shape for reporting a tagged content string or a plain finish; contentCallback
     * holds an ImageSelectCallback for it.
     */
    public interface ContentCallback {
        public void onFinishWithResult(int tag, String content);

        public void onFinish();
    }

    /**
     * Handles codes posted to handler by this fragment's background work and requests; most cases
     * dismiss progressDialog first.
     */
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case loadImagesWhat: // 8704
                refreshImageViews();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case finishWhat: // 8711
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                getActivity().finish();
                break;
            case 8706:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A null tag re-runs only the send-button check and leaves contentText as it is.
                onTextChanged(null, "");
                break;
            case errorWhat: // 8713
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast("" + (String) msg.obj);
                setSendEnabled(true);
                break;
            case 8705:
                progressDialog.showNonCancelable(getActivity(), "正在加载");
                break;

            // 显示上传进度
            case 8707:
                progressDialog.showNonCancelable(getActivity(), "正在发送");
                setSendEnabled(false);
                break;
            case 8708:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Records a statistic event, then starts the publish, which shows its own sending
                // dialog.
                StatisticsApi.uploadStatistic(getActivity(),
                        563, new JSONObject(), true);
                // 发送动态
                publish();
                break;
            // 显示敏感词过滤进度
            case checkContentWhat: // 8709
                progressDialog.showNonCancelable(getActivity(), "正在发送");
                setSendEnabled(false);
                break;
            // 内容包含敏感词
            case sensitiveWordWhat: // 8710
                sending = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String findWords = (String) msg.obj;
                // Strips the brackets by cutting at the first "]": "[foo,bar]" becomes "foo,bar",
                // while "[a]b]" becomes "a".
                if (findWords.startsWith("[") && findWords.endsWith("]")) {
                    findWords = findWords.substring(1, findWords.indexOf("]"));
                }
                setSendEnabled(true);
                showToast("内容中包含不和谐词汇" + findWords + "，请修改后重发");
                break;

            // On success shows a toast, returns RESULT_OK to the caller and finishes, unless the
            // activity is already gone.
            case 8738:
                progressDialog.dismiss();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    AppUtil.showToast(getActivity(), "动态发布成功!");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;

            case 8720:
                sending = false;
                progressDialog.dismiss();
                // Shows the failure text only when it is non-empty, then lets the user send again.
                if (!TextUtils.isEmpty(msg.obj.toString())) {
                    AppUtil.showToast(getActivity(), String.valueOf(msg.obj));
                }
                setSendEnabled(true);
                break;

            default:
                break;
        }

    }

    /**
     * Returns false to let back close the page and true when the press was consumed. One press
     * closes the photo or topic dialog first; only when neither is showing does it ask to confirm
     * discarding edits. The emotion panel is released on every call, even when the press is
     * consumed.
     */
    @Override
    public boolean shouldRetainOnBack() {
        emotionKeyboard.release();
        // 如果显示了dialog 则优先再取消dialog
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        } else if (topicDialog != null && topicDialog.isShowing()) {
            topicDialog.dismiss();
        } else {
            // 如果该页面没有做任何编辑则直接退出
            if (selectedImagePaths != null && selectedImagePaths.size() == 0 && "".equals(contentText)) {
                return false;
            }
            confirmDialog = new DialogBuilder(getActivity());
            confirmDialog.build().setTitle("退出本次编辑？").setMessage("所有内容将丢失哦~")
                    .setConfirmButton("确定", new FinishClickListener(this))
                    .setCancelButton("取消", new SelectorClickListener(this)).show();
        }
        return true;
    }

    /**
     * Decodes each path at the square send-image size and appends the bitmap, then posts
     * loadImagesWhat. Thumbnails are appended, not replaced, so thumbnail i must still match
     * selectedImagePaths index i; openPhotoPreview keeps this by clearing the list before the
     * selection changes.
     */
    void loadImageThumbnails(ArrayList<String> imagePaths) {
        for (String path : imagePaths) {
            int size = (int) getResources().getDimension(R.dimen.square_send_image_size);
            Bitmap bmp = imageLoader.loadBitmap(getActivity(), path, size, size);
            thumbnails.add(bmp);
        }
        handler.sendEmptyMessage(loadImagesWhat);
    }

    /**
     * Frees every bitmap and empties the list. Views showing these bitmaps must be gone first,
     * which openPhotoPreview ensures by removing all image views before calling this.
     */
    final void recycleThumbnails() {
        for (Bitmap bitmap : thumbnails) {
            bitmap.recycle();
        }
        thumbnails.clear();
    }

    public void compressSelectedImages() {
        // Emptied before ImageCompressTask runs on HttpExecutor, so no paths from an earlier
        // attempt remain.
        savedImagePaths.clear();
        HttpExecutor.getInstance().execute(new ImageCompressTask(this));
    }

    /**
     * Writes bmp as a quality-70 JPEG named path under StorageUtil's image dir and records its
     * absolute path. A file that already exists is reused without writing. On an I/O error nothing
     * is recorded, so that image is left out of the upload.
     */
    void saveBitMap(Bitmap bmp, String path) {
        File imageFile = new File(StorageUtil.getImageDir(), path);
        if (imageFile.exists()) {
            savedImagePaths.add(imageFile.getAbsolutePath());
        } else {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
                out.close();
                savedImagePaths.add(imageFile.getAbsolutePath());
                // Recycled only after a successful write; callers must not draw it afterwards.
                bmp.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void setSendEnabled(boolean value) {
        runOnUiThreadIfAttached(new TitleSendButtonUpdater(this, value));
    }

    /**
     * Appends one tile per selected path and, while fewer than six are chosen, an add-image tile.
     * The layout is not cleared here, so it must be empty before the call or the tiles appear
     * twice.
     */
    private void refreshImageViews() {
        for (String imagePath : selectedImagePaths) {
            View view = inflater.inflate(R.layout.square_item_send_image, null);
            RoundCornerImageView image = (RoundCornerImageView) view.findViewById(R.id.image);
            // Four dp in pixels: at density 3.0 the radius is 12 px.
            image.setCornerRadius((int) (4 * DensityUtils.getDensity(getActivity())));
            image.setImageBitmap(thumbnails.get(selectedImagePaths.indexOf(imagePath)));
            imageFlowLayout.addView(view);
            view.setOnClickListener(new TopicTagClickListener(this, imagePath));
        }
        if (selectedImagePaths.size() < MAX_IMAGES) {
            View view = inflater.inflate(R.layout.square_item_add_image, null);
            imageFlowLayout.addView(view);
            view.setOnClickListener(new CallbackClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Normalises the editor text, then enables send when the trimmed content is non-empty or an
     * image is selected. Calling setText notifies the EditText's text watchers, including the
     * MyTextWatcher added in onViewCreated, so a rewrite triggers that watcher again.
     */
    @Override
    public void onTextChanged(String tag, String text) {
        // 连续两个换行时去掉最后一个
        if (text.endsWith("\n\n")) {
            // Drops the last newline of a double break: "a\n\n" becomes "a\n", and the cursor
            // moves to the end.
            contentEdit.setText(text.substring(0, text.length() - 1));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        } else if (text != null && text.length() > 1000) {
            showToast("诶呀！最多只能打1000个字呢...");
            // Longer text is cut to its first 1000 characters, so pasting 1005 keeps 1000.
            contentEdit.setText(text.substring(0, 1000));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        } else {
            if (tag != null && tag.equals(contentTag)) {
                contentText = text.toString().trim();
            }
            if (contentText.length() <= 0 && selectedImagePaths.size() <= 0) {
                setSendEnabled(false);
            } else {
                setSendEnabled(true);
            }
        }
    }

    /**
     * Asks for topics of type 1 with the user token and server URL; the reply goes to
     * requestCallback under topicsWhat.
     */
    private void requestTopics() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("topictype", "1");
        params.put("usenewinterface", "1");
        OKHttpClientUtil.getEnQueue(ApiUrls.TOPIC_LIST_URL, topicsWhat, requestCallback,
                params);
    }

    final void checkContent() {
        // Only the content text is checked; the images and topic are not sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("string", contentText);
        OKHttpClientUtil.postEnQueue(ApiUrls.CHECK_SENSITIVE_WORD_URL, checkContentWhat, requestCallback,
                params);
    }

    final void uploadPhoto(String savePath) {
        HttpExecutor.getInstance().execute(new TopicListParser(this, savePath));
    }

    /**
     * Reached from the 8708 case in onMessage; shows the sending dialog and runs SendMessageTask
     * on HttpExecutor.
     */
    private void publish() {
        progressDialog.showNonCancelable(getActivity(), "正在发送");
        HttpExecutor.getInstance().execute(new SendMessageTask(this));
    }

    /**
     * Shows or hides the emotion bar by how far the root layout's bottom moved. While the emotion
     * panel is open the bar stays visible. Otherwise moves under 100 px are ignored, a shrink
     * beyond keyboardThreshold shows the bar, and any other large move hides it. With a threshold
     * of 640, a bottom going from 1920 to 1100 shrinks by 820 and shows it, 1100 back to 1920
     * hides it, and the first layout, with oldBottom 0, hides it.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        if (emotionKeyboard.isShowing()) {
            emotionLayout.setVisibility(View.VISIBLE);
        } else {
            if (Math.abs((oldBottom - bottom)) >= 100) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
                    emotionLayout.setVisibility(View.VISIBLE);
                } else {
                    emotionLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Views are removed before their bitmaps are recycled so no view keeps a recycled bitmap;
     * request code 1000 matches the case in onActivityResult.
     */
    void openPhotoPreview(int imageIndex) {
        imageFlowLayout.removeAllViews();
        recycleThumbnails();
        Intent intent = new Intent(getActivity(), SquarePhotoPreviewActivity.class);
        intent.putStringArrayListExtra("photolist", selectedImagePaths);
        intent.putExtra("index", imageIndex);
        startActivityForResult(intent, 1000);
    }

    /**
     * Builds a centred, cancelable dialog that lists topicList in order; each row joins name and
     * description with "_", as in "Food_Daily meals".
     */
    final void showTopicDialog() {
        topicDialog = new Dialog(getActivity(), R.style.square_dialog_theme);
        topicDialog.setCanceledOnTouchOutside(true);
        topicDialog.setCancelable(true);
        View view = inflater.inflate(R.layout.square_dialog_topic_list, null);
        topicDialog.setContentView(view);

        ArrayList<String> topicNameList = new ArrayList<String>();

        ListView list = (ListView) view.findViewById(R.id.topic_list);
        for (SquareTopicEntity entity : topicList) {
            topicNameList.add(entity.getTopicname() + "_" + entity.getDescription());
        }
        list.setAdapter(new PairTextAdapter(getActivity(), topicNameList));
        list.setOnItemClickListener(new TopicItemClickListener(this));

        Window window = topicDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080-px-wide display this gives 972 px.
        lp.width = (int) (0.9 * display.getWidth()); // 宽度为屏幕的90%
        window.setAttributes(lp);

        topicDialog.show();
    }

    /**
     * For request 1000, an OK result replaces selectedImagePaths with the returned "list" extra;
     * any result then runs LoadDataRunnable, since openPhotoPreview already cleared the views and
     * thumbnails.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == getActivity().RESULT_OK) {
                    ArrayList<String> list = data.getStringArrayListExtra("list");
                    selectedImagePaths = list;
                    HttpExecutor.getInstance().execute(new LoadDataRunnable(this));
                } else {
                    HttpExecutor.getInstance().execute(new LoadDataRunnable(this));
                }
                break;
            default:
                break;
        }

    }

}
