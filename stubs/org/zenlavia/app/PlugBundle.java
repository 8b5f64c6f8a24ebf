// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// An installed plug-in: its manifest headers and its state. No plug-in code is loaded or run, so
// start and stop only change the state and report it to the bundle listeners.
package org.zenlavia.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.StartCallback;
import org.osgi.framework.Version;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

public class PlugBundle implements Bundle {

    private final SystemBundleContext context;
    private final long id;
    private final String location;
    private Hashtable<String, String> headers;
    int state = Bundle.INSTALLED;

    PlugBundle(SystemBundleContext context, long id, String location, Hashtable<String, String> headers) {
        this.context = context;
        this.id = id;
        this.location = location;
        this.headers = headers;
    }

    /**
     * The main attributes of the bundle file's META-INF/MANIFEST.MF.
     */
    static Hashtable<String, String> readHeaders(InputStream input) throws BundleException {
        try {
            JarInputStream jar = new JarInputStream(input);
            Manifest manifest = jar.getManifest();
            jar.close();
            if (manifest == null || manifest.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME) == null) {
                throw new BundleException("no bundle manifest", BundleException.MANIFEST_ERROR);
            }
            Hashtable<String, String> headers = new Hashtable<>();
            for (Map.Entry<Object, Object> entry : manifest.getMainAttributes().entrySet()) {
                headers.put(((Attributes.Name) entry.getKey()).toString(), (String) entry.getValue());
            }
            return headers;
        } catch (IOException e) {
            throw new BundleException("unreadable bundle file: " + e.getMessage(), BundleException.READ_ERROR, e);
        }
    }

    private void checkInstalled() {
        if (state == Bundle.UNINSTALLED) {
            throw new IllegalStateException("bundle uninstalled: " + getSymbolicName());
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void start() throws BundleException {
        checkInstalled();
        if (state != Bundle.ACTIVE) {
            state = Bundle.ACTIVE;
            context.fireBundleEvent(BundleEvent.STARTED, this);
        }
    }

    /**
     * Starts the bundle and reports the outcome to the callback.
     */
    public void start(StartCallback callback) {
        try {
            start();
            callback.onSuccess(this);
        } catch (Exception e) {
            callback.onFail(this, e);
        }
    }

    @Override
    public void stop() throws BundleException {
        checkInstalled();
        if (state == Bundle.ACTIVE) {
            state = Bundle.RESOLVED;
            context.fireBundleEvent(BundleEvent.STOPPED, this);
        }
    }

    /**
     * Replaces the bundle with a new file; an active bundle is started again.
     */
    @Override
    public void update(InputStream input) throws BundleException {
        checkInstalled();
        Hashtable<String, String> newHeaders = readHeaders(input);
        boolean wasActive = state == Bundle.ACTIVE;
        stop();
        headers = newHeaders;
        state = Bundle.INSTALLED;
        context.fireBundleEvent(BundleEvent.UPDATED, this);
        if (wasActive) {
            start();
        }
    }

    @Override
    public void uninstall() throws BundleException {
        checkInstalled();
        if (id == 0) {
            throw new BundleException("the system bundle can't be uninstalled");
        }
        stop();
        state = Bundle.UNINSTALLED;
        context.removeBundle(this);
        context.fireBundleEvent(BundleEvent.UNINSTALLED, this);
    }

    @Override
    public Dictionary<String, String> getHeaders() {
        return headers;
    }

    @Override
    public long getBundleId() {
        return id;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getSymbolicName() {
        return headers.get(Constants.BUNDLE_SYMBOLICNAME);
    }

    @Override
    public Version getVersion() {
        return Version.parseVersion(headers.get(Constants.BUNDLE_VERSION));
    }

    @Override
    public BundleContext getBundleContext() {
        return context;
    }

    @Override
    public int compareTo(Bundle other) {
        return Long.compare(id, other.getBundleId());
    }

    @Override
    public void start(int options) { throw new UnsupportedOperationException(); }

    @Override
    public void stop(int options) { throw new UnsupportedOperationException(); }

    @Override
    public void update() { throw new UnsupportedOperationException(); }

    @Override
    public ServiceReference<?>[] getRegisteredServices() { throw new UnsupportedOperationException(); }

    @Override
    public ServiceReference<?>[] getServicesInUse() { throw new UnsupportedOperationException(); }

    @Override
    public boolean hasPermission(Object permission) { throw new UnsupportedOperationException(); }

    @Override
    public URL getResource(String name) { throw new UnsupportedOperationException(); }

    @Override
    public Dictionary<String, String> getHeaders(String locale) { throw new UnsupportedOperationException(); }

    @Override
    public Class<?> loadClass(String name) { throw new UnsupportedOperationException(); }

    @Override
    public Enumeration<URL> getResources(String name) { throw new UnsupportedOperationException(); }

    @Override
    public Enumeration<String> getEntryPaths(String path) { throw new UnsupportedOperationException(); }

    @Override
    public URL getEntry(String path) { throw new UnsupportedOperationException(); }

    @Override
    public long getLastModified() { throw new UnsupportedOperationException(); }

    @Override
    public Enumeration<URL> findEntries(String path, String filePattern, boolean recurse) { throw new UnsupportedOperationException(); }

    @Override
    public Map<X509Certificate, List<X509Certificate>> getSignerCertificates(int signersType) { throw new UnsupportedOperationException(); }

    @Override
    public <A> A adapt(Class<A> type) { throw new UnsupportedOperationException(); }

    @Override
    public File getDataFile(String filename) { throw new UnsupportedOperationException(); }
}
