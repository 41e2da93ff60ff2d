/*
 * Holds the banner page's image view, which is looked up once when the holder is created.
 */
package com.bralatec.module_study.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RImageView
import com.bralatec.module_study.R

class GuideBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivImage: RImageView = itemView.findViewById<RImageView>(R.id.ivImage)
}
