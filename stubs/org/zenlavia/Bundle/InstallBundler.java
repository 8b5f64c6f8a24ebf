// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Installs a bundle file into a bundle context; a bundle of the same name is updated in place.
package org.zenlavia.Bundle;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.zenlavia.app.FrameworkFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

public class InstallBundler {

    public static final int INSTALL_FAILED = 3;
    public static final int UPDATE_OK = 5;
    public static final int INSTALL_OK = 7;

    private final BundleContext context;

    public InstallBundler(BundleContext context) {
        this.context = context;
    }

    /**
     * Reports INSTALL_OK for a new bundle, UPDATE_OK for a replaced one, INSTALL_FAILED otherwise.
     */
    public void installBundleFile(InstallInfo info, installCallback callback) {
        Bundle bundle;
        int code;
        try {
            byte[] data = Files.readAllBytes(Paths.get(info.getApkFilePath()));
            code = findByName(context, manifestOf(data).getValue(Constants.BUNDLE_SYMBOLICNAME)) == null ? INSTALL_OK : UPDATE_OK;
            bundle = install(info.getApkFilePath(), data);
        } catch (IOException | BundleException e) {
            e.printStackTrace();
            callback.callback(INSTALL_FAILED, null);
            return;
        }
        callback.callback(code, bundle);
    }

    /**
     * Installs the asset file assetName of the app (recorded at location assetPath) like
     * installBundleFile.
     */
    public void installForAssets(String assetName, String assetPath, InstallInfo info, installCallback callback) {
        Bundle bundle;
        int code;
        try (InputStream input = FrameworkFactory.getInstance().getContext().getAssets().open(assetName)) {
            byte[] data = readAll(input);
            code = findByName(context, manifestOf(data).getValue(Constants.BUNDLE_SYMBOLICNAME)) == null ? INSTALL_OK : UPDATE_OK;
            bundle = install(assetPath, data);
        } catch (IOException | BundleException e) {
            e.printStackTrace();
            callback.callback(INSTALL_FAILED, null);
            return;
        }
        callback.callback(code, bundle);
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = input.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /**
     * Installs the bundle file, or updates the installed bundle of the same name with it.
     */
    public Bundle install(String location, byte[] data) throws IOException, BundleException {
        Bundle old = findByName(context, manifestOf(data).getValue(Constants.BUNDLE_SYMBOLICNAME));
        if (old != null) {
            old.update(new ByteArrayInputStream(data));
            return old;
        }
        return context.installBundle(location, new ByteArrayInputStream(data));
    }

    public static Bundle findByName(BundleContext context, String name) {
        for (Bundle bundle : context.getBundles()) {
            if (bundle.getSymbolicName() != null && bundle.getSymbolicName().equals(name)) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * The main attributes of the bundle file's manifest.
     */
    public static Attributes manifestOf(byte[] data) throws IOException {
        try (JarInputStream jar = new JarInputStream(new ByteArrayInputStream(data))) {
            Manifest manifest = jar.getManifest();
            if (manifest == null) {
                throw new IOException("no manifest in bundle file");
            }
            return manifest.getMainAttributes();
        }
    }
}
