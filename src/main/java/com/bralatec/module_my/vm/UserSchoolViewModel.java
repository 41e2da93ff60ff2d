/*
 * Pages through school, department and major lists for profile editing, reusing the parent's paged
 * loading keyed by category. loadSchoolsOrDepartments works out the next page number and a fixed
 * page size of 25, picks one of three model queries by category and hands it to loadPagedData, and
 * observers subscribe per category. Major lists start at page 0, the others at 1, through the
 * firstPageNo override.
 */
package com.bralatec.module_my.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.UserSchoolEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class UserSchoolViewModel extends UserProfileSettingViewModel {

    private int mDefaultPageSize = 25;

    @Override
    protected int firstPageNo(Object category, int flag) {
        // A non-Integer category always starts at page 1; an Integer category defers to
        // getFirstPageNo.
        if (category instanceof Integer) {
            return getFirstPageNo((Integer) category);
        }
        return 1;
    }

    @Override
    protected int pageSize(Object category, int flag) {
        return mDefaultPageSize;
    }

    public void loadSchoolsOrDepartments(int category, String keywords, String schoolCode, boolean showLoading, boolean showError, boolean refresh) {
        // Page number and size are read before the supplier is built, so the lambda uses the
        // values fixed at call time; flag 0 is used throughout.
        int pageNoToLoad = nextPage(category, 0, refresh);
        int pageSizeToLoad = pageSize(category, 0);

        loadPagedData(() -> {
            switch (category) {
                // The raw Observable cast lets three differently typed streams come from one
                // supplier; a category matching none of the cases makes the supplier return null.
                case PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_SCHOOL: return (Observable) getModel().getSchools(pageNoToLoad, pageSizeToLoad, keywords, "UNIVERSITY");
                case PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_DEPARTMENT: return (Observable) getModel().getSchoolDepartments(pageNoToLoad, pageSizeToLoad, keywords, schoolCode);
                case PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR: return (Observable) getModel().getSchoolMajors(pageNoToLoad, pageSizeToLoad, keywords);
            }

            return null;
        }, showLoading, category, 0, pageNoToLoad, pageSizeToLoad, keywords, refresh, true, null, showError, null);
    }

    public void observeLoadSchoolsOrDepartments(int category, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<UserSchoolInterface>, BusinessErrorException>> observer) {
        observe(category, lifecycleOwner, observer);
    }

    public int getLoadedSchoolsOrDepartmentsPage(int category) {
        return currentPage(category);
    }

    public List<UserSchoolEntity> getLoadedSchoolsOrDepartmentsData(int category) {
        // The base data passes through a raw List so it can be returned as List<UserSchoolEntity>;
        // element types are not checked here.
        List data = getCurrentPageData(category);
        return data;
    }

    /**
     * Ignores category and returns the same size used for every request, 25.
     */
    public int geSchoolsOrDepartmentsPageSize(int category) {
        return mDefaultPageSize;
    }

    public int getFirstPageNo(int category) {
        // Only the major category starts at 0, for example a refresh of majors requests page 0
        // while schools request page 1.
        if (PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR == category) {
            return 0;
        }
        return 1;
    }
}
