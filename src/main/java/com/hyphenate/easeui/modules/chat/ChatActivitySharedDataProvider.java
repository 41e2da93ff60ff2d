/*
 * Names the activity-side provider of chat shared data, typed to ChatSharedData.
 */
package com.hyphenate.easeui.modules.chat;

import com.bralatec.lib_base.base.ActivitySharedDataProviderExt;

public interface ChatActivitySharedDataProvider extends ActivitySharedDataProviderExt<ChatSharedData> {
}
