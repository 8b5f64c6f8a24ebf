/*
 * Load hooks for start, success with an untyped result object, and end.
 */
package com.bradeno.square.navigation;

/**
 * 加载回调接口
 *
 */
public interface LoadListener {

  void onLoadStart(); 

  void onSuccess(Object object);

  void onLoadEnd();
}
