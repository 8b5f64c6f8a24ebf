/*
 * Full-screen viewer for a list of photo URLs given in the "photolist" extra, starting at the
 * "index" extra. In normal mode each photo is loaded by a new BitmapLoadTask thread. In download
 * mode, when the "isDownload" extra is true, an ImageFetcher loads it and reports to
 * imageListener. Touches go to a GestureDetector, long presses go to PreviewLongClickListener, and
 * the bottom bar's save button downloads the current URL into cacheDir. Deleting moves to the
 * previous photo, and the back key returns the remaining list as the result.
 */
package com.bradeno.square.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.img.ImageFetcher;
import com.bradeno.baselib.img.NoOpImageListener;
import com.bradeno.baselib.img.TfImageFetcher;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.networklib.http.RequestBuilder;
import com.bradeno.res.R;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.util.ImageState;
import com.bradeno.view.LJTitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * 广场照片预览类
 *
 */
public class SquarePhotoPreviewActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{

    /**
     * Target width for fetched images; screenHeight is the matching height with the title bar and
     * status bar taken out.
     */
    int screenWidth;

    int screenHeight;

    ArrayList<String> photoList;

    RelativeLayout rootLayout;

    ImageView imageView;

    Bitmap bitmap;

    /**
     * Zero-based position of the shown photo in photoList; count tracks photoList.size() and is
     * kept in step by deleteCurrentPhoto.
     */
    int index;

    int count;

    /**
     * URL of the normal-mode photo; downloadCurrentPhoto saves this URL.
     */
    String currentUrl;

    private GestureDetector gestureDetector;

    TextView pageIndicator;

    ProgressBar progressBar; //加载图片与否

    boolean titleUpdatable=true;

    LJTitleBar titleBar;

    Dialog deleteDialog;

    private View bottomBar;

    private Button closeButton;
    private Button saveButton;

    private static final int MODE_NORMAL=0;
    private static final int MODE_DOWNLOAD=1;
    /**
     * True only when the intent has the isDownload extra set to true; it chooses between the
     * fetcher and BitmapLoadTask.
     */
    private boolean isDownload;
    private ImageFetcher imageFetcher;
    private int cachedIndex;
    private static final int REQUEST_DELETE=0x0111;

