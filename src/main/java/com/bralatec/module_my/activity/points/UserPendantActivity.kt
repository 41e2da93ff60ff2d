/*
 * Shows the user's avatar pendants in a three-column grid, lets them pick one, and drives a single
 * bottom button whose label and action follow that choice. Every server result from loading,
 * wearing or taking off goes through setPendants. That method resets the selection, replaces the
 * list, shows an empty view if needed, previews the worn pendant over the avatar and recomputes
 * the button. Tapping a grid item only changes the adapter's selectItem; nothing is sent until the
 * button is pressed. mBtnStatus is the state shared by setBtnStatus and the button's click
 * handler.
 */
package com.bralatec.module_my.activity.points

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.setOnSingleClickListener
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityUserPendantBinding
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel
import com.bralatec.module_my.adapter.UserPendantAdapter
import com.bralatec.module_my.helper.PendantShareHelper

class UserPendantActivity : BaseActivity<MyActivityUserPendantBinding, PointsTaskViewModel>() {
    /**
     * Button states; STATUS_NONE hides the button and the other three pick its label and action.
     */
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_TO_CHANGE = 1
        const val STATUS_WEAR = 2
        const val STATUS_DEMOUNT = 3
    }

    private var isMe = false
    /**
     * Starts equal to STATUS_NONE, so an early setBtnStatus(STATUS_NONE) changes nothing and the
     * button keeps the visibility it has in the layout.
     */
    private var mBtnStatus = 0
    private var mAvatar = ""
    private var mUserId = ""

    /**
     * Built on first access, so it receives whatever mAvatar holds at that moment; touching it
     * before initParam would pass the empty default.
     */
    private val mAdapter: UserPendantAdapter by lazy {
        UserPendantAdapter(mAvatar)
    }

    override fun layoutId(): Int {
        return R.layout.my_activity_user_pendant
    }

    override fun initParam() {
        mAvatar = intent.getStringExtra("_avatar_") ?: ""
        mUserId = intent.getStringExtra("user_id") ?: ""
        isMe = intent.getBooleanExtra("is_me", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarTextColor(window, true)
        binding.widgetTopBar.centerTitleView.setText(R.string.my_my_pendant)
        binding.widgetTopBar.rightTextView.setPadding(0,0,0,0)
        binding.widgetTopBar.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.widgetTopBar.rightTextView.setOnClickListener {
            //open the points center
            toPoints()
        }

        val rvPendant = binding.rvPendant
        rvPendant.layoutManager = GridLayoutManager(this, 3)
        rvPendant.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item: AvatarPendantEntity? = mAdapter.getItem(position)
                val selectItem = mAdapter.selectItem
                // Tapping the already selected item does nothing, so a selection can be moved but
                // not cleared by tapping.
                if (selectItem != item) {
                    // Yields -1 when nothing was selected yet (selectItem is null), which the
                    // check below skips.
                    val selectIndex = mAdapter.getItemPosition(selectItem)

                    //update status
                    mAdapter.selectItem = mAdapter.getItem(position)

                    //update view
                    if (selectIndex != -1) {
                        mAdapter.notifyItemChanged(selectIndex);
                    }

                    mAdapter.notifyItemChanged(position);

                    refreshBtnStatus()
                }
            }
        })

        // No list has loaded yet, so refreshBtnStatus takes its empty-data branch and shows the
        // button that leads to the points center.
        refreshBtnStatus()
        initBtnClickListener()
        displayAvatar("")
    }

    private fun displayAvatar(pendantUrl: String) {
        binding.elPendantImage.displayAvatar(mAvatar, pendantUrl)
    }

    private fun toPoints() {
        startActivity(
            PointsExchangerHomeActivity.getLaunchIntent(this)
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so pendants exchanged in the points center appear on return.
        loadData()
    }

    private fun loadData() {
        getMyAvatarPendants()
    }

    private fun setEmptyView() {
        // Guards against inflating another empty view each time an empty result arrives.
        if (!mAdapter.hasEmptyView()) {
            val emptyView =
                LayoutInflater.from(this).inflate(R.layout.common_data_empty_layout, binding.rvPendant, false)
            emptyView.findViewById<TextView>(R.id.common_empty_tips).text = "您还没有任何头饰快去兑换吧"
            emptyView.findViewById<View>(R.id.common_empty_retry).visibility = View.GONE
            mAdapter.setEmptyView(emptyView)
        }
    }

    private fun refreshBtnStatus() {
        // An empty list turns the button into a link to exchange pendants instead of hiding it.
        if (mAdapter.data.isEmpty()) {
            setBtnStatus(STATUS_TO_CHANGE)
            return
        }

        // For example, a selected pendant with isWearing true gives STATUS_DEMOUNT, while one with
        // isWearing false gives STATUS_WEAR.
        val item: AvatarPendantEntity? = mAdapter.selectItem
        if (item == null) {
            setBtnStatus(STATUS_NONE)
        } else if (item.isWearing) {
            setBtnStatus(STATUS_DEMOUNT)
        } else {
            setBtnStatus(STATUS_WEAR)
        }
    }

    private fun setBtnStatus(status: Int) {
        // Repeated calls with the same state return early, so the label and visibility are set
        // only when the state changes.
        if (mBtnStatus == status) { return }

        mBtnStatus = status
        binding.btnBottom.visibility = if (status == STATUS_NONE) View.GONE else View.VISIBLE
        when (status) {
            STATUS_TO_CHANGE -> binding.btnBottom.setText(R.string.my_to_change)
            STATUS_WEAR -> binding.btnBottom.setText(R.string.my_wear)
            STATUS_DEMOUNT -> binding.btnBottom.setText(R.string.my_demount)
        }
    }

    private fun initBtnClickListener() {
        binding.btnBottom.setOnSingleClickListener {
            // STATUS_NONE falls to the else branch, and the wear or demount branches do nothing if
            // no item is selected.
            when (mBtnStatus) {
                STATUS_TO_CHANGE -> toPoints()
                STATUS_WEAR -> {
                    val item: AvatarPendantEntity? = mAdapter.selectItem
                    item?.let {
                        wearAvatarPendant(it)
                    }
                }
                STATUS_DEMOUNT -> {
                    val item: AvatarPendantEntity? = mAdapter.selectItem
                    item?.let {
                        takeOffAvatarPendant(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The first pendant flagged as wearing wins. A null list or no worn pendant ends with the bare
     * avatar (empty pendant URL).
     */
    private fun findAndDisplayWearingPendant(list: List<AvatarPendantEntity>?) {
        list?.apply {
            for (pendant in this) {
                if (pendant.isWearing) {
                    displayAvatar(pendant.wearImage)
                    return
                }
            }
        }
        displayAvatar("")
    }

    private fun setPendants(data: MutableList<AvatarPendantEntity>?) {
        // The selection is cleared on every reload. After a successful wear or take-off the list
        // is non-empty, so the button drops to STATUS_NONE and hides until the user picks again.
        mAdapter.selectItem = null
        mAdapter.setList(data)

        if(data.isNullOrEmpty()){
            setEmptyView()
        }

        findAndDisplayWearingPendant(data)
        refreshBtnStatus()
    }

    private fun showWearSuccessDialog(pendant: AvatarPendantEntity) {
        // Only the share action is handled; cancel and wear callbacks are left empty.
        val dialog = AvatarPendantExchangeSuccessDialog.newInstance(pendant, mAvatar, true)
        dialog.setCallback(object : AvatarPendantExchangeSuccessDialog.Callback {
            override fun onShareClick(
                dialog: AvatarPendantExchangeSuccessDialog,
                pendant: AvatarPendantEntity
            ) {
                PendantShareHelper.share(this@UserPendantActivity, pendant)
            }

            override fun onCancelClick(
                dialog: AvatarPendantExchangeSuccessDialog,
                pendant: AvatarPendantEntity
            ) {
            }

            override fun onWearAvatarPendantClick(
                dialog: AvatarPendantExchangeSuccessDialog,
                pendant: AvatarPendantEntity
            ) {
            }
        })
        dialog.show(supportFragmentManager, AvatarPendantExchangeSuccessDialog::class.java.simpleName)
    }


    private fun getMyAvatarPendants() {
        viewModel.getMyAvatarPendants(true, this, {
            // On a result whose second field is false the current list and button stay as they
            // are.
            if (it.second) {
                setPendants(it.forth as? MutableList<AvatarPendantEntity>)
            }
        }, true)
    }

    private fun wearAvatarPendant(pendant: AvatarPendantEntity) {
        viewModel.wearAvatarPendant(true, pendant.id, this, {
            if (it.second) {
                setPendants(it.forth as? MutableList<AvatarPendantEntity>)
                // The list is refreshed before the dialog opens, so the preview already shows the
                // new pendant behind it.
                showWearSuccessDialog(pendant)
            }
        }, true)
    }

    private fun takeOffAvatarPendant(pendant: AvatarPendantEntity) {
        // No pendant id is passed here, unlike wearAvatarPendant.
        viewModel.takeOffAvatarPendant(true, this, {
            if (it.second) {
                setPendants(it.forth as? MutableList<AvatarPendantEntity>)
            }
        }, true)
    }
}
