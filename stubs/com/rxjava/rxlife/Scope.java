// Stand-in for the RxLife library (not served here): what a subscription is bound to; told when it starts and ends.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Scope {

    /** The subscription started; disposing d ends it early. */
    void onScopeStart(Disposable d);

    /** The subscription ended: completed, failed or disposed. */
    void onScopeEnd();
}
