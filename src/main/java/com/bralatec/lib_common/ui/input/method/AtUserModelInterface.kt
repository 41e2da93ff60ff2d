/*
 * Marker type for at-user models; extending Serializable lets them be serialized.
 */
package com.bralatec.lib_common.ui.input.method

import java.io.Serializable

interface AtUserModelInterface : Serializable
