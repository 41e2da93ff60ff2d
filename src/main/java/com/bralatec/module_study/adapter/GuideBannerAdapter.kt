/*
 * Feeds a banner carousel with one page per banner entity, each showing that entity's cover image.
 * onCreateHolder inflates each page into a GuideBannerViewHolder. onBindView fills it by cropping
 * the image to fill the view and loading it with the common placeholders and the shared request
 * listener.
 */
package com.bralatec.module_study.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.CommonGlideRequestListener
import com.bralatec.module_study.R
import com.youth.banner.adapter.BannerAdapter

class GuideBannerAdapter(data: List<StudyBannerEntity>) : BannerAdapter<StudyBannerEntity, GuideBannerViewHolder>(data) {

    private val listener = CommonGlideRequestListener

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GuideBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.study_adapter_guide_banner, parent, false)
        return GuideBannerViewHolder(view)
    }

    override fun onBindView(
        holder: GuideBannerViewHolder?,
        data: StudyBannerEntity?,
        position: Int,
        size: Int
    ) {
        // A null holder skips the bind entirely. A null entity still reaches load, with a null
        // cover.
        holder?.ivImage?.apply { scaleType = ImageView.ScaleType.CENTER_CROP }?.load(
            data?.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            listener = listener
        )
    }
}
