/*
 * Receives every HTTP result for the detail screen and branches on the request code. Request code
 * 4104 always sends message 8200 to the handler first. On success it refreshes the list, or
 * toggles praise for entry types "520" and "33". On failure it passes the server message as 8199.
 * For any other code, only successful responses are acted on. Some results update the fragment
 * directly; others post a message with a fixed what value, and an arg1 naming the request, to
 * fragment.handler.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.entity.PageResponse;

class DetailDataCallback implements OkHttpAsyncCallback {
    final SquareDetailFragment fragment;

    DetailDataCallback(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(int requestCode, String result) {
        if (requestCode == 4104) {
            // Sent before the result is parsed, so it goes out on both success and failure;
            // onFailed sends the same message.
            fragment.handler.sendEmptyMessage(8200);
            PageResponse response = new PageResponse(result);
            if (response.isSuccess()) {
                if (!"520".equals(fragment.entryType) && !"33".equals(fragment.entryType)) {
                    fragment.refreshList();
                } else {
                    fragment.togglePraise();
                }
            } else {
                Message message = Message.obtain();
                message.what = 8199;
                message.obj = response.getMessage();
                fragment.handler.sendMessage(message);
            }
        } else {
            LogUtil.e("sss", "动态详情页面----->" + result);
            PageResponse response = new PageResponse(result);
            if (response.isSuccess()) {
                if (requestCode == 4113) {
                    LogUtil.e("sss", "查询消息详情---------->" + result);
                    fragment.handleMessageDetail(response.getList());
                } else if (requestCode == 4114) {
                    LogUtil.e("sss", "查询评论列表---------->" + result);

                    try {
                        // If the count cannot be parsed, commentCount keeps its previous value and
                        // the code continues with it.
                        fragment.commentCount = Integer.parseInt(response.getCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fragment.commentAdapter.setCommentCount(fragment.commentCount);
                    // isActionPending is cleared before the report, so the config receives the
                    // count only once per user action.
                    if (AppGlobals.config != null && fragment.isActionPending) {
                        fragment.isActionPending = false;
                        AppGlobals.config.onActionWithId(fragment.dynamicsId, null, fragment.commentCount);
                    }

                    fragment.handleCommentList(response.getList());
                } else if (requestCode == 4102) {
                    LogUtil.e("sss", "评论-------->" + result);
                    // Reloads the comment page after a new comment, so the 4114 branch later
                    // refreshes the list and the count.
                    fragment.loadCommentPage();
                    Message message = Message.obtain();
                    message.what = 8198;
                    message.arg1 = 4102;
                    fragment.handler.sendMessage(message);
                } else if (requestCode == 4101) {
                    LogUtil.e("sss", "删除--------->" + result);
                    Message message = Message.obtain();
                    message.what = 8198;
                    message.arg1 = 4101;
                    fragment.handler.sendMessage(message);
                    // Only the adapter's shown count drops by one; commentCount itself keeps its
                    // value. With 5, the adapter shows 4 while the field stays 5. A count of 0
                    // skips the update.
                    if (fragment.commentAdapter != null && fragment.commentCount > 0) {
                        fragment.commentAdapter.setCommentCount(fragment.commentCount - 1);
                        if (AppGlobals.config != null && fragment.isActionPending) {
                            fragment.isActionPending = false;
                            AppGlobals.config.onActionWithId(fragment.dynamicsId, null, fragment.commentCount - 1);
                        }
                    }
                } else if (requestCode == 4100) {
                    if (AppGlobals.config != null) {
                        AppGlobals.config.onAction(fragment.dynamicsId);
                    }

                    fragment.handler.sendEmptyMessage(8201);
                } else if (requestCode == 4105) {
                    LogUtil.e("sss", "点赞--------->" + result);
                    fragment.deleteMessage();
                } else if (requestCode == 4112) {
                    Message message = Message.obtain();
                    message.what = 8198;
                    message.arg1 = 4112;
                    fragment.handler.sendMessage(message);
                } else if (requestCode == 4103) {
                    // A count of "0" leads straight to submitComment. Any other count sends the
                    // returned list as message 8195.
                    if ("0".equals(response.getCount())) {
                        fragment.submitComment();
                    } else {
                        Message message = Message.obtain();
                        message.what = 8195;
                        message.obj = response.getList();
                        fragment.handler.sendMessage(message);
                    }
                }
            }

        }
    }

    @Override
    public void onFailed(int requestCode, Exception error) {
        // Any failed request, whatever its code, sends the same message 8200.
        fragment.handler.sendEmptyMessage(8200);
        error.printStackTrace();
    }
}
