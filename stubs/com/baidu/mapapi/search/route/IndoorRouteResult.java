// Stand-in for the vendor map SDK's search (com.baidu.mapapi.search), outside code that can't be had.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
