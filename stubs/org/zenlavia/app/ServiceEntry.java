// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// One registered service: its registration and its reference.
package org.zenlavia.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

class ServiceEntry implements ServiceRegistration<Object>, ServiceReference<Object> {

    final SystemBundleContext context;
    final Object service;
    final Hashtable<String, Object> properties = new Hashtable<>();

    ServiceEntry(SystemBundleContext context, String[] classes, Object service, Dictionary<String, ?> props, long id) {
        this.context = context;
        this.service = service;
        setProperties(props);
        properties.put(Constants.OBJECTCLASS, classes);
        properties.put(Constants.SERVICE_ID, id);
    }

    boolean hasClass(String clazz) {
        if (clazz == null) {
            return true;
        }
        for (String name : (String[]) properties.get(Constants.OBJECTCLASS)) {
            if (name.equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ServiceReference<Object> getReference() {
        return this;
    }

    @Override
    public void setProperties(Dictionary<String, ?> props) {
        if (props != null) {
            for (Enumeration<String> keys = props.keys(); keys.hasMoreElements(); ) {
                String key = keys.nextElement();
                properties.put(key, props.get(key));
            }
        }
    }

    @Override
    public void unregister() {
        context.unregister(this);
    }

    @Override
    public Object getProperty(String key) {
        return properties.get(key);
    }

    @Override
    public String[] getPropertyKeys() {
        return properties.keySet().toArray(new String[0]);
    }

    @Override
    public Bundle getBundle() {
        return context.getBundle();
    }

    @Override
    public Bundle[] getUsingBundles() { throw new UnsupportedOperationException(); }

    @Override
    public boolean isAssignableTo(Bundle bundle, String className) { throw new UnsupportedOperationException(); }

    @Override
    public int compareTo(Object other) { throw new UnsupportedOperationException(); }
}
