/*
 * Shows a draggable floating window for the room and film that are playing, refreshes it, and
 * removes it. show builds an EasyFloat whose content creator asks FloatingRoomDataProvider for the
 * room and film and returns a RoomFloatingView, or returns null when that data is missing. The
 * provider and the view callback are held in fields that creation, every update path and dismiss
 * all read. A provider must be set before EasyFloat creates the content view. The stored EasyFloat
 * instance is what isShowing, isPendingShowing and the update methods query.
 */
package com.bralatec.module_video.ui.helper

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.flonline.widge.floating.EasyFloat
import com.bralatec.lib_base.bean.media.SimpleFilmInterface
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface
import com.bralatec.lib_common.floating.CommonFloatingHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.ui.film.RoomFloatingView

class RoomFloatingHelper {

    /**
     * Supplies the state the floating view shows. Every caller checks hasValidPlayingFilm first
     * and then needs both the room and the film to be non-null.
     */
    interface FloatingRoomDataProvider {

        fun hasValidPlayingFilm() : Boolean

        fun currentPlayingRoom() : SimpleFilmRoomInterface?

        fun currentPlayingFilm() : SimpleFilmInterface?
    }

    val tag = R.id.node_small_window_container

    private var mFloatingRoomDataProvider: FloatingRoomDataProvider? = null

    fun setFloatingRoomDataProvider(floatingRoomDataProvider: FloatingRoomDataProvider?) {
        mFloatingRoomDataProvider = floatingRoomDataProvider
    }

    private var mRoomFloatingViewCallback: RoomFloatingView.RoomFloatingViewCallback? = null;

    /**
     * Handed to each RoomFloatingView on creation and on every update, so a callback set after
     * show takes effect on the next update.
     */
    fun setRoomFloatingViewCallback(callback: RoomFloatingView.RoomFloatingViewCallback?) {
        mRoomFloatingViewCallback = callback
    }

    private fun initListener(root: View) {
    }

    private fun initLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        //位置在右下角，距底部500px
        layoutParams.run {
            gravity = Gravity.END or Gravity.BOTTOM
            // The params were just created, so topMargin and rightMargin are still 0 and only the
            // bottom margin is set.
            setMargins(0, topMargin, rightMargin, 500)
        }

