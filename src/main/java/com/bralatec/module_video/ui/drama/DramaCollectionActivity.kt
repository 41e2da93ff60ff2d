/*
 * Shows a vertical list of snippet collections for the title passed in the launching intent,
 * loaded through DramaCollectionViewModel. initParam reads the title and initView styles the bar,
 * wires the adapter and click routing, and requests the first load. initViewObservable feeds each
 * list result into the adapter and switches between the empty view and the refresh layout.
 * Pull-to-refresh and the empty-view retry button both go through initData. Statistic events patch
 * matching rows in place.
 */
package com.bralatec.module_video.ui.drama

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaCollectionAdapter
import com.bralatec.module_video.base.BasePlayerActivity
import com.bralatec.module_video.databinding.VideoActivityDramaCollectionBinding
import com.bralatec.module_video.vm.DramaCollectionViewModel

class DramaCollectionActivity : BasePlayerActivity<VideoActivityDramaCollectionBinding, DramaCollectionViewModel>() {

    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title: String? = null
    var adapter: DramaCollectionAdapter? = null
    var currentPage:Int = 0
    var pageSize:Int = 20

    override fun layoutId(): Int {
        return R.layout.video_activity_drama_collection
    }

    override fun initParam() {
        // Stays null when the extra is absent, and then no load is ever requested.
        title = this.intent.getStringExtra("search_darama_name")

    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        binding.widgetTopBar.setBackgroundColorResource(R.color.transparent2)
        binding.widgetTopBar.getCenterTitleView().setTextColor(Color.WHITE)
        binding.widgetTopBar.setLeftImageViewResource(com.bralatec.lib_base.R.drawable.base_nav_back)

        // Unlike initData, this runs for any non-null title, so an empty string still triggers a
        // request here.
        title?.let {
            binding.widgetTopBar.getCenterTitleView().text = title
            viewModel.getGatherList(title!!)
        }

        adapter = DramaCollectionAdapter()

        var layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.videoListRecyclerView.layoutManager = layoutManager
        binding.videoListRecyclerView.adapter = adapter
        // Only entries with a non-null snippet open the detail route, which gets the snippet as a
        // Parcelable under "video_info".
        adapter?.setOnItemClickListener { adapter, view, position ->
            val snippetEntity = adapter.getItem(position) as SnippetGatherEntity
            snippetEntity?.snippet?.let { snippet ->
                var bundle = Bundle()
                bundle.putParcelable("video_info", snippet)
                ARouter.getInstance()
                    .build("/video/drama/detail")
                    .with(bundle)
                    .navigation(this@DramaCollectionActivity)
            }

        }

        binding.videoRefreshLayout.setOnRefreshListener {
            initData()
        }

        // Retry reruns the same load as pull-to-refresh.
        binding.videoSnippetEmpty.findViewById<TextView>(R.id.common_empty_retry).setOnClickListener(
            OnSingleClickListener({
                initData()
            }, 1200)
        )
    }

    override fun initData() {
        super.initData()

        if(!title.isNullOrEmpty()) {
            viewModel.getGatherList(title!!)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.snippetGatterList.observe(this, Observer {
            // The refresh indicator is stopped on every emission, including a null one, so it
            // never keeps spinning after a failed load.
            binding.videoRefreshLayout.finishRefresh()
            // A null result leaves the adapter's previous rows in place but still shows the empty
            // view, the same as an empty list.
            if (it != null){
                adapter?.setList(it)
                if (it.isEmpty()){
                    binding.videoSnippetEmpty.visibility = View.VISIBLE
                    binding.videoRefreshLayout.visibility = View.GONE
                }else{
                    binding.videoSnippetEmpty.visibility = View.GONE
                    binding.videoRefreshLayout.visibility = View.VISIBLE
                }
            }else{
                binding.videoSnippetEmpty.visibility = View.VISIBLE
                binding.videoRefreshLayout.visibility = View.GONE
            }

        })
        
        // The whole list is scanned, so every row whose id matches the event gets the event copied
        // into its snippet and is redrawn.
        StatisticEventHelper.observeStatisticEvent(this, Observer {
            adapter?.let { adapter ->
                var entities = adapter.data
                entities?.forEachIndexed { index, snippetGatherEntity ->
                    if (it.id == snippetGatherEntity.id) {
                        it.copyEventToEntity(snippetGatherEntity.snippet)
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        })
    }

}