    /**
     * Filled by prepareCacheDir, which onCreate calls before anything else, so createSavePath
     * always builds on a full folder path.
     */
    public String cacheDir="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopreview);
        // The order matters. initDisplay uses titleBar and imageView from initView and index and
        // count from initData. loadBitmap needs isDownload from initDisplay and currentUrl from
        // initData.
        prepareCacheDir();
        initData();
        initView();
        initDisplay();
        initListener();
        loadBitmap(currentUrl);
    }

    /***
     * 展示照片
     *
     */
    final void loadBitmap(String url){
        // In download mode the page indicator is hidden, and the title bar shows the position
        // instead.
        if(isDownload)pageIndicator.setVisibility(View.GONE);
        LogUtil.e("start load bitmap","start...................");
        // The old bitmap is removed from the view before it is recycled, so the view never draws a
        // recycled bitmap.
        if(imageView!=null)imageView.setImageBitmap(null);
        if (bitmap!=null&&!bitmap.isRecycled())bitmap.recycle();
        bitmap=null;
        if(progressBar!=null)progressBar.setVisibility(View.VISIBLE);
        if(isDownload){
            if(imageFetcher!=null) {
                titleUpdatable=false;
                titleBar.setActionText(index + 1 + "/" + count);
                // Download mode loads photoList.get(index) and ignores the url argument, sized to
                // the screen area computed in initData.
                imageFetcher.loadImage(photoList.get(index), imageView, screenWidth, screenHeight, imageListener);
            }
        }else{
            // Normal mode starts a new thread on every call.
            new Thread(new BitmapLoadTask(this,url)).start();
        }
    }

    @Override
    protected void initView() {
        rootLayout=(RelativeLayout)findViewById(R.id.rl_root);
        imageView=(ImageView)findViewById(R.id.iv_picture);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        pageIndicator=(TextView)findViewById(R.id.tv_pages);
        bottomBar=findViewById(R.id.ll_option);

        closeButton=(Button)findViewById(R.id.btn_close);
        saveButton=(Button)findViewById(R.id.btn_save);
        titleBar=(LJTitleBar)findViewById(R.id.LJTitleBar);
        titleBar.setActionIconResource(R.drawable.title_action_icon);
        titleBar.setActionClickListener(new RetryClickListener(SquarePhotoPreviewActivity.this));
        titleBar.setBackClickListener(new ReloadClickListener(SquarePhotoPreviewActivity.this));
    }

    @Override
    protected void initData() {
        // The photolist extra must be present and index must lie inside it, or photoList.get
        // throws.
        photoList=getIntent().getStringArrayListExtra("photolist");
        index=getIntent().getIntExtra("index",0);
        currentUrl=photoList.get(index);
        count=photoList.size();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The visible frame's top is cached in ImageState.statusBarHeight only when positive, so a
        // zero result is looked up again next time.
        if(ImageState.statusBarHeight==0){
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            if(outRect.top > 0) ImageState.statusBarHeight = outRect.top;
        }
        // For a 1920-pixel-high screen, a 48-pixel title bar and a 72-pixel status bar,
        // screenHeight is 1920 - 48 - 72 = 1800.
        screenHeight=(int)(getResources().getDisplayMetrics().heightPixels-getResources().getDimension(R.dimen.title_bar_height)-ImageState.statusBarHeight);

    }

    private void initDisplay(){
        // The fetcher is created whenever the isDownload extra exists, even when its value is
        // false, but isDownload becomes true only for a true value.
        if(getIntent().hasExtra("isDownload")){
            imageFetcher= TfImageFetcher.getInstance().getImageFetcher(this);
            imageFetcher.setLoadingImage(0);
            isDownload=getIntent().getBooleanExtra("isDownload",false);
        }
        // The title shows a one-based position: index 0 of 5 photos gives "1/5".
        titleBar.setActionText((index+1)+"/"+count);
        if(isDownload){
            // Download mode clears the action icon and crops images so they fill the view.
            titleBar.setActionIconResource(0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        gestureDetector=new GestureDetector(this,new PreviewGestureListener(SquarePhotoPreviewActivity.this));
        rootLayout.setOnTouchListener(this);
        rootLayout.setOnLongClickListener(new PreviewLongClickListener(SquarePhotoPreviewActivity.this));
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The close button only hides the bar; the save button hides it and then downloads the
        // current photo.
        if(closeButton.getId()==id)hideBottomBar();
        else if(saveButton.getId()==id){
            hideBottomBar();
            downloadCurrentPhoto();
        }
    }

    /***
     * 网络下载照片
     */
    private void downloadCurrentPhoto(){
        // Each save gets a new file in cacheDir, named by the current time in milliseconds plus
        // ".jpg".
        String path=createSavePath();
        // The URL shown now is downloaded, and DownloadResultCallback receives the progress and
        // the result.
        RequestBuilder.newBuilder().url(currentUrl).desc("下载图片")
                .fileDestPath(true, path)
                .downloadProgressCallback(new DownloadResultCallback(SquarePhotoPreviewActivity.this))
                .build().downloadFile();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches that arrive before initListener creates the detector are not consumed.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
    }

    final void hideBottomBar(){
        bottomBar.setVisibility(View.GONE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(SquarePhotoPreviewActivity.this,R.anim.bottom_bar_hide));
    }

    final void showBottomBar(){
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(SquarePhotoPreviewActivity.this,R.anim.bottom_bar_show));
    }

    final boolean isBottomBarShown(){
        return bottomBar.getVisibility()== View.VISIBLE;
    }

    /**
     * Releases the current bitmap with the same steps that begin loadBitmap.
     */
    public void recycleBitmap(){
        if(imageView!=null)imageView.setImageBitmap(null);
        if(bitmap!=null&&!bitmap.isRecycled())bitmap.recycle();
        bitmap=null;
    }

    /**
     * With 3 photos at index 2, removal leaves 2 photos at index 1 with the title "2/2". Removing
     * index 0 of 3 keeps index 0, which now holds the old second photo, shown as "1/2".
     */
    public void deleteCurrentPhoto(){
        photoList.remove(index);
        if(index!=0)index--;
        count--;
        // Deleting the only remaining photo finishes at once, with an empty list as the result.
        if(photoList.size()==0){
            finishWithResult();
        }else {
            currentUrl=photoList.get(index);
            loadBitmap(currentUrl);
            titleBar.setActionText((index+1)+"/"+count);
        }
    }

    public void finishWithResult(){
        Intent intent=new Intent();
        // The list, shortened by any deletions, goes back to the caller under "list" with
        // RESULT_OK.
        intent.putStringArrayListExtra("list",photoList);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and finishes with the result, in place of the default back
        // handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finishWithResult();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    final void showDeleteDialog(){
        deleteDialog=new Dialog(this,R.style.MaskDialog);
        // A touch outside does not close the delete dialog, but the back key still cancels it.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelable(true);
        View root=LayoutInflater.from(this).inflate(R.layout.dialog_confirm,null);
        deleteDialog.setContentView(root);

        TextView confirmTv=(TextView)root.findViewById(R.id.tv_confirm);
        TextView cancelTv=(TextView)root.findViewById(R.id.tv_cancel);
        TextView tvMsg=(TextView)root.findViewById(R.id.tv_message);
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMsg.setText("删除这张照片?");
        cancelTv.setText("取消");
        confirmTv.setText("确定");
        confirmTv.setOnClickListener(new CloseClickListener(SquarePhotoPreviewActivity.this));
        cancelTv.setOnClickListener(new DismissClickListener(SquarePhotoPreviewActivity.this));

        Window dialogWindow=deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d=getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        // The dialog takes 90% of the display width, for example 972 pixels on a 1080-pixel-wide
        // screen.
        lp.width=(int)(d.getWidth()*0.9);
        dialogWindow.setAttributes(lp);

        deleteDialog.show();
    }

    protected String createSavePath() {
        StringBuffer stringBuffer = new StringBuffer(cacheDir);
        stringBuffer.append(System.currentTimeMillis()).append(".jpg");
        return stringBuffer.toString();
    }

    public void prepareCacheDir(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // External storage is used when it is mounted; otherwise the folder goes under the
            // app's own files directory.
            cacheDir= Environment.getExternalStorageDirectory().getPath()+"//tf56//PictureCache//";
        }else{
            cacheDir=this.getFilesDir().getPath()+"//tf56//PictureCache//";
        }

        File file=new File(cacheDir);
        // Missing folders, parent folders included, are created here.
        if(!file.exists())file.mkdirs();
    }

    /**
     * Created when the activity object is constructed, before onCreate, and passed to every
     * imageFetcher.loadImage call.
     */
    private NoOpImageListener imageListener =new PreviewImageCallback(SquarePhotoPreviewActivity.this);

    /**
     * Built when the activity object is constructed, with this activity passed to PreviewHandler.
     */
    Handler handler=new PreviewHandler(SquarePhotoPreviewActivity.this);
}
