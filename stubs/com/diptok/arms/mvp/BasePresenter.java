// Stand-in for the com.diptok.arms MVP framework's presenter base (framework not served here).
package com.diptok.arms.mvp;

/** Holds the screen's model and view for its subclasses. */
public class BasePresenter<M extends IModel, V extends IView> {
    protected final String TAG = getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /** Drops the model and view; the screens call it when they are destroyed. */
    public void onDestroy() {
        mModel = null;
        mRootView = null;
    }
}
