/*
 * Shows, refreshes and removes one app-wide floating room view through EasyFloatGlobal. Callers
 * set a FloatingRoomDataProvider and a RoomFloatingViewCallback first. show then registers a
 * creator whose callbacks either build a RoomFloatingView or refresh an existing one. The
 * updateRoomFloatingView overloads refresh whatever custom view EasyFloatGlobal holds, but only
 * while isShowing() is true. The provider and callback fields are read when those callbacks run,
 * not when show is called.
 */
package com.bralatec.module_video.ui.helper

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.flonline.widge.floating.EasyFloat
import com.flonline.widge.floating.EasyFloatGlobal
import com.bralatec.lib_base.bean.media.SimpleFilmInterface
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface
import com.bralatec.module_video.ui.film.RoomFloatingView

class GlobalRoomFloatingHelper {

    val tag = 2131951616

    /**
     * This is read lazily by the creator and by updateRoomFloatingView, so a provider set after
     * show still applies to later builds and refreshes.
     */
    private var mFloatingRoomDataProvider: RoomFloatingHelper.FloatingRoomDataProvider? = null
    private var mRoomFloatingViewCallback: RoomFloatingView.RoomFloatingViewCallback? = null

    fun setFloatingRoomDataProvider(floatingRoomDataProvider: RoomFloatingHelper.FloatingRoomDataProvider?) {
        mFloatingRoomDataProvider = floatingRoomDataProvider
    }

    fun setRoomFloatingViewCallback(callback: RoomFloatingView.RoomFloatingViewCallback?) {
        mRoomFloatingViewCallback = callback
    }

    /**
     * Anchors the window at the bottom end with a 500 px bottom margin. The top and right margins
     * come from freshly created params, so they stay 0.
     */
    private fun initLayoutParams():  FrameLayout.LayoutParams {
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.END or Gravity.BOTTOM
        lp.setMargins(0, lp.topMargin, lp.rightMargin, 500)

        return lp
    }

    fun dismiss() {
        EasyFloatGlobal.dismissAndClear()
    }

    fun dismiss(activity: Activity) {
        EasyFloatGlobal.dismiss(activity)
    }

    fun isShowing(activity: Activity): Boolean {
        return EasyFloatGlobal.isShowing(activity)
    }

    fun isShowing(): Boolean {
        return EasyFloatGlobal.isShowing()
    }

    /**
     * Pushes the given room and film into the view without asking the provider. It does nothing if
     * the float is hidden or the held view is not a RoomFloatingView.
     */
    fun updateRoomFloatingView(context: Context, room: SimpleFilmRoomInterface, playingFilm: SimpleFilmInterface) {
        if (!isShowing()) {
            return
        }
        EasyFloatGlobal.getCustomView()?.let({
            if (it is RoomFloatingView) {
                it.updateFloatingRoomView(context, room, playingFilm)
            }
        })
    }

    /**
     * Does the same refresh but takes its data from the provider. It silently does nothing when no
     * provider is set.
     */
    fun updateRoomFloatingView(context: Context) {
        if (!isShowing()) {
            return
        }
        EasyFloatGlobal.getCustomView()?.let({ customView ->
            if (customView is RoomFloatingView) {
                mFloatingRoomDataProvider?.let({ provider ->
                    if (!provider.hasValidPlayingFilm()) {
                        Log.e("RoomFloatingView", "updateRoomFloatingView isValidAndMaybeInRoom=false")
                        // let is inline, so this return leaves updateRoomFloatingView itself, not
                        // just the lambda.
                        return
                    }

                    val sfri = provider.currentPlayingRoom()
                    val sfi = provider.currentPlayingFilm()

                    if (sfri != null && sfi != null) {
                        customView.updateFloatingRoomView(context, sfri, sfi)
                    } else {
                        Log.e("RoomFloatingHelper", "[updateRoomFloatingView] ERROR, room or film is NULL")
                    }
                })
            }
        })
    }

    /**
     * Whenever onCreateContentView builds a view, room and playingFilm override the provider.
     * onUpdateContentView ignores them and reads only the provider.
     */
    fun show(
            activity: Activity,
            showNow: Boolean,
            decider: EasyFloat.BlackActivityDecider?,
            blackList: MutableList<Class<*>>?,
            room: SimpleFilmRoomInterface? = null,
            playingFilm: SimpleFilmInterface? = null
    ) {
        var creator = object : EasyFloat.ContentViewCreator {
            override fun onCreateContentView(there: Activity): View? {
                // A null provider makes this comparison false, so creation still goes ahead and
                // depends only on the arguments.
                if (mFloatingRoomDataProvider?.hasValidPlayingFilm() == false) {
                    Log.e("RoomFloatingView", "onCreateContentView isValidAndMaybeInRoom=false")
                    return null
                }
                var view = RoomFloatingView(there)
                view.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                initListener(view)
                // Each value falls back on its own. For example, a given room with a null
                // playingFilm takes the film from currentPlayingFilm().
                val sfri: SimpleFilmRoomInterface? = room ?: mFloatingRoomDataProvider?.currentPlayingRoom()
                val sfi = playingFilm ?: mFloatingRoomDataProvider?.currentPlayingFilm()
                if (sfri != null && sfi != null) {
                    view.updateFloatingRoomView(there, sfri, sfi)
                    view.setCallback(mRoomFloatingViewCallback)
                    return view
                } else {
                    Log.e("RoomFloatingHelper", "[show] ERROR, room or film is NULL")
                    return null
                }
            }

            override fun onUpdateContentView(there: Activity, contentView: View): Boolean {
                // Returns true only after a successful refresh. A different view type, a missing
                // provider, no valid film, or a null room or film all return false.
                if (contentView is RoomFloatingView && mFloatingRoomDataProvider != null) {
                    if (!mFloatingRoomDataProvider!!.hasValidPlayingFilm()) {
                        Log.e("RoomFloatingView", "onUpdateContentView isValidAndMaybeInRoom=false")
                        return false
                    }

                    val sfri: SimpleFilmRoomInterface? = mFloatingRoomDataProvider!!.currentPlayingRoom()
                    val sfi = mFloatingRoomDataProvider!!.currentPlayingFilm()

                    if (sfri != null && sfi != null) {
                        contentView.updateFloatingRoomView(there, sfri, sfi)
                        return true
                    } else {
                        Log.e("RoomFloatingHelper", "[updateRoomFloatingView] ERROR, room or film is NULL")
                        return false
                    }
                }

                return false
            }
        };

        // A null blackList becomes an empty mutable list. The window's placement comes from
        // initLayoutParams, separate from the WRAP_CONTENT params set on the view itself.
        EasyFloatGlobal.layout(creator)
                .blackList(blackList ?: mutableListOf())
                .blackActivityDecider(decider)
                .layoutParams(initLayoutParams())
                .dragEnable(true)
                .setAutoMoveToEdge(true)
                .show(activity, showNow)
    }

    private fun initListener(root: View) {

    }
}
