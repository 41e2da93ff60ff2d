/*
 * Captures fourteen values for an error or empty state page and hands them on when the page is
 * built. When the LoadSir Transport calls order with a Context and a View, it passes all fourteen
 * values plus those two to LoadStatusHelperKt._lambda$nS_bqWax6kU5ERUp6D_HdA42Cpk.
 */
package com.bralatec.lib_common.base;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.kingja.loadsir.core.Transport;

public final /* synthetic */ class LoadStatusHelperLambda implements Transport {
    public final  boolean f$0;
    public final  OnClickListener f$1;
    public final  CharSequence f$2;
    public final  boolean f$3;
    public final  int f$4;
    public final  boolean f$5;
    public final  boolean f$6;
    public final  CharSequence f$7;
    public final  boolean f$8;
    public final  OnClickListener f$9;
    public final  Class f$10;
    public final  ErrorOrEmptyViewCallback f$11;
    public final  LoadServiceProvider f$12;
    public final  boolean f$13;

    /**
     * Parameters are stored in order as f$0 through f$13, and order passes them on in that same
     * order. Adding or reordering a value means changing the constructor, the fields and the
     * target method together.
     */
    public LoadStatusHelperLambda(boolean rootViewClickable, OnClickListener rootViewClickListener, CharSequence text, boolean clearTextWhenEmpty, int imageRes, boolean clearImageEmpty, boolean retryVisible, CharSequence retryText, boolean clearRetryTextWhenEmpty, OnClickListener retryListener, Class callbackClass, ErrorOrEmptyViewCallback userCallback, LoadServiceProvider loadServiceProvider, boolean isErrorPage) {
        this.f$0 = rootViewClickable;
        this.f$1 = rootViewClickListener;
        this.f$2 = text;
        this.f$3 = clearTextWhenEmpty;
        this.f$4 = imageRes;
        this.f$5 = clearImageEmpty;
        this.f$6 = retryVisible;
        this.f$7 = retryText;
        this.f$8 = clearRetryTextWhenEmpty;
        this.f$9 = retryListener;
        this.f$10 = callbackClass;
        this.f$11 = userCallback;
        this.f$12 = loadServiceProvider;
        this.f$13 = isErrorPage;
    }

    @Override
    public final void order(Context context, View view) {
        LoadStatusHelperKt._lambda$nS_bqWax6kU5ERUp6D_HdA42Cpk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, context, view);
    }
}
