/*
 * Payload-free SimpleSharedEventBus event that passes 0 to its base and reports itself as single.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.event.SimpleSharedEventBus;

public class TokenExpireEvent extends SimpleSharedEventBus.AbstractEvent {

    public TokenExpireEvent() {
        super(0);
    }

    @Override
    public boolean isSingleEvent() {
        return true;
    }
}
