/*
 * Base class for route-result callbacks that carries a route type and a Policy mapped onto the
 * Baidu SDK's DrivingPolicy; subclasses implement onResult.
 */
package com.bradeno.map.listener;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;

public abstract class OnGetDrivingRouteResult<T> {
    public enum Type {
        TYPE_DRIVING, TYPE_BIKING, TYPE_WALKING, TYPE_TRANSIT
    }

    public enum Policy {
        TIME_FIRST(DrivingPolicy.ECAR_TIME_FIRST),
        DIS_FIRST(DrivingPolicy.ECAR_DIS_FIRST),
        FEE_FIRST(DrivingPolicy.ECAR_FEE_FIRST),
        /**
         * SMOOTH_FIRST maps to the SDK's jam-avoiding policy.
         */
        SMOOTH_FIRST(DrivingPolicy.ECAR_AVOID_JAM);

        Policy(DrivingPolicy value) {
            this.value = value;
        }

        private DrivingPolicy value;

        public DrivingPolicy getValue() {
            return value;
        }
    }

    private Type type;
    private Policy policy;

    /**
     * Defaults the policy to TIME_FIRST, so this constructor never leaves the policy null.
     */
    public OnGetDrivingRouteResult(Type type) {
        this(type, Policy.TIME_FIRST);
    }

    public OnGetDrivingRouteResult(Type type, Policy policy) {
        this.type = type;
        this.policy = policy;
    }

    public Type getType() {
        return type;
    }

    public Policy getPolicy() {
        return policy;
    }

    public abstract void onResult(T t);
}
