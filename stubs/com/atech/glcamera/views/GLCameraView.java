// Stand-in for GLCamera's camera preview (GLCamera, an OpenGL camera, is not served here): a plain
// view with no camera behind it. A picture is a blank bitmap of the view's size; stopping a recording
// hands the listener an empty file.
package com.atech.glcamera.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.atech.glcamera.interfaces.FileCallback;
import com.atech.glcamera.interfaces.FilteredBitmapCallback;
import com.atech.glcamera.utils.FilterFactory;

import java.io.File;
import java.io.IOException;

public class GLCameraView extends View {
    private FilterFactory.FilterType filter = FilterFactory.FilterType.Original;
    private FileCallback recordFinishedListener;
    private boolean recording;
    private boolean frontCamera;
    private File recordingFile;

    public GLCameraView(Context context) {
        super(context);
    }

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateFilter(FilterFactory.FilterType type) {
        this.filter = type;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setrecordFinishedListnener(FileCallback callback) {
        this.recordFinishedListener = callback;
    }

    public void changeRecordingState(boolean isRecording) {
        if (isRecording == recording) return;
        recording = isRecording;
        if (isRecording) {
            recordingFile = new File(getContext().getCacheDir(), "REC_" + System.currentTimeMillis() + ".h264");
            try {
                recordingFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (recordFinishedListener != null && recordingFile != null) {
            recordFinishedListener.onData(recordingFile);
        }
    }

    public void takePicture(FilteredBitmapCallback callback) {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        if (callback != null) callback.onData(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }
}
