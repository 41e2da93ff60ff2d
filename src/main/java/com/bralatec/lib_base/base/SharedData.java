/*
 * Empty marker interface with no members to implement.
 */
package com.bralatec.lib_base.base;

public interface SharedData {}
