/*
 * RxJava zip combiner that hands each user profile and page of moments to the view model's
 * markInvisibleItems. It then returns the same list instance with flags set, not a filtered copy.
 */
package com.bralatec.module_dynamic.vm;

import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

class MarkInvisibleFunction implements BiFunction<UserProfileEntity, List<DynamicWrapperEntity>, List<DynamicWrapperEntity>> {
    final UserMomentsViewModel viewModel;

    MarkInvisibleFunction(final UserMomentsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<DynamicWrapperEntity> apply(UserProfileEntity userProfile,
                                            List<DynamicWrapperEntity> dynamics) throws Throwable {
        viewModel.markInvisibleItems(dynamics, userProfile);
        // The list keeps its size here; flagged entries are removed later in the view model's
        // success handler.
        return dynamics;
    }
}
