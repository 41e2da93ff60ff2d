/*
 * Turns a tapped push notification into navigation to the matching screen. Payloads arrive as
 * JSON, with the fields either nested under "e" or at top level, and handleOfflineMsg and
 * transferPush both flatten them into a PushModel and re-serialize it. handleOfflineMsg passes
 * that JSON to handlePushMsg: if the app is not running, handlePushMsg opens the home route with
 * the JSON as an extra; otherwise it parses the JSON and calls openActivity. transferPush instead
 * stores the JSON in MMKV, and readPushAndNavigate later takes the intent extra or the stored
 * copy, clears the store and routes through openActivity.
 */
package com.bralatec.lib_common.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.store.MMkvHelper
import com.bralatec.lib_base.util.ActivityManager
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterMessage

import org.json.JSONObject

import rxhttp.wrapper.utils.GsonUtil

/**
 * @description 推送消息 被点击事件
 */
object PushHelper {
    private val TAG: String = PushHelper::class.java.toString()
    /**
     * Extra key for the pending push JSON when the home route is opened for an app that is not
     * running; readPushAndNavigate checks this extra on its intent first.
     */
    const val PUSH_JUMP_PARAM = "PUSH_JUMP_PARAM"

    //跳转助手 ,json 一般是离线消息的内容；应用未运行时先跳转首页并带上参数
    @JvmStatic
    fun handlePushMsg(json: String?) {
        // When the app is not running, nothing is parsed here: the raw JSON, even when null, rides
        // along to the home route under PUSH_JUMP_PARAM for whatever reads that extra.
        if (!ActivityManager.isAppRunning()) {
            LogUtils.e(TAG, "跳转去首页了，带上离线消息 $json")
            val bundle = Bundle()
            bundle.putString(PUSH_JUMP_PARAM, json)
            ARouter.getInstance()
                .build("/main/home")
                .with(bundle)
                .navigation()
            return
        }
        // A null json in a running app does nothing, and parse errors are logged and dropped
        // without navigating.
        if (json != null) {
            try {
                LogUtils.e(TAG, "json=$json")
                val pushModel: PushModel? = GsonUtils.fromJson(json, PushModel::class.java)
                openActivity(pushModel)
            } catch (e: Exception) {
                LogUtils.e(TAG, "解析失败=" + e.message)
            }
        }
    }

    //解析离线推送参数并跳转，bundle 中的 "e" 优先
    @JvmStatic
    fun handleOfflineMsg(extra: String? = null, extras: Bundle? = null) {
        try {
            // The bundle's "e" string overrides extra when present; with both missing, ext stays
            // null and the method returns without doing anything.
            var ext = extra
            if (null != extras) {
                extras.getString("e")?.let { ext = it }
            }
            LogUtils.e(TAG, "handleOfflineMsg 得到参数字符串json= $ext")
            ext?.let {
                LogUtils.e(TAG, "ext=$ext")
                var msg: JSONObject;
                var json: String = "";

                // Two payload shapes are accepted: the fields nested in an object under "e", e.g.
                // {"e":{"jumpPath":"WEB_VIEW","url":"u"}}, or the same fields at top level. An "e"
                // that holds a non-object makes getJSONObject throw, which lands in the catch.
                var hasE = JSONObject(ext).has("e")
                if (hasE) {

                    var msgRealContent = JSONObject(ext).getJSONObject("e")
                    var realSubjectId = msgRealContent.optString("subjectId")
                    // optString returns an empty string, not null, for a missing key, so absent
                    // fields end up as "".
                    realSubjectId?:let {
                        realSubjectId=""
                    }

                    var realJumpPath = msgRealContent.optString("jumpPath")
                    realJumpPath?:let {
                        realJumpPath=""
                    }
                    // subjectId fills the second constructor slot, which is id, so NEWS_DETAIL
                    // later sends subjectId as arg_id; type keeps its default of 0.
                    var pushModel:PushModel = PushModel(realJumpPath,realSubjectId, url = msgRealContent.optString("url"), title = msgRealContent.optString("title"));
                    if(pushModel.jumpPath == PushConstant.MESSAGE_CHAT)
                    {//聊天跳转要带会话id
                        // For MESSAGE_CHAT, the payload's own id replaces the subjectId placed
                        // there above.
                        pushModel.id  = msgRealContent.optString("id")
                    }

                    // Re-serializing gives handlePushMsg one normalized shape whichever payload
                    // form arrived, and lets it apply the not-running check.
                    json = GsonUtils.toJson(pushModel)

                    handlePushMsg(json)
                    return;
                }


                msg = JSONObject(ext)
                var subjectId = msg.optString("subjectId")
                subjectId?:let {
                    subjectId=""
                }
                var realJumpPath = msg.optString("jumpPath")
                realJumpPath?:let {
                    realJumpPath=""
                }

                var pushModel:PushModel = PushModel(realJumpPath,subjectId, url = msg.optString("url"), title = msg.optString("title"));
                if(pushModel.jumpPath == PushConstant.MESSAGE_CHAT)
                {//聊天跳转要带会话id
                    pushModel.id  = msg.optString("id")
                }

                json = GsonUtils.toJson(pushModel)
                LogUtils.e(TAG, "handleOfflineMsg 处理离线推送消息 字符串不带有e ,这里跳转首页并传参数 $json")
                handlePushMsg(json)
                return;
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "解析失败=" + e.message)
        }
    }


