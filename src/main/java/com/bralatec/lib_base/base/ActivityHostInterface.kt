/*
 * Lets a host report an Int code saying what kind of activity it is.
 */
package com.bralatec.lib_base.base

interface ActivityHostInterface {
    val activityType: Int
}
