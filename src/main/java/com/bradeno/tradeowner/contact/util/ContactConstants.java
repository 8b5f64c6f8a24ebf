/*
 * Holds the request code, 3, that ContactRequests.focusParty attaches to its call.
 */
package com.bradeno.tradeowner.contact.util;

public class ContactConstants {
    
    public static final int FOCUS_TYPE = 3;
}
