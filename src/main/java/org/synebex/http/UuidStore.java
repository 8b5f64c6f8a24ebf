package org.synebex.http;

public class UuidStore
{
  public static String uuid = null;
  public static String externalUuidPath = null;
  public static String internalUuidPath = null;
}
