/*
 * Serves the user centre screens: logout, a chatgpt entry, study statistics, studying courses,
 * today's word tasks and app contacts each get a tag, an observe method and a load method. Each
 * observe method drops every existing observer on its tag before adding the given one. The load
 * methods issue requests through requestOrLoadData or requestDataInternal, inherited from
 * BaseUserViewModel, under the same tag. The four string-tagged observe methods also accept a null
 * owner, in which case the observer is added through observeForever.
 */
package com.bralatec.module_my.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.app.AppContactsEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.gpt.ChatgptEntity;
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class UserCenterViewModel extends BaseUserViewModel {

    /**
     * Logout and chatgpt use int tags and the rest string tags; the int values differ from every
     * tag in UserAccountViewModel.
     */
    private int mTagLogout = 2;
    private int mTagLoadChatgpt = 3;
    private String mTagLoadStudyStatics = "tag_study_statics";
    private String mTagStudyingCourse = "tag_studying_course";
    private String mTagWordTasks = "tag_word_tasks";
    private String mTagAppContacts = "tag_app_contacts";

    public UserCenterViewModel() {
    }

    public void observeLogout(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, String, BusinessErrorException>> observer) {
        // Removing first leaves exactly this observer on tag 2, so calling again, such as from a
        // recreated screen, replaces it instead of adding a second one.
        removeObservers(mTagLogout);
        observe(mTagLogout, owner, observer);
    }

    public void logout(boolean showLoading) {
        // getModel().logout() is not called here; the observable is built only when this Function0
        // is invoked.
        requestOrLoadData(new Function0<Observable<String>>() {
            @Override
            public Observable<String> invoke() {
                return getModel().logout();
            }
        }, showLoading, mTagLogout, null, false, false, true, null);
    }

    public void observeChatgpt(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, ChatgptEntity, BusinessErrorException>> observer) {
        removeObservers(mTagLoadChatgpt);
        observe(mTagLoadChatgpt, owner, observer);
    }

    public void loadChatgpt() {
        requestOrLoadData(new Function0<Observable<ChatgptEntity>>() {
            @Override
            public Observable<ChatgptEntity> invoke() {
                return getModel().getChatgpt();
            }
        }, false, mTagLoadChatgpt, null, false, false, true, null);
    }

    public void observeLoadStudyStatistic(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, StudyStatisticsEntity, BusinessErrorException>> observer) {
        removeObservers(mTagLoadStudyStatics);
        // A null owner registers through observeForever with no lifecycle to remove it; the
        // removeObservers call above is what clears it when observing again.
        if (owner == null) {
            observeForever(mTagLoadStudyStatics, observer);
        } else {
            observe(mTagLoadStudyStatics, owner, observer);
        }
    }

    public void loadStudyStatistic(boolean userRefresh) {
        // Only this load forwards the caller's userRefresh into ArgsWrapper and uses
        // requestDataInternal; the other string-tagged loads pass true and go through
        // requestOrLoadData.
        requestDataInternal(getModel().getStudyStatistic(), false, mTagLoadStudyStatics, 0, new ArgsWrapper<Object>(null, userRefresh), true, null, true, null);
    }

    public void observeStudyingCourse(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        removeObservers(mTagStudyingCourse);
        if (owner == null) {
            observeForever(mTagStudyingCourse, observer);
        } else {
            observe(mTagStudyingCourse, owner, observer);
        }

    }

    public void getStudyingCourse() {
        // Apart from tag and model call, differs from getWordTasks and getAppContacts only in
        // passing true instead of false as the ninth argument.
        requestOrLoadData(getModel().getMyStudyingCourses(0, 1), false, mTagStudyingCourse, 0, new ArgsWrapper<Object>(null, true), true, false, null, true, null);
    }

    public void observeWordTasks(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, ReciteWordTaskEntity, BusinessErrorException>> observer) {
        removeObservers(mTagWordTasks);
        if (owner == null) {
            observeForever(mTagWordTasks, observer);
        } else {
            observe(mTagWordTasks, owner, observer);
        }
    }

    public void getWordTasks() {
        requestOrLoadData(getModel().getStudyTasksToday(), false, mTagWordTasks, 0, new ArgsWrapper<Object>(null, true), true, false, null, false, null);
    }

    public void observeAppContacts(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, AppContactsEntity, BusinessErrorException>> observer) {
        removeObservers(mTagAppContacts);
        if (owner == null) {
            observeForever(mTagAppContacts, observer);
        } else {
            observe(mTagAppContacts, owner, observer);
        }
    }

    public void getAppContacts() {
        requestOrLoadData(getModel().getAppContacts(), false, mTagAppContacts, 0, new ArgsWrapper<Object>(null, true), true, false, null, false, null);
    }
}
