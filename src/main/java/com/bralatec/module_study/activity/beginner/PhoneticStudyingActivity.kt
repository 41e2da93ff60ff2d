/*
 * Runs a study screen for one phonetic symbol: the symbol string from the launch intent is looked
 * up, and the screen shows either an error page whose action closes it or the symbol's content.
 * Play original, record and compare share one button-state model, where starting any action dims
 * the other buttons and resetViewStatus restores them. The comparison button can only become
 * enabled through resetComparisonViewStatus, which enables it just while mRecordPath is non-empty.
 * Comparison plays the user's recording and then chains into the original sound with isComparison
 * set, so the original-playing indicator stays hidden. onPause stops recording and both players.
 */
package com.bralatec.module_study.activity.beginner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.PhoneticEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityPhoneticStudyingBinding
import com.bralatec.module_study.helper.AudioHelper
import com.bralatec.module_study.helper.PhoneticDataHelper
import com.bralatec.module_study.helper.PhoneticRecordUiHelper

/**
 *  功能：音标学习页面
 */
class PhoneticStudyingActivity : BaseStateActivity<ActivityPhoneticStudyingBinding, BaseViewModel>() {
    companion object {
        /**
         * Extra key shared by getLaunchIntent and readPhonetic, so the writer and the reader
         * always agree.
         */
        private const val KEY_PHONETIC: String = "key_phonetic"

        fun getLaunchIntent(context: Context, phonetic: String): Intent {
            return Intent(context, PhoneticStudyingActivity::class.java)
                .putExtra(KEY_PHONETIC, phonetic)
        }

        /**
         * Returns null when the intent carries no phonetic extra, and initView turns that into the
         * error page.
         */
        fun readPhonetic(intent: Intent): String? {
            return intent.getStringExtra(KEY_PHONETIC)
        }
    }

    /** 音标数据 */
    private var mPhoneticEntity: PhoneticEntity? = null

    /** 录制音频路径 */
    private var mRecordPath: String = ""

    /** 音标音频API */
    private var mPhoneticAudioHelper: AudioHelper? = null

    /** 录制音频API */
    private var mRecordAudioHelper: AudioHelper? = null

    /** 录制音频UI助手 */
    private var mRecordUiHelper: PhoneticRecordUiHelper? = null

    override fun layoutId(): Int {
        return R.layout.activity_phonetic_studying
    }

    /** 供同包回调访问视图绑定 */
    internal fun requireBinding(): ActivityPhoneticStudyingBinding = binding

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        // A null extra skips the lookup, so mPhoneticEntity stays null and the error branch runs.
        val phoneticString = readPhonetic(intent)

        if (phoneticString != null) {
            mPhoneticEntity = PhoneticDataHelper.findPhonetic(phoneticString)
        }

