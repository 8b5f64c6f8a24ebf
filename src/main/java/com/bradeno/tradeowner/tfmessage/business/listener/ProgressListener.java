/*
 * Callback interface that receives progress updates as an int value.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

public abstract interface ProgressListener
{
  public abstract void onProgress(int progress);
}
