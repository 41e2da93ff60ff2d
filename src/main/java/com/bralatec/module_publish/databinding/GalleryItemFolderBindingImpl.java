/*
 * Shows one GalleryFolder as a row with a cover image, a name, a "(n)" count and a selection mark.
 * A click on the row calls GalleryFolderPicker.clickItem with the current folder. Dirty bits are
 * 0x1 for the folder, 0x2 for the picker and 0x4 for a full invalidate. executeBindings refreshes
 * views only when 0x1 or 0x4 is set, so setting just the picker changes nothing on screen; the
 * click handler reads it when a click occurs.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.BR;
import com.bralatec.module_publish.R;

public class GalleryItemFolderBindingImpl extends GalleryItemFolderBinding implements com.bralatec.module_publish.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback7;

    public GalleryItemFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped, and none is exposed as a public field on the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GalleryItemFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.bralatec.module_publish.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x5, so the first pass fills every view and also attaches
                // the row listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.it == variableId) {
            setIt((com.bralatec.lib_base.bean.gallery.GalleryFolder) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bralatec.lib_gallery.ui.GalleryFolderPicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIt(@Nullable com.bralatec.lib_base.bean.gallery.GalleryFolder It) {
        this.mIt = It;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.it);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.bralatec.lib_gallery.ui.GalleryFolderPicker Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itSize = 0;
        com.bralatec.lib_base.bean.gallery.GalleryFolder it = mIt;

        int notItSelectedViewGONEViewVISIBLE = 0;
        boolean itNameNotNull = false;
        boolean itSelected = false;
        boolean notItSelected = false;
        java.lang.String itImage = null;
        java.lang.String itName = null;
        java.lang.String itSizeText = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null folder keeps the defaults: size 0, name null, selected false, image null.
                // That gives the text "(0)", the gallery_all string as the name and a hidden
                // selection mark.
                if (it != null) {
                    // read it.size()
                    itSize = it.size();
                    // read it.name
                    itName = it.name;
                    // read it.selected
                    itSelected = it.selected;
                    // read it.image()
                    itImage = it.image();
                }


                // read "(" + it.size() + ")"
                itSizeText = ("(" + itSize) + ")";

                // read it.name != null
                itNameNotNull = (itName) != (null);
                // read !it.selected
                notItSelected = !itSelected;
            if((dirtyFlags & 0x5L) != 0) {
                if(itNameNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notItSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !it.selected ? View.GONE : View.VISIBLE
                notItSelectedViewGONEViewVISIBLE = ((notItSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // a folder without a name is the "all" folder
            if(!itNameNotNull) {
                    // The fallback name is looked up only when the name is null, using the name
                    // view's resources.
                    itName = this.mboundView2.getResources().getString(R.string.gallery_all);
            }
        }
        // Only a full invalidate attaches the row click listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.bralatec.lib_base.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, itImage, androidx.databinding.adapters.Converters.convertColorToDrawable(0), (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itSizeText);
            // The selection mark is VISIBLE only when the folder is selected and GONE otherwise.
            this.mboundView4.setVisibility(notItSelectedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time; the folder passed to clickItem may be null.
        com.bralatec.lib_gallery.ui.GalleryFolderPicker vm = mVm;
        com.bralatec.lib_base.bean.gallery.GalleryFolder it = mIt;
        boolean vmNotNull = false;

        // null checks
        vmNotNull = (vm) != (null);
        // With no picker set, a click does nothing.
        if (vmNotNull) {
            // method invocation
            vm.clickItem(it);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): it
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): !it.selected is false
        flag 4 (0x10L): !it.selected is true
        flag 5 (0x20L): it.name != null is false
        flag 6 (0x40L): it.name != null is true
    flag mapping end*/
}
