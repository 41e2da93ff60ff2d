/*
 * Fixes the ResponseParser result type to a single NotificationSettingsEntity that may be null, so
 * callers must handle a missing value.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetNotificationSettingsInlinedAsResponse1 : ResponseParser<NotificationSettingsEntity?>()
