/*
 * Supplies a ContentNavigatorHelper from whatever object implements this interface.
 */
package com.bralatec.lib_base.base

interface ContentNavigatorHelperProvider {

    fun provideContentNavigatorHelper(): ContentNavigatorHelper
}
