/*
 * Backs a topic screen that lists moments either by topic label or by location name, paging
 * through the server results. loadTopicItems picks one of two loaders, and both share the
 * loadedPage counter, which a refresh resets to 0 and each successful list load advances by one.
 * Results are published through three LiveData fields: header info, the moment list, and a failure
 * signal with an empty string. Every list handler sets follow to true on the user of each
 * ROOM-type item before publishing.
 */
package com.bralatec.module_dynamic.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.ErrorHandler

class TopicViewModel : BaseViewModel() {

    /**
     * Header data for the topic or location. The location path fills in a missing image and name
     * before posting.
     */
    val labelInfoSuccessNotifier = MutableLiveData<LabelTopicItemsWrapper>()
    /**
     * Posted with an empty string when a list request fails; the header-only request on the
     * location path never posts here.
     */
    val labelInfoFailureNotifier = MutableLiveData<String>()
    val topicItemSuccessNotifier = MutableLiveData<List<CommonMomentWrapperEntity>>()

    fun loadTopicItems(
        topicId: String,
        locationName: String,
        isRefresh: Boolean = false
    ) {
        // topicId takes priority: if both values are non-blank, only the label loader runs. If
        // both are blank, a short toast is shown and nothing is requested.
        when {
            topicId.isNotBlank() -> {
                loadTopicItemsByLabelId(topicId, isRefresh)
            }
            locationName.isNotBlank() -> {
                getTopicItemsByLocation(locationName, isRefresh)
            }
            else -> {
                ToastUtils.showShort("信息有误")
                return
            }
        }
    }

    /**
     * Zero-based page to request next. Both loaders share it, so a maintainer switching sources
     * must pass isRefresh = true to start again from page 0.
     */
    private var loadedPage = 0

    private fun loadTopicItemsByLabelId(
        labelId: String,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            loadedPage = 0
        }

        // lifeOnMain binds the request to this ViewModel and delivers results on the main thread,
        // which the direct .value assignments below require. For example, a refresh requests page
        // 0 and a success moves loadedPage to 1, so the next non-refresh call asks for page 1.
        model.getLabelInfo(loadedPage, labelId)
            .lifeOnMain(this)
            .netCallback(onSuccess = { data: LabelTopicItemsWrapper ->
                data.list?.let { list ->
                    list.forEach { item ->
                        if (item.dynamicType == DynamicType.ROOM) {
                            item.room?.user?.follow = true
                        }
                    }
                    // Both notifiers fire only when data.list is non-null. A null list publishes
                    // nothing and leaves loadedPage unchanged, so the same page is requested again
                    // next time.
                    labelInfoSuccessNotifier.value = data

                    topicItemSuccessNotifier.value = list
                    loadedPage++
                }
            }, onError = {
                ErrorHandler.showErrorMessage(it)
                labelInfoFailureNotifier.postValue("")
            })

    }

    private fun getTopicItemsByLocation(
        locationName: String,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            loadedPage = 0
        }

        // The header request is sent only on refresh. It reads loadedPage right after the reset,
        // so both requests ask for page 0. Its failure only shows the error message.
        if (isRefresh) {
            model.getLocationInfo(loadedPage, locationName)
                .lifeOnMain(this)
                .netCallback(onSuccess = { data: LabelTopicItemsWrapper ->
                    if (data.image.isNullOrEmpty() && !data.list.isNullOrEmpty()) {
                        // Fallback cover: the first list item's moment cover, or an empty string
                        // if that item has no moment or cover.
                        data.image = data.list!![0].moment?.cover ?: ""
                    }
                    if (data.name.isNullOrEmpty()) {
                        data.name = locationName
                    }
                    labelInfoSuccessNotifier.value = data
                }, onError = {
                    ErrorHandler.showErrorMessage(it)
                })
        }

        // This list request runs on every call, and on refresh it runs alongside the header
        // request. Only this request's success advances loadedPage.
        model.getLocationSquare(loadedPage, locationName)
            .lifeOnMain(this)
            .netCallback(onSuccess = { data: List<CommonMomentWrapperEntity> ->
                data.forEach { item ->
                    if (item.dynamicType == DynamicType.ROOM) {
                        item.room?.user?.follow = true
                    }
                }

                topicItemSuccessNotifier.value = data
                loadedPage++
            }, onError = {
                ErrorHandler.showErrorMessage(it)
                labelInfoFailureNotifier.postValue("")
            })

    }


}
