package org.osgi.framework;

public abstract interface StartCallback
{
  public abstract void onFail(Bundle bundle, Throwable throwable);

  public abstract void onSuccess(Bundle bundle);
}
