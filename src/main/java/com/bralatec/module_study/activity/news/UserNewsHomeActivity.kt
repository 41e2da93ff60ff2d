/*
 * Shows the signed-in user's own news home screen: a header with avatar, name and
 * publish/view/reward counts, a draft shortcut row, and a four-tab pager of news lists split by
 * review status. initView wires the buttons, builds the pager, subscribes to the view model's
 * statistics result, then starts the draft-count and statistics loads and listens for draft delete
 * and save events. Draft count and statistics load independently. The statistics flag keeps child
 * fragments from stacking requests. Only one draft-count task is kept at a time, and each reload
 * replaces it.
 */
package com.bralatec.module_study.activity.news

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.statistic.UserNewsStatisticEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.common.Fragments
import com.bralatec.module_study.R
import com.bralatec.module_study.data.helper.NewsDraftDataHelper
import com.bralatec.module_study.data.helper.NewsEditorHelper
import com.bralatec.module_study.databinding.ActivityMyNewsSimpleBinding
import com.bralatec.module_study.vm.NewsViewModel
import io.reactivex.rxjava3.disposables.Disposable

class UserNewsHomeActivity : BaseActivity<ActivityMyNewsSimpleBinding, NewsViewModel>(), Fragments.RefreshableParent {

    /**
     * Set when a statistics load starts and cleared in the observer on success or failure;
     * onTriggerRefreshFromChild checks it so repeated child refreshes do not send overlapping
     * requests.
     */
    private var isInRequestForNewsStatics: Boolean = false
    /**
     * Last successful statistics, kept after later failures so an error message appears only when
     * nothing has loaded yet.
     */
    private var newsStatics: UserNewsStatisticEntity? = null

    companion object {
        const val TEST_FAKE_DATA = false
        const val TEST_NEWS_ACTION = TEST_FAKE_DATA
    }
    /**
     * Pending draft-count task, disposed before a new one starts so only the latest count reaches
     * the draft row.
     */
    private var draftLoadDisposable: Disposable? = null

    override fun layoutId(): Int {
        return R.layout.activity_my_news_simple
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        // The three views share one handler and a 600 ms debounce, so quick repeated taps do not
        // open duplicate screens.
        ClickUtils.applyGlobalDebouncing(
            listOf<View>(binding.btnNavBack, binding.btnPublishNews, binding.layoutUserNewsDraft).toTypedArray(), 600L
        ) { v: View ->
            if (v === binding.btnNavBack) {
                finish()
            } else if (v === binding.btnPublishNews) {
                startActivitySimple(NewsEditorActivity::class.java)
            } else if (v === binding.layoutUserNewsDraft) {
                startActivitySimple(NewsDraftsActivity::class.java)
            }
        }

        setupUi(binding.viewPager, binding.tabs)

        // Registered before the first loadNewsStatics call below; it.second selects success,
        // it.forth is the statistics and it.fifth the error.
        viewModel.observeUserNewsStatics(false, this) {
            isInRequestForNewsStatics = false
            if (it.second) {
                newsStatics = it.forth
                populateNewsStatics()
            } else {
                // A failed refresh after an earlier success keeps the old numbers on screen and
                // shows nothing.
                if (newsStatics == null) {
                    ErrorHandler.showErrorMessage(it.fifth)
                }
            }
        }

        loadNewsDraft()
        loadNewsStatics()

        observeNewsEvent()
    }

    private fun observeNewsEvent() {
        CommonEventHelper.observeNewsDraftDeleteEvent(this@UserNewsHomeActivity) {
            loadNewsDraft()
        }

        CommonEventHelper.observeNewsDraftSaveEvent(this@UserNewsHomeActivity) {
            // Only saves carrying a draft summary reload the count; any other payload is ignored.
            if (it.eventObject == null || it.eventObject !is NewsDraftDataHelper.NewsDraftSummary) {
                return@observeNewsDraftSaveEvent
            }

            loadNewsDraft()
        }
    }

    private fun setupUi(pager: ViewPager, tabs: TabLayout) {
        // Keeps one page on each side of the current page alive.
        pager.offscreenPageLimit = 1
        val fragmentManager = supportFragmentManager
        val adapter = ChildrenFragmentAdapter(fragmentManager)
        pager.adapter = adapter
        // Tab titles come from the adapter's getPageTitle.
        adapter.attach(tabs, pager)

        binding.ivUserAvatar.load(
            UserManager.getInstance().userProfile.avatar,
            R.mipmap.common_default_avatar,
            R.mipmap.common_default_avatar,
            R.mipmap.common_default_avatar
        )
    }

    private fun loadNewsDraft() {
        (draftLoadDisposable)?.dispose()

        // The callback clears the field and updates the row only on success; on failure the draft
        // row stays as it was.
        draftLoadDisposable = RxJavas.executeTask(
            { NewsEditorHelper.loadDraftCount() }, { success: Boolean, data: Int?, throwable: Throwable? ->
                draftLoadDisposable = null
                if (success) {
                    // Assumes a successful load always yields a non-null count.
                    populateNewsDraft(data!!)
                }
            }, true
        )
    }

    private fun populateNewsStatics() {
        val userName = UserManager.getInstance().userProfile.name
        // Uses the cached profile name; if it is empty, the profile is fetched and the name is
        // filled in later by onUserProfileLoaded.
        if (!TextUtils.isEmpty(userName)) {
            binding.tvUserName.text = userName
        } else {
            loadUser()
        }

        val statics = newsStatics

        if (statics != null) {
            binding.tvPublishCount.text = "${statics.publishAmount}"
            binding.tvViewCount.text = "${statics.viewAmount}"
            // rewardAmount is assigned directly as text, while the other two counts are formatted
            // into strings.
            binding.tvEarnCount.text = statics.rewardAmount
        }
    }

