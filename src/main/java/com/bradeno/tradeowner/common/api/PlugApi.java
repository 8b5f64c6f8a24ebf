/*
 * Starts an OSGi framework on Android, registers the app's own services in it, and installs,
 * updates, starts and queries plug-in bundles from assets, files or a cloud server. PlugApiImpl is
 * a lazily created singleton whose static framework and mainHandler are set by init. The task and
 * listener classes in this package carry work to the HTTP executor and bring cloud install results
 * back to the main looper. Service lookups, by contrast, answer on the calling thread.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.requests.CheckVersionRequest;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.interf.CommonInterface;
import com.bradeno.interf.Interface;
import com.bradeno.interf.PlugInterface;
import com.bradeno.interf.PlugInterface.InstallType;
import com.bradeno.interf.PlugInterface.PlugQueryCallback;
import com.bradeno.interf.PlugInterface.PluginInstallCallback;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.zenlavia.Bundle.OSGIServiceAgent;
import org.zenlavia.app.FrameworkFactory;
import org.zenlavia.app.FrameworkInstance;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.framework.ServiceListener;

/**
 * Entry point for the plug-in framework. init must run first, because every other call goes
 * through the system bundle context it creates.
 */
public interface PlugApi {
    /**
     * Repeated calls replace the stored Application but start nothing again; config goes unchanged
     * to the plug manager.
     */
    void init(Application application, String config);

    void registerService(Class klass, Hashtable<String, String> filterMap, Object service);

    /**
     * The callback runs synchronously on the caller's thread before getService returns.
     */
    public <I> void getService(Class klass, Hashtable<String, String> filterMap, final ResultCallback<I> callback);

    // PLUG

    public interface ResultCallback<I> {
        public void onSuccess(I I);

        public void onFailed(String msg);
    }

    public void queryAllPlugins();

    /**
     * url is the plug id for Cloud, the asset name for Assets and the file path for FileSystem; an
     * empty url installs nothing.
     */
    public void installPlug(InstallType installType, String url, String plgName, PluginInstallCallback callback);

    public void queryPlugins(PlugQueryCallback callback);

    /**
     * Returns true if any bundle has that symbolic name, even when starting it failed.
     */
    public boolean startBundleByName(String bundleName);

    /**
     * The constructor is private, so getInstance is the only way to obtain the one instance whose
     * init sets the shared static state.
     */
    public class PlugApiImpl implements PlugApi {

        /**
         * Set once by the first init. Later calls return without restarting the framework.
         */
        private AtomicBoolean initialized = new AtomicBoolean(false);
        /**
         * Set by init; installPlug and PluginInstallQueryListener read it when installing.
         */
        Application application = null;

        /**
         * Created with the instance but attached to the system context only in initFramework,
         * after legacy bundles have been removed.
         */
        private BundleListener bundleListener = new BundleStateListener(this);
        private ServiceListener serviceListener = new ServiceStateListener(this);
        /**
         * Static and set once by initFramework; getSystemContext and every bundle loop read it.
         */
        private static FrameworkInstance framework = null;

        private PlugApiImpl() {}

        /**
         * Usable only after init. Before that, framework is null and this call throws.
         */
        public static BundleContext getSystemContext() {
            return framework.getSystemBundleContext();
        }

        /**
         * The holder class is initialized on the first call, which the JVM does once and
         * thread-safely.
         */
        public static PlugApi getInstance() {
            return InstanceHolder.INSTANCE;
        }

        /**
         * Also used as the log tag by PluginQueryListener.
         */
        static String TAG = PlugApi.class.getSimpleName();

        /** 启动指定名称的插件 */
        @Override
        public boolean startBundleByName(String bundleName) {
            boolean found = false;
            for (Bundle bundle : getSystemContext().getBundles()) {
                // Every bundle with a matching name is handled, not just the first; a null or
                // empty bundleName matches none.
                if (!TextUtils.isEmpty(bundle.getSymbolicName()) && bundle.getSymbolicName().equals(bundleName)) {
                    // Bundles already ACTIVE or STARTING are left alone, so start is not called on
                    // them again.
                    if (bundle.getState() != Bundle.ACTIVE && bundle.getState() != Bundle.STARTING) {
                        try {
                            bundle.start();
                        } catch (BundleException e) {
                            e.printStackTrace();
                        }
                    }
                    // Set even when start threw, because the exception is only printed.
                    found = true;
                }
            }
            return found;
        }

        @Override
        public void queryAllPlugins() {
            // With a null callback, PluginQueryListener drops successful results and only logs
            // failures.
            queryPlugins(null);
        }

