/*
 * Binds one GalleryItem, a GalleryActivity and an order string onto a layout of nine views, and
 * sends two kinds of click back to the GalleryActivity. Each setter stores its value, sets a dirty
 * bit (0x1 item, 0x2 activity, 0x4 order) under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views that depend on
 * changed values. Bit 0x8 marks a full invalidate, which also attaches the click listeners. Clicks
 * arrive in _internalCallbackOnClick with source id 1 or 2 and go to clickCamera or clickItem, but
 * only when a GalleryActivity has been set.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.BR;

/**
 * Implements the click Listener so the two OnClickListener objects built in the constructor can
 * call back into _internalCallbackOnClick with their source id.
 */
public class GalleryItemBindingImpl extends GalleryItemBinding implements com.bralatec.module_publish.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null, so mapBindings only collects the nine tagged views and no
     * included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 carries source id 1 and is handed to onSingleClick on mboundView3; mCallback3
     * carries source id 2 and is itemImage's plain click listener.
     */
    private final android.view.View.OnClickListener mCallback3;

    public GalleryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 9 views indexed by their binding tag;
        // index 4 becomes the public itemImage field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, so no observable is watched and onFieldChange never
        // has work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag that was used to locate each view while mapping.
        this.itemImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.bralatec.module_publish.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.bralatec.module_publish.generated.callback.OnClickListener(this, 2);
        // This replaces the all-ones initial value of mDirtyFlags with 0x8 only.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps both masks 0x9 and 0xc, so a full invalidate refreshes every view
                // as well as attaching the listeners.
                mDirtyFlags = 0x8L;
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
            setIt((com.bralatec.lib_base.bean.gallery.GalleryItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bralatec.lib_gallery.ui.GalleryActivity) variable);
        }
        else if (BR.order == variableId) {
            setOrder((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIt(@Nullable com.bralatec.lib_base.bean.gallery.GalleryItem It) {
        this.mIt = It;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.it);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.bralatec.lib_gallery.ui.GalleryActivity Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setOrder(@Nullable java.lang.String Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.order);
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
        // Reads the fields once, so a single pass works from a consistent pair of values.
        com.bralatec.lib_base.bean.gallery.GalleryItem it = mIt;
        java.lang.String order = mOrder;

        java.lang.String durationStr = null;
        boolean itIsTemp = false;
        java.lang.String itItemImage = null;
        boolean itIsEmpty = false;
        boolean notItIsEmpty = false;
        int vmViewVisibilityFrameLayoutItIsTempGoneVISIBLE = 0;
        int itIsEmptyViewGONEViewVISIBLE = 0;
        int notItIsEmptyViewGONEViewVISIBLE = 0;
        boolean orderNotNull = false;
        boolean orderNull = false;
        int orderNotNullViewGONEViewVISIBLE = 0;
        int orderNullViewGONEViewVISIBLE = 0;

        // Runs when the item changed (0x1) or on a full invalidate (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves the defaults: durationStr null, isTemp and isEmpty false.
                // That makes itemImage, mboundView5 and mboundView8 VISIBLE and mboundView1 GONE.
                if (it != null) {
                    // read it.durationStr()
                    durationStr = it.durationStr();
                    // read it.isTemp()
                    itIsTemp = it.isTemp();
                    // read it.image()
                    itItemImage = it.image();
                    // read it.isEmpty()
                    itIsEmpty = it.isEmpty();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(itIsTemp) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read it.isTemp() ? View.GONE : View.VISIBLE
                vmViewVisibilityFrameLayoutItIsTempGoneVISIBLE = ((itIsTemp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read it.isEmpty() ? View.GONE : View.VISIBLE
                itIsEmptyViewGONEViewVISIBLE = ((itIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !it.isEmpty()
                notItIsEmpty = !itIsEmpty;
            if((dirtyFlags & 0x9L) != 0) {
                if(notItIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !it.isEmpty() ? View.GONE : View.VISIBLE
                notItIsEmptyViewGONEViewVISIBLE = ((notItIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs when the order changed (0x4) or on a full invalidate (0x8). For order "3",
        // mboundView2 and mboundView7 are VISIBLE, with "3" in mboundView7, and mboundView3 and
        // mboundView6 are GONE. A null order gives the reverse.
        if ((dirtyFlags & 0xcL) != 0) {



                // read order != null
                orderNotNull = (order) != (null);
                // read order == null
                orderNull = (order) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(orderNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(orderNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read order != null ? View.GONE : View.VISIBLE
                orderNotNullViewGONEViewVISIBLE = ((orderNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read order == null ? View.GONE : View.VISIBLE
                orderNullViewGONEViewVISIBLE = ((orderNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // No setter sets 0x8, so the listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemImage.setOnClickListener(mCallback3);
            // onSingleClick is given null for both its Integer and Boolean arguments.
            com.bralatec.lib_base.util.ViewsKt.onSingleClick(this.mboundView3, (java.lang.Integer) null, (java.lang.Boolean) null, mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // itemImage and the duration text share the isEmpty visibility, while mboundView1
            // takes the opposite one, so exactly one of itemImage and mboundView1 is shown.
            this.itemImage.setVisibility(itIsEmptyViewGONEViewVISIBLE);
            // Color 0 is converted to a drawable for the first drawable argument; the second is
            // null.
            com.bralatec.lib_base.binding.viewadapter.image.ViewAdapter.setImageUri(this.itemImage, itItemImage, androidx.databinding.adapters.Converters.convertColorToDrawable(0), (android.graphics.drawable.Drawable) null);
            this.mboundView1.setVisibility(notItIsEmptyViewGONEViewVISIBLE);
            // mboundView5 is hidden for temp items and shown otherwise.
            this.mboundView5.setVisibility(vmViewVisibilityFrameLayoutItIsTempGoneVISIBLE);
            this.mboundView8.setVisibility(itIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, durationStr);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView2 and mboundView7 show only when order is non-null, and mboundView3 and
            // mboundView6 show only when it is null.
            this.mboundView2.setVisibility(orderNullViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(orderNotNullViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(orderNotNullViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(orderNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, order);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so a click uses the latest values even before a
        // pending rebind has run.
        com.bralatec.lib_gallery.ui.GalleryActivity vm = mVm;
        com.bralatec.lib_base.bean.gallery.GalleryItem it = mIt;
        boolean vmNotNull = false;

        // Source ids match the constructor: 1 from mCallback2, 2 from mCallback3. Any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // null checks
                vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    // method invocation
                    vm.clickCamera(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null checks
                vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    // method invocation
                    vm.clickItem(callbackArg_0, it);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): it
        flag 1 (0x2L): vm
        flag 2 (0x4L): order
        flag 3 (0x8L): null
        flag 4 (0x10L): order == null is false
        flag 5 (0x20L): order == null is true
        flag 6 (0x40L): !it.isEmpty() is false
        flag 7 (0x80L): !it.isEmpty() is true
        flag 8 (0x100L): it.isEmpty() is false
        flag 9 (0x200L): it.isEmpty() is true
        flag 10 (0x400L): it.isTemp() is false
        flag 11 (0x800L): it.isTemp() is true
        flag 12 (0x1000L): order != null is false
        flag 13 (0x2000L): order != null is true
    flag mapping end*/
}
