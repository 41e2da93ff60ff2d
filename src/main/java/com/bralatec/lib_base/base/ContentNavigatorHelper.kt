/*
 * Contract for reading navigation arguments, mobile number and invitation code from a Context, and
 * marking the app ready.
 */
package com.bralatec.lib_base.base

import android.content.Context

interface ContentNavigatorHelper {

    fun onReadBusinessArgsAndAction(context: Context)

    fun readFromArgs(context: Context): BaseNavigatorContent?

    fun readFromMobile(context: Context): String?

    fun readFromInvitationCode(context: Context): String?

    fun markAppReady()
}
