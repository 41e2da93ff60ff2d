/*
 * Renders the home feed row of view type 4 as a horizontal list of user profiles, with a nested
 * ChatMateAdapter inside the row's RecyclerView. Item taps and btnHi taps are forwarded to
 * HomeAdapter.OnActionListener with the tapped profile.
 */
package com.bralatec.module_main.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity
import com.bralatec.module_main.R

class ChatMateItemProvider constructor(
    private val onActionListener: HomeAdapter.OnActionListener
) : BaseItemProvider<HomeDataWrapperEntity>() {

    override val itemViewType: Int get() = 4

    override val layoutId: Int get() = R.layout.main_home_item_chat_mate

    override fun convert(holder: BaseViewHolder, item: HomeDataWrapperEntity) {

        val recyclerView = holder.getView<RecyclerView>(R.id.rvChatMate)

        // A reused row view keeps its adapter, so the adapter and listeners are created only on
        // the first bind and later binds just swap data.
        if (recyclerView.adapter == null) {
            val adapter = ChatMateAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                onActionListener.navigateFindChatMate(adapter.getItem(position))
            }
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btnHi) {
                    onActionListener.sayHi(adapter.getItem(position))
                }
            }
        }

        val chatMateAdapter = recyclerView.adapter as ChatMateAdapter
        // The list is cleared and refilled in place, so a full notifyDataSetChanged is needed to
        // redraw it.
        chatMateAdapter.data.clear()
        chatMateAdapter.data.addAll(item.userList!!)
        chatMateAdapter.notifyDataSetChanged()
    }
}
