package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity
import com.bralatec.lib_base.bean.settings.UserSettingResultEntity
import com.bralatec.lib_base.bean.user.BlacklistUserEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Network calls that implement NetDataSource for label search, rank search,
 * chat groups, user info, youth mode, phone and password verification,
 * blacklists and profile edits. Each call builds a request and parses the
 * reply as a response.
 */
class NetDataImpl : NetDataSource {

    override fun searchTopics(keyword: String, size: Int): Observable<List<LabelEntity>> {
        return RxHttp.get("recommendations/label/guess")
            .add("size", size)
            .add("keyword", keyword)
            .asResponse<List<LabelEntity>>()
    }

    /**
     * This uses the same path and parameters as getHotDramas; only the parsed type differs, so a
     * change to one request should be weighed against the other.
     */
    override fun searchCommon(size: Int, subject: String): Observable<CommonSearchResultWrapperEntityV2> {
        return RxHttp.get("/plaza/search/rank")
            .add("size", size)
            .add("subject", subject)
            .asResponse<CommonSearchResultWrapperEntityV2>()
    }

    /**
     * Same request as searchCommon, parsed as DramaCollectionsEntity instead.
     */
    override fun getHotDramas(size: Int, subject: String): Observable<DramaCollectionsEntity> {
        return RxHttp.get("/plaza/search/rank")
            .add("size", size)
            .add("subject", subject)
            .asResponse<DramaCollectionsEntity>()
    }

    override fun editChatGroupInfo(
        editType: String, id: String, announcement: String, background: String, cover: String,
        name: String, showWith: String, summary: String, userId: Long, viewHistory: Boolean
    ): Observable<ChatGroupEntity> {
        // Only id, userId and editType are set here; the optional fields below are added one at a
        // time to the same param.
        val param = RxHttp.postJson("/home/chats/groups/edit")
            .add("id", id).add("userId", userId).add("editType", editType)
        // viewHistory is always sent, because a Boolean has no empty value to skip.
        param.add("viewHistory", viewHistory)
        // Empty strings are left out of the body, so "" means "not sent" and can never be sent as
        // a value to clear a field.
        if (announcement.isNotEmpty()) param.add("announcement", announcement)
        if (background.isNotEmpty()) param.add("background", background)
        if (cover.isNotEmpty()) param.add("cover", cover)
        if (name.isNotEmpty()) param.add("name", name)
        if (showWith.isNotEmpty()) param.add("showWith", showWith)
        if (summary.isNotEmpty()) param.add("summary", summary)
        return param.asResponse<ChatGroupEntity>()
    }

    override fun loadImUserInfo(rongYunId: String): Observable<ImUserEntity> {
        return RxHttp.get("/home/user/info")
            .add("rongYunId", rongYunId)
            .asResponse<ImUserEntity>()
    }

    override fun getChatMessageSummary(): Observable<ImMessageSummaryEntity> {
        return RxHttp.get("/home/user/message/index")
            .asResponse<ImMessageSummaryEntity>()
    }

    override fun getAppVersion(): Observable<AppVersionEntity> {
        // The platform filter is part of the path string rather than added with add(), so every
        // call asks for type=ANDROID.
        return RxHttp.get("plaza/apps?type=ANDROID")
            .asResponse<AppVersionEntity>()
    }

    override fun getYouthModeInfo(): Observable<AdolescentModelResultEntity> {
        return RxHttp.get("home/user/youth/switch/info")
            .asResponse<AdolescentModelResultEntity>()
    }

    override fun adolescentModelValidatePwd(id: String, password: String): Observable<Boolean> {
        return RxHttp.postJson("home/user/youth/switch/password/validate")
            .add("id", id).add("password", password)
            .asResponse<Boolean>()
    }

    override fun sendVerifyCodeForCreatePassword(areaCode: String, mobile: String): Observable<String> {
        return RxHttp.postJson("password/reset/verifycode/send")
            .add("areaCode", areaCode).add("mobile", mobile)
            .asResponse<String>()
    }

    override fun sendVerificationCodeForUpdatePhone(areaCode: String, phoneNumber: String): Observable<String> {
        return RxHttp.postJson("home/user/mobile/reset/verifycode/send")
            .add("areaCode", areaCode).add("phoneNumber", phoneNumber)
            .asResponse<String>()
    }

