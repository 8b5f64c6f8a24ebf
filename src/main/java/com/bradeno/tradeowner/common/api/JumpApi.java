/*
 * Contract for navigating to a destination given as a URI string.
 */
package com.bradeno.tradeowner.common.api;

public interface JumpApi {

    public void jumpUri(String uri);

}
