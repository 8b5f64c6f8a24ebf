// Stand-in for the vendor location SDK (com.baidu.location), outside code that can't be had.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
