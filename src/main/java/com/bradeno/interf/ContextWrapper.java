/*
 * Wraps an activity, a support fragment or a view behind one type so callers can pass any of them
 * and still obtain a context. Each constructor sets exactly one of the three references and
 * records which one in the context type, and getContext reads only the reference that matches.
 */
package com.bradeno.interf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public class ContextWrapper {
	public enum ContextType {
		TYPE_VIEW,
		TYPE_FRAGMENT,
		TYPE_ACTIVITY
	}

	private Activity activity = null;
	private Fragment fragment = null;
	private View view;
	/**
	 * Defaults to the activity type, but every constructor overwrites it.
	 */
	private ContextType contextType = ContextType.TYPE_ACTIVITY;

	public ContextWrapper(Activity activity) {
		this.activity = activity;
		this.contextType = ContextType.TYPE_ACTIVITY;
	}

	public ContextWrapper(Fragment fragment) {
		this.fragment = fragment;
		this.contextType = ContextType.TYPE_FRAGMENT;
	}

	public ContextWrapper(View view) {
		this.view = view;
		this.contextType = ContextType.TYPE_VIEW;
	}

	public ContextType getContextType() {
		return contextType;
	}

	/**
	 * Returns the activity itself, or asks the view or fragment for its context; a fragment that
	 * is not attached may yield null here.
	 */
	public Context getContext() {
		Context c = null;
		switch (contextType) {
		case TYPE_VIEW:
			c = view.getContext();
			break;
		case TYPE_ACTIVITY:
			c = activity;
			break;
		case TYPE_FRAGMENT:
			c = fragment.getContext();
			break;
		}
		return c;
	}

	public Activity getActivity() {
		return activity;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public View getView() {
		return view;
	}
}
