package com.bralatec.module_video.ui.drama

/**
 * Declares no members, so implementing it requires no methods.
 */
interface DramaChildFragment {

}
