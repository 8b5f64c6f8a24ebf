package com.garvimex.mobile.res.app.ids;

import com.garvimex.mobile.res.app.R;

public class ResourceIds {
	public static final int toastBackground = R.drawable.etc_toast_bg;
}
