/*
 * Callback reporting a chosen index as a plain int.
 */
package com.bradeno.square.navigation;

/**
 * 索引选择回调
 *
 */
public interface IndexCallback {

  void onSelected(int index);

}
