/*
 * Picks the view delegate class for each wrapped list entry by testing the runtime type of the
 * wrapper's data; position is not used. Footer, header, image, title-and-cover and text data each
 * map to their own holder, and the first matching check wins. Data of any other type throws
 * IllegalArgumentException, so every new kind of entry needs its own branch here.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.lib_common.widget.rv.ItemViewDelegate
import com.bralatec.lib_common.widget.rv.KotlinClassLinker
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.NewsImageContent
import com.bralatec.module_study.data.NewsTextContent
import com.bralatec.module_study.data.NewsTitleAndCover
import kotlin.reflect.KClass

class ContentItemLinker : KotlinClassLinker<CommonItems.MultipleItemWrapper<*>> {

    override fun index(
            position: Int,
            item: CommonItems.MultipleItemWrapper<*>
    ): KClass<out ItemViewDelegate<*, *>> {

        if (item.data is NewsEditorHelper.NewsParaAddFooter) {
            return NewsEditorHelper.NewsLastParaAddHolder::class
        } else if (item.data is NewsEditorHelper.NewsContentHeader) {
            return NewsEditorHelper.ContentHeaderHolder::class

        } else if (item.data is NewsImageContent) {
            return NewsEditorHelper.ImageEditorEntryHolder::class

        } else if (item.data is NewsTitleAndCover) {
            return NewsEditorHelper.TitleEditorEntryHolder::class

        } else if (item.data is NewsTextContent) {
            return NewsEditorHelper.TextEditorEntryHolder::class
        }

        throw IllegalArgumentException("")
    }
}
