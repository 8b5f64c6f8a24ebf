// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Looks a service up in a bundle context by its class and a "(key=value,...)" filter.
package org.zenlavia.Bundle;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class OSGIServiceAgent<T> {

    /** Each getService looks the service up again. */
    public static final int real_time = 1;

    private final BundleContext context;
    private final Class<?> serviceClass;
    private final String filter;

    public OSGIServiceAgent(BundleContext context, Class<?> serviceClass, String filter, int mode) {
        this.context = context;
        this.serviceClass = serviceClass;
        this.filter = filter;
    }

    /**
     * The first matching service, or null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public T getService() {
        ServiceReference<?>[] references;
        try {
            references = context.getServiceReferences(serviceClass.getName(), filter);
        } catch (InvalidSyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        return references == null ? null : (T) context.getService(references[0]);
    }
}
