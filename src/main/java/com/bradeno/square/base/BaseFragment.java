/*
 * Base fragment that treats every resume like the fragment being shown, and runs UI tasks and
 * statistics events only while an activity still holds it. It also forwards logout and restart of
 * login to the party client, using the current activity.
 */
package com.bradeno.square.base;

import android.app.Activity;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.TFPartyClient;

public class BaseFragment extends com.bradeno.baselib.ui.BaseFragment {

	@Override
	public void onResume() {
		super.onResume();
		// Routes resume through onHiddenChanged(false), so a subclass's code for becoming visible
		// also runs each time the fragment resumes.
		onHiddenChanged(false);
	}
	/**
	 * 在UI线程中运行的方法
	 * @param task 要运行的任务
	 */
	public void runOnUiThreadIfAttached(Runnable task){
		Activity activity = getActivity();
		// A detached fragment has no activity, so in that case the task is dropped without
		// running.
		if (activity != null) {
			activity.runOnUiThread(task);
		}
	}
	
	public void trackEvent(String eventId, String desc) {
		// Every lifecycle check must pass before the event goes out. If any one fails, the event
		// is silently skipped.
		if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
			try {
				StatService.onEvent(getActivity(), eventId, desc);
			} catch (Exception e) {
				LogUtil.e(BaseActivity.class.getSimpleName(), "baidu analytics error");
			} catch (NoClassDefFoundError e) {
				LogUtil.e(BaseActivity.class.getSimpleName(), "baidu analytics class not found error");
			}
		}
	}
	
	public void logoutAndRestartLogin() {
		TFPartyClient.getInstance().logoutAndRestartLogin(getActivity(), null);
	}
	
}
