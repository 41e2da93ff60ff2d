/*
 * Declares UserLoader, an interface with no members.
 */
package com.bralatec.lib_base.helper

interface UserLoader
