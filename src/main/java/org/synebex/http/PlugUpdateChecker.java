package org.synebex.http;

import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.net.CheckVersionCmd;
import com.zenlavia.trust.net.requests.CheckVersionRequest;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * Asks the server whether an installed bundle has a newer version, and installs it if so.
 */
public class PlugUpdateChecker {
    PlugInstaller service = new PlugInstaller();

    public void checkVersion(final Bundle mb, final InstallProperties properties, final OnUpdataListener lis) {
        CheckVersionCmd conn = new CheckVersionCmd();
        Map<String, String> data = new HashMap<String, String>();
        // The request maps the bundle's "plug_id" header to its current version, so only this one
        // plugin is checked.
        data.put((String) mb.getHeaders().get("plug_id"), mb.getVersion().toString());
        CheckVersionRequest r = new CheckVersionRequest(data);
        r.setNeed_diff(true);
        r.setNeed_icon(true);
        r.setNeed_info(true);
        r.setNeed_para(true);
        conn.checkPlugVersion(r, new VersionCheckListener(this, lis, mb, properties));
    }

    /**
     * Uses default InstallProperties for the install that may follow.
     */
    public void checkVersion(Bundle mb, OnUpdataListener lis) {
        checkVersion(mb, new InstallProperties(), lis);
    }

    /**
     * Returns true only when serviceVersion is strictly newer. A null argument throws instead.
     */
    public boolean compareVersion(String serviceVersion, String version) throws Exception {
        if (serviceVersion == null || version == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] serviceSegments = serviceVersion.split("\\.");
        String[] versionSegments = version.split("\\.");
        int idx = 0;
        // The common segments are compared first. For example, "1.10" beats "1.9" because "10" is
        // longer than "9", but "1.2.1" against "1.2" ends with diff 0 and is settled afterwards.
        int minLength = Math.min(serviceSegments.length, versionSegments.length);
        int diff = 0;
        // a longer segment counts as newer; equal lengths compare lexically
        while (idx < minLength && (diff = serviceSegments[idx].length() - versionSegments[idx].length()) == 0 && (diff = serviceSegments[idx].compareTo(versionSegments[idx])) == 0) {
            idx++;
        }
        if (diff == 0) {
            for (int i = idx; i < serviceSegments.length; i++) {
                if (!serviceSegments[i].matches("0*")) {
                    diff = 1;
                    break;
                }
            }
        }
        // Equal versions, and extra trailing zero segments, leave diff at 0 and give false.
        return diff > 0;
    }
}
