// Stand-in for the location SDK's listener base class (SDK not served here).
package com.baidu.location;

/** Receives each location report of a {@link LocationClient}, on the main thread. */
public abstract class BDAbstractLocationListener {

    /** One report: a fix, or a failure whose {@link BDLocation#getLocType()} says why. */
    public abstract void onReceiveLocation(BDLocation location);
}
