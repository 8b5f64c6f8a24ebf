/*
 * Reports a role's app id and whether that role is the driver.
 */
package com.bradeno.square.config;

public interface AppProfile {

    String getAppId();

    boolean isDriver();

}
