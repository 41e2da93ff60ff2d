/*
 * Disposes the given RxJava Disposable when the dialog is cancelled, stopping work tied to it.
 */
package com.bralatec.module_im.ui.activity

import android.content.DialogInterface

import io.reactivex.rxjava3.disposables.Disposable

class OnCancelListenerEx(disposable: Disposable) : DialogInterface.OnCancelListener{

    private val disposable: Disposable = disposable

    override fun onCancel(dialog: DialogInterface?) {
        disposable.dispose()
    }

}
