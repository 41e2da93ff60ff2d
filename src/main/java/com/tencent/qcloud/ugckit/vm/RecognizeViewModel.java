/*
 * Supplies video subtitle lines to observers through linesLiveData. The lines are either loaded
 * from the server by video id or produced by speech recognition on a local audio file. recognize
 * runs recognition and converts the sentences into VideoLinesEntity items on an IO thread, posting
 * errors to recognizeErr. Both paths write the same LiveData, so whichever finishes last wins.
 */
package com.tencent.qcloud.ugckit.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.recognition.RecognitionSentenceEntity;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_common.third.xunfei.iflytek.SpeechRecognition;
import com.bralatec.lib_common.third.xunfei.util.CancellationSignal;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class RecognizeViewModel extends BaseViewModel {

    public MutableLiveData<List<VideoLinesEntity>> linesLiveData = new MutableLiveData<>();

    public MutableLiveData<String> recognizeErr = new MutableLiveData<>();

    public void getVideoLines(String videoId) {

        // Only onSuccess is overridden, so this path never posts to recognizeErr, and the
        // subscription is not kept.
        getModel().loadVideoLines(videoId).subscribe(new NetCallback<List<VideoLinesEntity>>() {
            @Override
            public void onSuccess(List<VideoLinesEntity> videoLinesEntities) {
                linesLiveData.postValue(videoLinesEntities);
            }
        });

    }

    /**
     * The caller keeps the returned Disposable to stop delivery. The CancellationSignal is handed
     * to the recognizer itself.
     */
    public Disposable recognize(String videoAudioPath, CancellationSignal cancellationSignal) {

        // subscribeOn below applies to the whole chain regardless of its position, so both map
        // steps, including the network recognition, run on the io scheduler.
        return Observable.just(videoAudioPath).map(new Function<String, List<RecognitionSentenceEntity>>() {
            @Override
            public List<RecognitionSentenceEntity> apply(String path) throws Throwable {

                // Passes 16000, the same value VideoProcessor uses when decoding audio to PCM.
                return SpeechRecognition.recognizeForServer(path, 16000, 0, cancellationSignal);
            }
        }).map(new Function<List<RecognitionSentenceEntity>, List<VideoLinesEntity>>() {
            @Override
            public List<VideoLinesEntity> apply(List<RecognitionSentenceEntity> lattices) throws Throwable {

                return SpeechRecognition.processLatticeToVideoLines(lattices);
            }
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<List<VideoLinesEntity>>() {
                @Override
                public void accept(List<VideoLinesEntity> videoLinesEntities) throws Throwable {

                    // Already on the main thread because of observeOn, yet postValue still defers
                    // the update to the next main-loop pass.
                    linesLiveData.postValue(videoLinesEntities);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    throwable.printStackTrace();

                    // getMessage can be null, so observers of recognizeErr may receive null.
                    recognizeErr.postValue(throwable.getMessage());
                }
            });
    }
}