    @JvmStatic
    fun handleOfflineMsg()
    {
        handleOfflineMsg(null,null);
    }
    @JvmStatic
    fun handleOfflineMsg(extra: String?)
    {
        handleOfflineMsg(extra,null);
    }


    //消息 接收 离线消息 后打开界面
    @JvmStatic
    fun openActivity(pushModel: PushModel?) {
        LogUtils.e(TAG, "openActivity(pushModel: PushModel?)====》")
        // A null model does nothing, and an unknown jumpPath only logs.
        pushModel?.run {
            val jumpPath = pushModel.jumpPath

            when (jumpPath) {

                PushConstant.NEWS_DETAIL -> {
                    val bundle = Bundle()
                    // When the model came from handleOfflineMsg or transferPush, id holds the
                    // payload's subjectId.
                    bundle.putString("arg_id", pushModel.id ?: "")
                    RouteCenter.navigate("/study/news-details", bundle)
                }
                PushConstant.WEB_VIEW -> {
                    val bundle = Bundle()
                    bundle.putString("title",pushModel.title?:"")
                    bundle.putString("url",pushModel.url?:"")
                    RouteCenter.navigate("/main/webview", bundle)
                }

                // Message-center entries differ only by the index passed to navigateMessagePage:
                // like 0, comment 1, follow 2, @ 3, view 4.
                PushConstant.MESSAGE_COMMENT -> { RouterMessage.navigateMessagePage(1); }
                PushConstant.MESSAGE_AT -> { RouterMessage.navigateMessagePage(3); }
                PushConstant.MESSAGE_LIKE -> { LogUtils.e(TAG,"PushConstant.MESSAGE_LIKE点赞") ;  RouterMessage.navigateMessagePage(0); }
                PushConstant.MESSAGE_FOLLOW -> { RouterMessage.navigateMessagePage(2); }
                PushConstant.MESSAGE_VIEW -> { RouterMessage.navigateMessagePage(4); }
                PushConstant.MESSAGE_GROUP -> { RouteCenter.navigate("/message/chat-group-notification"); }

                // All three chat kinds open the same chat page, told apart by key_chat_type:
                // MESSAGE_CHAT is 1, MESSAGE_GROUP_CHAT is 2 and MESSAGE_CHAT_ROOM is 3. NEW_TASK
                // with CLEAR_TOP are passed as intent flags; in Android terms these bring back an
                // existing chat page in the task by clearing the activities above it.
                PushConstant.MESSAGE_CHAT -> {
                    val bundle = Bundle()
                    bundle.putString("key_conversation_id", pushModel.id ?: "")
                    bundle.putInt("key_chat_type", 1)
                    RouteCenter.navigate(
                        "/message/chat-page", bundle,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                // Chat list and challenge index open a tab of the main screen instead of a page of
                // their own.
                PushConstant.MESSAGE_CHAT_LIST -> {  RouterMain.navigateMainScreenForTab(false, 2, 21); }

                // Only MESSAGE_CHAT copies a separate id during parsing, so here the conversation
                // id is whatever id the model carries, which from the parsers is the subjectId.
                PushConstant.MESSAGE_CHAT_ROOM -> {
                    LogUtils.e(TAG,"聊天室消息--》PushConstant.MESSAGE_CHAT_ROOM ");
                    val bundle = Bundle()
                    bundle.putString("key_conversation_id", pushModel.id ?: "")
                    bundle.putInt("key_chat_type", 3)
                    RouteCenter.navigate(
                        "/message/chat-page", bundle,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                PushConstant.MESSAGE_GROUP_CHAT -> {
                    LogUtils.e(TAG,"群聊消息--》PushConstant.MESSAGE_GROUP_CHAT ");
                    val bundle = Bundle()
                    bundle.putString("key_conversation_id", pushModel.id ?: "")
                    bundle.putInt("key_chat_type", 2)
                    RouteCenter.navigate(
                        "/message/chat-page", bundle,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }

                PushConstant.CHALLENGE_INDEX -> { RouterMain.navigateMainScreenForTab(false, 3, 33) }
                PushConstant.CHALLENGE_HISTORY -> {
                    val bundle = Bundle()
                    bundle.putInt("arg_child_index", 1)// 历史记录
                    RouteCenter.navigate("/study/challenge-records", bundle)
                }

                PushConstant.COUPON_INDEX -> { RouteCenter.navigate("/user/coupons/home") }
                PushConstant.WORD_INDEX -> { RouteCenter.navigate("/study/recite-words") }
                PushConstant.COURSE_INDEX -> { RouteCenter.navigate("/study/studying") }
                else -> { LogUtils.e(TAG, "找不到路径：$pushModel") }
            }
        }
    }

    //离线消息 存起来 ，首页展示后跳转
    @JvmStatic
    fun transferPush(intent: Intent) {
        // Parses the same way as handleOfflineMsg, but reads only the intent's "e" extra and
        // stores the normalized JSON instead of navigating.
        try {
            var ext = intent.extras?.getString("e");

            LogUtils.e(TAG, "handleOfflineMsg 得到参数字符串json= $ext")
            ext?.let {
                LogUtils.e(TAG, "ext=$ext")
                var msg: JSONObject;
                var json: String = ""; // json 串

                var hasE = JSONObject(ext).has("e")
                if (hasE) {


                    var msgRealContent = JSONObject(ext).getJSONObject("e")
                    var realSubjectId = msgRealContent.optString("subjectId")
                    realSubjectId=realSubjectId?:""


                    var realJumpPath = msgRealContent.optString("jumpPath")

                    realJumpPath=realJumpPath?:""


                    var pushModel:PushModel = PushModel(realJumpPath,realSubjectId, url = msgRealContent.optString("url"), title = msgRealContent.optString("title"));
                    if(pushModel.jumpPath == PushConstant.MESSAGE_CHAT)
                    {//聊天跳转要带会话id
                        pushModel.id  = msgRealContent.optString("id") ?: ""
                    }
                    json = GsonUtil.toJson(pushModel)

                    // There is only one slot, so a newer push overwrites any stored message not
                    // yet consumed.
                    MMkvHelper.getInstance().mmkv.putString(PushConstant.OFFLINE_MESSAGE_KEY, json)
                    return;
                }
                msg = JSONObject(ext)
                var subjectId = msg.optString("subjectId")
                subjectId?:let {
                    subjectId=""
                }

                var realJumpPath = msg.optString("jumpPath")
                realJumpPath?:let {
                    realJumpPath=""
                }

                var pushModel:PushModel = PushModel(realJumpPath,subjectId, url = msg.optString("url"), title = msg.optString("title"));
                if(pushModel.jumpPath == PushConstant.MESSAGE_CHAT)
                {//聊天跳转要带会话id
                    pushModel.id  = msg.optString("id") ?: ""

                }
                json = GsonUtil.toJson(pushModel)

                MMkvHelper.getInstance().mmkv.putString(PushConstant.OFFLINE_MESSAGE_KEY, json)


            }
        } catch (e: Exception) {
            Log.e(TAG, "解析失败=" + e.message)
        }
    }

    //读取存起来的离线消息，并跳转界面
    @JvmStatic
    fun readPushAndNavigate(intent: Intent)
    {
        // Sources are tried in order: first the PUSH_JUMP_PARAM extra set by handlePushMsg, then
        // the message stored in MMKV.
        var json: String? = null;
        if(TextUtils.isEmpty(json)) {
             json = intent.getStringExtra(PUSH_JUMP_PARAM);
        }
        if(TextUtils.isEmpty(json)){
             // The stored message is blanked right after it is read, so it opens its screen once;
             // when the intent extra was used, the store is left untouched.
             json = MMkvHelper.getInstance().mmkv.getString(PushConstant.OFFLINE_MESSAGE_KEY, "");
            if (!json.isNullOrEmpty()) {
                MMkvHelper.getInstance().mmkv.putString(PushConstant.OFFLINE_MESSAGE_KEY, "")
            }
        }
        // When nothing was found, json is empty rather than null, so this block still runs; parse
        // failures are logged and dropped.
        json?.let {
            LogUtils.e(TAG, "主界面 initView 收到了离线消息，并跳转 " + json)
            try {
                val pushModel: PushModel? = GsonUtils.fromJson(json, PushModel::class.java)
                openActivity(pushModel)
            } catch (e: Exception) {
                LogUtils.e("MainActivity", "解析失败=" + e.message)
            }
        }

    }
}
