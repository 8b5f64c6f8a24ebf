/*
 * Empty package-private class with no members or behavior.
 */
package com.bradeno.map.gpsapi;

class GpsPlaceholder {
}
