/*
 * Checks the server for a newer app version and can lead the user from an update prompt to an app
 * store page or an in-app download dialog. checkAppVersion fetches an AppVersionEntity bound to
 * the activity's lifecycle. On success, handleAppVersionSuccess compares the installed version
 * code with douVersion and shows AppUpdateDialog. Confirming the prompt runs openAppMarketFix,
 * which resolves a vendor store intent and otherwise falls back to DownloadProgressDialog.
 * mDisposable, mLoadingDialog and mCleared are shared between the request and its callbacks. Every
 * dialog is added through the activity's supportFragmentManager, and both update dialogs use one
 * shared tag.
 */
package com.bralatec.lib_common.update

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.AppUpdateDialog
import com.bralatec.lib_common.dialog.DownloadProgressDialog
import com.bralatec.lib_common.dialog.LoadingDialog

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * activity hosts every dialog, supplies the fragment manager and is the lifecycle owner for the
 * version request.
 */
class UpdateHelper(private val activity: AppCompatActivity) {

    /**
     * Current version request; each new check and clear dispose it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Set by clear and never reset; once true, request callbacks and the store-lookup callback
     * return without touching any UI.
     */
    private var mCleared = false
    private var mUpdateCheckerCallback: UpdateCheckerCallback? = null
    /**
     * Loading dialog of the latest check, kept so the next check can dismiss it.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Call this when the owner goes away: the pending request is disposed, and any result still
     * delivered is ignored.
     */
    fun clear() {
        mCleared = true
        mDisposable?.dispose()
    }

    //检查更新
    fun checkAppVersion() {
        // Runs with autoDownload true and showLoading false, so a newer version opens the prompt
        // with no loading dialog.
        checkAppVersion(true, false, activity)
    }

    //检查更新
    fun checkAppVersion(showLoading: Boolean, autoDownload: Boolean) {
        // The arguments are reordered to fit the private overload's (autoDownload, showLoading)
        // order.
        checkAppVersion(autoDownload, showLoading, activity)
    }

    private fun checkAppVersion(autoDownload: Boolean, showLoading: Boolean, owner: LifecycleOwner?) {
        // Disposing and dismissing first keeps at most one check and one loading dialog alive.
        mDisposable?.dispose()
        mLoadingDialog?.dismissAllowingStateLoss()

        val loadingDialog = if (showLoading) {
            LoadingDialog.newInstance("加载中")
                    .apply {
                        show(this@UpdateHelper.activity.supportFragmentManager, LoadingDialog::class.java.name)
                    }
        } else {
            null
        }
        mLoadingDialog = loadingDialog
        // RxLife binds the request to owner's lifecycle. The callbacks also return early if the
        // helper is cleared or the activity is finishing or destroyed; in that case the loading
        // dialog is left as is.
        mDisposable = Injection.getDataRepository().getAppVersion()
                .to(RxLife.toMain(owner))
                .subscribeWith(object : DisposableNetCallback<AppVersionEntity>() {
                    public override fun onSuccess(data: AppVersionEntity) {
                        if (mCleared || activity == null || activity.isFinishing || activity.isDestroyed) {
                            return
                        }
                        // This call's own dialog is dismissed rather than mLoadingDialog, so it
                        // never closes a dialog shown by a later check.
                        loadingDialog?.dismissAllowingStateLoss()
                        // autoDownload only gates the prompt; the callback below receives the data
                        // either way.
                        if (data != null && autoDownload) {
                            handleAppVersionSuccess(data)
                        }

                        mUpdateCheckerCallback?.onCheckSuccess(data)
                    }

                    public override fun onErr(error: BusinessErrorException) {
                        if (mCleared || activity == null || activity.isFinishing || activity.isDestroyed) {
                            return
                        }
                        loadingDialog?.dismissAllowingStateLoss()

                        // A failure only reaches the callback; no dialog is shown.
                        mUpdateCheckerCallback?.onCheckFailure(error)
                    }
                })
    }

