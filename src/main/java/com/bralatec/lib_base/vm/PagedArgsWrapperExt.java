/*
 * Adds a load action code to the paging arguments. The action decides the refresh flag, so callers
 * do not pass it separately.
 */
package com.bralatec.lib_base.vm;

public class PagedArgsWrapperExt<T> extends PagedArgsWrapper<T> {

    public int requestAction;

    public PagedArgsWrapperExt(T args, int page, int requestAction) {
        // The refresh flag is true only for QUERY_REFRESH (2). For example, requestAction 3
        // (QUERY_LOAD_MORE) or 1 (QUERY_FIRST) gives isRefreshAfterLoaded false.
        super(args, page, LoadAction.QUERY_REFRESH == requestAction);
        this.requestAction = requestAction;
    }

    public PagedArgsWrapperExt(T args, int page, int pageSize, int requestAction) {
        super(args, page, pageSize, LoadAction.QUERY_REFRESH == requestAction);
        this.requestAction = requestAction;
    }

    public PagedArgsWrapperExt(T args, int page, int pageSize, Boolean isFirstPage, int requestAction) {
        super(args, page, pageSize, LoadAction.QUERY_REFRESH == requestAction, isFirstPage);
        this.requestAction = requestAction;
    }

    /**
     * The action codes that requestAction is compared against; only QUERY_REFRESH affects the
     * refresh flag here.
     */
    public static class LoadAction {
        public static final int QUERY_FIRST = 1;
        public static final int QUERY_REFRESH = 2;
        public static final int QUERY_LOAD_MORE = 3;
    }
}
