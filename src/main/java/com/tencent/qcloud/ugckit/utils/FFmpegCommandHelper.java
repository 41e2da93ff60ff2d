package com.tencent.qcloud.ugckit.utils;

import com.bralatec.lib_common.iinterf.FFmpegCallback;

import java.util.List;

/**
 * Ffmpeg处理封装
 */
public class FFmpegCommandHelper {

    public static void runAsync(final String[] cmd, final FFmpegCallback callback) {
    }

    /**
     * 获取视频详情，同步执行
     */
    public static int getInfoSync(String videoPath, int flag) {
        return -1;
    }

    /**
     * 执行多条命令
     */
    public static void runMoreAsync(List<String[]> cmds, final FFmpegCallback callback) {
    }

    /**
     * 取消任务
     */
    public static void cancel() {
    }

    /**
     * 视频去除音频命令
     */
    public static String[] videoAddMute(String videoPath, String outputVideoPath) {

        return new String[] {};
    }

    /**
     * 生成单张图片视频
     *
     * @param inPicPath 图片路径
     * @param time      视频时长 单位毫秒
     * @param toWidth   目标屏幕长
     * @param toHeight  目标屏幕宽
     * @param outPath   视频输出路径
     */
    public static String[] singlePic2Video(String inPicPath, int time, int toWidth, int toHeight, String outPath) {

        return new String[] {};
    }

    /**
     * 单张图片加音频
     *
     * @param inPicPath         输入图片路径
     * @param inPathMusic       输入音频路径
     * @param needMusicDuration 需要的时长
     * @param outVideoPath      输出路径
     */
    public static String[] singlePicWithMusic2Video(String inPicPath, String inPathMusic, int needMusicDuration, String outVideoPath) {

        return new String[] {};
    }

    /**
     * 单张图片加音频，生成的视频时长为音乐时长
     */
    public static String[] singlePicWithMusic2VideoSameAsMusic(String inPicPath, String inPathMusic, int width, int height, String ouputVideoPath) {

        return new String[] {};
    }

    /**
     * 单张图片生成视频
     */
    public static String[] singlePic2Video(String inPicPath, int time, String ouputVideoPath) {

        return new String[] {};
    }

}