        @Override
        public void init(Application application, String config) {
            // Stored before initFramework, which passes it to the framework and to the plug
            // manager.
            this.application = application;
            initFramework(config);
        }

        @Override
        public <I> void getService(Class klass, Hashtable<String, String> filterMap, ResultCallback<I> callback) {
            lookupService(klass, filterMap, callback);
        }

        @Override
        public void registerService(Class klass, Hashtable<String, String> filterMap, Object service) {
            registerServiceImpl(klass, filterMap, service);
        }

        public <I> void lookupService(Class klass, Hashtable<String, String> filterMap, ResultCallback<I> callback) {
            // Builds "(" plus key=value pairs joined by commas plus ")". For example
            // {serviceName=lujing} gives "(serviceName=lujing)", two keys give "(a=1,b=2)" in
            // Hashtable iteration order, and an empty map gives "()". A null map throws here,
            // before the try.
            StringBuilder builder = new StringBuilder("(");
            for (String key: filterMap.keySet()) {
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(key + "=");
                builder.append(filterMap.get(key));
            }
            builder.append(")");
            try {
                OSGIServiceAgent<I> agent = new OSGIServiceAgent(getSystemContext(), klass, builder.toString(), OSGIServiceAgent.real_time);
                // A missing service is reported as NoSuchService rather than as an exception.
                if (agent.getService() != null) {
                    callback.onSuccess((I) agent.getService());
                } else {
                    callback.onFailed("NoSuchService");
                }
            } catch (Exception e){
                e.printStackTrace();
                callback.onFailed(e.getMessage());
            }
        }

        public void registerServiceImpl(Class klass, Hashtable<String, String> filterMap, Object service) {
            // The filter map becomes the registration's service properties, under klass's name as
            // the interface name.
            getSystemContext().registerService(klass.getName(), service, filterMap);
        }


        /**
         * PlugFramework初始化之后，插件管理的入口
         */
        private synchronized void initFramework(String config) {
            // The flag is set before startup, so a failed start is not retried by later init
            // calls.
            if (initialized.get()) return;
            initialized.set(true);
            try {
                // Created first because the cloud install listeners post to it.
                mainHandler = new Handler(Looper.getMainLooper());
                // Must come before every later step, since they all use this framework's system
                // context.
                framework = FrameworkFactory.getInstance().start(null, application);
                BundleContext context = framework.getSystemBundleContext();
                // The plug manager receives the system context and config before any install call
                // below.
                PlugManager.getInstance().init(application, context, config, true);
                // Runs before the listeners are added, so the legacy uninstalls never reach
                // bundleListener or serviceListener.
                uninstallLegacyBundles();
                context.addBundleListener(bundleListener);
                context.addServiceListener(serviceListener);
                registerService(PlugInterface.class, new Hashtable<String, String>(), new PlugInterfaceImpl());

                Hashtable myService = new Hashtable<String, String>();
                myService.put("serviceName", "lujing");
                registerService(CommonInterface.class, myService, new VersionNameInterface());

                // Starts a background cloud query whose results are discarded; a failure is only
                // logged.
                queryPlugins(null);
                Hashtable etcService = new Hashtable<String, String>();
                etcService.put("serviceName", "GarvimexSdk");
                registerService(Interface.class, etcService, new EtcApi());

                //管理
                installAssetPlug("manager-release.apk", null);
                startBundleByName("管理插件");
            } catch (Exception e) {
                // Any exception skips the remaining startup steps and is only printed, while
                // initialized stays true.
                e.printStackTrace();
            }
        }

        private void uninstallLegacyBundles() {
            // Runs only while the stored flag is false. The flag is set afterwards even if some
            // uninstalls failed, so the sweep happens once.
            if (!SaveDataGlobal.getBoolean("ZENLAVIA_3_0_NEW", false)) {
                BundleContext context = framework.getSystemBundleContext();
                for (Bundle bundle : context.getBundles()) {
                    try {
                        // Every bundle except the one named SystemBundle is uninstalled; a failure
                        // is printed and the loop goes on.
                        if (!TextUtils.equals(bundle.getSymbolicName(), "SystemBundle")) {
                            bundle.uninstall();
                        }
                    } catch (BundleException e) {
                        e.printStackTrace();
                    }
                }
                SaveDataGlobal.putBoolean("ZENLAVIA_3_0_NEW", true);
            }
        }

        /**
         * 获取云端插件
         */
        @Override
        public void queryPlugins(PlugQueryCallback callback) {
            // Runs on the HTTP executor, so this returns at once and results arrive later through
            // callback.
            HttpExecutor.getInstance().execute(new PluginQueryTask(this, callback));
        }

