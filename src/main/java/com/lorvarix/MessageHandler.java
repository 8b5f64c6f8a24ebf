/*
 * A Handler that passes every message its looper delivers to TAApplication.processMessage, along
 * with the application that owns it.
 */
package com.lorvarix;

import android.os.Handler;
import android.os.Message;

class MessageHandler
  extends Handler
{
  final TAApplication application;
  
  MessageHandler(TAApplication application)
  {
    this.application = application;
  }
  
  public void handleMessage(Message msg)
  {
    TAApplication.processMessage(this.application, msg);
  }
}
