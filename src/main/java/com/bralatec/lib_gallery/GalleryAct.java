/*
 * Describes one gallery request: its limits and modes, the picked items, and an optional plugin
 * class that does camera capture, video editing and result parsing. The callback is handed out
 * once by takeCallback and from then on lives in Gallery.callbackList under this id. Each start
 * method builds a GalleryCall with an action and request code and passes it to a plugin that is
 * created on first use and cached. handleResult turns the returned data into a GalleryItem, and
 * sendResult unregisters the request and reports the result code.
 */
package com.bralatec.lib_gallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_gallery.util.GalleryCall;
import com.bralatec.lib_gallery.util.GalleryPlugin;

import java.util.List;

public class GalleryAct {

    String TAG = "GalleryAct";

    public int id;
    public int maxCount = 1;
    public int maxDuration = 0;
    public int videoMode = 0;
    public int editMode = 0;
    public float width = 0;
    public float height = 0;
    public List<GalleryItem> items;
    public Class<? extends GalleryPlugin> plugin;
    private GalleryCallback callback;
    private GalleryPlugin _plugin;

    public GalleryAct(GalleryCallback callback) {
        this.callback = callback;
        // Random id in the range 0 to 65534, also used as the request code; nothing checks that
        // ids are unique.
        this.id = (int) (Math.random() * 65535);
    }

    /**
     * Hands out the constructor callback once and then clears it; later calls fall back to the
     * registry entry for this id, which start filled, or return null once that entry is removed.
     */
    public GalleryCallback takeCallback() {
        GalleryCallback callback = this.callback;
        this.callback = null;

        return callback==null? Gallery.callbackList.get(this.id): callback;
    }

    public void sendResult(int resultCode) {
        GalleryCallback callback = takeCallback();
        // Unregisters before calling back, so a second sendResult finds no callback and onResult
        // runs at most once per registration.
        Gallery.callbackList.remove(this.id);
        Gallery.callList.remove(this);

        if(callback != null) {
            callback.onResult(this, resultCode);
        }
    }

    public void startCamera(Activity context, int reqCode) {
        try{
            GalleryPlugin _plugin = this._plugin;
            // Creates the plugin through its public no-argument constructor on first use and
            // caches it; with no plugin class nothing is started. Any failure is printed and
            // swallowed.
            if( _plugin == null && plugin != null) _plugin = plugin.getConstructor().newInstance();
            this._plugin = _plugin;

            if( _plugin != null) {
                GalleryCall call = new GalleryCall();
                // Any videoMode other than 1 takes a photo.
                if (this.videoMode == 1) {
                    // 录像
                    call.action = GalleryCall.ACTION_TAKE_VIDEO;
                } else {
                    // 拍照
                    call.action = GalleryCall.ACTION_TAKE_PHOTO;
                }

                call.reqCode = reqCode;
                call.context = context;

                _plugin.handle(call);
            }
        } catch (Throwable error){
            error.printStackTrace();
        }
    }

    public void startEdit(Activity context, List<GalleryItem> items, int reqCode) {
        try{
            GalleryPlugin _plugin = this._plugin;
            if( _plugin == null && plugin != null) _plugin = plugin.getConstructor().newInstance();
            this._plugin = _plugin;

            if( _plugin != null) {
                GalleryCall call = new GalleryCall();
                call.action = GalleryCall.ACTION_VIDEO_CUT_EDIT;
                call.reqCode = reqCode;
                call.context = context;
                call.pickedItems = items;
                _plugin.handle(call);
            }
        } catch (Throwable error){
            error.printStackTrace();
        }
    }

    public void startPicJoinEdit(Activity context, List<GalleryItem> items, int reqCode) {
        try{
            GalleryPlugin _plugin = this._plugin;
            if( _plugin == null && plugin != null) _plugin = plugin.getConstructor().newInstance();
            this._plugin = _plugin;

            if( _plugin != null) {
                GalleryCall call = new GalleryCall();
                call.action = GalleryCall.ACTION_PIC_JOIN_VIDEO;
                call.reqCode = reqCode;
                call.context = context;
                call.pickedItems = items;
                _plugin.handle(call);
            }
        } catch (Throwable error){
            error.printStackTrace();
        }
    }
    public void startMutilVideoJoinVideoEdit(Activity context, List<GalleryItem> items, int reqCode) {
        try{
            GalleryPlugin _plugin = this._plugin;
            if( _plugin == null && plugin != null) _plugin = plugin.getConstructor().newInstance();
            this._plugin = _plugin;
            if( _plugin != null) {
                GalleryCall call = new GalleryCall();
                call.action = GalleryCall.ACTION_MUTILVIDEO_JOIN_ONEVIDEO;
                call.reqCode = reqCode;
                call.context = context;
                call.pickedItems = items;
                _plugin.handle(call);
            }
        } catch (Throwable error){
            error.printStackTrace();
        }
    }

    public GalleryItem handleResult(Activity context, Intent data, int reqCode) {
        // 优先使用直接回调，没有回调时才使用插件
        try{
            // Pulls the callback back from the registry without removing it, so the same callback
            // is still there for sendResult.
            if(this.callback == null) this.callback = takeCallback();
            if(this.callback != null) {
                return this.callback.onHandleResult(data, reqCode);
            }

            GalleryPlugin _plugin = this._plugin;
            if( _plugin == null && plugin != null) _plugin = plugin.getConstructor().newInstance();
            else Log.e(TAG, "_plugin == null" );
            this._plugin = _plugin;

            if( _plugin != null) {
                GalleryCall call = new GalleryCall();
                call.resultData = data;
                call.context = context;
                // call.result is read right after handle returns, so the plugin must set it within
                // handle; it may be null.
                _plugin.handle(call);

                return call.result;
            }
        } catch (Throwable error){
            error.printStackTrace();
        }
        // Reached when there is neither a callback nor a plugin, or when either one throws.
        return null;
    }

}