    override fun sendVerifyCodeForUnregister(areaCode: String, mobile: String): Observable<String> {
        return RxHttp.postJson("home/user/logoff/send")
            .add("areaCode", areaCode).add("mobile", mobile)
            .asResponse<String>()
    }

    override fun verifyVerifyCode(areaCode: String, phoneNumber: String, verificationCode: String): Observable<String> {
        // Unlike the other verification calls, this is a GET, so the three values travel as query
        // parameters, not in a JSON body.
        return RxHttp.get("password/reset/verifycode/validate")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun verifyCurrentPhoneForUpdatePhone(
        areaCode: String, phoneNumber: String, verificationCode: String
    ): Observable<String> {
        return RxHttp.postJson("home/user/mobile/reset/verifycode/verification")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun verifyNewPhone(areaCode: String, phoneNumber: String, verificationCode: String): Observable<String> {
        // The body has the same keys as verifyCurrentPhoneForUpdatePhone; only the path differs.
        return RxHttp.postJson("home/user/mobile/reset/change")
            .add("areaCode", areaCode)
            .add("phoneNumber", phoneNumber)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun cancelAccount(areaCode: String, mobile: String, verificationCode: String): Observable<String> {
        // The mobile argument is sent under the key "phoneNumber", while
        // sendVerifyCodeForUnregister sends the same value as "mobile".
        return RxHttp.postJson("home/user/logoff/verifycode/validate")
            .add("areaCode", areaCode)
            .add("phoneNumber", mobile)
            .add("verificationCode", verificationCode)
            .asResponse<String>()
    }

    override fun createAdolescentModePassword(
        id: String, userId: Long, password: String, confirmPassword: String
    ): Observable<String> {
        return RxHttp.postJson("home/user/youth/switch/password/set")
            .add("id", id).add("userId", userId)
            .add("password", password).add("confirmPassword", confirmPassword)
            .asResponse<String>()
    }

    /**
     * Same id and password body as adolescentModelValidatePwd, sent to the path ending in
     * "/close".
     */
    override fun closeAdolescentMode(id: String, password: String): Observable<Boolean> {
        return RxHttp.postJson("home/user/youth/switch/password/validate/close")
            .add("id", id)
            .add("password", password)
            .asResponse<Boolean>()
    }

    override fun getBlackList(page: Int, size: Int): Observable<List<BlacklistUserEntity>> {
        return RxHttp.get("home/user/blacklists")
            .add("page", page)
            .add("size", size)
            .asResponse<List<BlacklistUserEntity>>()
    }

    /**
     * Unlike moveUserToBlacklist, this call also sends the caller's userId.
     */
    override fun moveUserFromBlacklist(blackUserId: String, userId: String): Observable<String> {
        return RxHttp.postJson("home/user/blacklists/remove")
            .add("blackUserId", blackUserId)
            .add("userId", userId)
            .asResponse<String>()
    }

    override fun moveUserToBlacklist(blackUserId: String): Observable<String> {
        return RxHttp.postJson("home/user/blacklists/add")
            .add("blackUserId", blackUserId)
            .asResponse<String>()
    }

    override fun editPersonalUserData(map: Map<String, Any>): Observable<UserProfileEntity> {
        val param = RxHttp.postJson("home/user/edit")
        // Every entry is copied as given, in the map's iteration order, with no key filtering; an
        // empty map posts an empty JSON body.
        for ((k, v) in map.entries) param.add(k, v)
        return param.asResponse<UserProfileEntity>()
    }

    /**
     * Same request as editPersonalUserData, parsed as a String.
     */
    override fun editPersonalUserDataAsString(map: Map<String, Any>): Observable<String> {
        val param = RxHttp.postJson("home/user/edit")
        for ((k, v) in map.entries) param.add(k, v)
        return param.asResponse<String>()
    }

    /**
     * Same request as editPersonalUserData, parsed as UserSettingResultEntity.
     */
    override fun editPersonalUserDataAsResponse(
        map: Map<String, Any>
    ): Observable<UserSettingResultEntity> {
        val param = RxHttp.postJson("home/user/edit")
        for ((k, v) in map.entries) param.add(k, v)
        return param.asResponse<UserSettingResultEntity>()
    }

}
