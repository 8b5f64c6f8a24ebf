/*
 * Handles the server's reply to a version check for one bundle. A failed request, an empty plug
 * list, a server version that is not newer, and an error while comparing end in onUpdataFailuer
 * with codes 1, 11, 12 and 10 respectively. Only the first PlugInfo in the list is considered.
 * When its version is newer, the checker's installer installs it with the stored properties, and
 * InstallForwardListener relays the outcome as update events.
 */
package org.synebex.http;

import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.osgi.framework.Bundle;

class VersionCheckListener implements OnCheckVersionListener {
    final PlugUpdateChecker checker;
    final Bundle mb;
    final InstallProperties properties;
    final OnUpdataListener lis;

    VersionCheckListener(PlugUpdateChecker checker, OnUpdataListener onUpdataListener, Bundle bundle, InstallProperties installProperties) {
        this.checker = checker;
        this.lis = onUpdataListener;
        this.mb = bundle;
        this.properties = installProperties;
    }

    @Override
    public void onFailure(String message) {
        this.lis.onUpdataFailuer(1, null, "check version info fail:" + message);
    }

    @Override
    public void onSuccess(List<PlugInfo> list) {
        if (list.size() <= 0) {
            this.lis.onUpdataFailuer(11, null, "newer version no fond");
            return;
        }
        try {
            // compareVersion returns true only when the server version is newer. For example,
            // "1.10" against "1.9" gives true, while "1.2" against "1.2.0" gives false and ends
            // here with code 12.
            if (!this.checker.compareVersion(list.get(0).getVersion(), this.mb.getVersion().toString())) {
                this.lis.onUpdataFailuer(12, list.get(0), "version is up-to-date");
                return;
            }
        } catch (Throwable th) {
            // A null version string makes compareVersion throw. That error lands here and is
            // reported with code 10, with its stack trace as the message.
            th.printStackTrace();
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            this.lis.onUpdataFailuer(10, null, stringWriter.toString());
            return;
        }
        this.checker.service.installPlug(list.get(0), this.properties, new InstallForwardListener(this));
    }
}
