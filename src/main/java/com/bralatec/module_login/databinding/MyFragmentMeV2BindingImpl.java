/*
 * Connects the views of one inflated layout to the typed fields of its binding. A static table
 * gives each view id a slot number, and mapBindings fills a 69-slot array by walking the inflated
 * tree. The private constructor then casts each slot and hands it to the parent class. The root
 * NestedScrollView sits in slot 0 and is kept here in a private field. No variables or observable
 * fields are bound, so a rebind only clears mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings all read or write that flag inside a lock on this object.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

/**
 * Concrete binding built from an already inflated root view; every view reference it hands to the
 * parent is fixed once construction ends.
 */
public class MyFragmentMeV2BindingImpl extends MyFragmentMeV2Binding  {

    /**
     * Left null, so mapBindings has no included layouts to resolve and maps views by id only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance and filled once in the static block, before any constructor can
     * pass it to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array. Numbering starts at
        // 1 because slot 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMember, 1);
        sViewsWithIds.put(R.id.llAction, 2);
        sViewsWithIds.put(R.id.ivWallet, 3);
        sViewsWithIds.put(R.id.ivShare, 4);
        sViewsWithIds.put(R.id.ivSetting, 5);
        sViewsWithIds.put(R.id.flUserAvatar, 6);
        sViewsWithIds.put(R.id.ivUserAvatar, 7);
        sViewsWithIds.put(R.id.ivSex, 8);
        sViewsWithIds.put(R.id.tvUserName, 9);
        sViewsWithIds.put(R.id.flCourseMember, 10);
        sViewsWithIds.put(R.id.ivMemberBadge, 11);
        sViewsWithIds.put(R.id.tvMemberName, 12);
        sViewsWithIds.put(R.id.tvMemberExpireTime, 13);
        sViewsWithIds.put(R.id.flContextMember, 14);
        sViewsWithIds.put(R.id.ivContextBadge, 15);
        sViewsWithIds.put(R.id.tvContextVipName, 16);
        sViewsWithIds.put(R.id.tvContextVipExpireTime, 17);
        sViewsWithIds.put(R.id.flGptMember, 18);
        sViewsWithIds.put(R.id.ivGptBadge, 19);
        sViewsWithIds.put(R.id.tvGptName, 20);
        sViewsWithIds.put(R.id.tvGptExpireTime, 21);
        sViewsWithIds.put(R.id.banner, 22);
        sViewsWithIds.put(R.id.llActionTitle, 23);
        sViewsWithIds.put(R.id.clAction, 24);
        sViewsWithIds.put(R.id.tvCourseCart, 25);
        sViewsWithIds.put(R.id.tvCoupons, 26);
        sViewsWithIds.put(R.id.couponNumber, 27);
        sViewsWithIds.put(R.id.tvOrders, 28);
        sViewsWithIds.put(R.id.tvTask, 29);
        sViewsWithIds.put(R.id.taskRedDot, 30);
        sViewsWithIds.put(R.id.guide, 31);
        sViewsWithIds.put(R.id.llStudyTitle, 32);
        sViewsWithIds.put(R.id.llStudyingAndStudying, 33);
        sViewsWithIds.put(R.id.clStudying, 34);
        sViewsWithIds.put(R.id.ivCourse, 35);
        sViewsWithIds.put(R.id.tvStudyingTitle, 36);
        sViewsWithIds.put(R.id.tvCourseName, 37);
        sViewsWithIds.put(R.id.ivStudyingArrow, 38);
        sViewsWithIds.put(R.id.studyProgress, 39);
        sViewsWithIds.put(R.id.tvStudyProgressTitle, 40);
        sViewsWithIds.put(R.id.tvStudyProgress, 41);
        sViewsWithIds.put(R.id.clWordStudy, 42);
        sViewsWithIds.put(R.id.ivWords, 43);
        sViewsWithIds.put(R.id.tvWordStudyTitle, 44);
        sViewsWithIds.put(R.id.tvBookName, 45);
        sViewsWithIds.put(R.id.ivWordStudyArrow, 46);
        sViewsWithIds.put(R.id.wordProgress, 47);
        sViewsWithIds.put(R.id.tvWordStudyCount, 48);
        sViewsWithIds.put(R.id.tvWordProgress, 49);
        sViewsWithIds.put(R.id.clStudyTab, 50);
        sViewsWithIds.put(R.id.tvEnglishTest, 51);
        sViewsWithIds.put(R.id.tvTarget, 52);
        sViewsWithIds.put(R.id.tvStudyRoom, 53);
        sViewsWithIds.put(R.id.tvFission, 54);
        sViewsWithIds.put(R.id.fissionRedDot, 55);
        sViewsWithIds.put(R.id.tvNote, 56);
        sViewsWithIds.put(R.id.tvPublish, 57);
        sViewsWithIds.put(R.id.tvFilms, 58);
        sViewsWithIds.put(R.id.tvCollege, 59);
        sViewsWithIds.put(R.id.llMakeMoneyTitle, 60);
        sViewsWithIds.put(R.id.clMakeMoney, 61);
        sViewsWithIds.put(R.id.ivMakeMoney, 62);
        sViewsWithIds.put(R.id.ivInvitation, 63);
        sViewsWithIds.put(R.id.ivShop, 64);
        sViewsWithIds.put(R.id.ivPartTime, 65);
        sViewsWithIds.put(R.id.appAssistant, 66);
        sViewsWithIds.put(R.id.autoplay, 67);
        // 68 is the highest slot, so the array passed to mapBindings must hold 69 entries, slots 0
        // through 68.
        sViewsWithIds.put(R.id.playBackground, 68);
    }
    /**
     * Root view taken from slot 0, held so that its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;

    /**
     * Public entry point: builds the slot array from root and passes it on to the private
     * constructor, which does the casting.
     */
    public MyFragmentMeV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 69 is the array size: slot 0 for the root plus the 68 ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    private MyFragmentMeV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of locally observed fields, and it is why onFieldChange never has
        // anything to handle. The remaining arguments follow the parent constructor's parameter
        // order, not slot order, so each cast must match the type expected at that position. For
        // example, the first view passed comes from slot 66 and the second from slot 67, both cast
        // to LayoutTipsContentView. A cast that does not match the inflated view's class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[66]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[67]
            , (com.youth.banner.Banner) bindings[22]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[24]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[50]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[34]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[42]
            , (com.ruffian.library.widget.RTextView) bindings[27]
            , (com.ruffian.library.widget.RView) bindings[55]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[38]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[68]
            , (android.widget.ProgressBar) bindings[39]
            , (com.ruffian.library.widget.RView) bindings[30]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ProgressBar) bindings[47]
            );
        // mapBindings places the root itself in slot 0.
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root so that it can be
        // looked up from the view later.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules its first rebind, so hasPendingBindings reports
        // true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough: with no variables to tell apart, 0x1 simply means rebind
                // everything.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings to run later rather than
        // running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value and the
            // 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding declares no variables, so nothing is stored; the method returns true
        // whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are registered, so no observable can report a change and nothing is marked
     * dirty here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so a rebind only resets the flag to 0,
            // which ends the pending state. The field below starts with every bit set, so the
            // binding counts as pending even before the constructor's invalidateAll narrows it to
            // 0x1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
