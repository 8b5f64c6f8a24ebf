/*
 * Holds a test-environment label, a support phone number and a service code.
 */
package com.soldavan.cardsdk.constant;

public interface ServiceConfig {
	
	public final static String TEST_ENV = "test";
	public final static String SUPPORT_PHONE = "13000000000";
	
	public final static String SERVICE_CODE = "95174000";
	
}
