/*
 * Turns a login response into a (success, login, profile) stream. It either emits at once with no
 * profile, or fetches the profile from the shared data repository and pairs it through
 * LoginTupleMapFunction.
 */
package com.bralatec.module_login.vm;

import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

class UserProfileFetchFunction implements Function<LoginRespEntity, ObservableSource<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>>> {

    final BaseLoginViewModel viewModel;
    final boolean nextFetchUser;

    UserProfileFetchFunction(BaseLoginViewModel viewModel, boolean nextFetchUser) {
        this.viewModel = viewModel;
        this.nextFetchUser = nextFetchUser;
    }

    @Override
    public ObservableSource<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>> apply(final LoginRespEntity loginBean) throws Throwable {
        // With no follow-up fetch the profile slot is null, so consumers must handle a null third
        // element.
        if (!nextFetchUser) {
            return Observable.just(new Tuple3<>(true, loginBean, null));
        }

        // The fetched profile is mapped into the tuple together with the login bean captured here.
        return Injection.INSTANCE.getDataRepository().getUserProfile(null, true, null).map(new LoginTupleMapFunction(this, loginBean));
    }
}
