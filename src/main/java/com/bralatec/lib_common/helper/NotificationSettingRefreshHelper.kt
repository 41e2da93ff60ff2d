/*
 * Caches the user's notification settings as a Parcelable in SharedPrefs under one key and
 * refreshes them from the data repository when the cache is missing or stale. Each write stamps
 * updatedAt with the current time. loadOrRefreshNotificationSettings uses that stamp to choose
 * between the cached copy and a fetch. Offline push is switched on or off through the EMClient
 * push manager on background tasks.
 */
package com.bralatec.lib_common.helper

import com.hyphenate.chat.EMClient
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.store.SharedPrefs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private const val SHARED_PREFS_NOTIFY_SETTING = "usr_notify_settings"

fun saveNotificationSettings(s: NotificationSettingsEntity) {
  // The copy is stamped with the current time, so a save restarts the two-day reuse window.
  RxJavas.executeTask(Runnable {
    SharedPrefs.serializeParcelablePref(
      SHARED_PREFS_NOTIFY_SETTING, true, NotificationSettings(
        s.isComment,
        s.isFavorite,
        s.isFollow,
        s.isFriendPrivateChat,
        s.isFriendsMoment,
        s.isFriendsParty,
        s.isNotice,
        s.isStrangerPrivateChat,
        s.isSystemMsg,
        System.currentTimeMillis()
      )
    )
  })
}

fun loadOrRefreshNotificationSettings(): Observable<NotificationSettings> {
  return Observable.fromCallable {
    var firstTime = false

    val deserializeParcelablePref =
      SharedPrefs.deserializeParcelablePref<NotificationSettings>(SHARED_PREFS_NOTIFY_SETTING, true, NotificationSettings::class.java)

    if (deserializeParcelablePref == null) {
      firstTime = true
    }

    Tuple2(firstTime, deserializeParcelablePref)
  }.flatMap {

    val firstTime = it.first
    val deserializeParcelablePref = it.second

    var refresh = true

    // Cached settings are reused for up to two days
    if (deserializeParcelablePref != null) {
      // A copy saved three days ago exceeds two days and is fetched again, while one saved exactly
      // two days ago is still reused.
      if ((System.currentTimeMillis() - deserializeParcelablePref.updatedAt) <= TimeUnit.DAYS.toMillis(
          2
        )
      ) {
        refresh = false
      }
    }

    // A missing cache also leaves refresh true, so a null copy never reaches Observable.just.
    if (firstTime || refresh) {
      Injection.getDataRepository()
        .getNotificationSettings()
        .map{
          val entity = NotificationSettings(
            it.isComment,
            it.isFavorite,
            it.isFollow,
            it.isFriendPrivateChat,
            it.isFriendsMoment,
            it.isFriendsParty,
            it.isNotice,
            it.isStrangerPrivateChat,
            it.isSystemMsg,
            System.currentTimeMillis()
          )
          // The fetched settings are written to the cache before they are emitted, so later
          // synchronous reads see them.
          SharedPrefs.serializeParcelablePref(SHARED_PREFS_NOTIFY_SETTING, true, entity)

          return@map entity
        }
    } else {
      Observable.just(deserializeParcelablePref)
    }
  }.subscribeOn(Schedulers.io())

}

/**
 * Reads the cache synchronously, with no staleness check and no fetch.
 */
fun getMessageNotificationSettings(): NotificationSettings? {
  return SharedPrefs.deserializeParcelablePref<NotificationSettings>(SHARED_PREFS_NOTIFY_SETTING, true, NotificationSettings::class.java)
}

fun executeLoadOrRefreshNotificationSettings() {
  // The emitted settings are discarded, so this call only refreshes the cache.
  loadOrRefreshNotificationSettings().subscribeWith(RxJavas.ObserverAdapter<NotificationSettings>())
}

fun enableOfflinePush() {
  RxJavas.executeTask(Runnable {
    // Exceptions from the push manager are swallowed, so a failed toggle gives no sign.
    try {
      EMClient.getInstance().pushManager().enableOfflinePush()
    }catch (ignore: Exception) {
    }
  })
}

fun disableOfflinePush() {
  RxJavas.executeTask(Runnable {
    try {
      EMClient.getInstance().pushManager().disableOfflinePush(0, 24)
    }catch (ignore: Exception) {
    }
  })
}
