package com.lorvarix;

import android.app.Application;

/**
 * Stand-in for the application base class of the Android framework library bundled (renamed) in
 * the ETC SDK.
 */
public class TAApplication extends Application {
}
