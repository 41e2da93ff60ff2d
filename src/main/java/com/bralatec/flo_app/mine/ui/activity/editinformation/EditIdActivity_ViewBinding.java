/*
 * Connects EditIdActivity's top bar, current-ID label, length counter and input fields to the
 * views in its layout, and clears them again. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType throws when an id is absent or has another type, naming the
 * field in its message.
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

public class EditIdActivity_ViewBinding implements Unbinder {
    private EditIdActivity target;

    @UiThread
    public EditIdActivity_ViewBinding(EditIdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditIdActivity_ViewBinding(EditIdActivity target, View source) {
        this.target = target;

        target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_name_number = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tv_name_number'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditIdActivity target = this.target;
        // unbind may run once; clearing target first makes a second call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all four fields releases the activity's references to its views.
        target.top_bar_view = null;
        target.tv_name = null;
        target.tv_name_number = null;
        target.et_name = null;
    }
}
