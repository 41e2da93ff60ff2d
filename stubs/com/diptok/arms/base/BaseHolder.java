// Stand-in for the com.diptok.arms MVP framework's list row holder (framework not served here).
package com.diptok.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A row of a {@link DefaultAdapter}: binds its views with ButterKnife and shows one item. */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    private final Unbinder mUnbinder;

    public BaseHolder(View itemView) {
        super(itemView);
        mUnbinder = ButterKnife.bind(this, itemView);
    }

    public abstract void setData(@NonNull T data, int position);

    /** Called when the adapter lets go of its rows. */
    protected void onRelease() {
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }
}