        return layoutParams
    }

    private var mEasyFloat : EasyFloat? = null

    /**
     * Reads the view before dismissAndClear so its callback can be detached afterwards. Clearing
     * mEasyFloat makes isShowing and isPendingShowing return false.
     */
    fun dismiss() {
        val customView: View? = mEasyFloat?.getCustomView()
        mEasyFloat?.dismissAndClear()
        if (customView is RoomFloatingView) {
            customView.setCallback(null)
        }
        mEasyFloat = null
    }

    fun isShowing(activity: Activity): Boolean {
        return mEasyFloat?.isShowing(activity) ?: false
    }

    fun isShowing(): Boolean {
        return mEasyFloat?.isShowing() ?: false
    }

    /**
     * True from the moment show stores the instance until dismiss, even while the window is not
     * yet visible.
     */
    fun isPendingShowing(): Boolean {
        return mEasyFloat != null
    }

    /**
     * Does nothing unless the window is showing. It uses the given room and film without asking
     * the provider.
     */
    fun updateRoomFloatingView(context: Context, room: SimpleFilmRoomInterface, playingFilm: SimpleFilmInterface) {
        if (!isShowing()) {
            return
        }

        val customView: View? = mEasyFloat?.getCustomView()
        if (customView is RoomFloatingView) {
            customView.updateFloatingRoomView(context,  room, playingFilm)
            customView.setCallback(mRoomFloatingViewCallback)
        }
    }

    /**
     * Pulls the room and film from the provider instead. It does nothing when no provider is set,
     * and it logs and stops when there is no valid film or either value is null.
     */
    fun updateRoomFloatingView(context: Context) {
        if (!isShowing()) {
            return
        }

        val customView: View? = mEasyFloat?.getCustomView()
        if(customView is RoomFloatingView) {
            mFloatingRoomDataProvider?.run {
                if (!hasValidPlayingFilm()) {
                    Log.e("RoomFloatingView", "updateRoomFloatingView isValidAndMaybeInRoom=false")
                    return
                }
                val room = currentPlayingRoom()
                val film = currentPlayingFilm()
                if (room != null && film != null) {
                    customView.updateFloatingRoomView(context, room, film)
                    customView.setCallback(mRoomFloatingViewCallback)
                }
                else {
                    Log.e("RoomFloatingHelper", "[updateRoomFloatingView] ERROR, room or film is NULL")
                }
            }
        }
    }

    fun show(activity: Activity, showNow: Boolean, blackActivityDecider: EasyFloat.BlackActivityDecider?, blackActivities: MutableList<Class<*>>?, room: SimpleFilmRoomInterface? = null, playingFilm: SimpleFilmInterface? = null) {

        val contentViewCreator = object : EasyFloat.ContentViewCreator {
            override fun onCreateContentView(act: Activity): View? {
                // Throws NullPointerException if no provider has been set when EasyFloat asks for
                // the view.
                val floatingRoomDataProvider = mFloatingRoomDataProvider!!;
                if (!floatingRoomDataProvider.hasValidPlayingFilm()) {
                    Log.e("RoomFloatingView", "onCreateContentView isValidAndMaybeInRoom=false")
                    return null
                }

                val roomFloatingView = RoomFloatingView(CommonFloatingHelper.makeActivityContext(act));
                roomFloatingView.setLayoutParams(FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))

                initListener(roomFloatingView)

                // Arguments passed to show override the provider's values, but only for this first
                // build. onUpdateContentView always reads from the provider.
                var roomToPlaying = room ?: mFloatingRoomDataProvider?.currentPlayingRoom()
                var playingFilmCurrent = playingFilm ?: mFloatingRoomDataProvider?.currentPlayingFilm()
                if (roomToPlaying != null && playingFilmCurrent != null) {
                    roomFloatingView.updateFloatingRoomView(act, roomToPlaying, playingFilmCurrent)
                    roomFloatingView.setCallback(mRoomFloatingViewCallback)
                }
                else {
                    Log.e("RoomFloatingHelper", "[show] ERROR, room or film is NULL")
                    // Returning null gives EasyFloat no view to show when the room or film is
                    // missing.
                    return null
                }

                return roomFloatingView
            }

            // Returns true only when the view was refreshed from the provider. A missing provider,
            // an invalid film, null data or a foreign view type all yield false.
            override fun onUpdateContentView(activity: Activity, customView: View): Boolean {
                if(customView is RoomFloatingView) {
                    //更新子view的context
                    CommonFloatingHelper.replaceContextIfNecessary(customView, activity)

                    val floatingRoomDataProvider : FloatingRoomDataProvider? = mFloatingRoomDataProvider
                    floatingRoomDataProvider?.run {
                        if (!hasValidPlayingFilm()) {
                            Log.e("RoomFloatingView", "onUpdateContentView isValidAndMaybeInRoom=false")
                            return false
                        }

                        val room = currentPlayingRoom()
                        val film = currentPlayingFilm()
                        if (room != null && film != null) {
                            customView.updateFloatingRoomView(activity, room, film)
                            customView.setCallback(mRoomFloatingViewCallback)
                            return true
                        }
                        else {
                            Log.e("RoomFloatingHelper", "[updateRoomFloatingView] ERROR, room or film is NULL")
                        }
                    }


                }
                return false
            }
        }

        // also stores the instance before show runs, so isPendingShowing is already true when
        // showNow is false. A null blackActivities becomes an empty list.
        EasyFloat
            .createInstance()
            .also { mEasyFloat = it }
            .layout(contentViewCreator)
            .blackList( blackActivities ?: mutableListOf())
            .blackActivityDecider(blackActivityDecider)
            .layoutParams(initLayoutParams())
            .dragEnable(true)
            .setAutoMoveToEdge(true)
            .show(activity, showNow);
    }
}
