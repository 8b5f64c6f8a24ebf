// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// The system bundle context: the service registry and the installed bundles, with their events.
package org.zenlavia.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.framework.Constants;
import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceObjects;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class SystemBundleContext implements BundleContext {

    private final PlugBundle systemBundle;
    private final List<PlugBundle> bundles = new CopyOnWriteArrayList<>();
    private final List<ServiceEntry> services = new CopyOnWriteArrayList<>();
    private final List<ServiceListener> serviceListeners = new CopyOnWriteArrayList<>();
    private final List<BundleListener> bundleListeners = new CopyOnWriteArrayList<>();
    private long nextBundleId = 0;
    private long nextServiceId = 1;

    SystemBundleContext() {
        Hashtable<String, String> headers = new Hashtable<>();
        headers.put(Constants.BUNDLE_SYMBOLICNAME, "SystemBundle");
        systemBundle = new PlugBundle(this, nextBundleId++, Constants.SYSTEM_BUNDLE_LOCATION, headers);
        systemBundle.state = Bundle.ACTIVE;
        bundles.add(systemBundle);
    }

    @Override
    public Bundle getBundle() {
        return systemBundle;
    }

    /**
     * Reads the bundle (a zip with META-INF/MANIFEST.MF naming it) and adds it as INSTALLED.
     */
    @Override
    public synchronized Bundle installBundle(String location, InputStream input) throws BundleException {
        PlugBundle bundle = new PlugBundle(this, nextBundleId++, location, PlugBundle.readHeaders(input));
        bundles.add(bundle);
        fireBundleEvent(BundleEvent.INSTALLED, bundle);
        return bundle;
    }

    @Override
    public Bundle[] getBundles() {
        return bundles.toArray(new Bundle[0]);
    }

    void removeBundle(PlugBundle bundle) {
        bundles.remove(bundle);
    }

    void fireBundleEvent(int type, Bundle bundle) {
        BundleEvent event = new BundleEvent(type, bundle);
        for (BundleListener listener : bundleListeners) {
            listener.bundleChanged(event);
        }
    }

    private void fireServiceEvent(int type, ServiceEntry entry) {
        ServiceEvent event = new ServiceEvent(type, entry);
        for (ServiceListener listener : serviceListeners) {
            listener.serviceChanged(event);
        }
    }

    @Override
    public void addServiceListener(ServiceListener listener) {
        serviceListeners.add(listener);
    }

    @Override
    public void removeServiceListener(ServiceListener listener) {
        serviceListeners.remove(listener);
    }

    @Override
    public void addBundleListener(BundleListener listener) {
        bundleListeners.add(listener);
    }

    @Override
    public void removeBundleListener(BundleListener listener) {
        bundleListeners.remove(listener);
    }

    @Override
    public ServiceRegistration<?> registerService(String[] classes, Object service, Dictionary<String, ?> properties) {
        ServiceEntry entry;
        synchronized (this) {
            entry = new ServiceEntry(this, classes, service, properties, nextServiceId++);
        }
        services.add(entry);
        fireServiceEvent(ServiceEvent.REGISTERED, entry);
        return entry;
    }

    @Override
    public ServiceRegistration<?> registerService(String clazz, Object service, Dictionary<String, ?> properties) {
        return registerService(new String[]{clazz}, service, properties);
    }

    void unregister(ServiceEntry entry) {
        if (!services.remove(entry)) {
            throw new IllegalStateException("service already unregistered");
        }
        fireServiceEvent(ServiceEvent.UNREGISTERING, entry);
    }

    /**
     * The filter is "(key=value,key=value)" matched against the service properties; "()" or null
     * match every service of the class. Null when nothing matches.
     */
    @Override
    public ServiceReference<?>[] getServiceReferences(String clazz, String filter) throws InvalidSyntaxException {
        String[] pairs = new String[0];
        if (filter != null) {
            String body = filter.trim();
            if (!body.startsWith("(") || !body.endsWith(")")) {
                throw new InvalidSyntaxException("filter must be enclosed in parentheses", filter);
            }
            body = body.substring(1, body.length() - 1);
            if (!body.isEmpty()) {
                pairs = body.split(",");
            }
        }
        List<ServiceReference<?>> found = new ArrayList<>();
        for (ServiceEntry entry : services) {
            if (entry.hasClass(clazz) && matches(entry, pairs, filter)) {
                found.add(entry);
            }
        }
        return found.isEmpty() ? null : found.toArray(new ServiceReference<?>[0]);
    }

    private static boolean matches(ServiceEntry entry, String[] pairs, String filter) throws InvalidSyntaxException {
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                throw new InvalidSyntaxException("expected key=value", filter);
            }
            Object value = entry.getProperty(pair.substring(0, eq).trim());
            if (value == null || !String.valueOf(value).equals(pair.substring(eq + 1).trim())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ServiceReference<?> getServiceReference(String clazz) {
        try {
            ServiceReference<?>[] references = getServiceReferences(clazz, null);
            return references == null ? null : references[0];
        } catch (InvalidSyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S> S getService(ServiceReference<S> reference) {
        ServiceEntry entry = (ServiceEntry) (ServiceReference<?>) reference;
        return services.contains(entry) ? (S) entry.service : null;
    }

    @Override
    public boolean ungetService(ServiceReference<?> reference) {
        return services.contains(reference);
    }

    @Override
    public String getProperty(String key) { throw new UnsupportedOperationException(); }

    @Override
    public Bundle installBundle(String location) { throw new UnsupportedOperationException(); }

    @Override
    public Bundle getBundle(long id) { throw new UnsupportedOperationException(); }

    @Override
    public void addServiceListener(ServiceListener listener, String filter) { throw new UnsupportedOperationException(); }

    @Override
    public void addFrameworkListener(FrameworkListener listener) { throw new UnsupportedOperationException(); }

    @Override
    public void removeFrameworkListener(FrameworkListener listener) { throw new UnsupportedOperationException(); }

    @Override
    public <S> ServiceRegistration<S> registerService(Class<S> clazz, S service, Dictionary<String, ?> properties) { throw new UnsupportedOperationException(); }

    @Override
    public <S> ServiceRegistration<S> registerService(Class<S> clazz, ServiceFactory<S> factory, Dictionary<String, ?> properties) { throw new UnsupportedOperationException(); }

    @Override
    public ServiceReference<?>[] getAllServiceReferences(String clazz, String filter) { throw new UnsupportedOperationException(); }

    @Override
    public <S> ServiceReference<S> getServiceReference(Class<S> clazz) { throw new UnsupportedOperationException(); }

    @Override
    public <S> Collection<ServiceReference<S>> getServiceReferences(Class<S> clazz, String filter) { throw new UnsupportedOperationException(); }

    @Override
    public <S> ServiceObjects<S> getServiceObjects(ServiceReference<S> reference) { throw new UnsupportedOperationException(); }

    @Override
    public File getDataFile(String filename) { throw new UnsupportedOperationException(); }

    @Override
    public Filter createFilter(String filter) { throw new UnsupportedOperationException(); }

    @Override
    public Bundle getBundle(String location) { throw new UnsupportedOperationException(); }
}
