/*
 * Receives a loaded phone, or a failure as resource id with API name.
 */
package com.bradeno.pratylibrary.iview;

/**
 * 新手引导页 View
 *
 */

public interface ProfileView extends BaseView {

    void onProfileLoaded(String phone);

    void onProfileFailed(int errorResId, String apiName);

}
