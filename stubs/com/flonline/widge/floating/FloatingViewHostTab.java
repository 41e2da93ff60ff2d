// Stand-in for com.flonline.widge.floating's FloatingViewHostTab (library not served here).
package com.flonline.widge.floating;

/** A host with tabs: floating views register to hear when the tab changes. */
public interface FloatingViewHostTab extends FloatingViewHost {

    void addFloatingViewHostTabObserver(FloatingViewHostTabObserver observer);

    void removeFloatingViewHostTabObserver(FloatingViewHostTabObserver observer);
}
