/*
 * Shows one topic: a collapsing header with the topic's name, count, cover image and related
 * labels, over a paged list of dynamic items. ARouter injection fills topicId and addressName
 * before creation. initData starts an automatic refresh, and the refresh layout's listener asks
 * TopicViewModel for items. The observers then fill the header and list. The isRefresh flag is
 * shared between the listener and the observers and decides whether results replace or extend the
 * list. A new intent with a different topic id rewinds the list and header and reloads.
 */
package com.bralatec.module_dynamic.ui.topic

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.tools.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.data.pojo.RelationLabel
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.utils.BaseGlideRequestHelper
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.lib_player.player.VideoViewManager
import com.bralatec.module_dynamic.adapter.DynamicAdapter
import com.bralatec.module_dynamic.iinterf.OnContentCallback
import com.bralatec.module_dynamic.util.DynamicAdapterHelper
import com.bralatec.module_dynamic.vm.TopicViewModel
import com.bralatec.module_publish.R
import com.bralatec.module_publish.databinding.DynamicActivityTopicBinding
import com.youth.banner.itemdecoration.MarginDecoration

class TopicActivity : BaseActivity<DynamicActivityTopicBinding, TopicViewModel>(), OnContentCallback {


    companion object{
        /**
         * These keys match the ones read by the generated injector and by onNewIntent.
         */
        const val TOPIC_ID:String = "topic_id"
        const val ADDRESS_NAME:String = "address_name"
    }

    // Filled from the intent extras by TopicActivity$$ARouter$$Autowired
    @JvmField var topicId: String = "";


    @JvmField var addressName: String = ""

    private lateinit var adapterHelper: DynamicAdapterHelper
    /**
     * The listener sets this before each load; the observers read it when results arrive.
     */
    private var isRefresh = true

    /**
     * Created on first use; the same instance backs the helper, the RecyclerView and the
     * observers.
     */
    private val adapter by lazy {
        return@lazy DynamicAdapter(DynamicAdapter.LIGHT_ITEM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields already hold the extras for anything
        // later in creation that reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): Int = R.layout.dynamic_activity_topic

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra becomes "", so an intent without a topic id still counts as a change
        // when the current id is non-empty.
        val topicId: String = intent?.getStringExtra(TOPIC_ID) ?: ""
        // The same id as the one shown does nothing, keeping the current scroll position and list.
        if (this.topicId != topicId) {
            this.topicId = topicId
            // Both the list and the app bar offset are rewound, but only when there is content to
            // rewind.
            if (adapter.data.size > 0) {
                binding.rvTopic.scrollToPosition(0)
                this.appbarScrollToTop()
            }

            // This fires onRefresh, which loads with the new topicId.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.transparentStatusBar(this)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbarTopic)
        binding.ivTopicNavBack.setOnClickListener {
            finish()
        }
        binding.appBarTopic.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alp = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            binding.cslTop.alpha = (1 - alp)
            // The toolbar title appears only at full collapse, when the offset equals the whole
            // scroll range.
            if (alp == 1F){
                binding.tvToolbarTopicName.visibility = View.VISIBLE
            }else{
                binding.tvToolbarTopicName.visibility = View.GONE
            }
        }

        this.adapterHelper = DynamicAdapterHelper(this, this.adapter)
        this.adapterHelper.invoke()

        binding.rvTopic.layoutManager = LinearLayoutManager(this)
        binding.rvTopic.adapter = adapter
        // Item change animations are removed from the list.
        RecyclerViewUtils.removeAllNotifyAnimation(binding.rvTopic)
        binding.rvTopic.addItemDecoration(
            MarginDecoration(
                ScreenUtils.dip2px(
                    this,
                    10F
                )
            )
        )

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                viewModel.loadTopicItems(topicId = topicId, locationName = addressName, isRefresh = true)
                // The content callback is set again on every refresh.
                adapter.onContentCallBack = this@TopicActivity
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                // isRefresh = false makes the view model continue paging instead of restarting.
                viewModel.loadTopicItems(topicId = topicId, locationName = addressName, isRefresh = false)
            }
        })
    }

    override fun initData() {
        // autoRefresh triggers the listener's onRefresh, which performs the first load.
        binding.refreshLayout.autoRefresh()
    }

    override fun onPause() {
        super.onPause()
        // The player registered under "topic" is removed whenever the screen pauses.
        VideoViewManager.instance().remove("topic")
    }


    override fun initViewObservable() {
        viewModel.labelInfoSuccessNotifier.observe(this) {
            // Header info is applied only for refresh loads, so load-more results leave the header
            // untouched.
            if (isRefresh) {
                setTopInfo(it)

            }

        }
        viewModel.topicItemSuccessNotifier.observe(this) {
            if (isRefresh) {
                // A refresh replaces the list and a load-more appends to it. Both spinners are
                // then finished because either one may be running.
                adapter.data.clear()
            }
            adapter.data.addAll(it)
            adapter.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }

        // A failure only stops the spinners, and the items already shown stay in place.
        viewModel.labelInfoFailureNotifier.observe(this) {
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 设置话题信息
     */
    private fun setTopInfo(info: LabelTopicItemsWrapper) {
        binding.tvToolbarTopicName.text = "#${info.name}"
        binding.tvTopicName.text = "#${info.name}"
        binding.tvTopicNum.text = "${info.totalCount}个内容"
        // A null image becomes "". A full URL is used as it is; anything else goes through
        // UrlUtils.fixPhotoUrl.
        val coverImage = (info.image ?: "").let {
            if (RegexUtils.isURL(it)) {
                it
            } else UrlUtils.fixPhotoUrl(it)
        }
        BaseGlideRequestHelper.showAvatar(
            binding.ivTopicTopIcon,
            coverImage,
            R.mipmap.common_default_avatar,
            R.mipmap.common_default_avatar
        )
        // Old labels are cleared first, so repeated refreshes do not stack duplicate labels.
        binding.flTopicContent.removeAllViews()
        info.relationLabels
            ?.filter { it.name.isNotBlank() }?.forEach {
                binding.flTopicContent.addView(createLabelView(it))
            }
    }

    private fun createLabelView(label: RelationLabel): TextView {
        val context = this
        val tv = TextView(context)

        // Each label wraps its text in width and has a fixed height of 16dp.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ConvertUtils.dp2px(16F)
        )

        tv.setPadding(ConvertUtils.dp2px(5F), 0, ConvertUtils.dp2px(5F), 0)
        tv.gravity = Gravity.CENTER_VERTICAL

        tv.layoutParams = layoutParams
        tv.gravity = Gravity.CENTER

        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        tv.setTextColor(Color.rgb(157, 116, 250))
        tv.text = "#${label.name}"
        // The click listener receives the label's id and name.
        tv.setOnClickListener(DynamicLabelCreator.LabelClickedListener(label.id, label.name))

        return tv
    }

    /**
     * 滚动到顶部
     */
    private fun appbarScrollToTop() {
        val headerLayoutParams =
            binding.appBarTopic.layoutParams as CoordinatorLayout.LayoutParams
        val scrollBehavior = headerLayoutParams.behavior
        if (scrollBehavior is AppBarLayout.Behavior) {
            if (scrollBehavior.topAndBottomOffset != 0) {
                // A zero offset puts the app bar back in its fully expanded position.
                scrollBehavior.topAndBottomOffset = 0
            }
        }
    }

    override fun callback(mode: String?) {
        if (!isFinishing && isDestroyed) {
        }
    }
}
