// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.net.listeners;

import com.zenlavia.trust.data.PlugInfo;

import java.util.List;

public interface OnGetPlugInfoListener {

    void onSuccess(List<PlugInfo> plugInfos);

    void onFailure(String message);
}
