// Stand-in for the com.diptok.arms MVP framework's view interface (framework not served here).
package com.diptok.arms.mvp;

/** A screen's view; presenters may tell it to show or hide its loading state. */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
