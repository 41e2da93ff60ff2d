/*
 * Adds paging data to the request arguments: page number, page size and a nullable first-page
 * flag. The refresh flag goes to isRefreshAfterLoaded in the parent. pageSize stays 0 with the
 * three-argument constructor. isFirstPage stays null unless the five-argument constructor sets it,
 * so null means "not stated" rather than false.
 */
package com.bralatec.lib_base.vm;

public class PagedArgsWrapper<T> extends ArgsWrapper<T> {
    public int page;
    public int pageSize;
    public Boolean isFirstPage;

    public PagedArgsWrapper(T args, int page, boolean isRefresh) {
        super(args, isRefresh);
        this.page = page;
    }

    public PagedArgsWrapper(T args, int page, int pageSize, boolean isRefresh) {
        super(args, isRefresh);
        this.page = page;
        this.pageSize = pageSize;
    }

    public PagedArgsWrapper(T args, int page, int pageSize, boolean isRefresh, Boolean isFirstPage) {
        super(args, isRefresh);
        this.page = page;
        this.pageSize = pageSize;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public String toString() {
        // Only page, the refresh flag and args are printed; pageSize and isFirstPage are left out.
        return "PagedArgsWrapper{" +
                "page=" + page +
                ", isRefresh=" + isRefreshAfterLoaded +
                ", args=" + args +
                '}';
    }
}
