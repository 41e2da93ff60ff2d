/*
 * Declares the storage contract for the current user's session: visitor and user tokens, login
 * results, profile data and login history. Most reads come in pairs, an RxJava Observable form and
 * a blocking Sync form. Saving goes through the save and update methods, which take the server
 * result plus a local extras holder. Changes to the user or token are delivered through
 * java.util.Observer registration, each paired with a remove method.
 */
package com.bralatec.lib_base.store;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.bean.user.VisitorResultEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.Observer;
import java.util.Set;

public  interface UserStorageInterface {

    void clearLoginInfo();

    /**
     * The no-argument overload leaves the choice about history to the implementation; this one
     * states explicitly whether history login info is cleared too.
     */
    void clearLoginInfo(boolean clearHistoryLoginInfo);

    String getVisitorToken();

    String getUserToken();

    void clearUserToken();

    void clearVisitorInfo();

    void saveVisitorInfo(VisitorResultEntity result, UserStorageModels.ExtraLocalVisitorInfo extraLocalVisitorInfo);

    void saveOrUpdateUserLoginInfo(LoginRespEntity result, UserStorageModels.ExtraLocalLoginInfo extraLocalLoginInfo);

    void saveOrUpdateUserProfile(UserProfileWrapperEntity entity);

    /**
     * The flag is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void saveOrUpdateUserProfile(UserProfileWrapperEntity entity, Boolean notifyAllTabsToDestroy);

    void updateUserProfile(UserProfileEntity profile, Boolean notifyAllTabsToDestroy);

    boolean checkIfUserLogin();

    Observable<Set<String>> getLoginUserRecords();

    Set<String> getLoginUserRecordsSync();

    Observable<LoginHistoryRecord> getLoginHistoryRecord();

    LoginHistoryRecord getLoginHistoryRecordSync();

    Observable<UserManager.UserProfile> getLocalUserProfile();

    UserManager.UserProfile getLocalUserProfileSync();

    Observable<UserManager.SimpleUserProfile> getLocalSampleProfile();

    UserManager.SimpleUserProfile getLocalSampleProfileSync();

    Tuple3<Integer, Long, String> getUserIdSync();

    Boolean getFullUserArchives(Boolean useActive);

    /**
     * Uses java.util.Observer rather than RxJava, unlike the Observable getters; pair each
     * registration with removeUserObserver.
     */
    boolean observeUserUpdated(Observer observer);

    void removeUserObserver(Observer observer);

    boolean observeUserTokenUpdated(Observer observer);

    void removeUserTokenObserver(Observer observer);
}
