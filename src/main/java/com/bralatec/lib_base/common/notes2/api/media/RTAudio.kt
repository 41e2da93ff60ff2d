/*
 * Audio media in rich text; adds nothing beyond RTMedia.
 */
package com.bralatec.lib_base.common.notes2.api.media

interface RTAudio : RTMedia
