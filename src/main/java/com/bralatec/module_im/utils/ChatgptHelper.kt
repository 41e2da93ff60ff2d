/*
 * Keeps an in-memory list of chat conversation items in a singleton, along with per-coupon
 * displayed flags in SharedPrefs and a few utilities. saveRecords replaces the list and drops
 * quota-deficiency items. For final records it also moves loading replies with status 1 to status
 * 2 and marks reply items finished with no translation. getRecords applies the same finishing to
 * the stored items and returns the list itself. The singleton registers as a logout trigger and
 * clears the list on logout.
 */
package com.bralatec.module_im.utils

import android.content.Context
import android.text.Spanned
import android.text.TextUtils

import com.bralatec.lib_base.event.EventBusHelper
import com.bralatec.lib_base.store.SharedPrefs
import com.bralatec.module_im.adapter.ConversationItem
import com.bralatec.module_im.adapter.QuotaDeficiencyConversationItem
import com.bralatec.module_im.adapter.ReplyConversationItem
import com.bralatec.module_im.adapter.ReplyLoadingConversationItem

import java.util.UUID

import ru.noties.jlatexmath.JLatexMathAndroid

object ChatgptHelper : EventBusHelper.UserLogoutTrigger  {
    /**
     * Shared by all callers; getRecords returns this very list, so callers see later saves and
     * clears.
     */
    private val chatConversationRecords = ArrayList<ConversationItem>()
    /**
     * Runs when the object is first accessed, registering it for logout callbacks from then on.
     */
    init {
        EventBusHelper.addUserLogoutTrigger(this)
    }

    @JvmStatic
    fun init(context: Context) {
        JLatexMathAndroid.init(context.applicationContext);
    }

    private fun makeKeyForCoupon(id: String): String {
        // Example: the id "a" has hashCode 97, giving the key "gpt_coupon_97".
        return "gpt_coupon_" + id.hashCode();
    }

    @JvmStatic
    fun generateUniqueId(): String {
        return "c-" + UUID.randomUUID().toString()
    }

    @JvmStatic
    fun saveRecordItem(questionId: String, text: Spanned) {

    }

    @JvmStatic
    fun saveRecords(records: List<ConversationItem>) {
        saveRecords(records, true)
    }

    @JvmStatic
    fun saveRecords(records: List<ConversationItem>, isFinalRecords: Boolean) {
        // filter builds a new list but keeps the same item objects, so the changes below also
        // reach the caller's items.
        val list = records.filter { it !is QuotaDeficiencyConversationItem }

        for (item in list) {
            if (isFinalRecords) {
                if (item is ReplyLoadingConversationItem) {
                    // Only status 1 is moved to 2; other statuses are left as they are.
                    if (item.status == 1) {
                        item.status = 2;
                    }
                }

                if (item is ReplyConversationItem) {
                    item.isMessageFinished = true
                    item.translateResult = null
                }
            }
        }

        // Clearing and then adding replaces the stored records as a whole instead of merging them.
        chatConversationRecords.clear()
        chatConversationRecords.addAll(list)
    }

    @JvmStatic
    fun appendRecords(newRecords: List<ConversationItem>) {
        // Unlike saveRecords, appended items are neither filtered nor finished.
        chatConversationRecords.addAll(newRecords)
    }

    @JvmStatic
    fun getRecords(isFinalRecords : Boolean = true): List<ConversationItem> {
        // This refers to the stored list itself, so the finishing below changes the stored items
        // and the caller receives the live list.
        val recordsCopy = chatConversationRecords

        if (isFinalRecords) {
            for (item in recordsCopy) {
                if (item is ReplyLoadingConversationItem) {
                    if (item.status == 1) {
                        item.status = 2;
                    }
                }

                if (item is ReplyConversationItem) {
                    item.isMessageFinished = true
                    item.translateResult = null
                }
            }
        }

       return recordsCopy
    }

    @JvmStatic
    fun clearRecords() {
         chatConversationRecords.clear()
    }

    @JvmStatic
    fun markGptCouponDisplayed(id: String?) {
        // Null or empty ids are ignored, so no flag is ever stored for them.
        if (TextUtils.isEmpty(id)) {
            return
        }
        SharedPrefs.serializePref(makeKeyForCoupon(id.orEmpty()), true, Boolean::class.java,true)
    }

    @JvmStatic
    fun isGptCouponDisplayed(id: String?): Boolean {
        // A null or empty id counts as already displayed.
        if (TextUtils.isEmpty(id)) {
            return true
        }
        return SharedPrefs.deserializePref(makeKeyForCoupon(id.orEmpty()), Boolean::class.java, true) as Boolean
    }

    override fun onUserLogout() {
        chatConversationRecords?.clear()
    }

    override fun onOpenOrExitApp(exit: Boolean) {

    }

    @JvmStatic
    fun isTimeCloseEnough(time1: Long, time2: Long): Boolean {
        // The difference is made absolute and compared strictly. For example, 1000 and 31000
        // differ by 30000, which is not less than 30 * 1000, so the result is false; 1000 and
        // 30999 give true.
        var delta = time1 - time2
        if (delta < 0) {
            delta = -delta
        }
        return delta < 30 * 1000
    }
}
