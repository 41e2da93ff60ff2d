/*
 * Forwards each cover-image action of the title editor to the matching title-image method of the
 * helper's page callback. The token is ignored entirely, and when pageCallback is null every click
 * does nothing.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.module_study.view.NewsImageItemView

class TitleEditorImageCallback(private val helper: NewsEditorHelper) : NewsImageItemView.ImageItemCallback{
    override fun onPickImageClick(token: Any?) {
        helper.pageCallback?.onTitleImageAddClick()
    }

    override fun onRemoveClick(token: Any?) {
        helper.pageCallback?.onTitleImageDeleteClick()
    }

    override fun onUploadRetryClick(token: Any?) {
        helper.pageCallback?.onTitleImageUploadClick()
    }

    override fun onImageClick(token: Any?) {
        helper.pageCallback?.onTitleImageClick()
    }
}
