/*
 * Shows the result of a part-time application, built from a serialized entity passed in the launch
 * intent. If the audit succeeded, it shows an invitation text, the invitation code and a QR code
 * made from the entity's url. Otherwise it shows an under-review or rejected state with one action
 * button. On each creation, initView notifies PartTimeHelper before it reads the extra, wires
 * debounced clicks through one listener, and then binds the data. Two factories build the launch
 * intent: one passes a full result entity, and the other copies only the audit status and failure
 * reason from a summary.
 */
package com.bralatec.module_study.activity.parttime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityPartTimeApplyResultBinding
import com.bralatec.module_study.helper.PartTimeHelper
import com.bralatec.module_study.vm.PartTimeViewModel

class PartTimeApplyResultActivity : BaseStateActivity<ActivityPartTimeApplyResultBinding, PartTimeViewModel>() {

    /**
     * Read once from the intent in initView. If the extra is missing it stays null, and
     * populateData returns without touching either layout.
     */
    private var partTimeResultData: PartTimeApplyResultEntity? = null

    override fun layoutId(): Int {
        return R.layout.activity_part_time_apply_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs on every creation of the page, before the entity is read, so it runs even when the
        // extra is absent.
        notifyPartTimeApplyResult()

        StatusBarUtil.setTransparentForWindow(this);

        // The nullable cast turns a missing extra into null instead of throwing; an extra of
        // another type would still throw ClassCastException.
        partTimeResultData = intent.getSerializableExtra(KEY_ENTITY) as PartTimeApplyResultEntity?

        val listener: ((View?) -> Unit) = listener@{
            // Matches the clicked view by identity against the bound views that were passed to the
            // debouncer below.
            when (it) {
                binding.tvActionOkForSuccess -> {
                    RouteCenter.navigate("/study/part-time-home", null)
                    finish()
                }

                binding.tvApplyResultStatusAction -> {
                    handleActionClick()
                }

                binding.ivBarCode -> {
                }
            }
        }

        // Repeated clicks within 100 ms are dropped, so one quick double tap cannot navigate or
        // finish twice.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.tvActionOkForSuccess,
                binding.tvApplyResultStatusAction,
                binding.ivBarCode,
            ),
            100
        ) {
            listener?.invoke(it)
        }

        showPageContent()

        populateData()
    }

    private fun populateData() {
        val data = partTimeResultData ?: return
        // The two layouts are always toggled as a pair, so exactly one of them is visible once the
        // data is bound.
        if (data.isAuditSuccess()) {
            binding.layoutApplySuccess.visibility = View.VISIBLE
            binding.layoutApplyInProgressOrFailure.visibility = View.GONE

            // SpanUtils styles the segment appended just before each call: the second and fifth
            // segments are underlined, and the third is bold at 1.4 times the base size.
            binding.tvPartTimeExp.text = SpanUtils
                .with(binding.tvPartTimeExp)
                .append("好友")
                .append("首次登录")
                .setUnderline()
                .append(" 示例应用 ").setFontProportion(1.4f).setBold()
                .append("app，以及")
                .append("好友注册后成功下单").setUnderline()
                .append("，均可获得高额佣金收入。")
                .create()

            binding.tvInvitationCode.text = data.invitationCode
            // The QR code's size is 130 dp converted to pixels, so the bitmap matches the screen
            // density.
            binding.ivBarCode.setImageBitmap(QRCodeUtils.createQRCode(data.url, SizesUtils.dp2px(130f), true))

        } else {
            binding.layoutApplySuccess.visibility = View.GONE
            binding.layoutApplyInProgressOrFailure.visibility = View.VISIBLE

            // 0: under review, 2: rejected
            when (data.auditStatus) {
                // An auditStatus other than 0 or 2 matches neither branch, so the failure layout
                // shows with the icon and text defined in the layout.
                0 -> {
                    binding.ivApplyResultStatusIcon.setImageResource(R.mipmap.ic_audit_in_progress)
                    binding.tvApplyResultStatusContent.text = "已提交审核，请耐心等待～"
                    binding.tvApplyResultStatusAction.text = "OK"
                    binding.layoutApplyResultMessage.visibility = View.GONE
                }
                2 -> {
                    binding.ivApplyResultStatusIcon.setImageResource(R.mipmap.ic_realname_verify_failure)
                    binding.tvApplyResultStatusContent.text = "很遗憾！申请失败，请尝试重新申请～"
                    binding.tvApplyResultStatusAction.text = "重新申请"
                    // A null or empty reason hides the whole message row, so only a non-empty
                    // reason is shown.
                    if (!TextUtils.isEmpty(partTimeResultData?.failureReason)) {
                        binding.tvApplyResultMessage.text = partTimeResultData?.failureReason
                        binding.layoutApplyResultMessage.visibility = View.VISIBLE
                    } else {
                        binding.layoutApplyResultMessage.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun handleActionClick() {
        // Needs the entity to be loaded, because the non-null assertion throws when it is null.
        // Status 0 just closes the page, status 2 restarts the application, and any other status
        // does nothing.
        when (partTimeResultData!!.auditStatus) {
            0 -> finish()
            2 -> {
                toVerifyAndApplyPartTime1()
            }
        }
    }

    private fun toVerifyAndApplyPartTime1() {
        // Restarts at real-name verification, then finishes so the rejected result is not left on
        // the back stack.
        startActivitySimple(PartTimeRealNameVerifyActivity::class.java)

        finish()
    }

    private fun toVerifyAndApplyPartTime2() {
        val intent = PartTimeApplyActivity.getLaunchIntent(this, false, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        finish()
    }

    private fun notifyPartTimeApplyResult() {
        PartTimeHelper.notifyPartTimeFlowFinished()
    }

    companion object {

        /**
         * The key both factories store the entity under, and the one initView reads it back from.
         */
        const val KEY_ENTITY: String = "_key_entity_"

        fun getLaunchIntent(
            context: Context,
            entity: PartTimeApplyResultEntity
        ): Intent {
            val bundle = Bundle()
            bundle.putSerializable(KEY_ENTITY, entity)
            val intent = Intent(context, PartTimeApplyResultActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Only auditStatus and failureReason are copied, so invitationCode and url keep whatever
         * values a new PartTimeApplyResultEntity starts with.
         */
        fun getLaunchIntent(
            context: Context,
            entity: PartTimeSummaryEntity
        ): Intent {
            val resultEntity = PartTimeApplyResultEntity()
            resultEntity.auditStatus = entity.auditStatus
            resultEntity.failureReason = entity.failureReason

            val bundle = Bundle()
            bundle.putSerializable(KEY_ENTITY, resultEntity)
            val intent = Intent(context, PartTimeApplyResultActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
