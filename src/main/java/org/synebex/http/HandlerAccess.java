package org.synebex.http;

/**
 * Marker argument of the MergeServiceHandler constructor that the merge service calls; it
 * carries nothing (callers pass null).
 */
public final class HandlerAccess {
	private HandlerAccess() {
	}
}