    /**
     * Shows the prompt without any version comparison; it still does nothing when updateUrl is
     * empty.
     */
    fun showAppUpdateHint(result: AppVersionEntity) {
        notifyUpdate(result)
    }

    private fun handleAppVersionSuccess(result: AppVersionEntity) {
        val douVersion = result.douVersion

        // The lookup reads this app's own package through the application from Utils.getApp.
        val manager: PackageManager = Utils.getApp().getPackageManager()
        val info: PackageInfo = manager.getPackageInfo(Utils.getApp().getPackageName(), 0)
        // From API 28 the long version code is read, and older systems use the int code; both
        // become Double to compare with douVersion. Example: installed 105 with douVersion 106.0
        // shows the prompt, while installed 106 returns.
        val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toDouble() else info.versionCode.toDouble()
        if (version >= douVersion) {
            return
        }

        notifyUpdate(result)
    }

    private fun notifyUpdate(entity: AppVersionEntity) {
        val app: Application = Utils.getApp()
        // An empty or null update URL means no prompt at all.
        if (TextUtils.isEmpty(entity.updateUrl)) return

        val pattern = Utils.getApp().getResources().getString(R.string.check_app_title_mine)
        val title = String.format(pattern, entity.name)
        val content = entity.notes
        // updateType 2 marks a forced update, which is passed to the dialog.
        val isForece = entity.updateType == 2
        val dialog = AppUpdateDialog.newInstance(
                entity.strVersion, content, app.getString(R.string.check_app_yes),
                app.getString(R.string.check_app_no), isForece, object : AppUpdateDialog.OnYesOrNoClickListener {
            public override fun cancel() {
                dismissUpdateHintDialog()
            }

            public override fun confirm() {
                dismissUpdateHintDialog()

                // Passing false means a failed store lookup ends in the in-app download dialog,
                // not a browser page.
                openAppMarketFix(entity, activity, false)
            }
        })

        // commitNowAllowingStateLoss attaches the dialog synchronously, even after state is saved;
        // the tag is shared with the download dialog.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction
                .add(dialog, "javaClass")
                .commitNowAllowingStateLoss()
    }

    /**
     * apkUrl comes from updateUrl and is handed to DownloadProgressDialog along with the forced
     * flag; both buttons here only dismiss the dialog.
     */
    internal fun showUpdateDownloadDialog(entity: AppVersionEntity) {
        val isForece = entity.updateType == 2
        val apkUrl = entity.updateUrl
        val app: Application = Utils.getApp()
        val dialog = DownloadProgressDialog.newInstance(
            isForece,
            app.getString(R.string.app_up_data),
            app.getString(R.string.cancel_update_app_no), apkUrl,
            object : DownloadProgressDialog.OnYesOrNoClickListener {
                public override fun cancel() {
                    dismissDownloadDialog()
                }

                public override fun confirm() {
                    dismissDownloadDialog()
                }
            })
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction
            .add(dialog, "javaClass")
            .commitNowAllowingStateLoss()
    }

    private fun dismissDownloadDialog() {
        // Looks up by the tag both dialogs share, so it dismisses whichever fragment the manager
        // finds under that tag; nothing happens when none is attached.
        val dialog = activity.supportFragmentManager.findFragmentByTag("javaClass") as DialogFragment?
        dialog?.dismissAllowingStateLoss()
    }

