/*
 * Pairs a fetched profile with the login response it was fetched for, in a (flag, login, profile)
 * tuple. UserProfileFetchFunction creates one per login, passing itself and the login bean.
 */
package com.bralatec.module_login.vm;

import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;

import io.reactivex.rxjava3.functions.Function;

class LoginTupleMapFunction implements Function<UserProfileWrapperEntity, Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity>> {

    final UserProfileFetchFunction fetchFunction;
    final LoginRespEntity loginBean;

    LoginTupleMapFunction(UserProfileFetchFunction fetchFunction, LoginRespEntity loginRespEntity) {
        this.fetchFunction = fetchFunction;
        this.loginBean = loginRespEntity;
    }

    @Override
    public Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity> apply(UserProfileWrapperEntity userProfileEntity) throws Throwable {
        // The flag is always true; fetch failures arrive as stream errors instead.
        return new Tuple3<>(true, loginBean, userProfileEntity);
    }
}
