/*
 * Declares a single-method contract for supplying a user identifier as a string.
 */
package com.bralatec.module_my.fragment;

public interface UserCenterSharedData {
    String getUserIdString();
}
