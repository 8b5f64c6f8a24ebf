/*
 * Argument-free callback with a single run hook.
 */
package com.bradeno.square.navigation;

/**
 *
 * 通用回调接口
 *
 */
public interface SimpleCallback {
  void onRun();
}
