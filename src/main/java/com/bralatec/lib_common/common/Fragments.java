/*
 * Groups small contracts between parent and child fragments. They cover registering children,
 * passing refresh triggers in both directions with flags, reporting refresh results and notifying
 * children of tab changes.
 */
package com.bralatec.lib_common.common;

import androidx.annotation.Nullable;

public interface Fragments {

    interface ChildFragment {

        int getChildIndex();

        @Nullable Object getChildId();
    }

    interface FragmentContainer<T extends ChildFragment> {
        void registerChild(T fragment, boolean needKeep);
    }

    interface RefreshableParent {
        /**
         * flags is a plain int that both sides interpret, and this interface defines no values for
         * it.
         */
        void onTriggerRefreshFromChild(RefreshableChild child, int flags);

        void onChildRefreshFinished(RefreshableChild child, boolean success, @Nullable Object data);
    }

    interface RefreshableChild {
        void onTriggerRefreshFromParent(RefreshableParent parent, int flags);
    }

    interface TabFragmentParent {
        int getCurrentTab();
    }

    interface TabFragmentChild {
        void onTabChanged(Object data, int index, int lastIndex);
    }
}
