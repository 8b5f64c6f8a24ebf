package com.bradeno.tradeowner.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.interf.CommonInterface;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.interf.PlugInterface;
import com.bradeno.standin.PlugRoutes;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.RobolectricTestRunner;
import org.zenlavia.Bundle.OSGIServiceAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

@RunWith(RobolectricTestRunner.class)
public class PlugApiTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    private static <T> T service(Class<T> type, String filter) {
        return new OSGIServiceAgent<T>(PlugApi.PlugApiImpl.getSystemContext(), type, filter,
                OSGIServiceAgent.real_time).getService();
    }

    private static int stateOf(String name) {
        BundleContext context = PlugApi.PlugApiImpl.getSystemContext();
        for (org.osgi.framework.Bundle bundle : context.getBundles()) {
            if (name.equals(bundle.getSymbolicName())) {
                return bundle.getState();
            }
        }
        return 0;
    }

    @Test
    public void startRegistersServicesAndStartsManagerBundle() {
        assertTrue(service(PlugInterface.class, "()") instanceof PlugInterfaceImpl);
        assertTrue(service(CommonInterface.class, "(serviceName=lujing)") instanceof VersionNameInterface);
        assertNotNull(service(Interface.class, "(serviceName=GarvimexSdk)"));
        assertEquals(org.osgi.framework.Bundle.ACTIVE, stateOf("管理插件"));
    }

    @Test
    public void lifeCircleTabStartsItsCloudPlugin() throws IOException {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        manifest.getMainAttributes().putValue("Bundle-SymbolicName", "生活插件");
        manifest.getMainAttributes().putValue("Bundle-Version", "1.0");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        new JarOutputStream(file, manifest).close();
        PlugRoutes.addPlug(StandIn.server().store(), "t1life", "生活插件", "1.0", file.toByteArray());
        // as the manager plug-in does: install by plug id through the host's PlugInterface service
        service(PlugInterface.class, "()").installBundleNoCondition(PlugInterface.InstallType.Cloud, "t1life", "生活插件", null);
        Activity main = StandIn.startLoggedIn("t1plug", "123456");
        main.findViewById(R.id.linear3).performClick();
        StandIn.settle();
        assertEquals(org.osgi.framework.Bundle.ACTIVE, stateOf("生活插件"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.bradeno.lbc.app.home.LifeCircleActivity", opened.getComponent().getClassName());
    }

    @Test
    public void garvimexSdkServiceOpensEtcScreen() {
        Hashtable<String, String> filter = new Hashtable<>();
        filter.put("serviceName", "GarvimexSdk");
        final Interface[] found = new Interface[1];
        PlugApi.PlugApiImpl.getInstance().getService(Interface.class, filter, new PlugApi.ResultCallback<Interface>() {
            @Override
            public void onSuccess(Interface service) {
                found[0] = service;
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        Activity main = StandIn.startLoggedIn("t1etc", "123456");
        found[0].doAction("GarvimexSdk", "readCard", new ContextWrapper(main), 7, new Bundle());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EtcInterfaceActivity.class.getName(), opened.getComponent().getClassName());
    }
}