        // Listeners are wired only in the else branch, so the later mPhoneticEntity!! uses in
        // click paths can rely on a found entity.
        if (mPhoneticEntity == null) {
            showPageError("", false, 0, false, true, "返回", false) {
                finish()
            }
        } else {
            showPageContent()

            // Order matters: resetComparisonViewStatus runs while mRecordPath is still empty, so
            // comparison starts dimmed and disabled.
            initListener()
            initRecordUiHelper()
            resetComparisonViewStatus()
            populateData()
        }
    }

    private fun populateData() {
        mPhoneticEntity?.let { phoneticData ->
            binding.tvPhonetic.text = phoneticData.phoneticTitle
            binding.ivPhonetic.setImageResource(phoneticData.imageSrc)
            binding.tvEssentials.text = phoneticData.essentials
            binding.tvTips.text = phoneticData.tips

            // TextUtils.isEmpty is true for null or "", and in that case the tips title and body
            // are both hidden.
            if (TextUtils.isEmpty(phoneticData.tips)) {
                binding.llTipsTitle.visibility = View.GONE
                binding.tvTips.visibility = View.GONE
            } else {
                binding.llTipsTitle.visibility = View.VISIBLE
                binding.tvTips.visibility = View.VISIBLE
            }
        }
    }

    private fun initRecordUiHelper() {
        mRecordUiHelper = PhoneticRecordUiHelper().also {
            it.setup(
                binding.tvRecordingHint,
                binding.tvActionRecord,
                binding.ivActionRecord,
                binding.viewActionRecordRing
            )

            it.setRecordCallback(object : PhoneticRecordUiHelper.RecordCallback {
                override fun onRecordStart() {
                    // While recording, original and comparison are disabled; the record button
                    // itself is left as it is.
                    updateOriginalViewStatus(false)
                    updateComparisonViewStatus(false)
                }

                override fun onRecordFinished(phonetic: String, filename: String, recordTime: Int) {
                    // The stored filename is what resetComparisonViewStatus checks on the next
                    // line, so a finished recording enables comparison.
                    mRecordPath = filename
                    resetComparisonViewStatus()
                    updateOriginalViewStatus(true)
                }

                override fun onRecordFileDeleted(phonetic: String) {
                    // Clearing the path makes the following reset dim and disable comparison.
                    mRecordPath = ""
                    resetComparisonViewStatus()
                }
            })
        }
    }

    private fun initListener() {
        // The four views are debounced together with a 600 ms window, so rapid repeated taps do
        // not start overlapping actions.
        ClickUtils.applyGlobalDebouncing(
            listOf(
                binding.ivTitleBarNavBack,
                binding.ivActionPlayOriginal,
                binding.ivActionRecord,
                binding.ivActionComparison
            ).toTypedArray(),
            600L
        ) { view: View ->
            if (view == binding.ivTitleBarNavBack) {
                finish()
            } else if (view == binding.ivActionPlayOriginal) {
                playOriginal()
            } else if (view == binding.ivActionRecord) {
                toggleRecordSound()
            } else if (view == binding.ivActionComparison) {
                playComparison()
            }
        }
    }

    /**
     * 重置视图状态
     */
    internal fun resetViewStatus() {
        // Original and record are always re-enabled, but comparison goes through
        // resetComparisonViewStatus; for example, after playing the original with no recording
        // yet, comparison stays at alpha 0.5 and disabled. Both playing indicators are hidden.
        updateOriginalViewStatus(true)
        updateRecordViewStatus(true)
        updateComparisonViewStatus(true)
        binding.viewActionComparisonPlaying.visibility = View.GONE
        binding.viewActionOriginalPlaying.visibility = View.GONE
    }

    /**
     * 更新原音UI状态
     */
    private fun updateOriginalViewStatus(isEnabled: Boolean) {
        // Disabled means half alpha (0.5) and not clickable; enabled restores full alpha (1.0).
        if (isEnabled) {
            binding.ivActionPlayOriginal.alpha = 1.0f
            binding.ivActionPlayOriginal.isEnabled = true
        } else {
            binding.ivActionPlayOriginal.alpha = 0.5f
            binding.ivActionPlayOriginal.isEnabled = false
        }
    }

    /**
     * 更新录音UI状态
     */
    private fun updateRecordViewStatus(isEnabled: Boolean) {
        if (isEnabled) {
            binding.ivActionRecord.alpha = 1.0f
            binding.ivActionRecord.isEnabled = true
        } else {
            binding.ivActionRecord.alpha = 0.5f
            binding.ivActionRecord.isEnabled = false
        }
    }

    /**
     * 更新对比UI状态
     */
    private fun updateComparisonViewStatus(isEnabled: Boolean) {
        // Enabling does not force the button on; it defers to the recording-path check, while
        // disabling is unconditional.
        if (isEnabled) {
            resetComparisonViewStatus()
        } else {
            binding.ivActionComparison.alpha = 0.5f
            binding.ivActionComparison.isEnabled = false
        }
    }

    /**
     * 重置对比UI状态
     */
    private fun resetComparisonViewStatus() {
        if (TextUtils.isEmpty(mRecordPath)) {
            binding.ivActionComparison.alpha = 0.5f
            binding.ivActionComparison.isEnabled = false
        } else {
            binding.ivActionComparison.alpha = 1.0f
            binding.ivActionComparison.isEnabled = true
        }
    }

    /**
     * 停止录制用户语音
     */
    private fun stopRecordUserVoice(notify: Boolean = true) {
        // notify is passed through to the helper unchanged; afterwards the record UI is
        // reinitialised and original and comparison are restored, with comparison still subject to
        // the path check.
        mRecordUiHelper?.stopRecordSound(notify)
        updateRecordViewInitialStatus()
        updateOriginalViewStatus(true)
        updateComparisonViewStatus(true)
    }

    /**
     * 更新录音初始化UI状态
     */
    private fun updateRecordViewInitialStatus() {
        mRecordUiHelper?.init()
    }

    /**
     * 切换录音状态
     */
    private fun toggleRecordSound(checkPermission: Boolean = true) {
        // A tap enters with checkPermission = true, and checkPermissionsAndRecord re-enters with
        // false only once RECORD_AUDIO is granted; the false branch hands the entity's phonetic to
        // the record helper.
        if (checkPermission) {
            checkPermissionsAndRecord()
        } else {
            mRecordUiHelper?.toggleRecordSound(mPhoneticEntity!!.phonetic)
        }
    }

    /**
     * 播放原音
     */
    private fun playOriginal() {
        // The button disables itself along with comparison and record before playback; the audio
        // callbacks bring all of them back through resetViewStatus.
        binding.ivActionPlayOriginal.isEnabled = false
        updateComparisonViewStatus(false)
        updateRecordViewStatus(false)

        // Passing false makes onPlayStart show the original-playing indicator.
        playOriginal(false)
    }

    /**
     * One AudioHelper is created lazily and reused, but its callback is replaced on every call, so
     * the isComparison captured by the latest call decides the indicator. Finish, error and stop
     * all end in resetViewStatus.
     */
    internal fun playOriginal(isComparison: Boolean) {
        if (mPhoneticAudioHelper == null) {
            mPhoneticAudioHelper = AudioHelper()
        }
        mPhoneticAudioHelper?.setOnVoiceCallback(object : AudioHelper.OnVoiceCallback {
            override fun onPlayStart() {
                if (!isComparison) {
                    binding.viewActionOriginalPlaying.visibility = View.VISIBLE
                }
            }

            override fun onPlayFinish() {
                resetViewStatus()
            }

            override fun onPlayError() {
                resetViewStatus()
            }

            override fun onPlayStop() {
                resetViewStatus()
            }
        })
        // Plays the entity's phoneticSrc, passing the activity as context.
        mPhoneticAudioHelper?.playAudio(this, mPhoneticEntity!!.phoneticSrc)
    }

    /**
     * 播放对比
     */
    private fun playComparison() {
        // Mirrors playOriginal: comparison disables itself, original and record until playback
        // ends.
        binding.ivActionComparison.isEnabled = false
        updateOriginalViewStatus(false)
        updateRecordViewStatus(false)

        playRecord(true)
    }

    /**
     * 播放录音
     */
    private fun playRecord(isComparison: Boolean) {
        // With no recording nothing is played, and the buttons are restored at once.
        if (TextUtils.isEmpty(mRecordPath)) {
            resetViewStatus()
        } else {
            if (mRecordAudioHelper == null) {
                mRecordAudioHelper = AudioHelper()
            }

            mRecordAudioHelper?.setOnVoiceCallback(object : AudioHelper.OnVoiceCallback {
                override fun onPlayStart() {
                    if (isComparison) {
                        binding.viewActionComparisonPlaying.visibility = View.VISIBLE
                    }
                }

                override fun onPlayFinish() {
                    // For a comparison, the recording is followed by playOriginal(true): the
                    // comparison indicator stays visible and the buttons stay disabled across both
                    // clips, and only the original's finish, error or stop calls resetViewStatus.
                    if (isComparison) {
                        playOriginal(true)
                    } else {
                        resetViewStatus()
                    }
                }

                override fun onPlayError() {
                    resetViewStatus()
                }

                override fun onPlayStop() {
                    resetViewStatus()
                }
            })
            // The recording is played by its file path, without a context.
            mRecordAudioHelper?.playAudio(mRecordPath)
        }
    }

    /**
     * 检查录音权限
     */
    private fun checkPermissionsAndRecord() {
        // If the permission is already granted, recording toggles directly; otherwise a request is
        // made.
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            toggleRecordSound(false)
        } else {
            requestRecordPermission()
        }
    }

    /**
     * 请求录音权限
     */
    private fun requestRecordPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(object : PermissionUtils.FullCallback {
                // A grant only hides the explanation; recording starts on a later tap, which then
                // passes the permission check.
                override fun onGranted(granted: MutableList<String>) {
                    PermissionsExplainHelper.hideExplain()
                }

                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>,
                ) {
                    PermissionsExplainHelper.hideExplain()

                    // A toast asking the user to enable the permission in settings is shown when
                    // either denied list has an entry.
                    if (denied.isNotEmpty() || deniedForever.isNotEmpty()) {
                        ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
                    }
                }
            })
            .explain { _, deniedList, doRequest ->
                doRequest.start(true)

                // The explain step first resumes the request with doRequest.start(true), then
                // shows the audio permission explanation after a delay; onGranted and onDenied
                // both hide it again.
                val explainText =
                    resources.getString(com.bralatec.lib_common.R.string.common_permission_explain_audio)

                PermissionsExplainHelper.showExplainDelayed(explainText)
            }
            .request()
    }

    override fun onPause() {
        super.onPause()
        // Uses the default notify = true, then stops both players so no recording or playback
        // continues while paused.
        stopRecordUserVoice()
        mRecordAudioHelper?.stopPlay()
        mPhoneticAudioHelper?.stopPlay()
    }
}
