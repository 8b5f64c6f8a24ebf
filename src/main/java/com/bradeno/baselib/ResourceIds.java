package com.bradeno.baselib;

import com.galdezo.chlogistics.phone.R;

/**
 * 资源ID常量.
 */
public final class ResourceIds {

    public static final class layout {
        public static final int refresh_list_header = R.layout.refresh_list_header;
    }

    public static final class id {
        public static final int webview = R.id.webview;
        public static final int header_arrow = R.id.header_arrow;
        public static final int header_progress = R.id.header_progress;
        public static final int header_tip = R.id.header_tip;
        public static final int header_last_updated = R.id.header_last_updated;
    }

    public static final class drawable {
        public static final int pull_arrow = R.drawable.pull_arrow;
    }
}
