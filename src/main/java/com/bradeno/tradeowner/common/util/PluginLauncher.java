/*
 * Finds plugin bundles in the OSGi framework by symbolic name, starts them when they are not
 * ACTIVE and tells the caller what it found. When the wanted bundle is absent, startWangzaiPlugin,
 * startInsurancePlugin and startNamedPlugin try to start the bundle named 管理插件 and initialize it
 * through a ManagerInitCallback variant. If that start fails they show a toast instead.
 * Synchronous start failures go to the crash reporter under a per-plugin key. The unread-count
 * methods rely on startLifeCirclePlugin(Activity) and then call the LbcLifeService service. All
 * methods are static and read the framework from FrameworkFactory on every call.
 */
package com.bradeno.tradeowner.common.util;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.tradeowner.common.api.PlugApi;

import java.util.Hashtable;

import org.zenlavia.Bundle.OSGIServiceAgent;
import org.zenlavia.app.FrameworkFactory;
import org.zenlavia.app.FrameworkInstance;
import org.zenlavia.app.PlugBundle;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.StartCallback;

/**
 * 插件启动帮助类
 */

public class PluginLauncher {

    /**
     * Returns true once a bundle with this symbolic name is installed, even if its start throws.
     * Returns false if the framework is missing, if the scan throws or if no bundle matches. Only
     * the no-match case falls through to the manager fallback below.
     */
    public static boolean startWangzaiPlugin(Activity activity) {
        // check plugin is started
        boolean isPluginExists = false;
        try {
            FrameworkInstance frame = FrameworkFactory.getInstance()
                    .getFrame();
            // A missing framework returns false at once, with no manager fallback and no toast.
            if (frame == null) {
                return isPluginExists;
            }
            BundleContext syscontext = frame.getSystemBundleContext();
            // getBundles() is called again for each index, and the loop stops at the first match.
            for (int i = 0; i < syscontext.getBundles().length; i++) {
                Bundle bundle = syscontext.getBundles()[i];
                if ("旺载插件".equals(bundle.getSymbolicName())) {
                    // Set before the start attempt, so the result stays true even when start()
                    // below throws.
                    isPluginExists = true;
                    // 插件已经加载
                    if (Bundle.ACTIVE != bundle.getState()) {
                        // 启动插件
                        try {
                            // 启动插件
                            bundle.start();
                        } catch (Exception e) {
                            // 记录bugly日志
                            CrashReport.putUserData(activity, "wangzai", "APKPlug插件启动成功但是对应插件Bundle同步启动失败");
                            CrashReport.postCatchedException(e);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the scan returns here and skips the manager fallback, even when
            // nothing matched.
            return isPluginExists;
        }
        // Reached only when the scan finished without a matching bundle.
        if (!isPluginExists) {
            try {
                // 说明插件没有下载
                boolean result = PlugApi.PlugApiImpl.getInstance().startBundleByName("管理插件");
                // The lookup uses the filter serviceName=manager. Its callback sends the init
                // action when the service arrives and does nothing if the lookup fails.
                if (result) {
                    //管理插件启动成功
                    //初始化管理插件
                    Hashtable<String, String> filter = new Hashtable<>();
                    filter.put("serviceName", "manager");
                    PlugApi.PlugApiImpl.getInstance().getService(Interface.class, filter, new ManagerInitCallback(activity));
                } else {
                    //管理插件启动失败
                    //提示
                    AppUtil.showToast(activity, "旺载插件正在下载中");
                }
            } catch (Exception e) {
                // Failures in the fallback are only printed, and the method still returns false.
                e.printStackTrace();
            }
        }
        return isPluginExists;
    }

    /**
     * Runs the same scan and start as startWangzaiPlugin but has no manager fallback or toast. A
     * missing framework yields false. Exceptions from the scan are printed, and the flag found so
     * far is returned.
     */
    public static boolean startWangzaiPluginIfReady(Activity activity) {
        // check plugin is started
        boolean isPluginExists = false;
        try {
            FrameworkInstance frame = FrameworkFactory.getInstance()
                    .getFrame();
            if (frame != null) {
                BundleContext syscontext = frame.getSystemBundleContext();
                for (int i = 0; i < syscontext.getBundles().length; i++) {
                    Bundle bundle = syscontext.getBundles()[i];
                    if ("旺载插件".equals(bundle.getSymbolicName())) {
                        isPluginExists = true;
                        // 插件已经加载
                        if (Bundle.ACTIVE != bundle.getState()) {
                            // 启动插件
                            try {
                                // 启动插件
                                bundle.start();
                            } catch (Exception e) {
                                // 记录bugly日志
                                CrashReport.putUserData(activity, "wangzai", "APKPlug插件启动成功但是对应插件Bundle同步启动失败");
                                CrashReport.postCatchedException(e);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPluginExists;
    }

    /**
     * Same flow as startWangzaiPlugin, but for the bundle named 保险插件. Start failures are reported
     * under the key insurance, and the fallback uses ManagerInitCallback2.
     */
    public static boolean startInsurancePlugin(Activity activity) {
        // check plugin is started
        boolean isPluginExists = false;
        try {
            FrameworkInstance frame = FrameworkFactory.getInstance()
                    .getFrame();
            if (frame == null) {
                return isPluginExists;
            }
            BundleContext syscontext = frame.getSystemBundleContext();
            for (int i = 0; i < syscontext.getBundles().length; i++) {
                Bundle bundle = syscontext.getBundles()[i];
                if ("保险插件".equals(bundle.getSymbolicName())) {
                    isPluginExists = true;
                    // 插件已经加载
                    if (Bundle.ACTIVE != bundle.getState()) {
                        // 启动插件
                        try {
                            // 启动插件
                            bundle.start();
                        } catch (Exception e) {
                            // 记录bugly日志
                            CrashReport.putUserData(activity, "insurance", "APKPlug插件启动成功但是对应插件Bundle同步启动失败");
                            CrashReport.postCatchedException(e);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isPluginExists;
        }
        if (!isPluginExists) {
            try {
                // 说明插件没有下载
                boolean result = PlugApi.PlugApiImpl.getInstance().startBundleByName("管理插件");
                if (result) {
                    //管理插件启动成功
                    //初始化管理插件
                    Hashtable<String, String> filter = new Hashtable<>();
                    filter.put("serviceName", "manager");
                    PlugApi.PlugApiImpl.getInstance().getService(Interface.class, filter, new ManagerInitCallback2(activity));
                } else {
                    //管理插件启动失败
                    //提示
                    AppUtil.showToast(activity, "保险插件正在下载中");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isPluginExists;
    }

    /**
     * Unlike the other start methods, true here means already running, not merely installed. A
     * bundle found in a non-ACTIVE state has start() called, but the method still returns false.
     * So updateUnreadCount and updateSquareUnreadCount skip their work on that call and send only
     * on a later call, once the bundle is ACTIVE. No handler wraps the scan, and there is no
     * manager fallback.
     */
    public static boolean startLifeCirclePlugin(Activity activity) {
        // 仅当插件已处于启动状态时返回true
        boolean isPluginExists = false;
        FrameworkInstance frame = FrameworkFactory.getInstance().getFrame();
        if (frame != null) {
            BundleContext syscontext = frame.getSystemBundleContext();
            // A null system context is treated like a missing bundle and yields false.
            if (syscontext != null) {
                for (int i = 0; i < syscontext.getBundles().length; i++) {
                    Bundle bundle = syscontext.getBundles()[i];
                    if ("生活插件".equals(bundle.getSymbolicName())) {
                        // 插件已经加载
                        if (Bundle.ACTIVE != bundle.getState()) {
                            // 启动插件
                            try {
                                // 启动插件
                                bundle.start();
                            } catch (Exception e) {
                                // 记录bugly日志
                                CrashReport.putUserData(activity, "lifeCircle", "APKPlug插件启动成功但是对应插件Bundle同步启动失败");
                                CrashReport.postCatchedException(e);
                            }
                        } else {
                            isPluginExists = true;
                        }
                        break;
                    }
                }
            }
        }
        return isPluginExists;
    }

    /**
     * Asynchronous variant: results reach the caller only through callback. A missing framework or
     * system context calls onFail with a null bundle and is also sent to the crash reporter.
     * Otherwise each bundle named 生活插件 is started through the callback-taking start, whatever its
     * current state. If none matches, onFail gets a download-in-progress message. callback is
     * dereferenced directly on the failure paths, so it must not be null.
     */
    public static void startLifeCirclePlugin(Activity activity, final StartCallback callback) {
        // check plugin is started
        boolean isPluginExists = false;
        FrameworkInstance frame = FrameworkFactory.getInstance().getFrame();
        if (frame == null) {
            // onFail runs before the crash report, so a callback that throws here skips the
            // report.
            callback.onFail(null, new Throwable("插件框架frame对象为空"));
            // 记录bugly日志
            CrashReport.putUserData(activity, "lifeCircle", "插件框架frame对象为空");
            CrashReport.postCatchedException(new Throwable("插件框架frame对象为空"));
        } else {
            BundleContext syscontext = frame.getSystemBundleContext();
            if (syscontext == null) {
                callback.onFail(null, new Throwable("插件上下文为空"));
                // 记录bugly日志
                CrashReport.putUserData(activity, "lifeCircle", "插件上下文为空");
                CrashReport.postCatchedException(new Throwable("插件上下文为空"));
            } else {
                for (int i = 0; i < syscontext.getBundles().length; i++) {
                    Bundle bundle = syscontext.getBundles()[i];
                    // The loop has no break, so every bundle with this name is started, each
                    // through its own LifeCircleStartCallback wrapper. The cast assumes the match
                    // is a PlugBundle.
                    if ("生活插件".equals(bundle.getSymbolicName())) {
                        isPluginExists = true;
                        // 插件已经加载
                        // 启动插件
                        ((PlugBundle) bundle).start(new LifeCircleStartCallback(callback, activity));
                    }
                }
                // 说明插件没有下载
                if (!isPluginExists) {
                    callback.onFail(null, new Throwable("生活插件正在下载中"));
                }
            }
        }
    }

    /**
     * Sends the square unread count to the LbcLifeService service as the HomePage/updateMessage
     * action, under the key squareUnReadCount. Nothing is sent unless
     * startLifeCirclePlugin(Activity) reports the bundle already ACTIVE. Nothing is sent either
     * when the agent returns no service. Exceptions are only printed.
     */
    public static void updateSquareUnreadCount(Activity activity, ContextWrapper context, int unReadCount) {
        if (PluginLauncher.startLifeCirclePlugin(activity)) {
            // 获取service
            OSGIServiceAgent<Interface> agent = new OSGIServiceAgent<>(
                    FrameworkFactory.getInstance().getFrame().getSystemBundleContext(),
                    Interface.class, "(serviceName=LbcLifeService)",
                    OSGIServiceAgent.real_time);
            try {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt("squareUnReadCount", unReadCount);
                Interface inter = agent.getService();
                if (inter != null) {
                    inter.doAction("HomePage", "updateMessage", context, 0, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as updateSquareUnreadCount, except that the count goes under the key unReadCount. Both
     * send the same action name and differ only in that key.
     */
    public static void updateUnreadCount(Activity activity, ContextWrapper context, int unReadCount) {
        if (PluginLauncher.startLifeCirclePlugin(activity)) {
            // 获取service
            OSGIServiceAgent<Interface> agent = new OSGIServiceAgent<>(
                    FrameworkFactory.getInstance().getFrame().getSystemBundleContext(),
                    Interface.class, "(serviceName=LbcLifeService)",
                    OSGIServiceAgent.real_time);
            try {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt("unReadCount", unReadCount);
                Interface inter = agent.getService();
                if (inter != null) {
                    inter.doAction("HomePage", "updateMessage", context, 0, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generalizes startWangzaiPlugin to the symbolic name in pluginName. A null pluginName throws
     * inside the try and yields false, with no fallback. Start failures are caught only as
     * BundleException and printed, not sent to the crash reporter. Other exceptions reach the
     * outer handler and return the flag found so far, which is true once a match was seen. The
     * fallback uses ManagerInitCallback3 and builds its toast from pluginName.
     */
    public static boolean startNamedPlugin(Activity activity, String pluginName) {
        boolean isPluginExists = false;
        try {
            FrameworkInstance frame = FrameworkFactory.getInstance()
                    .getFrame();
            if (frame == null) {
                return isPluginExists;
            }
            BundleContext syscontext = frame.getSystemBundleContext();
            for (int i = 0; i < syscontext.getBundles().length; i++) {
                Bundle bundle = syscontext.getBundles()[i];
                if (pluginName.equals(bundle.getSymbolicName())) {
                    isPluginExists = true;
                    // 插件已经加载
                    if (Bundle.ACTIVE != bundle.getState()) {
                        // 启动插件
                        try {
                            // 启动插件
                            bundle.start();
                        } catch (BundleException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isPluginExists;
        }
        if (!isPluginExists) {
            try {
                // 说明插件没有下载
                boolean result = PlugApi.PlugApiImpl.getInstance().startBundleByName("管理插件");
                if (result) {
                    //管理插件启动成功
                    //初始化管理插件
                    Hashtable<String, String> filter = new Hashtable<>();
                    filter.put("serviceName", "manager");
                    PlugApi.PlugApiImpl.getInstance().getService(Interface.class, filter, new ManagerInitCallback3(activity));
                } else {
                    //管理插件启动失败
                    //提示
                    AppUtil.showToast(activity, pluginName + "插件正在下载中");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isPluginExists;
    }
}
