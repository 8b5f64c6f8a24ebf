package com.bradeno.pratylibrary.iview;

/**
 * Base View
 *
 */

public interface BaseView {

    /**
     * Errors arrive as resource ids, so implementers resolve the text themselves.
     */
    void showError(int id);

    void hideLoading(int id);

    /**
     * Presenters call showLoading; the views show their loading state in showError.
     */
    default void showLoading(int id) {
        showError(id);
    }

}
