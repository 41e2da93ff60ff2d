/*
 * A bottom sheet that lists a study room's cart courses and lets the user open a course, and lets
 * admins add courses. Each row can also be explained, pushed, removed or pinned. setup asks the
 * view model for the list, and the list observer rebuilds courseBeans and hands it to the adapter.
 * Each row action sets its own pending flag before calling the view model. The matching success or
 * fail observer acts only while that flag is set and clears it, so a result that arrives with no
 * pending request from this dialog is ignored. The remove and pin observers work on the row stored
 * in mShopCartCourseDetailsEntity. Every observer casts mContext to BaseActivity, so the dialog
 * must be created with such an activity.
 */
package com.bralatec.module_video.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.setOnSingleClickListener
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.StudyRoomCartAdapter
import com.bralatec.module_video.vm.StudyRoomDetailViewModel

/**
 * Bottom sheet for one room, identified by roomId; isAdmin decides whether the add-course button
 * is shown, and dismissListener is called only after an explain request succeeds.
 */
class StudyRoomCourseShoppingCartDialog constructor(
    private val mContext: Context,
    private val roomId: String,
    private val viewModel: StudyRoomDetailViewModel,
    private val isAdmin: Boolean = false,
    private val dismissListener: DismissAndShowCartListener?
) : BottomSheetDialog(mContext, R.style.study_BottomSheetDialog), View.OnClickListener {

    /**
     * Receives the clicks forwarded by onClick; set through setClickListener.
     */
    private var mListener: View.OnClickListener? = null
    /**
     * Row last clicked that has a course document with a non-empty id; the remove and pin
     * observers read it to find the row and set it back to null once they have changed the list.
     */
    private var mShopCartCourseDetailsEntity: ShopCartCourseDetailsEntity? = null
    private var mStudyRoomCartAdapter: StudyRoomCartAdapter? = null
    /**
     * requestData always resets this to 0, and the list observer clears courseBeans only when it
     * is 0, so each list response replaces the whole list.
     */
    private var page = 0
    /**
     * The list shown by the adapter; handlers change it and then pass it back through setList.
     */
    private var courseBeans: MutableList<ShopCartCourseDetailsEntity> = mutableListOf()
    private val size = 10
    private var mViewHolder: ViewHolder? = null
    /**
     * Set when a request is sent and cleared by the first success or fail result for it, so only
     * that first result updates the dialog.
     */
    private var explainPending = false
    private var sendPending = false
    private var removePending = false
    private var topPending = false

    /**
     * Caches the two views that setup needs from the inflated layout.
     */
    private class ViewHolder constructor(rootView: View) {
        var recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
        var tvAddCourse: RTextView = rootView.findViewById(R.id.tvAddCourse)
    }

    /**
     * Inflating here, in the constructor, makes mViewHolder ready before onCreate runs setup.
     */
    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.video_study_room_admin_cart, null)
        setContentView(view)
        mViewHolder = ViewHolder(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setup()
    }

    private fun setup() {
        requestData(true)

        mStudyRoomCartAdapter = StudyRoomCartAdapter(courseBeans, isAdmin)

        //没有数据时
        mStudyRoomCartAdapter?.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty)
        mViewHolder?.let { viewHolder ->
            viewHolder.recyclerView?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = mStudyRoomCartAdapter
            }
        }

        (mViewHolder?.recyclerView?.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        mViewHolder?.recyclerView?.itemAnimator?.changeDuration = 0
        if (isAdmin) {
            mViewHolder?.tvAddCourse?.visibility = View.VISIBLE
        } else {
            mViewHolder?.tvAddCourse?.visibility = View.GONE
        }
        /**
         * item child点击事件
         */
        mStudyRoomCartAdapter?.setOnItemChildClickListener { a, view, i ->
            if (i < 0) {
                return@setOnItemChildClickListener
            }
            // A second child click within 1000 ms under the same key is ignored.
            if (AntiShakeHelper.newInstance().checkIfTooFast("setOnItemChildClickListener", 1000)) {
                return@setOnItemChildClickListener
            }

            // Rows with no course document, or with an empty course id, are skipped; that check is
            // why the handlers below can use !! on courseDocument.
            val shopCartCourseDetailsEntity = a.getItem(i) as ShopCartCourseDetailsEntity
            shopCartCourseDetailsEntity.courseDocument ?: return@setOnItemChildClickListener
            if (TextUtils.isEmpty(shopCartCourseDetailsEntity.courseDocument!!.id)) {
                return@setOnItemChildClickListener
            }

            // Stored before dispatch so the remove and pin observers can find this row when their
            // result arrives.
            mShopCartCourseDetailsEntity = shopCartCourseDetailsEntity

            // Each child id is checked separately; one click matches at most one of these ids.
            if (view.id == R.id.viewTop) {//课程
                gotoCourseDetail(shopCartCourseDetailsEntity.courseDocument!!)
            }

            if (view.id == R.id.tvExplains) {//讲解
                funExplains(shopCartCourseDetailsEntity)
            }

            if (view.id == R.id.tvSend) {//推送
                funSend(shopCartCourseDetailsEntity)
            }

            if (view.id == R.id.tvSoldOut) {//移除
                funSoldOut(shopCartCourseDetailsEntity)
            }

            if (view.id == R.id.tvGoTop) {//置顶
                funTopGood(shopCartCourseDetailsEntity)
            }
        }

        studyRoomCartListSuccessObserve()
        studyRoomCartExplainsGoodObserve()
        studyRoomCartSendGoodObserve()
        studyRoomCartRemoveGoodObserve()
        studyRoomCartTopGoodObserve()
        mViewHolder?.tvAddCourse?.setOnSingleClickListener { _ ->
            var proceed = true
            // Visitors and users who are not logged in get the login flow instead, and only when
            // the top activity is an AppCompatActivity; they never reach the course picker.
            if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
                val topAppCompatActivity = ActivityUtils.getTopActivity()
                if (topAppCompatActivity is AppCompatActivity) {
                    LoginManager.loadLoginManager()
                        .checkOneKeyAndLoginV2(topAppCompatActivity, true)
                }
                proceed = false
            }
            if (!proceed) return@setOnSingleClickListener

            navigateCoursePickerPage(roomId)
        }

        // When another page posts this event, the cart is fetched again and a success toast is
        // shown.
        LiveEventBus.get<Boolean>("study_room_change_good")
            .observe((mContext as BaseActivity<*, *>), Observer {
                requestData(true)
                ToastUtil.showCenter("添加成功")
            })
    }

    private fun studyRoomCartListSuccessObserve() {
        //购物车列表
        viewModel.studyRoomCartListSuccess.observe((mContext as BaseActivity<*, *>),
            Observer<List<ShopCartCourseDetailsEntity>> {
                // Example: with page 0 and a response of three entries, one with a null course
                // document, courseBeans ends with the other two entries.
                if (page == 0) {
                    this.courseBeans.clear()
                }
                if (it != null && it.isNotEmpty()) {
                    for (shopCartCourseDetailsEntity in it) {
                        shopCartCourseDetailsEntity.courseDocument ?: continue
                        this.courseBeans.add(shopCartCourseDetailsEntity)
                    }
                }
                mStudyRoomCartAdapter?.setList(this.courseBeans)
                checkListAndShowEmpty()
            })

        //购物车列表
        viewModel.studyRoomCartListFail.observe((mContext as BaseActivity<*, *>), Observer {
            // On failure the empty view is set, but courseBeans is not cleared, so rows already
            // shown stay.
            mStudyRoomCartAdapter?.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty)
        })
    }

    private fun checkListAndShowEmpty() {
        // The empty layout is set only when no rows remain.
        if (courseBeans.size <= 0) {
            mStudyRoomCartAdapter?.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty)
        }
    }

    private fun funExplains(bean: ShopCartCourseDetailsEntity) {
        explainPending = true
        // Only the course id and room id are sent; the result comes back through
        // studyRoomCartExplainsGoodSuccess or studyRoomCartExplainsGoodFail.
        viewModel.sendStudyRoomCartItemExplain(roomId, bean.courseDocument!!.id)
    }

    private fun studyRoomCartExplainsGoodObserve() {
        viewModel.studyRoomCartExplainsGoodSuccess.observe(
            (mContext as BaseActivity<*, *>),
            Observer { s: String? ->
                if (!explainPending) return@Observer
                explainPending = false
                // On success the sheet closes first, and then the listener is told to show the
                // cart again.
                dismiss()
                LogUtils.e("StudyRoomShoppingCartDialog", "isAdmin = $isAdmin  ")
                if (dismissListener != null) {
                    dismissListener?.dismissAndShowCart()
                }
            })
        /**
         * 讲解失败
         */
        viewModel.studyRoomCartExplainsGoodFail.observe(
            (mContext as BaseActivity<*, *>),
            Observer { errorStr: String? ->
                if (!explainPending) return@Observer
                explainPending = false
                ToastUtil.showCenter(errorStr)
            })
    }

    private fun funSend(bean: ShopCartCourseDetailsEntity) {
        sendPending = true
        // The result comes back through studyRoomCartSendGoodSuccess or studyRoomCartSendGoodFail.
        viewModel.sendStudyRoomCartItem(roomId, bean.courseDocument!!.id)
    }

    private fun studyRoomCartSendGoodObserve() {
        /**
         * 推送成功
         */
        viewModel.studyRoomCartSendGoodSuccess.observe(
            (mContext as BaseActivity<*, *>),
            Observer { s: String? ->
                if (!sendPending) return@Observer
                sendPending = false
                // A successful push just closes the sheet.
                dismiss()
            })

        /**
         * 推送失败
         */
        viewModel.studyRoomCartSendGoodFail.observe(
            (mContext as BaseActivity<*, *>),
            Observer { errorStr: String? ->
                if (!sendPending) return@Observer
                sendPending = false
                ToastUtil.showCenter(errorStr)
            })
    }

    private fun funSoldOut(bean: ShopCartCourseDetailsEntity) {
        removePending = true
        // The row stays on screen until the removal success observer drops it.
        viewModel.markStudyRoomCartRemoved(roomId, bean.courseDocument!!.id)
    }

    private fun studyRoomCartRemoveGoodObserve() {
        /**
         * 移除成功
         */
        viewModel.studyRoomCartRemovedGoodSuccess.observe(
            (mContext as BaseActivity<*, *>),
            Observer {
                if (!removePending) return@Observer
                removePending = false
                // If there is no stored row, the result is ignored after the flag has been
                // cleared.
                val shopCartCourseDetailsEntity =
                    mShopCartCourseDetailsEntity ?: return@Observer
                val itemPosition = mStudyRoomCartAdapter?.getItemPosition(
                    shopCartCourseDetailsEntity
                )
                if (itemPosition != null && itemPosition >= 0) {
                    // The first row is removed by rebuilding the list with setList; any other row
                    // is removed with removeAt. If the row cannot be found in the adapter, nothing
                    // changes and the stored row is kept.
                    if (itemPosition == 0) {
                        this.courseBeans.remove(shopCartCourseDetailsEntity)
                        mStudyRoomCartAdapter?.setList(this.courseBeans)
                    } else {
                        mStudyRoomCartAdapter?.removeAt(itemPosition)
                    }
                    checkListAndShowEmpty()
                    mShopCartCourseDetailsEntity = null
                }
            })

        /**
         * 移除失败
         */
        viewModel.studyRoomCartRemoveGoodFail.observe(
            (mContext as BaseActivity<*, *>),
            Observer {
                if (!removePending) return@Observer
                removePending = false
                ToastUtil.showCenter(it)
            })
    }

    private fun funTopGood(bean: ShopCartCourseDetailsEntity) {
        topPending = true
        // The row moves to the top only when the success observer runs.
        viewModel.markStudyRoomCartItemTop(roomId, bean.courseDocument!!.id)
    }

    private fun studyRoomCartTopGoodObserve() {
        /**
         * 置顶课程成功
         */
        viewModel.studyRoomCartTopGoodSuccess.observe(
            (mContext as BaseActivity<*, *>),
            Observer {
                if (!topPending) return@Observer
                topPending = false
                val shopCartCourseDetailsEntity =
                    mShopCartCourseDetailsEntity ?: return@Observer
                val itemPosition = mStudyRoomCartAdapter?.getItemPosition(
                    shopCartCourseDetailsEntity
                )

                if (itemPosition != null && itemPosition >= 0) {
                    // The row is marked as pinned and moved to the front; for example, pinning C
                    // in [A, B, C] gives [C, A, B].
                    shopCartCourseDetailsEntity.isTop = true
                    this.courseBeans.remove(shopCartCourseDetailsEntity)
                    this.courseBeans.add(0, shopCartCourseDetailsEntity)
                    mStudyRoomCartAdapter?.setList(this.courseBeans)
                    mShopCartCourseDetailsEntity = null
                }
            })

        /**
         * 置顶课程失败
         */
        viewModel.studyRoomCartTopGoodFail.observe(
            (mContext as BaseActivity<*, *>),
            Observer { errorStr: String? ->
                if (!topPending) return@Observer
                topPending = false
                ToastUtil.showCenter(errorStr)
            })
    }

    /**
     * page is set to 0 in both branches, so every call fetches the whole cart for roomId and the
     * observer replaces the list.
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 0
        } else {
            page = 0
        }
        viewModel.getStudyRoomCartList(roomId)
    }

    override fun onClick(view: View?) {
        // Clicks are forwarded to the listener from setClickListener, if one is set.
        mListener?.onClick(view)
    }

    fun setClickListener(l: View.OnClickListener?) {
        mListener = l
    }

    /**
     * 去选择课程页
     */
    private fun navigateCoursePickerPage(roomId: String) {
        // The course picker gets the room id under the key room_id.
        val bundle = Bundle()
        bundle.putString("room_id", roomId)
        RouteCenter.navigate("/study/course-picker", bundle)
    }

    /**
     * 去课程详情页
     */
    private fun gotoCourseDetail(bean: CourseEntity) {
        // Opens the detail page for the course id of the tapped row.
        val id = bean.id
        RouterStudy.navigateCourseDetailPage(id, 1, true)
    }

    /**
     * Implemented by the caller, which is called after an explain request succeeds and the sheet
     * has closed.
     */
    interface DismissAndShowCartListener {
        fun dismissAndShowCart()
    }
}