    private fun dismissUpdateHintDialog() {
        val dialog = activity.supportFragmentManager.findFragmentByTag("javaClass") as DialogFragment?
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Passing null turns off check notifications.
     */
    fun setUpdateCheckerCallback(updateCheckerCallback: UpdateCheckerCallback?) {
        mUpdateCheckerCallback = updateCheckerCallback
    }

    /**
     * Both methods are called only while the helper is not cleared and the activity is alive.
     */
    interface UpdateCheckerCallback {
        fun onCheckSuccess(data: AppVersionEntity?)
        fun onCheckFailure(error: BusinessErrorException?)
    }

    /**
     * Tries the given store package, then any app handling the market URI for this package, then a
     * fixed fallback store package. Each step starts the activity only if resolveActivity finds a
     * handler, and the method returns true once one is started.
     */
    private fun openAppMarket(context: Activity, marketPackage: String, navigateBrowserWhenFail: Boolean): Boolean {
        val intent = Intent("android.intent.action.VIEW")
        val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
        intent.setData(uri)
        intent.setPackage(marketPackage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            context.startActivity(intent)
            return true
        }

        //不限定应用市场，交给任意可处理的应用
        intent.setPackage(null)
        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            context.startActivity(intent)
            return true
        }

        //回退到应用宝
        intent.setPackage("com.tencent.android.qqdownloader")
        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            context.startActivity(intent)
            return true
        }

