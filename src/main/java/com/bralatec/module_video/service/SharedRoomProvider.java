/*
 * Static entry point for getting the shared room view model, its chat message handler and the room
 * helper objects. View model lookup and caching are delegated to SharedRoomViewModels, the simple
 * view model to SharedRoomHelperV2, and the helpers are built with their constructors. The methods
 * named Nullable return null when no view model is cached. The others pass a context and lifecycle
 * owner through, so the delegate can get or create one.
 */
package com.bralatec.module_video.service;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.bralatec.module_video.vm.SharedChatRoomMessageHandler;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.SharedSimpleRoomViewModel;

public class SharedRoomProvider {
    static final boolean DEBUG = false;

    private static SharedRoomViewModel mLastSharedRoomViewModel;

    /**
     * Looks only at the cached view model and never creates one, so the result is null when
     * nothing is cached.
     */
    public static SharedChatRoomMessageHandler getSharedRoomMessageHandlerNullable() {
        SharedRoomViewModel cachedSharedRoomViewModelNullable = getCachedSharedRoomViewModelNullable();
        return cachedSharedRoomViewModelNullable == null ? null : cachedSharedRoomViewModelNullable.getSharedRoomMessageHandler();
    }

    /**
     * Unlike the nullable variant, this goes through getSharedRoomViewModel with a context and
     * owner, and dereferences its result directly.
     */
    public static SharedChatRoomMessageHandler getSharedRoomMessageHandler(Context context, LifecycleOwner lifecycleOwner) {
        return getSharedRoomViewModel(context, lifecycleOwner).getSharedRoomMessageHandler();
    }

    public static SharedRoomViewModel getSharedRoomViewModel(Context context, LifecycleOwner lifecycleOwner) {
        return SharedRoomViewModels.getSharedRoomViewModelInternal(context, lifecycleOwner);
    }

    public static SharedRoomViewModel getCachedSharedRoomViewModelNullable() {
        return SharedRoomViewModels.getCachedSharedRoomViewModelNullableInternal();
    }

    /**
     * The removal itself is done by SharedRoomViewModels.
     */
    public static void removeCachedSharedRoomViewModel() {
        SharedRoomViewModels.removeCachedSharedRoomViewModelInternal();
    }

    public static SharedSimpleRoomViewModel getSharedSimpleRoomViewModel(Context context, LifecycleOwner lifecycleOwner) {
        return SharedRoomHelperV2.getSharedSimpleRoomViewModel(context, lifecycleOwner);
    }

    public static SharedRoomHelper createSharedRoomHelper(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // The third argument is always true from both factory methods here.
        return new SharedRoomHelper(fragment, lifecycleOwner, true);
    }

    public static SharedRoomHelper createSharedRoomHelper(AppCompatActivity appCompatActivity) {
        return new SharedRoomHelper(appCompatActivity, true);
    }

    /**
     * The constructor takes the view model first, then the activity, which is the reverse of this
     * method's parameter order.
     */
    public static SharedRoomHelperV2 createSharedRoomHelperV2(AppCompatActivity lifecycleMaster, SharedRoomViewModel sharedRoomViewModel) {
        return new SharedRoomHelperV2(sharedRoomViewModel, lifecycleMaster);
    }

    public static SharedRoomHelperV2 createSharedRoomHelperV2(Fragment fragment, LifecycleOwner lifecycleMaster, SharedRoomViewModel sharedRoomViewModel) {
        return new SharedRoomHelperV2(sharedRoomViewModel, fragment, lifecycleMaster);
    }
}
