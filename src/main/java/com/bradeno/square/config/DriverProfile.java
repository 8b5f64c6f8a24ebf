/*
 * Driver role profile, chosen by AppSetup when the role equals DRIVER_ROLE; it reports
 * DRIVER_APP_ID and true.
 */
package com.bradeno.square.config;

public class DriverProfile implements AppProfile {

    public static final String DRIVER_APP_ID = "driverapp";

    public static final String DRIVER_ROLE = "driver";

    @Override
    public String getAppId() {
        return DRIVER_APP_ID;
    }

    @Override
    public boolean isDriver() {
        return true;
    }
}
