/*
 * Connects EditAbstractActivity's top bar, text input and length counter fields to the views in
 * its layout, and clears them again. The one-argument constructor searches the activity's decor
 * view. findRequiredViewAsType throws when an id is absent or has another type, naming the field
 * in its message.
 */
package com.bralatec.flo_app.mine.ui.activity.editinformation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class EditAbstractActivity_ViewBinding implements Unbinder {
    private EditAbstractActivity target;

    @UiThread
    public EditAbstractActivity_ViewBinding(EditAbstractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAbstractActivity_ViewBinding(EditAbstractActivity target, View source) {
        this.target = target;

        target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
        target.et_resume_value = Utils.findRequiredViewAsType(source, R.id.et_resume_value, "field 'et_resume_value'", EditText.class);
        target.tv_name_number = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tv_name_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAbstractActivity target = this.target;
        // unbind may run once; clearing target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.top_bar_view = null;
        target.et_resume_value = null;
        target.tv_name_number = null;
    }
}
