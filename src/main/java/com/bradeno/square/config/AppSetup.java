/*
 * Copies the chosen role profile's app id and driver flag into shared ImageState fields.
 */
package com.bradeno.square.config;

import com.bradeno.square.util.ImageState;

public class AppSetup {
    public static void applyRole(String role) {
        AppProfile appProfile;
        // Any other string, null included, selects the owner profile.
        if (DriverProfile.DRIVER_ROLE.equals(role)) {
            appProfile = new DriverProfile();
        } else {
            appProfile = new OwnerProfile();
        }

        ImageState.appId = appProfile.getAppId();
        ImageState.isDriverApp = appProfile.isDriver();
    }
}
