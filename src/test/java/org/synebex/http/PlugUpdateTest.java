package org.synebex.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bradeno.interf.PlugInterface;
import com.bradeno.standin.PlugRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.api.PlugApi;
import com.zenlavia.libmerge.common.MergeServeice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.OSGIServiceAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import io.sigpipe.jbsdiff.Diff;

@RunWith(RobolectricTestRunner.class)
public class PlugUpdateTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** A cloud plug-in file of the given version. */
    private static byte[] plugFile(String version, String body) throws IOException {
        return plugFile("r6plug", "r6插件", version, body);
    }

    private static byte[] plugFile(String plugId, String name, String version, String body) throws IOException {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        manifest.getMainAttributes().putValue("Bundle-SymbolicName", name);
        manifest.getMainAttributes().putValue("Bundle-Version", version);
        manifest.getMainAttributes().putValue("plug_id", plugId);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        JarOutputStream jar = new JarOutputStream(file, manifest);
        jar.putNextEntry(new JarEntry("body.txt"));
        jar.write(body.getBytes("UTF-8"));
        jar.close();
        return file.toByteArray();
    }

    private static void install(PlugInterface.PluginInstallCallback callback) {
        install("r6plug", "r6插件", callback);
    }

    private static void install(String plugId, String name, PlugInterface.PluginInstallCallback callback) {
        new OSGIServiceAgent<PlugInterface>(PlugApi.PlugApiImpl.getSystemContext(), PlugInterface.class, "()",
                OSGIServiceAgent.real_time).getService()
                .installBundleNoCondition(PlugInterface.InstallType.Cloud, plugId, name, callback);
        StandIn.settle();
    }

    @Test
    public void cloudPlugInstallsThenUpdatesByMergingPatch() throws Exception {
        byte[] first = plugFile("1.0", "first body");
        byte[] second = plugFile("2.0", "second body, longer");
        PlugRoutes.addPlug(StandIn.server().store(), "r6plug", "r6插件", "1.0", first);
        install(null);
        Bundle bundle = InstallBundler.findByName(PlugApi.PlugApiImpl.getSystemContext(), "r6插件");
        assertEquals("1.0.0", bundle.getVersion().toString());

        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(first, second, patch);
        PlugRoutes.addPatch(StandIn.server().store(), "r6plug", "2.0", second, patch.toByteArray());
        // Robolectric binds no service by itself: the merge service answers the bind as the system would
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MergeServeice.class),
                new ComponentName(app, MergeServeice.class), Robolectric.setupService(MergeServeice.class).onBind(null));
        final String[] outcome = new String[1];
        install(new PlugInterface.PluginInstallCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "updated";
            }

            @Override
            public void onFailed(String reason) {
                outcome[0] = reason;
            }

            @Override
            public void onDownloadProgress(long current, long total) {
            }
        });
        assertEquals("updated", outcome[0]);
        assertEquals("2.0.0", bundle.getVersion().toString());
        RandomAccessFile merged = new RandomAccessFile(bundle.getLocation(), "r");
        byte[] data = new byte[(int) merged.length()];
        merged.readFully(data);
        merged.close();
        assertArrayEquals(second, data);
    }

    @Test
    public void cloudPlugUpdatesToVersionWithFourthPart() throws Exception {
        byte[] first = plugFile("r7plug", "r7插件", "1.0.0", "first body");
        byte[] second = plugFile("r7plug", "r7插件", "1.0.0.1", "first body, fixed");
        PlugRoutes.addPlug(StandIn.server().store(), "r7plug", "r7插件", "1.0.0", first);
        install("r7plug", "r7插件", null);
        Bundle bundle = InstallBundler.findByName(PlugApi.PlugApiImpl.getSystemContext(), "r7插件");
        assertEquals("1.0.0", bundle.getVersion().toString());

        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(first, second, patch);
        PlugRoutes.addPatch(StandIn.server().store(), "r7plug", "1.0.0.1", second, patch.toByteArray());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MergeServeice.class),
                new ComponentName(app, MergeServeice.class), Robolectric.setupService(MergeServeice.class).onBind(null));
        final String[] outcome = new String[1];
        install("r7plug", "r7插件", new PlugInterface.PluginInstallCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "updated";
            }

            @Override
            public void onFailed(String reason) {
                outcome[0] = reason;
            }

            @Override
            public void onDownloadProgress(long current, long total) {
            }
        });
        assertEquals("updated", outcome[0]);
        assertEquals("1.0.0.1", bundle.getVersion().toString());
    }
}
