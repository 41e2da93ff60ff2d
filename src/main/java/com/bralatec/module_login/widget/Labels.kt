/*
 * Selection helpers for label items that store the checked state in the given CheckedHolder, not
 * in the item; toggleSelected reads that state and writes back the opposite.
 */
package com.bralatec.module_login.widget

fun LabelItemInterface.setSelected(h : CheckedHolder<Any>, selected : Boolean) {
    if(selected) {
        h.addCheckedItem(this)
    } else{
        h.removeCheckedItem(this)
    }
}

fun LabelItemInterface.isSelected(h : CheckedHolder<Any>) : Boolean = h.isItemChecked(this)

fun LabelItemInterface.toggleSelected(h : CheckedHolder<Any>) = setSelected(h, !isSelected(h))
