// Stand-in for the vendor map SDK's search (com.baidu.mapapi.search), outside code that can't be had.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {

    RouteNode starting;
    RouteNode terminal;
    int distance;
    int duration;
    final List<DrivingStep> steps = new ArrayList<DrivingStep>();

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {

        final List<LatLng> wayPoints = new ArrayList<LatLng>();
        String instructions;
        int direction;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }

        /** Heading of the step in degrees clockwise from north. */
        public int getDirection() {
            return direction;
        }
    }
}
