/*
 * Keeps one process-wide language switcher and one subtitle style, each created lazily on first
 * retrieval. Callers that keep the retrieved style object see later updates, because an update
 * copies values into that same instance instead of replacing it.
 */
package com.bralatec.lib_player.subtitle

object GlobalSubtitleStyleSetting {
    private fun createDefaultTextSetting(): SubtitleStyleSetting {
        return SubtitleStyleSetting.createDefault()
    }

    private var lineLanguageSwitcher: LineLanguageSwitcher? = null

    private var textSetting: SubtitleStyleSetting? = null

    /**
     * Creates the switcher on the first call and returns the same instance afterwards.
     */
    @JvmStatic
    fun retrieveLineLanguageSwitcher(): LineLanguageSwitcher {
        if (lineLanguageSwitcher == null) {
            lineLanguageSwitcher = LineLanguageSwitcher.createDefault()
        }

        return lineLanguageSwitcher!!
    }

    @JvmStatic
    fun retrieveTextSetting(): SubtitleStyleSetting {
        if (textSetting == null) {
            textSetting = createDefaultTextSetting()
        }

        return textSetting!!
    }

    /**
     * If no style exists yet, the passed object itself becomes the stored style; later updates
     * then copy all six style fields into it.
     */
    @JvmStatic
    fun updateTextSetting(setting: SubtitleStyleSetting) {
        if (textSetting != null) {
            textSetting?.apply {
                foregroundColor = setting.foregroundColor
                backgroundColor = setting.backgroundColor
                edgeType = setting.edgeType
                edgeColor = setting.edgeColor
                textSize = setting.textSize
                typeface = setting.typeface
            }
        } else {
            textSetting = setting
        }
    }
}
