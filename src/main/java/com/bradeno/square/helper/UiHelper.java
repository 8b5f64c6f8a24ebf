/*
 * Stateless static UI helpers for the square screens: tab highlighting tied to a ViewPager, a
 * toast when the network is down, launching the detail screen, and several dialogs. The confirm
 * dialog puts NoopClickListener on its cancel button and CallbackClickListener on its confirm
 * button. The image dialog attaches DismissClickListener to the picture, so tapping the picture
 * closes the dialog. Every method touches views or starts UI, so callers run them on the main
 * thread.
 */
package com.bradeno.square.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.resource.R;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.navigation.SimpleCallback;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import com.bradeno.view.DialogBuilder;

public class UiHelper {

    /**
     * Every tab gets the normal color and is marked selected; then the tab at tabIndex gets the
     * selected color and has its selected flag cleared. The pager then moves to that page and its
     * adapter is notified, so the pager must already have an adapter.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void highlightTab(Context mCtx, int tabIndex, ViewPager pager, TextView... tab) {
		int i = 0;
		for (i = 0; i < tab.length; i++) {
			tab[i].setTextColor(mCtx.getResources().getColor(R.color.tab_text_normal));
			tab[i].setSelected(true);
			if (i == tabIndex) {
				tab[tabIndex].setTextColor(mCtx.getResources().getColor(R.color.tab_text_selected));
				tab[tabIndex].setSelected(false);
			}
		}
		pager.setCurrentItem(tabIndex);
		pager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Same steps as highlightTab, using the alternate pair of tab colors.
	 */
	public static void highlightTabAlt(Context mCtx, int tabIndex, ViewPager pager, TextView... tab) {
        int i = 0;
        for (i = 0; i < tab.length; i++) {
            tab[i].setTextColor(mCtx.getResources().getColor(R.color.tab_text_normal_alt));
            tab[i].setSelected(true);
            if (i == tabIndex) {
                tab[tabIndex].setTextColor(mCtx.getResources().getColor(R.color.tab_text_selected_alt));
                tab[tabIndex].setSelected(false);
            }
        }
        pager.setCurrentItem(tabIndex);
        pager.getAdapter().notifyDataSetChanged();
    }
	
	/**
	 * Shows the network-unavailable toast only when NetworkUtil reports no network; nothing is
	 * returned, so callers cannot branch on the result.
	 */
	public static void checkNetworkAvailable(Context mCtx) {
		boolean isNewWorkAvailable = NetworkUtil.isNetWorkAvailable(mCtx);
		if (!isNewWorkAvailable) {
			 AppUtil.showToast(mCtx, mCtx.getString(R.string.network_unavailable));
		}
	}
	
	public static void openSquareDetail(Activity ctx,String dynamicsId,String relationId) {
		// A null or finishing activity is skipped, so no detail screen is started from a closing
		// page.
		if (ctx!=null && !ctx.isFinishing()) {
            Intent intent = new Intent(ctx,SquareDetailActivity.class);
            intent.putExtra(ImageState.dynamicsIdTag, dynamicsId);
            intent.putExtra(ImageState.relationIdTag, relationId);
            ctx.startActivity(intent);
            ctx.overridePendingTransition(R.anim.detail_enter, 0);
        }
    }
	
	public static void showConfirmDialog(Activity ctx, String message, String btnTitle, SimpleCallback callback) {
		DialogBuilder dicBuilder = new DialogBuilder(ctx);
		dicBuilder = dicBuilder.build();
		// Outside touches do not close the dialog, but the back key does.
		dicBuilder.setCanceledOnTouchOutside(false);
		dicBuilder.setCancelable(true);
		dicBuilder.setMessage(message);
		dicBuilder.setNegativeButton("取消", new NoopClickListener());
		// A null callback makes the confirm button finish the activity instead of running
		// anything.
		dicBuilder.setPositiveButton(btnTitle, new CallbackClickListener(callback, ctx));
		dicBuilder.show();
	}

	public static void showImageDialog(Activity ctx, String url) {
		View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_image, null);
		Dialog dialog = new Dialog(ctx, R.style.image_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.dialog_image_view);
		FrescoLoader.getInstance().loadImageFromWeb(image, url, null);
		image.setOnClickListener(new DismissClickListener(dialog));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = ctx.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Both sides use the screen width, which gives a square window: on a 1080-pixel-wide
		// screen it is 648 by 648.
		p.width = (int) (d.getWidth() * 0.6); // 宽度设置为屏幕的0.6
		p.height = (int) (d.getWidth() * 0.6);
		dialogWindow.setAttributes(p); // 设置生效
		dialog.show();
	}

	/**
	 * Both buttons share one listener, which can tell them apart by view id and reach the dialog
	 * through the view tag.
	 */
	public static void showActionDialog(Context context, String rightMessage,String leftMessage,View.OnClickListener listener) {
		AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its layout is set, and the buttons are looked up afterwards
		// from that layout.
		mAlertDialog.show();
		mAlertDialog.setContentView(R.layout.dialog_choice);
		mAlertDialog.setCanceledOnTouchOutside(true);
		TextView mLeftTextView = (TextView) mAlertDialog.findViewById(R.id.btn_delete);
		TextView mRightTextView = (TextView) mAlertDialog.findViewById(R.id.btn_copy);
		mLeftTextView.setOnClickListener(listener);
		mRightTextView.setOnClickListener(listener);
		// An empty or null message hides the button; otherwise the button is made visible again
		// and given the text.
		if (TextUtils.isEmpty(leftMessage)) {
			mLeftTextView.setVisibility(View.GONE);
		} else {
			if (mLeftTextView.getVisibility() == View.GONE) {
				mLeftTextView.setVisibility(View.VISIBLE);
			}
			mLeftTextView.setText(leftMessage);
		}
		if (TextUtils.isEmpty(rightMessage)) {
			mRightTextView.setVisibility(View.GONE);
		} else {
			if (mRightTextView.getVisibility() == View.GONE) {
				mRightTextView.setVisibility(View.VISIBLE);
			}
			mRightTextView.setText(rightMessage);
		}
		// Each button carries the dialog as its tag, so the shared listener can get the dialog
		// from the clicked view and dismiss it.
		mLeftTextView.setTag(mAlertDialog);
		mRightTextView.setTag(mAlertDialog);
	}

	
	/**
	 * Below API 11 the older text ClipboardManager is used; from API 11 the text goes in as a
	 * plain-text ClipData with no label. The success toast is shown in both cases.
	 */
	@SuppressLint("NewApi")
	public static void copyToClipboard(Context ctx,String text){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {   
        	ClipboardManager clipboard = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
        } else {   
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE); 
            ClipData clip = ClipData.newPlainText(null, text);   
            clipboard.setPrimaryClip(clip); 
        }   
		Toast.makeText(ctx, "复制成功", Toast.LENGTH_SHORT).show();
	}
	
	
}
