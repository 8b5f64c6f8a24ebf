/*
 * Shows the image messages of one chat conversation full screen and pages through them with
 * horizontal flings. onCreate builds the views, creates the gesture detector and posts a
 * BigPicUpdateRunnable that is given this activity to run once the flipper is laid out. showPage
 * keeps currentIndex, currentItem and currentImage in step with a ViewFlipper holding at most two
 * pages. Touches go first to the current image for zooming, then to the detector, which pages on a
 * fling, opens the save menu on a long press and closes the menu or the screen on a tap.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.img.ImageFileUtils;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.view.CustomToast;
import com.bradeno.tradeowner.tfmessage.business.model.cache.ChatCacheManager;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigPicActivity extends BaseActivity implements View.OnClickListener {

  private ViewFlipper flipper;
  private TextView indexText;
  private ProgressBar loadingBar;
  private Button cancelButton;
  private Button saveButton;

  private View menuView;

  private GestureDetector gestureDetector;

  /**
   * Image messages in the order loadLatestPage returns them; stays null when no cache exists for
   * the conversation id.
   */
  private List<ImageMessage> pictures;
  /**
   * Position in pictures of the page on screen; stays 0 if no image message matches the chatId
   * extra.
   */
  int currentIndex;
  private ZoomImageView currentImage;
  ImageMessage currentItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_bigpic);
    // 关闭背景
    getWindow().setBackgroundDrawable(null);
    initViews();
    initData();
    bindListeners();
  }

  private void initViews() {
    flipper = (ViewFlipper) findViewById(R.id.flip_image);
    indexText = (TextView) findViewById(R.id.txt_index);
    loadingBar = (ProgressBar) findViewById(R.id.probar_loading);
    menuView = findViewById(R.id.lly_menu);
    cancelButton = (Button) findViewById(R.id.btn_cancel);
    saveButton = (Button) findViewById(R.id.btn_savepic);
  }

  private void bindListeners() {
    cancelButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    gestureDetector = new GestureDetector(this, new GestureListener());
    // 第一次打开界面进行进行初容量化 需要进行延迟操作
    flipper.post(new BigPicUpdateRunnable(this));
  }

  /**
   * Gathers only the image messages of the latest page and points currentIndex at the one whose id
   * equals the chatId extra. Example: messages [text, image A, image B] with chatId equal to B's
   * id give two pictures and currentIndex 1. If several ids match, the last one wins.
   */
  final void loadPictures() {
    int conversationId = getIntent().getIntExtra("conversationId", -1);
    String chatId = getIntent().getStringExtra("chatId");
    MessagePageCache cache =
        ChatCacheManager.getInstance().getConversation(conversationId);
    if (cache != null) {
      List<ChatMessage> messages = cache.loadLatestPage((LifecycleHandler) null);
      pictures = new ArrayList<ImageMessage>();
      for (ChatMessage msg : messages) {
        if (msg instanceof ImageMessage) {
          pictures.add((ImageMessage) msg);
          if (msg.getMessageId().equals(chatId)) {
            currentIndex = pictures.size() - 1;
          }
        }
      }
    }
  }

  /**
   * Remote images show the spinner and start a download whose callback gets this activity, the
   * item and the target view; local images are read straight from their file path.
   */
  private void loadImage(ZoomImageView img, ImageMessage item) {
    if (item.isRemote()) {
      showLoading();
      item.startDownload(new BigPicLoadCallback(this, this, item, img));
    } else {
      img.setImageURI(Uri.fromFile(new File(item
          .getFilePath())));
    }
  }

  private void showLoading() {
    loadingBar.setVisibility(View.VISIBLE);
  }

  final void hideLoading() {
    loadingBar.setVisibility(View.GONE);
  }

  // 限制 ViewFlipper 最多保留两个控件
  final void showPage(int index) {
    // Out-of-range indexes are ignored, so flinging past either end does nothing.
    if (index < pictures.size() && index >= 0) {
      hideLoading();
      ZoomImageView img = new ZoomImageView(this);
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT);
      img.setScaleType(ImageView.ScaleType.FIT_CENTER);
      img.setLayoutParams(params);
      // 初始化时添加第一个布局
      if (flipper.getChildCount() == 0) {
        loadImage(img, pictures.get(index));
        flipper.addView(img);
      }
      // 下一个
      if (currentIndex < index) {
        // A new view is added only when the last child is on screen; otherwise the next child is
        // the page left over from the last step back and is reused.
        if (flipper.getDisplayedChild() == flipper.getChildCount() - 1) {
          loadImage(img, pictures.get(index));
          flipper.addView(img, flipper.getChildCount());
        }
        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
            R.anim.translate_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_left_out));
        flipper.showNext();
      }
      // 上一个
      else if (currentIndex > index) {
        // Mirror of the forward case: a view is added at the front only when the first child is on
        // screen.
        if (flipper.getDisplayedChild() == 0) {
          loadImage(img, pictures.get(index));
          flipper.addView(img, 0);
        }
        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
            R.anim.translate_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_right_out));
        flipper.showPrevious();
      }
      // currentIndex still holds the old position here, so it gives the direction of the move:
      // after going back the far-right child is dropped, after going forward the first. Example:
      // children [p3, p4] showing p4, fling to 5: [p3, p4, p5], showNext, remove index 0 gives
      // [p4, p5].
      if (flipper.getChildCount() > 2) {
        flipper.removeViewAt(currentIndex > index ? flipper.getChildCount() - 1
            : 0);
      }
      // 更新状态
      currentImage = (ZoomImageView) flipper.getCurrentView();
      currentIndex = index;
      currentItem = pictures.get(currentIndex);
      // One-based counter, e.g. index 2 of 5 pictures reads "3/5".
      indexText.setText(String.valueOf(currentIndex + 1).concat("/")
          .concat(String.valueOf(pictures.size())));
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Zoom handling is skipped while the current item is downloading, but the gesture detector
    // still sees every event; returning true keeps the rest of the touch stream coming here.
    if (!currentItem.isDownloading()) {
      currentImage.handleTouch(ev);
    }
    gestureDetector.onTouchEvent(ev);
    return true;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_savepic:
        hideMenu();
        // Saves the current item's file path to the gallery; the success toast is shown without
        // checking the outcome.
        ImageFileUtils.saveToGallery(this, currentItem.getFilePath());
        new CustomToast(this,
            R.string.transfarmsg_tip_savepicsuccess,
            R.drawable.contact_chat_ok_tip)
            .show();
        break;
      case R.id.btn_cancel:
        hideMenu();
        break;
    }
  }

  private void hideMenu() {
    menuView.setVisibility(View.GONE);
    menuView.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.translate_y_out));
  }

  private void showMenu() {
    menuView.setVisibility(View.VISIBLE);
    menuView.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.translate_y_in));
  }

  private boolean isMenuShown() {
    return menuView.getVisibility() == View.VISIBLE;
  }

  private class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // A tap closes an open menu first and only otherwise closes the screen.
      if (isMenuShown()) {
        hideMenu();
      } else {
        finish();
      }
      return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      // Paging is blocked while the image is zoomed. Only the x distance counts: a finger moving
      // right goes to the previous picture, and any other movement, zero included, goes to the
      // next.
      if (!currentImage.isZooming()) {
        float deltaX = e2.getX() - e1.getX();
        showPage(deltaX > 0 ? currentIndex - 1 : currentIndex + 1);
      }
      return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
      // The save menu is offered only once the current item is not downloading.
      if (!currentItem.isDownloading()) {
        showMenu();
      }
    }

  }

}
