/*
 * Non-driver role profile, chosen by AppSetup for every role but the driver one; it reports
 * AD_APP_ID and false.
 */
package com.bradeno.square.config;

public class OwnerProfile implements AppProfile {

    public static final String AD_APP_ID = "adApp";

    public static final String OWNER_ROLE = "owner";


    @Override
    public String getAppId() {
        return AD_APP_ID;
    }

    @Override
    public boolean isDriver() {
        return false;
    }
}
