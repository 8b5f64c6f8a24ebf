package com.bradeno.testsupport;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: Fresco.initialize calls SoLoader.init, which reads ApplicationInfo.nativeLibraryDir (null under
 * Robolectric, so it throws NullPointerException). This puts SoLoader in its own test mode instead; FrescoLoader
 * uses Java-heap buffers and the Java transcoder, so no native library is loaded.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, int flags) {
    SoLoader.setInTestMode();
  }
}
