/*
 * Wraps a MediaPlayer for word-test audio and reports start, progress, stop and errors to a
 * Listener through a callback executor. play() creates or resets the player and installs error,
 * prepared and completion listeners tagged with a token taken from the path. It then checks the
 * path and prepares asynchronously. The prepared callback starts playback, and a main-looper
 * handler polls progress every 250 ms until playback is no longer marked as playing. cancel(),
 * completion and errors share the _cancelFlag, isInPlaying and _isPreparing flags, and both error
 * and cancel release the player, so the next play() builds a new one.
 */
package com.bralatec.module_study.helper.voice;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.chivox.media.AudioPlayer;
import com.bralatec.lib_base.net.HandlerScheduledExecutorService;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class WordTestPlayerEx {

    /**
     * the simple wrapper of android media player{@link MediaPlayer}
     */
    public static class AudioPlayerEx {

        /**
         * Plays the audio at the given path; errors are reported through the listener.
         */
        public void play(String path, final Listener listener) {
            // Locking on the instance serialises play against cancel, _doStart, _doStop and
            // _dealError, which lock the same object.
            synchronized (this) {

                //防止快速点击，上一录音的播放回调将此次播报结束
                currentToken = path == null ? 0 : path.hashCode();
                this.path = path;
                this.listener = listener;

                // After an error or cancel _player is null, so a fresh MediaPlayer is made;
                // otherwise reset() returns the existing one to idle so a new data source can be
                // set.
                if (_player == null) {
                    _player = new MediaPlayer();
                } else {
                    _player.reset();//播放器普通重播
                }
                //取消进度的监听
                cancelCountDownPlayerProgress();
                // These flags mark the new request as playing and preparing, and clear an earlier
                // cancel so _doStart will proceed.
                isInPlaying = true;
                _cancelFlag = false;
                _isPreparing = true;

                // Each listener copies the token when it is created and acts only while
                // currentToken still equals that copy, so callbacks from an earlier play() are
                // dropped. Playing the same path again yields the same hash and therefore the same
                // token.
                MediaPlayer.OnErrorListener o = new MediaPlayer.OnErrorListener(){
                    final Object token = currentToken;

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (token.equals(currentToken)) {
                            _dealError(listener, "what: " + what + ", extra:" + extra);
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // invoke the completion listener.
                        return true;
                    }
                };
                _player.setOnErrorListener(o);

                MediaPlayer.OnPreparedListener o1 = new MediaPlayer.OnPreparedListener(){
                    final Object token = currentToken;


                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //目前是异步播报，下一录音如果在本录音播报回调返回之前点击后，
                        //导致回调在下一录音的prepare之后回调，导致startPlay
                        //会出现问题，下一录音没有播放
                        //因此下一录音点击后，token会变化，这里即可控制
                        if (token.equals(currentToken)) {
                            // Once preparing is cleared, isPlaying() falls back to the player's
                            // own isPlaying().
                            _isPreparing = false;

                            // Polling starts only when _doStart returns true, that is, not
                            // cancelled and start() did not throw.
                            if (_doStart(listener)) {
                                // countdown player progress
                                countDownPlayerProgress();
                            }
                        }
                    }
                };
                _player.setOnPreparedListener(o1);

                MediaPlayer.OnCompletionListener o2 = new MediaPlayer.OnCompletionListener(){
                    final Object token = currentToken;


                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (token.equals(currentToken)) {
                            //发送事件，回调播放进度值
                            sendCountDownPlayerProgressMsg();
                            // The progress report just above already removed pending polls;
                            // _doStop clears isInPlaying and, unless cancelled, stops the player
                            // and posts onStopped.
                            _doStop(listener);
                        }
                    }
                };
                _player.setOnCompletionListener(o2);

                // A null or empty path is reported as an error without preparing; _dealError also
                // releases the player.
                if (TextUtils.isEmpty(path)) {
                    _dealError(listener, "the argument 'path' is null");
                } else {

                    try {
                        //check path
                        _checkPath(path);
                    } catch (IOException e) {
                        _dealError(listener, e.getMessage());
                        // Returning here skips setDataSource and prepare; the player has already
                        // been released by _dealError.
                        return;
                    }

                    try {
                        _player.setDataSource(path);

                    } catch (IOException e) {
                        _dealError(listener, e.getMessage());
                        return;
                    }
                    // Returns at once; playback begins later in the prepared callback, which takes
                    // the lock again inside _doStart.
                    _player.prepareAsync();
                }

            }
        }


        /**
         * Only local files are checked for existence. Example: "/sdcard/a.mp3" has no scheme and
         * starts with the separator, so it is checked; a file: URI is checked using its path part.
         * An http URL or a scheme-less relative path passes unchecked and is left to
         * setDataSource.
         */
        private void _checkPath(String path) throws IOException {
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            boolean checkExists = true;
            if (scheme == null) {
                //路径就是文件路径
                path = path.trim();
                // A whitespace-only path trims to empty and keeps checkExists true, so new
                // File("") fails exists() and the path is rejected with an IOException.
                if (!path.isEmpty()) {
                    checkExists = path.startsWith(File.separator);
                }
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
                checkExists = true;
            } else {
                checkExists = false;
            }
            if (checkExists) {
                File f = new File(path);
                if (!f.exists()) {
                    //文件不存在
                    throw new IOException("path not exists: " + path);
                }
            }
        }

        /**
         * stop current audio
         */
        public void cancel() {
            // Setting _cancelFlag first makes any later start, stop or error handling skip its
            // work and callbacks, so cancel never notifies the listener. The player is then reset
            // and released, leaving _player null. Any exception, including one thrown when no
            // player exists yet, is swallowed.
            synchronized (this) {
                try {
                    _cancelFlag = true;
                    _player.reset();

                    //stop 播放进度查询
                    stopAndRelease();
                } catch (Exception e) {
                }
            }
        }

        /**
         * @return true if is preparing (and not cancelled) or playing.
         */
        public boolean isPlaying() {
            // Reads the field once so the null check and later calls use the same reference even
            // if another thread releases the player.
            MediaPlayer player = _player;
            if (player == null) {
                return false;
            }
            if (_isPreparing && !_cancelFlag) {
                // preparing counts as started.
                return true;
            }
            return player.isPlaying();
        }

        private MediaPlayer _player;

        /**
         * Set by cancel and cleared by play; while true, start, stop and error callbacks and
         * progress reports are suppressed.
         */
        private boolean _cancelFlag = false;
        /**
         * True from play() until completion or error; the progress loop ends when it turns false.
         */
        private boolean isInPlaying = false;
        // the media player is busy in preparing the audio
        private boolean _isPreparing = false;

        /**
         * Its methods are invoked through callbackExecutor, not directly inside the MediaPlayer
         * callbacks.
         */
        public static interface Listener {
            public void onStarted(AudioPlayerEx self);

            /**
             * 音频播报过程中提供播放进度值
             */
            public void onPlaying(AudioPlayerEx self, long duration, long position, float progress);

            public void onStopped(AudioPlayerEx self);

            public void onError(AudioPlayerEx self, String msg);
        }

        // ////////创建单例对象
        private static volatile AudioPlayerEx instance;

        /**
         * Lazily creates one shared instance with double-checked locking on the volatile field.
         */
        @Deprecated
        public static AudioPlayerEx sharedInstance() {
            if (instance == null) {
                synchronized (AudioPlayer.class) {
                    if (instance == null) {
                        instance = new AudioPlayerEx();
                    }
                }
            }
            return instance;
        }

        /**
         * With newPlayer true, the returned instance has its own MediaPlayer, flags and token,
         * independent of the shared one.
         */
        public static AudioPlayerEx sharedInstance(boolean newPlayer) {
            if (newPlayer) {
                return new AudioPlayerEx();
            } else {
                return sharedInstance();
            }
        }

        //////////设置回调参数
        private Listener listener = null;
        //////////当前音频播放状态
        private int currentPlayingStatus = -1;
        private static final int WHAT_COUNT_PLAY = 0x101;
        //播放路径
        private String path;
        /**
         * Holds a boxed Integer compared with equals, so two equal hashes count as the same token.
         */
        private Object currentToken;

        //回调执行器
        public final ExecutorService callbackExecutor = HandlerScheduledExecutorService.currentThreadExecutor();

        //播放进度监听
        private Handler progressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Each tick reports progress and, while notifyPlayProgress returns true, re-posts
                // itself after 250 ms, giving about four onPlaying calls per second.
                if (msg.what == WHAT_COUNT_PLAY) {
                    if (notifyPlayProgress()) {
                        sendEmptyMessageDelayed(WHAT_COUNT_PLAY, 250L);
                    }
                }
            }
        };

        /**
         * Reads listener and _player when it runs, not when it is created. Progress is position
         * over duration, for example 1500 of 6000 ms gives 0.25. A zero duration makes the float
         * division yield NaN or Infinity instead of throwing, and exceptions from the player are
         * swallowed.
         */
        private Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null && _player != null) {
                    try {
                        int duration = _player.getDuration();
                        long currentPosition = _player.getCurrentPosition();
                        listener.onPlaying(AudioPlayerEx.this, duration, currentPosition, (float) currentPosition / duration);
                    } catch (Exception e) {
                    }
                }
            }
        };

        /**
         * Removes only queued ticks; a progress runnable already submitted still runs.
         */
        private void cancelCountDownPlayerProgress() {
            progressHandler.removeMessages(WHAT_COUNT_PLAY);
        }

        private void countDownPlayerProgress() {
            progressHandler.sendEmptyMessage(WHAT_COUNT_PLAY);
        }

        /**
         * Drops queued ticks and reports once more, ignoring the result, so no new tick is
         * scheduled.
         */
        private void sendCountDownPlayerProgressMsg() {
            //发送事件，回调播放进度值
            progressHandler.removeMessages(WHAT_COUNT_PLAY);
            notifyPlayProgress();
        }

        /**
         * Returns false, which ends the loop, when there is no player or listener, when cancelled,
         * or when not playing. Otherwise it submits a report and returns true even if submission
         * threw.
         */
        private boolean notifyPlayProgress() {
            if (_player == null) {
                return false;
            }
            if (null == listener) {
                return false;
            }

            if (_cancelFlag) {
                return false;
            }
            if (!isInPlaying) {
                return false;//播放器非播放状态
            }

            try {
                callbackExecutor.submit(progressRunnable);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return true;
        }

        /**
         * Private; instances come only from sharedInstance.
         */
        private AudioPlayerEx() {
        }

        /**
         * Releases the player when the instance is collected.
         */
        @Override
        protected void finalize() throws Throwable {
            stopAndRelease();
            super.finalize();
        }

        /**
         * Returns false when cancelled before preparing finished, or when start throws, in which
         * case the error path releases the player. After a successful start, onStarted is posted
         * to the executor.
         */
        private boolean _doStart(final Listener listener) {
            synchronized (this) {
                if (_cancelFlag) {
                    return false;
                }
                try {
                    _player.start();
                    //检查：现在是否需要异步回调
                    if (listener != null) {
                        callbackExecutor.submit(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        final long now = System.nanoTime() / 1000000L;
                                        listener.onStarted(AudioPlayerEx.this);
                                    }
                                }
                        );
                    }
                    return true;
                } catch (Exception e) {
                    Log.i("chivox_audio_player", "fire AudioPlayer._doStart ", e);
                    _dealError(listener, e.getMessage());
                }
                return false;
            }
        }

        /**
         * isInPlaying is cleared even when cancelled, so polling stops either way. The return
         * inside the lock also skips onStopped, which is otherwise posted outside the lock.
         */
        private void _doStop(final Listener listener) {
            synchronized (this) {
                isInPlaying = false;
                if (_cancelFlag) {
                    return;
                }
                //1、停止播放
                if (_player != null) {
                    _player.stop();
                }
            }

            //2、执行回调
            if (listener != null) {
                callbackExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        final long now = System.nanoTime() / 1000000L;
                        listener.onStopped(AudioPlayerEx.this);
                    }
                });
            }
        }

        /**
         * 出现错误信息时，调用此方法
         */
        private void _dealError(final Listener listener, final String info) {
            // The player is released before the cancel flag is checked, so it is freed even for a
            // cancelled request; onError is posted only when not cancelled.
            synchronized (this) {
                isInPlaying = false;
                stopAndRelease();
                if (_cancelFlag) {
                    return;
                }
            }
            if (listener != null) {
                callbackExecutor.submit(
                        new Runnable() {
                            @Override
                            public void run() {
                                final long now = System.nanoTime() / 1000000L;
                                listener.onError(AudioPlayerEx.this, info);
                            }
                        }
                );
            }
        }

        /**
         * stop() is wrapped separately so release() is still reached when stop throws in the
         * player's current state; _player is null afterwards in every case.
         */
        private void stopAndRelease() {
            try {
                if (_player != null) {
                    try {
                        _player.stop();
                    } catch (Exception e) {
                    }
                    _player.release();
                }
            } catch (Exception e) {
            }
            _player = null;
        }
    }
}
