/*
 * Renders the news card of the home feed, view type 3, as a vertical nested RecyclerView. The
 * inner HomeNewsAdapter and its click handler are created only on the first bind of a view and
 * reused when the view is recycled. Each bind replaces the inner data with the wrapper's news
 * list, and a tapped row's entry is passed to navigateNews.
 */
package com.bralatec.module_main.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity
import com.bralatec.module_main.R

class NewsItemProvider(private val onActionListener: HomeAdapter.OnActionListener): BaseItemProvider<HomeDataWrapperEntity>() {
    override val itemViewType: Int get() = 3

    override val layoutId: Int get() = R.layout.main_home_item_news

    override fun convert(helper: BaseViewHolder, item: HomeDataWrapperEntity) {
        val rvNews = helper.getView<RecyclerView>(R.id.rvNews)
        // A view that has already been set up keeps its adapter and click listener, so they are
        // not added again on rebind.
        if (rvNews.adapter == null) {
            val adapter = HomeNewsAdapter()
            rvNews.layoutManager = LinearLayoutManager(context)
            rvNews.adapter = adapter

            adapter.setOnItemClickListener { _, _, position ->
                val news = adapter.getItem(position)
                onActionListener.navigateNews(news)
            }
        }

        val adapter = rvNews.adapter as HomeNewsAdapter
        adapter.data.clear()
        // newsList must be non-null for news-type items, because a null list throws here.
        adapter.data.addAll(item.newsList!!)
        adapter.notifyDataSetChanged()
    }
}
