package com.bralatec.lib_common.map;

/**
 * Route plans kept by a map; no provider supplies one yet, both return null.
 */
public interface IRoutePlanManager {
}
