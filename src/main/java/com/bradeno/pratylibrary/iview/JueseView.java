/*
 * Receives the JueseEntity list, a selection outcome with a finished flag, or failures tagged with
 * an API name.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.JueseListResponse;

/**
 * 角色 View
 *
 */

public interface JueseView extends BaseView {

    void onJueseError(int errorResId, String apiName);

    void onJueseList(JueseListResponse response);

    /**
     * isFinished comes separately from the message, so the two can be handled on their own.
     */
    void onJueseSelected(String message, boolean isFinished);

    void onJueseFailed(int result, String apiName);

}
