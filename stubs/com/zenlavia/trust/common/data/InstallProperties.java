// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.common.data;

import org.zenlavia.Bundle.InstallInfo;

public class InstallProperties {

    /** When set, an installed bundle of the same name and no lower version is kept as it is. */
    private boolean isCheckVersion;

    public boolean isCheckVersion() {
        return isCheckVersion;
    }

    public void setIsCheckVersion(boolean isCheckVersion) {
        this.isCheckVersion = isCheckVersion;
    }

    /** The install settings for InstallBundler; the file path is set by the caller. */
    public InstallInfo toInstallInfo() {
        return new InstallInfo();
    }
}