        /**
         * 安装插件
         */
        @Override
        public void installPlug(InstallType type, String url, String plgName, PluginInstallCallback callback) {
            //卸载已经安装的插件
            if (type != InstallType.Cloud) {
                // For Assets and FileSystem, every bundle named plgName is stopped if ACTIVE and
                // then uninstalled. This happens even when url is empty and nothing is installed
                // afterwards.
                for (Bundle bundle : getSystemContext().getBundles()) {
                    if (!TextUtils.isEmpty(bundle.getSymbolicName()) && bundle.getSymbolicName().equals(plgName)) {
                        if (bundle.getState() == Bundle.ACTIVE) {
                            try {
                                bundle.stop();
                            } catch (BundleException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            // Uninstall is tried even if stop threw.
                            bundle.uninstall();
                        } catch (BundleException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            if (type == InstallType.Cloud) {
                if (!TextUtils.isEmpty(url)) {
                    boolean found = false;
                    // An installed bundle with that name is updated in place; each match gets its
                    // own updatePlug call with the same callback.
                    for (Bundle bundle : getSystemContext().getBundles()) {
                        if (!TextUtils.isEmpty(bundle.getSymbolicName()) && bundle.getSymbolicName().equals(plgName)) {
                            updatePlug(application, bundle, callback);
                            found = true;
                        }
                    }
                    // The server query runs only when no bundle matches. url is passed as the plug
                    // id that PluginInstallQueryListener compares against.
                    if (!found) {
                        GetPlugInfoRequest request = new GetPlugInfoRequest();
                        request.setNeed_para(true);
                        request.setNeed_info(true);
                        request.setNeed_diff(true);
                        request.setLimit(Integer.MAX_VALUE);
                        HttpExecutor.getInstance().execute(new PluginInstallQueryTask(this, request, url, callback));
                    }
                }
            } else if (type == InstallType.Assets) {
                if (!TextUtils.isEmpty(url)) {
                    installAssetPlug(url, callback);
                }
            } else if (type == InstallType.FileSystem) {
                if (!TextUtils.isEmpty(url)) {
                    // The file at url is installed straight into the framework, and
                    // FileInstallCallback maps the status code to the callback.
                    InstallBundler install = new InstallBundler(getSystemContext());
                    InstallInfo fileInfo = new InstallInfo();
                    fileInfo.setApkFilePath(url);
                    try {
                        install.installBundleFile(fileInfo, new FileInstallCallback(this, callback));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only exceptions thrown during the call itself are reported here; later
                        // results come through FileInstallCallback.
                        if (callback != null) {
                            callback.onFailed(e.getMessage());
                        }
                    }
                }
            }
        }


        public void installCloudPlug(Context context, PlugInfo plug, PluginInstallCallback callback) {
            InstallProperties installProperties = new InstallProperties();
            // Version checking is off for cloud installs but on for asset installs.
            installProperties.setIsCheckVersion(false);
            // The install runs on the HTTP executor, and CloudInstallListener posts its results to
            // mainHandler.
            HttpExecutor.getInstance().execute(new CloudInstallTask(this, plug, installProperties, callback));
        }

        public void installAssetPlug(String bundle, PluginInstallCallback callback) {
            InstallProperties installProperties = new InstallProperties();
            installProperties.setIsCheckVersion(true);
            // callback may be null, as the init call passes it, and PluginInstallAdapter receives
            // it as given.
            PlugManager.getInstance().installAssets(application, bundle, null, installProperties, new PluginInstallAdapter(this, callback));
        }

        public void updatePlug(Context context, Bundle old, PluginInstallCallback callback) {
            // PluginUpdateAdapter relays the update result to callback.
            PlugManager.getInstance().updatePlug(context, old, new PluginUpdateAdapter(this, callback));
        }

        public void startAllBundles() {
            BundleContext context = framework.getSystemBundleContext();
            for (Bundle f : context.getBundles()) {
                // Bundles already ACTIVE or STARTING are skipped; each failed start is printed and
                // the loop continues.
                if (f.getState() != Bundle.ACTIVE && f.getState() != Bundle.STARTING) {
                    try {
                        f.start();
                    } catch (BundleException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void checkVersion(Map<String, String> params) {
            CheckVersionRequest req = new CheckVersionRequest(params);
            // Results go to CheckVersionListener, not to any caller's callback.
            PlugManager.getInstance().checkPlugVersion(req, new CheckVersionListener(this));
        }

        private static class InstanceHolder {
            /**
             * The single instance, created when getInstance first touches InstanceHolder.
             */
            private static PlugApiImpl INSTANCE = new PlugApiImpl();
        }

        /**
         * Null until initFramework. Cloud listeners post to it, so they need init first.
         */
        static Handler mainHandler = null;
    }


}
