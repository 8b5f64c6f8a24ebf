// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.net.listeners;

import com.zenlavia.trust.data.PlugInfo;

import java.util.List;

public interface OnCheckVersionListener {

    /** The plug-ins that have a newer version in the cloud. */
    void onSuccess(List<PlugInfo> depots);

    void onFailure(String message);
}
