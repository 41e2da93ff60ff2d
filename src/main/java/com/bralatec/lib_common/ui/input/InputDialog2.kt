/*
 * Subclass of InputDialog that gives itself as the ViewModelStoreOwner and builds instances whose
 * arguments carry the reply target and the input mode.
 */
package com.bralatec.lib_common.ui.input

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner

class InputDialog2 : InputDialog() {
    /**
     * Returns the dialog itself, so view models obtained through this owner are scoped to this
     * dialog.
     */
    override fun storeOwner(): ViewModelStoreOwner {
        return this
    }

    companion object {

        const val EMOJI_INPUT = 1 //表情录入
        const val TEXT_INPUT = 0  //文本录入

        /**
         * 显示评论输入的titie
         */
        const val REPLY_PEOPLE = "replyPeople"
        const val INPUT_MODE = "input_mode"
        /**
         * Stores both values in the arguments bundle under REPLY_PEOPLE and INPUT_MODE; an empty
         * replyPeople is stored as is.
         */
        fun newInstance(replyPeople: String = "", type: Int = TEXT_INPUT): InputDialog2 {
            var dialog = InputDialog2()
            var bundle = Bundle();
            bundle.putString(REPLY_PEOPLE, replyPeople)
            bundle.putInt(INPUT_MODE, type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
