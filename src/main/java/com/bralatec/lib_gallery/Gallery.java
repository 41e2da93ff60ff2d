/*
 * Keeps a static registry of pending gallery requests and their callbacks, and launches
 * GalleryActivity for one. start stores the request, moves its callback into callbackList under
 * its id so the activity can find it through the "callId" extra, and removes both entries when the
 * caller is destroyed.
 */
package com.bralatec.lib_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bralatec.lib_gallery.ui.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class Gallery {

    static List<GalleryAct> callList = new ArrayList<>();
    static SparseArray<GalleryCallback> callbackList = new SparseArray<>();

    /**
     * Linear scan that returns the first request with this id, or null once it has been removed.
     */
    public static GalleryAct getCall(int id){
        for(GalleryAct call: callList){
            if(call.id == id) return call;
        }
        return null;
    }

    public static void start(Context context, GalleryAct call) {
        callList.add(call);
        callbackList.put(call.id, call.takeCallback());

        // The context must be both a LifecycleOwner and an Activity, otherwise these casts throw.
        LifecycleOwner owner = (LifecycleOwner) context;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if(event == Lifecycle.Event.ON_DESTROY) {
                    owner.getLifecycle().removeObserver(this);
                    callList.remove(call);
                    callbackList.remove(call.id);
                }
            }
        });

        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("callId", call.id);
        ((Activity)context).startActivityForResult(intent, call.id);
    }
}