    private fun loadUser() {
        UserManager.getInstance().fetchUser(object : UserManager.UserProfileLoaderListener {
            override fun onUserProfileLoadedOrUpdated(
                profile: UserProfileWrapperEntity?, fromCache: Boolean, currentUserUpdatedAt: Long?
            ) {
                // Callbacks that arrive after the screen is no longer active must not touch the
                // binding.
                if (!isUiActive(true)) {
                    return
                }
                onUserProfileLoaded(profile)
            }

            override fun onUserProfileLoadedOrUpdatedError(
                exception: BusinessErrorException?, staleData: UserProfileWrapperEntity?, currentUserUpdatedAt: Long?
            ) {
                if (!isUiActive(true)) {
                    return
                }
                // On error the stale profile is used if there is one; null leaves the name as it
                // was.
                onUserProfileLoaded(staleData)
            }

            override fun isOneShot(reachedRequestedStaleTimeout: Boolean): Boolean {
                return true
            }

            override fun isOneShotOnDisposed(): Boolean {
                return true
            }
        }, 5000L)
    }

    private fun onUserProfileLoaded(profile: UserProfileWrapperEntity?) {
        if (profile != null) {
            binding.tvUserName.text = profile.userEntity.name
        }
    }

    private fun populateNewsDraft(draftCount: Int) {
        // For example, 3 drafts show the row with "3篇资讯", and 0 hides it.
        if (draftCount > 0) {
            binding.layoutUserNewsDraft.visibility = View.VISIBLE
            binding.tvDraftText.text = "${draftCount}篇资讯"
        } else {
            binding.layoutUserNewsDraft.visibility = View.GONE
        }
    }

    /**
     * Pager adapter with four fixed NewsListFragment pages; it records the pager's container id so
     * created fragments can be found again by tag.
     */
    class ChildrenFragmentAdapter : FragmentPagerAdapter {

        private lateinit var fm: FragmentManager
        //记录适配器所在 ViewPager 容器的 id, 用于按 tag 查找已创建的 fragment
        private var containerId = View.NO_ID

        /**
         * By default only the visible page is resumed.
         */
        constructor(fm: FragmentManager) : super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            this.fm = fm
        }

        constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior) {
            this.fm = fm
        }

        override fun startUpdate(container: ViewGroup) {
            super.startUpdate(container)
            // The id is known only once the pager has begun its first update.
            containerId = container.id
        }

        /**
         * Returns null before the first update; otherwise builds the tag FragmentPagerAdapter
         * gives its fragments. With container id 7 and position 2 (default getItemId returns the
         * position), the tag is "android:switcher:7:2".
         */
        fun findFragment(position: Int): Fragment? {
            //fragment还没创建
            if (containerId == View.NO_ID) {
                return null
            }
            val itemId = getItemId(position)
            //"android:switcher:"+containerId+":"+id
            val name = makeFragmentName(containerId, itemId)
            return fm.findFragmentByTag(name)
        }

        @Suppress("SameParameterValue")
        private fun makeFragmentName(viewId: Int, id: Long): String {
            return "android:switcher:$viewId:$id"
        }

        override fun getItem(position: Int): Fragment {
            // Positions map to arguments 0→-1, 1→1, 2→0, 3→2, matching the titles all, published,
            // under review and rejected.
            return when (position) {
                0 -> {
                    NewsListFragment.newInstance(-1)
                }
                1 -> {
                    NewsListFragment.newInstance(1)
                }
                2 -> {
                    NewsListFragment.newInstance(0)
                }
                3 -> {
                    NewsListFragment.newInstance(2)
                }
                else -> {
                    // Positions outside 0..3 throw; getCount returns 4, so the pager never asks
                    // for them.
                    throw RuntimeException("Error")
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getTitle(position)
        }

        private fun getTitle(position: Int): CharSequence? {
            when (position) {
                0 -> {
                    return "全部"
                }
                1 -> {
                    return "已发布"
                }
                2 -> {
                    return "审核中"
                }
                3 -> {
                    return "未通过"
                }
            }
            // No title for positions outside 0..3.
            return null
        }

        fun attach(tabLayout: TabLayout, viewPager: ViewPager) {
            // Creates one tab for each adapter page, labelled with getPageTitle.
            tabLayout.setupWithViewPager(viewPager)
        }

        override fun getCount(): Int {
            return 4
        }
    }

    private fun loadNewsStatics() {
        isInRequestForNewsStatics = true
        viewModel.loadUserNewsStatics()
    }

    override fun onPause() {
        super.onPause()
        // The draft task is disposed only when the activity is finishing; an ordinary pause leaves
        // it running.
        if (isFinishing) {
            draftLoadDisposable?.dispose()
            draftLoadDisposable = null
        }
    }

    override fun onTriggerRefreshFromChild(child: Fragments.RefreshableChild?, reason: Int) {
        // Any child refresh reloads the header statistics unless a load is already pending; the
        // reason is not used.
        if (!isInRequestForNewsStatics) {
            loadNewsStatics()
        }
    }

    /**
     * Child refresh results need no handling here.
     */
    override fun onChildRefreshFinished(child: Fragments.RefreshableChild?, success: Boolean, extra: Any?) {

    }
}
