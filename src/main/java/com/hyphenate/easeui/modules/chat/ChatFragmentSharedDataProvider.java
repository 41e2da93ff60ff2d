/*
 * Names the fragment-side provider of chat shared data, typed to ChatSharedData.
 */
package com.hyphenate.easeui.modules.chat;

import com.bralatec.lib_common.common.FragmentSharedDataProvider;

public interface ChatFragmentSharedDataProvider extends FragmentSharedDataProvider<ChatSharedData> {
}
