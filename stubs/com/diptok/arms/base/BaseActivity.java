// Stand-in for the com.diptok.arms MVP framework's activity base (framework not served here).
package com.diptok.arms.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.diptok.arms.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout that {@link #initView} names, binds its views with ButterKnife, then calls
 * {@link #initData}. Open activities are listed in {@link #activities} so {@link #closeAll} can
 * finish them.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected static final List<Activity> activities = new ArrayList<>();
    protected final String TAG = getClass().getSimpleName();

    protected P mPresenter;
    private Unbinder mUnbinder;

    /** Returns the layout to show, or 0 when the subclass sets its content itself. */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /** Whether the activity is registered with the default EventBus while it lives. */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /** Starts the given activity, with the extras when they are not null. */
    public void openActivity(Class<?> cls, @Nullable Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Finishes every open activity of this kind. */
    public static void closeAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