        // As a last resort, a web page for the package is opened, and a launch exception yields
        // false.
        if (navigateBrowserWhenFail) {
            try {
                val uri: Uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + context.packageName)
                intent.setData(uri)
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                return false
            }
        }

        return false
    }

    /**
     * Uses the same three-step resolution as openAppMarket but returns the intent instead of
     * starting it, with packageName passed in by the caller. The single Intent is mutated between
     * steps, so the returned one carries the package of the step that matched; the result is null
     * if no step matched.
     */
    internal fun resolveAppMarketIntent(context: Activity, marketPackage: String, packageName: String): Intent? {
        val intent = Intent("android.intent.action.VIEW")
        val uri: Uri = Uri.parse("market://details?id=" + packageName)
        intent.setData(uri)
        intent.setPackage(marketPackage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            return intent
        }

        //不限定应用市场，交给任意可处理的应用
        intent.setPackage(null)
        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            return intent
        }

        //回退到应用宝
        intent.setPackage("com.tencent.android.qqdownloader")
        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            return intent
        }

        return null
    }

    private fun openAppMarketFix(appData: AppVersionEntity, context: AppCompatActivity,
                                 navigateBrowserWhenFail: Boolean) {
        // showNow attaches the dialog before the lookup starts; the task callback dismisses it.
        val dialog = LoadingDialog.newInstance("加载中…", false)
        dialog.showNow(context.supportFragmentManager, LoadingDialog::class.java.name)

        RxJavas.executeTask(Callable<Intent?> {
            val marketPackages: MutableList<String> = ArrayList()
            var packageName: String = context.packageName

            // Vendor checks combine the utilcode RomUtils and the project's own RomUtils. The
            // first matching branch picks the candidate store packages; if none matches, the list
            // stays empty and the result is null.
            if (RomUtils.isHuawei() || com.bralatec.lib_base.util.RomUtils.isHarmonyOs() || com.bralatec.lib_base.util.RomUtils.isHuaweiRom()) {
                marketPackages.add("com.huawei.appmarket")
            } else if (RomUtils.isXiaomi() || com.bralatec.lib_base.util.RomUtils.isMiuiRom()) {
                marketPackages.add("com.xiaomi.market")
            } else if (RomUtils.isOppo() || com.bralatec.lib_base.util.RomUtils.isOppoRom()) {
                marketPackages.add("com.heytap.market")
                marketPackages.add("com.oppo.market")

                // OPPO 渠道使用带 .oppo 后缀的包名
                if (!packageName.contains("oppo")) {
                    // Example: com.example.app becomes com.example.app.oppo, while a name already
                    // containing oppo is kept unchanged.
                    packageName += ".oppo"
                }
            } else if (RomUtils.isVivo() || com.bralatec.lib_base.util.RomUtils.isVivoRom()) {
                marketPackages.add("com.bbk.appstore")
            }

            var resolvedIntent: Intent? = null
            // The first store whose intent resolves wins.
            for (marketPackage in marketPackages) {
                resolvedIntent = resolveAppMarketIntent(context, marketPackage, packageName)
                if (resolvedIntent != null) {
                    return@Callable resolvedIntent
                }
            }

            return@Callable resolvedIntent
        }, object : RxJavas.TaskCallback<Intent?> {
            override fun onTaskFinished(success: Boolean, result: Intent?, error: Throwable?) {
                // Once the activity is finishing or destroyed, no dialog or activity is touched.
                if (mCleared || context.isFinishing || context.isDestroyed) {
                    return
                }
                // The loading dialog is dismissed for every other outcome, including errors.
                dialog.dismissAllowingStateLoss()

                // A resolved intent opens the store. Otherwise the browser page is tried if
                // requested, and the download dialog shows when that launch fails or the browser
                // was not requested.
                if (result != null) {
                    context.startActivity(result)
                } else if (navigateBrowserWhenFail) {
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + "com.bralatec.flo_app")
                        intent.setData(uri)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        showUpdateDownloadDialog(appData)
                    }
                } else {
                    showUpdateDownloadDialog(appData)
                }
            }

        }, true);
    }

    /**
     * Builds the same vendor store list as openAppMarketFix, but without the package-name suffix,
     * and stops at the first store that opens.
     */
    private fun openAppMarket(context: Activity, navigateBrowserWhenFail: Boolean): Boolean {
        val marketPackages: MutableList<String> = ArrayList()

        if (RomUtils.isHuawei() || com.bralatec.lib_base.util.RomUtils.isHarmonyOs() || com.bralatec.lib_base.util.RomUtils.isHuaweiRom()) {
            marketPackages.add("com.huawei.appmarket")
        } else if (RomUtils.isXiaomi() || com.bralatec.lib_base.util.RomUtils.isMiuiRom()) {
            marketPackages.add("com.xiaomi.market")
        } else if (RomUtils.isOppo() || com.bralatec.lib_base.util.RomUtils.isOppoRom()) {
            marketPackages.add("com.heytap.market")
            marketPackages.add("com.oppo.market")
        } else if (RomUtils.isVivo() || com.bralatec.lib_base.util.RomUtils.isVivoRom()) {
            marketPackages.add("com.bbk.appstore")
        }

        var openSuccess = false
        for (marketPackage in marketPackages) {
            openSuccess = openAppMarket(context, marketPackage, navigateBrowserWhenFail)
            if (openSuccess) {
                break
            }
        }
        return openSuccess
    }

    /**
     * Maps a channel or ROM name, case-insensitively, to a store package set on intent. One name
     * also sets an explicit activity class, and unknown names get the fixed fallback store
     * package.
     */
    private fun extractMarketInfo(intent: Intent, channelIdOrRom: String) {
        when (channelIdOrRom.lowercase()) {
            "wandoujia" -> intent.setClassName(
                "com.wandoujia.phoenix2",
                "com.pp.assistant.activity.PPMainActivity"
            ).also { intent.`package` = "com.wandoujia.phoenix2" }
            "huawei" -> intent.`package` = "com.huawei.appmarket"
            "yingyongbao" -> intent.`package` = "com.tencent.android.qqdownloader"
            "360" -> intent.`package` = "com.qihoo.appstore"
            "oppo" -> intent.`package` = "com.oppo.market"
            "vivo" -> intent.`package` = "com.bbk.appstore"
            "anzhi" -> intent.`package` = "cn.goapk.market"
            "baidu" -> intent.`package` = "com.baidu.appsearch"
            "meizu" -> intent.`package` = "com.meizu.mstore"
            "samsung" -> intent.`package` = "com.sec.android.app.samsungapps"
            "xiaomi" -> intent.`package` = "com.xiaomi.market"
            else -> intent.`package` = "com.tencent.android.qqdownloader"
        }
    }
}
