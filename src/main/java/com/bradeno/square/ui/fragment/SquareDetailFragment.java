/*
 * Shows one post with its paged comments. A header view holds the author, avatar, region, time,
 * text or HTML body and images, and sits above the comment list; a bottom bar holds the praise,
 * comment, submit and share buttons, the text input and an emotion panel. onCreateView reads the
 * post id from the arguments, then onViewCreated finds the views, binds any passed-in entity,
 * requests the detail and the first comment page, sets the title, builds the emotion panel and
 * finally wires listeners, each step using views found by the step before. Every SquareApi request
 * reports through the one detailCallback, and onMessage reacts to the MSG_ codes on the fragment's
 * handler.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.homedialog.R;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.imageselectorlib.MessageDetailPhotoActivity;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;
import com.bradeno.ljemotion.panel.EmotionPanel;
import com.bradeno.ljemotion.utils.EmotionUtils;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.adapter.CommentListAdapter;
import com.bradeno.square.adapter.SquareImageAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.config.BaseUrls;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.entity.SquareCommentEntity;
import com.bradeno.square.entity.SquareMessageDetailEntity;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.helper.SquareApi;
import com.bradeno.square.navigation.ShareListener;
import com.bradeno.square.navigation.SquareMessageView;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;
import com.bradeno.view.MyListView;
import com.bradeno.view.TabPopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

@Instrumented
public class SquareDetailFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        CommentListAdapter.CommentActionListener, ShareListener, TabPopupWindow.OnItemSelectListener {

    /**
     * what codes handled in onMessage; each constant selects one UI reaction such as a toast,
     * adding the list footer or finishing the activity.
     */
    private static final int MSG_SENSITIVE_WORDS = 8195;
    private static final int MSG_ADD_FOOTER = 8197;
    private static final int MSG_OPERATE_RESULT = 8198;
    private static final int MSG_SHOW_ERROR = 8199;
    private static final int MSG_ACTION_DONE = 8200;
    private static final int MSG_DELETE_DYNAMIC_SUCCESS = 8201;

    /**
     * Raw-typed adapter over the comments list below; it gets the same list instance, so edits to
     * comments show after notifyDataSetChanged.
     */
    @SuppressWarnings({"rawtypes"})
    CommentListAdapter commentAdapter;
    ViewSwitcher bottomSwitcher;
    MyListView listView;
    LinearLayout footerView;

    /**
     * Discuss id of the comment chosen for deletion; requestDeleteComment sends it, and the 4101
     * result removes the matching row.
     */
    String deleteCommentId;
    /**
     * Owner name of the comment being replied to, null when the comment button starts a top-level
     * comment.
     */
    String replyTarget;
    TextView contentText;
    WebView contentWebView;
    private SimpleDraweeView singleImageView;
    private TextView topicText, regionText, timeText;
    View rootView;
    private View headerView;
    private LayoutInflater layoutInflater;
    private LJTitleBar titleBar;
    private float density;
    private int imageSpacing, imageAreaWidth, maxImageWidth, maxImageHeight;
    private String contentString = "";
    /**
     * Cleared while a comment praise request is in flight and set back in the 4112 branch of
     * onMessage, so onPraise ignores taps until the result arrives.
     */
    private boolean canPraiseComment = true;
    /**
     * Set in bindMessageDetail by comparing the post's party id with the current user's; it
     * decides whether the title bar shows its more icon.
     */
    private boolean isOwner = false;
    /**
     * First image of an HTML post, passed to the share screen as its image.
     */
    private String firstImageUrl;
    /**
     * Share title; shareMessage falls back to titleText and then to a fixed text when this is
     * empty.
     */
    private String shareContent;

    /**
     * Id of the shown post, taken from the arguments and used by every post-level request.
     */
    String dynamicsId = "";
    String entryType;
    int commentCount = 0;
    String copyText;
    int listHeightBefore, listHeightAfter, commentBottomOffset;
    /**
     * 列表分页
     */
    int pageOffset = 0, pageSize = 10, loadOffset = 0;
    int unusedCounterL, unusedCounterM, unusedCounterN, unusedLimitD = 200, unusedCountT = 0;
    /**
     * unused
     */
    Integer unusedIntegerQ = 0;
    /**
     * Set false by togglePraise when a post praise request starts; onClick drops praise taps while
     * it is false.
     */
    boolean canPraise = true;
    /**
     * While false, back, image preview and reply only close the input panel.
     */
    boolean canInteract = true;
    boolean loadFinished = false;
    boolean isLoading = true, isActionPending = false;

    // 评论类型枚举
    enum CommentType {
        /**
         * TYPE_Comment is sent as "1" and TYPE_Discuss as "2" by submitComment.
         */
        TYPE_Comment,
        TYPE_Discuss,
    }

    protected LoadingDialog progressDialog = new LoadingDialog();

    /**
     * replyCommentId and replyDiscussId go to postDiscussion; lastCommentId comes from the
     * arguments and anchors only the first comment page.
     */
    String replyDiscussId = "", replyCommentId = "", unusedTextO = null, unusedTextR = "", lastCommentId = null;
    String inputText = "";
    Dialog deleteDialog;
    /**
     * Starts as a top-level comment; submitComment maps it to the type code the server expects.
     */
    CommentType commentType = CommentType.TYPE_Comment;
    private NoHorizontalScrollerViewPager emotionPager;
    private HorizontalScrollView emotionScroller;
    private LinearLayout emotionContainer;
    EmotionPanel inputPanel;
    /**
     * Post passed in the arguments as a SquareMessageEntity; when present, the header is filled at
     * once, before the detail request returns.
     */
    SquareMessageEntity messageEntity = null;
    /**
     * 详情
     */
    SquareMessageDetailEntity messageDetailEntity = null;
    // 评论
    List<CommentListAdapter.CommentItem> comments = new ArrayList<CommentListAdapter.CommentItem>();
    // 图片
    ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * 标题
     */
    private String titleText = "";
    /**
     * Height-to-width ratio for single images, 0.5625 being 9:16; maxImageHeight is derived from
     * it.
     */
    private float imageAspectRatio = 0.5625f;
    /**
     * 评论当前选择position
     */
    private int selectedCommentIndex = -1;
    private int titlePadding;
    /**
     * Created on the first reply and reused; onDestroy cancels it.
     */
    private Timer scrollTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates the layout here; the child views are looked up later in onResumeView.
        rootView = inflater.inflate(R.layout.digital_fragment_square_detail, container, false);
        layoutInflater = inflater;

        // Runs before the view exists, so it may read only the arguments; onResumeView needs
        // dynamicsId and messageEntity already set.
        onPauseView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first: onSetup, initEmotionPanel and onStopView all use titleBar,
        // bottomSwitcher, listView or headerView, which are assigned here.
        onResumeView();
        onSetup();
        initEmotionPanel();
        onStopView();
    }

    /**
     * 初始化通用扩展输入栏面板
     */
    private void initEmotionPanel() {
        emotionScroller = (HorizontalScrollView) rootView.findViewById(R.id.emotion_scroll_view);
        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.emotion_view_pager);
        emotionContainer = (LinearLayout) rootView.findViewById(R.id.emotion_tab_layout);

        // Binds the panel to the input field and emotion button inside bottomSwitcher, so
        // bottomSwitcher must already be found.
        inputPanel = new EmotionPanel(getActivity(), (LinearLayout) rootView.findViewById(R.id.emotion_layout),
                (EditText) bottomSwitcher.findViewById(R.id.et_input_name), (ImageView) bottomSwitcher.findViewById(R.id.emotion_button), null, emotionPager);
        inputPanel.setType(0);
        inputPanel.init();

        ((EditText) bottomSwitcher.findViewById(R.id.et_input_name)).setEnabled(true);
        ((EditText) bottomSwitcher.findViewById(R.id.et_input_name)).requestFocus();
    }

    @Override
    protected void onPauseView() {
        // Accepts either a whole SquareMessageEntity or a plain id string under the same key; the
        // string form also brings a title used as a share fallback.
        if (getArguments() != null && getArguments().containsKey(ImageState.dynamicsIdTag)) {
            if (getArguments().getSerializable(ImageState.dynamicsIdTag) instanceof SquareMessageEntity) {
                messageEntity = (SquareMessageEntity) getArguments().getSerializable(ImageState.dynamicsIdTag);
                dynamicsId = messageEntity.getDynamicsid();
            } else {
                dynamicsId = (String) getArguments().getSerializable(ImageState.dynamicsIdTag);
                titleText = (String) getArguments().getSerializable("title");
            }
            // Id of a related comment; loadCommentPage sends it only for the first page.
            lastCommentId = getArguments().getString(ImageState.relationIdTag);
        }
    }

    @Override
    protected void onSetup() {
        titleBar.setActionText("动态详情");
    }

    @Override
    protected void onStopView() {
        // Runs last in setup because each listener target was found in onResumeView and the
        // emotion panel is already built.
        titleBar.setBackClickListener(new BackClickListener(this));
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new ItemClickHandler(this));
        listView.setOnItemLongClickListener(new CommentLongClickListener(this));
        bottomSwitcher.findViewById(R.id.comment_button).setOnClickListener(this);
        bottomSwitcher.findViewById(R.id.submit_button).setOnClickListener(this);
        bottomSwitcher.findViewById(R.id.share_button).setOnClickListener(this);
        ((EditText) bottomSwitcher.findViewById(R.id.et_input_name)).addTextChangedListener(commentTextWatcher);
        headerView.setOnTouchListener(this);
    }

    @Override
    protected void onResumeView() {
        titlePadding = (int) getResources().getDimension(R.dimen.title_padding);

        // Limits are in dp: 360 wide and 360 * 0.5625 = 202 high after int truncation;
        // bindMessageDetail multiplies by density only after fitting.
        maxImageWidth = 360;
        maxImageHeight = (int) (maxImageWidth * imageAspectRatio);

        density = DensityUtils.getDensity(getActivity());
        titleBar = (LJTitleBar) rootView.findViewById(R.id.title_bar);
        // The header is inflated without a parent and added to the list as a header view further
        // down.
        headerView = layoutInflater.inflate(R.layout.square_detail_header, null);

        bottomSwitcher = (ViewSwitcher) rootView.findViewById(R.id.bottom_switcher);
        topicText = (TextView) headerView.findViewById(R.id.topic_text);
        listView = (MyListView) rootView.findViewById(R.id.comment_list);
        footerView = (LinearLayout) layoutInflater.inflate(R.layout.square_list_footer, null);
        // Width available to the image grid in pixels: screen width minus the margin dimension.
        imageAreaWidth = DensityUtils.getScreenW(getActivity()) - (int) (getActivity().getResources().getDimension(R.dimen.image_area_margin));

        // 5 dp converted to pixels with rounding; at density 3.0 this is (int) 15.5 = 15.
        imageSpacing = (int) (5 * density + 0.5);

        // The header is added before setAdapter so it is in place when the adapter is attached.
        listView.addHeaderView(headerView);
        commentAdapter = new CommentListAdapter<>(getActivity(), this);
        commentAdapter.setCommentCount(0);
        commentAdapter.setComments(comments);
        listView.setAdapter(commentAdapter);
        // With a passed-in entity the header is drawn right away, and the share text and image are
        // taken from it.
        if (messageEntity != null) {
            bindMessageDetail(messageEntity);

            // HTML posts share their introduction and first image; plain posts share their message
            // text.
            if (messageEntity.isHtml()) {
                if (messageEntity.getImages() != null && messageEntity.getImages().size() > 0)
                    firstImageUrl = messageEntity.getImages().get(0);

                shareContent = messageEntity.getIntroduce();
            } else
                shareContent = messageEntity.getMessageContentString();
        }
        // The detail and the first comment page are requested together; both report through
        // detailCallback.
        loadMessage();
        isLoading = true;
        loadCommentPage();
        commentAdapter.setActionListener(this);
    }

    /**
     * 处理接口返回结果
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // msg.obj is the server's word list; a bracketed value like "[a,b]" is cut at the
            // first "]", giving "a,b", which is then placed inside the fixed message.
            case MSG_SENSITIVE_WORDS:
                progressDialog.dismiss();
                String showString = "内容中包含不和谐词汇";
                String sensitiveWords = (String) msg.obj;
                if (sensitiveWords.startsWith("[") && sensitiveWords.endsWith("]")) {
                    int end = sensitiveWords.indexOf("]");
                    sensitiveWords = sensitiveWords.substring(1, end);
                }
                showString += sensitiveWords;
                showString += "，请修改后重发";
                showToast(showString);
                break;
            // Adds the loading footer through the handler, so loadCommentPage can ask for it from
            // any thread.
            case MSG_ADD_FOOTER:
                listView.addFooterView(footerView);
                break;
            // 评论更新状态
            case MSG_OPERATE_RESULT:
                // Toasts need a live activity, so results that arrive after the screen closes are
                // dropped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (msg.arg1 == 4102) {
                        Toast toast = Toast.makeText(getActivity(), "回复成功", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    } else if (msg.arg1 == 4101) {
                        Toast toast = Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();

                        // 删除列表数据
                        for (int i = 0; i < comments.size(); i++) {
                            // Removes only the first row whose discuss id matches deleteCommentId;
                            // with a null deleteCommentId nothing is removed.
                            String id = comments.get(i).getDiscussid();
                            if (deleteCommentId != null && deleteCommentId.equals(id)) {
                                comments.remove(i);
                                break;
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 4112) {
                        // Needs selectedCommentIndex set by onPraise. A comment whose canpraise is
                        // "false" is already praised, so its flag is changed back and the count
                        // drops by one (e.g. "5" becomes "4"); any other value is set to "false"
                        // and the count rises by one.
                        if ("false".equals(((SquareCommentEntity) comments.get(selectedCommentIndex)).getCanpraise())) {
                            ((SquareCommentEntity) comments.get(selectedCommentIndex)).setCanpraise("frue");
                            ((SquareCommentEntity) comments.get(selectedCommentIndex)).setPraisecount(String.valueOf(Integer.valueOf(comments.get(selectedCommentIndex).getPraiseCount()) - 1));
                        } else {
                            ((SquareCommentEntity) comments.get(selectedCommentIndex)).setCanpraise("false");
                            ((SquareCommentEntity) comments.get(selectedCommentIndex)).setPraisecount(String.valueOf(Integer.valueOf(comments.get(selectedCommentIndex).getPraiseCount()) + 1));
                        }
                        commentAdapter.notifyDataSetChanged();
                        // Re-enables onPraise now that the praise result has been applied.
                        canPraiseComment = true;
                        progressDialog.dismiss();
                    }
                }
                break;
            // 消息详情更新状态Handler
            case MSG_SHOW_ERROR:
                progressDialog.dismiss();
                showToast(msg.obj + "");
                break;
            // Clears the pending flag set in onClick and hides the loading dialog.
            case MSG_ACTION_DONE:
                isActionPending = false;
                progressDialog.dismiss();
                break;
            case MSG_DELETE_DYNAMIC_SUCCESS:
                Toast toast = Toast.makeText(getActivity(), "删除动态成功", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                // The post no longer exists after deletion, so the hosting activity is closed.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定数据
     */
    final void bindMessageDetail(SquareMessageView detail) {
        // Fills the header from any SquareMessageView; it runs for the passed-in entity and can
        // run again with fresher data, so each view is looked up and reset each time.
        timeText = (TextView) headerView.findViewById(R.id.time_text);
        regionText = (TextView) headerView.findViewById(R.id.region_text);

        // 设置Title
        TextView userName = (TextView) headerView.findViewById(R.id.owner_name_text);
        userName.setText(detail.getMessageOwnerName());

        // 设置发布区域
        if (detail.getMessageRegionText() != null && detail.getMessageRegionText().length() > 0) {
            // Shows the location icon only when a region is present; otherwise the text is
            // cleared.
            regionText.setCompoundDrawablePadding(10);
            regionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0);
            regionText.setText(detail.getMessageRegionText() + "");
        } else
            regionText.setText("");

        timeText.setText(detail.getMessageTimeText() + "");

        // The WebView is set up for every post but shown only for HTML bodies; wide viewport with
        // overview mode fits the page width to the view.
        contentWebView = (WebView) headerView.findViewById(R.id.content_web_view);
        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置页面缩放
        contentWebView.getSettings().setUseWideViewPort(true);
        contentWebView.getSettings().setLoadWithOverviewMode(true);

        contentText = (TextView) headerView.findViewById(R.id.content_text);
        singleImageView = (SimpleDraweeView) headerView.findViewById(R.id.single_image);
        contentString = detail.getMessageContentString();

        //赞,评论
        bottomSwitcher.findViewById(R.id.praise_button).setOnClickListener(this);

        // 图片数据
        SquareImageAdapter imageAdapter = new SquareImageAdapter(getActivity(), null);
        // The grid adapter gets the post's image list; its column count and size are chosen
        // further down.
        imageAdapter.setItems(detail.getImages());

        GridView gl = (GridView) headerView.findViewById(R.id.image_grid);
        gl.setAdapter(imageAdapter);

        contentText.setOnLongClickListener(new ContentLongClickListener(this));
        gl.setOnItemClickListener(new ImageItemClickListener(this, detail));

        // HTML posts hide the grid, single image and text view and render the body in the WebView
        // alone.
        if (detail.isHtml()) {
            gl.setVisibility(View.GONE);
            singleImageView.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);

            contentWebView.setWebViewClient(new DetailWebViewClient(this));
            // The fragment's own methods are exposed to the page's JavaScript under the name
            // MyApp.
            contentWebView.addJavascriptInterface(this, "MyApp");
            WebviewInstrumentation.loadData(contentWebView, contentString, "text/html; charset=UTF-8", "UTF-8");
        } else {
            // 文字数据
            contentWebView.setVisibility(View.GONE);
            // Null or empty text hides the text view; otherwise emotion codes are turned into
            // images first.
            if (contentString != null && !contentString.equals("")) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(EmotionUtils.getEmotionContent(1, getContext(), contentText, contentString));

                // 设置内容文档
                CharSequence spString = contentText.getText();

                // Link spans from the setText above are swapped for UrlClickSpan so a tapped link
                // opens openWebPage rather than the default handler.
                if (spString instanceof Spannable) {
                    int end = spString.length();
                    Spannable sp = (Spannable) contentText.getText();
                    // Spans are read from the current text before the copy's spans are cleared, so
                    // their start and end positions stay valid for reuse.
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(spString);
                    style.clearSpans();// should clear old spans
                    for (URLSpan url : urls) {
                        UrlClickSpan myURLSpan = new UrlClickSpan(url.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    contentText.setText(style);
                }
            } else
                contentText.setVisibility(View.GONE);

            // 两张或四张图片用两列网格；单张且有宽高时按比例缩放显示；其余用三列网格
            int useLen = detail.getImages().size();
            // Two or four images use two columns; with four, the grid is sized so each cell keeps
            // a three-column cell's width.
            if (useLen == 2 || useLen == 4) {
                gl.setNumColumns(2);
                if (useLen == 4) {
                    ViewGroup.LayoutParams lp = gl.getLayoutParams();
                    // Two thirds of the area minus two gaps: with an area of 1000 px and 15 px
                    // spacing, (1000 - 30) / 3 * 2 = 323 * 2 = 646 px.
                    lp.width = (imageAreaWidth - imageSpacing * 2) / 3 * 2;
                    lp.height = (imageAreaWidth - imageSpacing * 2) / 3 * 2;
                    gl.setLayoutParams(lp);
                }
                gl.setVisibility(View.VISIBLE);
                singleImageView.setVisibility(View.GONE);
            } else if (useLen == 1 && detail.getSingleImWidth() > 0 && detail.getSingleImgHeight() > 0) {
                gl.setVisibility(View.GONE);
                singleImageView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams lp = singleImageView.getLayoutParams();
                int w = detail.getSingleImWidth(), h = detail.getSingleImgHeight();
                // The tallest height allowed for this image's own width at 9:16.
                int maxHeightTmp = (int) (w * imageAspectRatio);
                // Images under both limits keep their size; larger ones are fitted by height if
                // tall and by width otherwise.
                if (w >= maxImageWidth || h >= maxImageHeight) {
                    // Tall case: 1080 x 1920 gives maxHeightTmp 607 and 1920 > 607, so w = 1080 *
                    // 202 / 1920 = 113 and h = 202.
                    if (h > maxHeightTmp) {
                        w = (int) ((float) w * maxImageHeight / h);
                        h = maxImageHeight;
                    } else {
                        // Wide case: 800 x 300 gives maxHeightTmp 450 and 300 <= 450, so h = 300 *
                        // 360 / 800 = 135 and w = 360.
                        h = (int) ((float) h * maxImageWidth / w);
                        w = maxImageWidth;
                    }
                }

                // Fitting is done in dp; the result becomes pixels here, e.g. 113 x 202 at density
                // 3.0 becomes 339 x 606.
                w = (int) (w * density);
                h = (int) (h * density);

                lp.width = w;
                lp.height = h;
                singleImageView.setLayoutParams(lp);
                singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The URL must contain a dot; the size suffix goes before its last dot, so
                // ".../a.jpg" becomes ".../a_216*216.jpg".
                String url = detail.getImages().get(0);

                int index = url.lastIndexOf(".");
                url = url.substring(0, index) + "_216*216" + url.substring(index);

                GenericDraweeHierarchy hierarchy = singleImageView.getHierarchy();
                hierarchy.setFailureImage(getContext().getResources().getDrawable(R.drawable.image_placeholder), ScalingUtils.ScaleType.FIT_XY);
                hierarchy.setFadeDuration(300);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setPlaceholderImage(getContext().getResources().getDrawable(R.drawable.image_placeholder), ScalingUtils.ScaleType.FIT_XY);
                // Placeholder and failure images are set on the hierarchy before loading, so a
                // slow or failed load shows them.
                FrescoLoader.getInstance().loadImageFromWeb(singleImageView, url, null);
                singleImageView.setOnClickListener(new ImageClickListener(this, detail));
            } else
                gl.setNumColumns(3);
        }

        // The detail response is preferred over the passed-in entity for ownership, topic and
        // praise state; only the detail branch sets the praise count.
        if (messageDetailEntity != null) {
            if (messageDetailEntity.getPartyid().equals(BradenoCommUtil.getPartyId()))
                isOwner = true;
            else
                isOwner = false;
            topicText.setText(TextUtils.isEmpty(messageDetailEntity.getTopicname()) ? "" : "#" + messageDetailEntity.getTopicname());
            ((TextView) bottomSwitcher.findViewById(R.id.praise_button)).setText(detail.getUpCount() + "");
            // A null or "true" canparise means the user may still praise, so the button shows its
            // not-yet-praised state.
            showPraiseState(messageDetailEntity.getCanparise() == null || messageDetailEntity.getCanparise().equals("true") ? true : false);
        } else if (messageEntity != null) {
            if (messageEntity.getPartyid().equals(BradenoCommUtil.getPartyId()))
                isOwner = true;
            else
                isOwner = false;
            topicText.setText(TextUtils.isEmpty(messageEntity.getTopicname()) ? "" : "#" + messageEntity.getTopicname());
            showPraiseState(messageEntity.getCanparise() == null || messageEntity.getCanparise().equals("true") ? true : false);
        }

        // 设置头像
        SimpleDraweeView headImageView = (SimpleDraweeView) headerView.findViewById(R.id.avatar_image);
        GenericDraweeHierarchy hierarchy = headImageView.getHierarchy();
        hierarchy.setFailureImage(getContext().getResources().getDrawable(R.drawable.default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFadeDuration(300);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(getContext().getResources().getDrawable(R.drawable.default_avatar), ScalingUtils.ScaleType.CENTER_CROP);

        // Stays null when neither source has an avatar, and the loader is still called with it.
        String imageUrl = null;
        if (messageDetailEntity != null) {
            if (!TextUtils.isEmpty(messageDetailEntity.getAvatar()))
                imageUrl = messageDetailEntity.getAvatar();
        } else if (messageEntity != null) {
            if (!TextUtils.isEmpty(messageEntity.getAvatar()))
                imageUrl = messageEntity.getAvatar();
        }

        FrescoLoader.getInstance().loadImageFromWeb(headImageView, imageUrl, null);
        // Tapping the avatar runs ReplyClickListener.
        headImageView.setOnClickListener(new ReplyClickListener(this));

        // 作者本人显示标题栏操作按钮
        updateTitleRightButton(isOwner);
    }

    @Override
    public boolean shouldRetainOnBack() {
        // While input is active, back only closes the panel and the fragment stays.
        if (!canInteract) {
            hideInputPanel();
            return true;
        } else
            return false;
    }

    /**
     * 标题栏右侧操作按钮
     */
    private void updateTitleRightButton(boolean isBlack) {
        // Skipped once the activity is finishing, since the title bar belongs to it.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The more icon needs both the flag and a login token; otherwise icon 0 hides it.
        if (isBlack && !TextUtils.isEmpty(BradenoCommUtil.getToken())) {
            titleBar.setActionIconResource(R.drawable.ic_title_more);
            titleBar.setActionClickListener(new ActionClickListener(this));
        } else
            titleBar.setActionIconResource(0);
    }

    /**
     * 删除动态提示
     */
    @SuppressWarnings("deprecation")
    final void showDeleteDialog() {

        // Outside touches do not close the dialog, but back does; confirm runs
        // PopupDismissClickListener and cancel runs DismissClickListener.
        deleteDialog = new Dialog(getActivity(), R.style.confirm_dialog);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelable(true);
        View content = layoutInflater.inflate(R.layout.square_confirm_dialog, null);
        deleteDialog.setContentView(content);

        TextView btnSure, btnCancel, msgText;
        btnSure = (TextView) content.findViewById(R.id.dialog_confirm);
        btnCancel = (TextView) content.findViewById(R.id.dialog_cancel);
        msgText = (TextView) content.findViewById(R.id.dialog_message);
        msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
        msgText.setText("删除本条动态?");
        btnCancel.setText("取消");
        btnSure.setText("确定");

        btnSure.setOnClickListener(new PopupDismissClickListener(this));
        btnCancel.setOnClickListener(new DismissClickListener(this));

        Window dialogWindow = deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 90% of the screen width, e.g. 972 px on a 1080 px screen.
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
        deleteDialog.show();
    }

    // 删除动态
    final void requestDeleteMessage() {
        // Both delete requests reuse detailCallback, so their results go through the same handler
        // path as every other call.
        SquareApi.submitDynamicId(dynamicsId, detailCallback);
    }

    // 删除评论
    final void requestDeleteComment() {
        // Needs deleteCommentId to be set before it is called.
        SquareApi.submitDiscussId(deleteCommentId, detailCallback);
    }

    @Override
    public void onItemSelected(int conuntOfSelect, String outPutStr) {

    }

    private void shareMessage() {
        // Fallback order for the share title: the post text, then the title from the arguments,
        // then a fixed line.
        if (TextUtils.isEmpty(shareContent) && TextUtils.isEmpty(titleText)) {
            shareContent = "货运圈独家爆料，趁没删，速看！";
        } else if (TextUtils.isEmpty(shareContent)) {
            shareContent = titleText;
        }

        // Share settings are passed through static ShareConfig fields that must be written before
        // ShareActivity starts.
        ShareConfig.platforms = new int[]{1, 4, 2, 3, 6, 7};
        ShareConfig.title = shareContent;
        ShareConfig.content = "这篇很棒的文章来自蓝舟·货运圈";
        // The share link points to the driver or owner web page depending on which app is running,
        // with the post id after "#/detail/".
        if (ImageState.isDriverApp)
            ShareConfig.url = BaseUrls.staticHtmlUrl + "wechatdriver/?extra_source=app#/detail/" + dynamicsId;
        else
            ShareConfig.url = BaseUrls.staticHtmlUrl + "wechatdriver/?extra_source=app&role=owner#/detail/" + dynamicsId;
        // Only the first "https" is replaced, so the shared link always starts with "http".
        if (ShareConfig.url != null && ShareConfig.url.startsWith("https"))
            ShareConfig.url = ShareConfig.url.replaceFirst("https", "http");
        if (ImageState.isDriverApp)
            ShareConfig.appType = "driverapp";
        else
            ShareConfig.appType = "adApp";
        ShareConfig.source = "fromCircle";
        ShareConfig.token = BradenoCommUtil.getToken();
        ShareConfig.contentId = dynamicsId;
        ShareConfig.imageUrl = firstImageUrl;
        ShareConfig.eventUrl = BaseUrls.httpUrl + "contactApi/sharecs/insert";
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        // Request code 1000 is also used by previewImage; onActivityResult tells them apart by
        // ShareConfig.shareResult.
        startActivityForResult(intent, 1000);
    }


    @Override
    public void onClick(View view) {
        // Each button is matched by comparing its id with the view found in bottomSwitcher.
        int id = view.getId();
        if (bottomSwitcher.findViewById(R.id.comment_button).getId() == id) {
            // Commenting without a token restarts login; otherwise a top-level reply starts with a
            // null target and an empty comment id.
            if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
                logoutAndRestartLogin();
                return;
            }
            startReply(null, "");
        } else if (bottomSwitcher.findViewById(R.id.submit_button).getId() == id) {
            // Marks an action as pending; MSG_ACTION_DONE clears the flag.
            isActionPending = true;
            unpraiseComment();
        } else if (bottomSwitcher.findViewById(R.id.share_button).getId() == id) {
            shareMessage();
        } else if (bottomSwitcher.findViewById(R.id.praise_button).getId() == id) {
            isActionPending = true;
            // Praise goes ahead only when no praise request is in flight and a token exists; with
            // no token the pending flag is cleared before login restarts.
            if (!canPraise)
                return;
            if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
                isActionPending = false;
                logoutAndRestartLogin();
                return;
            } else {
                praiseMessage();
            }
        }
    }


    // 删除动态
    final void deleteMessage() {
        // Runs PraiseToggleRunnable through runOnUiThreadIfAttached.
        runOnUiThreadIfAttached(new PraiseToggleRunnable(this));
    }

    final void handleCommentList(final String discussid) {
        // Both handlers pass their work to HttpExecutor, off the main thread.
        HttpExecutor.getInstance().execute(new CommentLoadRunnable(this, discussid));
    }

    final void handleMessageDetail(final String dicussid) {
        HttpExecutor.getInstance().execute(new DetailParseTask(this, dicussid));
    }

    /**
     * 隐藏布局
     */
    final void hideInputPanel() {
        // Panel hiding is posted through runOnUiThreadIfAttached, so it is safe to call from
        // network callbacks and timers.
        runOnUiThreadIfAttached(new SwitchToPreviousRunnable(this));
    }

    private void startReply(String username, String commentId) {
        ((EditText) bottomSwitcher.findViewById(R.id.et_input_name)).setEnabled(true);
        ((EditText) bottomSwitcher.findViewById(R.id.et_input_name)).requestFocus();
        // A blocking dialog shows while the reply right is checked; ReplyAuthCallback receives
        // request code 4104 and the result.
        progressDialog.showNonCancelable(getActivity(), "正在加载");
        AuthRight.getInstance().query(4104, RightCode.SQUARE_HUITIE, new ReplyAuthCallback(this));
        // The reply target is stored for the later submit; a null name with an empty id marks a
        // top-level comment.
        replyTarget = username;
        replyCommentId = commentId;
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // Runs ShowCommentInputRunnable through runOnUiThreadIfAttached.
        runOnUiThreadIfAttached(new ShowCommentInputRunnable(this));
    }

    private void setItemBackground(View view, boolean pressed) {
        // Reading colors needs the fragment to be attached, so detached calls do nothing.
        if (getActivity() != null && isAdded()) {
            if (pressed)
                view.setBackgroundColor(getResources().getColor(R.color.item_pressed));
            else
                view.setBackgroundColor(getResources().getColor(R.color.item_normal));
        }
    }

    final void updateSendButton(boolean highlight) {
        // The highlight flag is passed to SendButtonUpdater, which runs through
        // runOnUiThreadIfAttached.
        runOnUiThreadIfAttached(new SendButtonUpdater(this, highlight));
    }

    final void setViewFocusable(View view, boolean focusable) {
        // Both flags are set so the view behaves the same for keys and touch.
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
    }

    private void showPraiseState(boolean highlight) {
        // Can be called from bindMessageDetail at any time; the UI work runs through
        // runOnUiThreadIfAttached.
        runOnUiThreadIfAttached(new LikeStateRunnable(this, highlight));
    }

    /**
     * 提交评论或回复
     */
    final void submitComment() {
        // Sends type code "1" for a top-level comment and "2" for a reply, plus the post id and
        // both reply ids; the input is cleared and the panel hidden right after sending, without
        // waiting for the result.
        SquareApi.postDiscussion(commentType == CommentType.TYPE_Comment ? "1" : (commentType == CommentType.TYPE_Discuss ? "2" : ""), dynamicsId, replyCommentId, replyDiscussId, detailCallback);
        runOnUiThreadIfAttached(new ClearInputRunnable(this));
        // RestoreInputRunnable is posted only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity)
            handler.post(new RestoreInputRunnable(this));
        hideInputPanel();
    }

    /**
     * 取消赞
     */
    private void unpraiseComment() {
        // Sends replyDiscussId through postString; the result also comes back through
        // detailCallback.
        SquareApi.postString(replyDiscussId, detailCallback);
    }

    /**
     * 执行赞
     */
    private void praiseMessage() {
        // The praise right is checked first; AuthResultCallback receives request code 4104 and the
        // result.
        progressDialog.showNonCancelable(getActivity(), "正在加载");
        AuthRight.getInstance().query(4104, RightCode.SQUARE_DAINZAN, new AuthResultCallback(this));
    }

    /**
     * 赞
     */
    final void togglePraise() {
        // Blocks further praise taps until the request finishes.
        canPraise = false;
        String flag = "1";
        if (messageDetailEntity != null) {
            // A known canparise other than "true" means the post is already praised, so flag "0"
            // is sent; null or "true" sends "1". Detail data is used before the passed-in entity.
            flag = (messageDetailEntity.getCanparise() != null && !messageDetailEntity.getCanparise().equals("true")) ? "0" : "1";
        } else if (messageEntity != null) {
            flag = (messageEntity.getCanparise() != null && !messageEntity.getCanparise().equals("true")) ? "0" : "1";
        }
        SquareApi.setPraise(dynamicsId, flag, detailCallback);
    }

    private void updatePraiseState(String discussId, boolean isPraise) {
        // Blocks onPraise until the 4112 result turns it back on.
        canPraiseComment = false;
        SquareApi.setPraiseState(discussId, isPraise, detailCallback);
    }

    private void loadMessage() {
        // The response is handled by detailCallback, whose fresher data can replace the header
        // filled from the passed-in entity.
        SquareApi.getDynamicInfo(dynamicsId, detailCallback);
    }

    /**
     * 初始化内容，和第一页评论数据
     */
    final void loadCommentPage() {
        // Marks a page load in progress for the scroll listener.
        isLoading = true;

        // The footer is added through the handler, not directly, so the call is fine from any
        // thread.
        handler.sendEmptyMessage(MSG_ADD_FOOTER);

        // The requested offset is kept apart from pageOffset, which may move while the request
        // runs.
        loadOffset = pageOffset;

        // Only the first page is anchored on the related comment id from the arguments; later
        // pages send null.
        if (loadOffset > 0)
            lastCommentId = null;
        SquareApi.queryRelations(dynamicsId, loadOffset, pageSize, lastCommentId, detailCallback);
    }

    /**
     * 查看大图
     */
    final void previewImage(int index) {
        // The status bar height is read once from the top of the visible frame and kept in
        // ImageState; a 0 top leaves it unset for the next try.
        if (ImageState.statusBarHeight == 0) {
            Rect outRect = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            if (outRect.top > 0)
                ImageState.statusBarHeight = outRect.top;
        }

        // While input is active, a tap on an image only closes the panel.
        if (!canInteract) {
            hideInputPanel();
            return;
        } else {
            Intent intent = new Intent(getActivity(), MessageDetailPhotoActivity.class);
            // Opens the photo viewer on imageUrls at the tapped index, with download allowed.
            intent.putStringArrayListExtra("photolist", imageUrls);
            intent.putExtra("index", index);
            intent.putExtra("isDownload", true);
            startActivityForResult(intent, 1000);
        }
    }

    public void toggleSoftInput(EditText editText, boolean open) {
        // Keyboard changes need a live activity window.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening focuses the field first so the keyboard attaches to it; closing clears focus and
        // hides it by window token.
        if (open) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.clearFocus();
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onReply(Integer index) {
        // Reply taps on an empty or shorter list are ignored, which guards the index lookup below.
        if (comments != null && comments.size() == 0)
            return;
        if (index > comments.size() - 1)
            return;
        if (!canInteract) {
            hideInputPanel();
        } else if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
            logoutAndRestartLogin();
            return;
        } else {
            // The timer is made once and reused; ScrollToCommentTask runs after 300 ms, while
            // CommentOffsetRunnable runs through runOnUiThreadIfAttached.
            if (scrollTimer == null)
                scrollTimer = new Timer();
            scrollTimer.schedule(new ScrollToCommentTask(this), 300);
            runOnUiThreadIfAttached(new CommentOffsetRunnable(this, index));

            // Replies target the tapped comment's owner name and discuss id.
            SquareCommentEntity comment = (SquareCommentEntity) comments.get(index);
            startReply(comment.getOwnerName(), comment.getDiscussid());
        }
    }

    @Override
    public void onPraise(Integer index) {
        // Taps are ignored while a praise request is pending or when the index is past the end;
        // the index is saved for the 4112 result.
        if (canPraiseComment && index <= comments.size() - 1) {
            if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
                logoutAndRestartLogin();
                return;
            } else {
                selectedCommentIndex = index;
                progressDialog.showNonCancelable(getActivity(), "正在加载");
                SquareCommentEntity comment = (SquareCommentEntity) comments.get(index);
                updatePraiseState(comment.getDiscussid(), comment.isPraise());
            }
        }
    }

    @Override
    public void onShare(String partyId, String operatorId, String realName, String partyName, String
            avatarUrl) {
        hideInputPanel();
        // The driver app opens a profile screen by class name: the user's own screen when
        // operatorId matches theirs, otherwise a stranger screen with the person's details.
        if (ImageState.isDriverApp) {
            Intent intent = new Intent();
            intent.putExtra("headurl", avatarUrl);
            if (operatorId != null && operatorId.equals(BradenoCommUtil.getOperId())) {
                intent.setClassName(getActivity(), "com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity");
            } else {
                intent.putExtra("operatorid", operatorId);
                intent.putExtra("realname", realName);
                intent.putExtra("partyid", partyId);
                intent.putExtra("partyname", partyName);
                intent.setClassName(getActivity(), "com.bradeno.tradedriver.contact.ui.activity.StrangerInfoActivity");
            }
            startActivity(intent);
        } else {
            // Other apps pass the party and operator ids to CommentCountListener.load.
            CommentCountListener commentCountListener = new CommentCountListener(this);
            commentCountListener.load(getActivity(), partyId, operatorId);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Set on the header view, so header touches close the input panel and are consumed; only
        // the input field's id passes through.
        if (v.getId() != R.id.et_input_name) {
            hideInputPanel();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            intent) {
        // Only share results are counted; the photo viewer also returns code 1000 but does not set
        // shareResult.
        if (requestCode == 1000 && ShareConfig.shareResult) {
            SHARE_MEDIA shareMedia = ShareConfig.shareMedia;
            if (shareMedia == null)
                return;
            // Known platforms add a sharedir entry; any other platform still uploads event 561
            // with empty params.
            JSONObject params = new JSONObject();
            switch (shareMedia) {
                case WEIXIN:
                    JsonUtil.putJson(params, "sharedir", "WEIXIN");
                    break;
                case WEIXIN_CIRCLE:
                    JsonUtil.putJson(params, "sharedir", "WEIXIN_CIRCLE");
                    break;
                case QQ:
                    JsonUtil.putJson(params, "sharedir", "QQ");
                    break;
                case QZONE:
                    JsonUtil.putJson(params, "sharedir", "QZONE");
                    break;
                case SMS:
                    JsonUtil.putJson(params, "sharedir", "SMS");
                    break;
                default:
                    break;
            }
            StatisticsApi.uploadStatistic(getActivity(), 561, params, true);
        }
        // The super call runs for every request code, after the share statistic.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending scroll-to-comment task from running after the fragment is gone.
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        // The WebView is cleared and hidden at once, but WebViewDestroyTask runs only after the
        // zoom-controls timeout.
        if (contentWebView != null) {
            contentWebView.clearCache(true);
            contentWebView.removeAllViews();
            contentWebView.getSettings().setBuiltInZoomControls(true);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            contentWebView.setVisibility(View.GONE);
            Timer timer = new Timer();
            timer.schedule(new WebViewDestroyTask(this), timeout);
        }
    }

    final void openWebPage(String url) {
        Intent intent = new Intent();
        // The target screen is chosen by class name for the driver or owner app.
        if (ImageState.isDriverApp)
            intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.OnlineHtmlActivity");
        else
            intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.OnlineHtmlActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", "网页详情");
        intent.putExtra("share", "");
        startActivity(intent);
    }

    final void openDispatchPage(String url) {
        Intent intent = new Intent();
        // Same choice of app as openWebPage, but only the url is passed.
        if (ImageState.isDriverApp)
            intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.DispatchActivity");
        else
            intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.DispatchActivity");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Registered on the input field in onStopView.
     */
    TextWatcher commentTextWatcher = new CommentTextWatcher(this);

    /**
     * Shared by every SquareApi call in this fragment, so all responses pass through one
     * DetailDataCallback.
     */
    private OkHttpAsyncCallback detailCallback = new DetailDataCallback(this);

    /**
     * 滚动触发加载、创建图片预览模式
     */
    AbsListView.OnScrollListener scrollListener = new ScrollStateListener(this);

    /**
     * MenuClickListener bound to this fragment.
     */
    View.OnClickListener itemClickListener = new MenuClickListener(this);

    /**
     * Swapped in for link spans in plain text posts so a tapped link opens openWebPage with the
     * link's URL.
     */
    private class UrlClickSpan extends ClickableSpan {
        private String url;

        UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            openWebPage(url);
        }
    }
}
