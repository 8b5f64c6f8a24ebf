// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package org.zenlavia.Bundle;

import org.osgi.framework.Bundle;

public interface installCallback {

    /**
     * statusCode: InstallBundler.INSTALL_OK or UPDATE_OK on success, else a failure code.
     */
    void callback(int statusCode, Bundle bundle);
}
