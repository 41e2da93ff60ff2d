/*
 * Routes media picked in the gallery to video editing, recording and picture-joining screens, then
 * publishes text, image or video posts and keeps unfinished posts as drafts in a local database.
 * publishStart sets the post type and chooses a path. Video goes through cover generation, a copy
 * into the cache, optional bitrate compression, requestVideoSign, publishVideoMomentsWithSignature
 * and finally publishVideoMoments. Images are uploaded one by one and published once every upload
 * has reported back; text is published directly. A PublishBean and its PublishAddon items are
 * changed in place as the work proceeds (path, coverPath, corverServer, isCopyed), and results
 * reach the UI only through LiveEventBus keys and an UploadCheckService "remove" request. The
 * draft helpers store a bean with its addon and mention rows linked by publishBeanId and rebuild
 * the JSON-backed fields on load.
 */
package com.bralatec.module_publish.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoCutActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoJoinerActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.publish.PublishLines;
import com.bralatec.lib_base.bean.publish.PublishMainChangeFragmentMsg;
import com.bralatec.lib_base.bean.publish.PublishResponseEntity;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.data.pojo.Medium;
import com.bralatec.lib_base.data.pojo.MomentAddResponse;
import com.bralatec.lib_base.data.pojo.VodAuthorize;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.BitmapUtils;
import com.bralatec.lib_common.utils.TimeUtil;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_gallery.util.GalleryCall;
import com.bralatec.lib_gallery.util.GalleryPlugin;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.bean.PublishUser;
import com.bralatec.module_publish.db.PublishDbUtil;
import com.bralatec.module_publish.enums.PublishPrivacyEnum;
import com.bralatec.module_publish.service.UploadCheckService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Gallery plugin whose handle method receives a GalleryCall. Apart from handle, startEditCover and
 * handleCoverResult, every member is static, so the publish and draft helpers are called without
 * an instance.
 */
public class PublishUtil extends GalleryPlugin {



    /**
     * Log tag for the LogUtils calls in this class. It is a public non-final static, so other code
     * can reassign it.
     */
    public static String TAG = "PublishUtil";

    /**
     * Dispatches on call.action. Each branch starts its screen with startActivityForResult and
     * call.reqCode, so the edited result comes back to the caller's onActivityResult under that
     * request code. Actions that match no branch start nothing.
     */
    @Override
    public void handle(GalleryCall call) {
        Activity context = call.context;

        // Both actions open the picture joiner with the picked paths in pickedItems order under
        // "pic_list".
        if(call.action == GalleryCall.ACTION_EDIT || call.action == GalleryCall.ACTION_PIC_JOIN_VIDEO) {//图片合成
            List<GalleryItem> items = call.pickedItems;
            ArrayList<String> list = new ArrayList<>();
            for (GalleryItem item : items) {
                list.add(item.path);
            }

            Intent intent = new Intent(context, TCPictureJoinActivity.class);
            intent.putExtra("pic_list", list);
            context.startActivityForResult(intent, call.reqCode);

        }else if (call.action == GalleryCall.ACTION_VIDEO_CUT_EDIT) {//编辑视频
            List<GalleryItem> items = call.pickedItems;
            // The loop stops at the first video, so checkVedio is true when any picked item is a
            // video. For an empty list or images only it stays false and this branch starts no
            // screen.
            boolean checkVedio = false;
            for (GalleryItem item : items) {
                checkVedio = item.isVideo();
                if (checkVedio) break;
            }

            Intent intent = null;
            if (checkVedio) {
                // A single video goes to the cut screen by path. With several items, every picked
                // item becomes a TCVideoFileInfo entry (path, name, duration) for the joiner,
                // whether or not it is a video.
                if (items.size() == 1) {
                    //单个 编辑并且上传
                    intent= new Intent(context, TCVideoCutActivity.class);
                    intent.putExtra("key_video_editer_path", items.get(0).path);
                } else {
                    ArrayList<TCVideoFileInfo> videoList = new ArrayList<>();
                        for (GalleryItem item : items) {
                        TCVideoFileInfo fileInfo = new TCVideoFileInfo();
                        fileInfo.setFilePath(item.path);
                        fileInfo.setFileName(item.name);
                        fileInfo.setDuration(item.duration);
                        videoList.add(fileInfo);
                    }
                    intent = new Intent(context, TCVideoJoinerActivity.class);
                    intent.putExtra("multi_video", videoList);
                }
                context.startActivityForResult(intent, call.reqCode);
            }

        } else if (call.action == GalleryCall.ACTION_TAKE_VIDEO) {//录制视频
            Intent intent = new Intent(context, TCVideoRecordActivity.class);
            // The two recording actions open the same screen and differ only in this mode value (2
            // here, 1 below).
            intent.putExtra("record_config_video_mode", 2);
            context.startActivityForResult(intent, call.reqCode);

        } else if (call.action == GalleryCall.ACTION_TAKE_PHOTO) {//直接录制视频
            Intent intent = new Intent(context, TCVideoRecordActivity.class);
            intent.putExtra("record_config_video_mode", 1);
            context.startActivityForResult(intent, call.reqCode);

        } else if (call.action == GalleryCall.ACTION_MUTILVIDEO_JOIN_ONEVIDEO) {//多个视频合成
            LogUtils.e(TAG,"多个视频合成一个视频");
            ArrayList<TCVideoFileInfo> videoList  = new ArrayList<>();
            List<GalleryItem> items = call.pickedItems;
            Intent intent = null;

            boolean checkVedio = false;
            for (GalleryItem item : items) {
                checkVedio = item.isVideo();
                if (checkVedio) break;
            }

            boolean containImage = false;
            for (GalleryItem item : items) {
                containImage = item.isVideo();
                if (containImage) break;
            }
            // The choice of screen rests only on the item count. One item goes to the cut screen
            // and any other count, including zero, goes to the joiner with the list built below.
            if(items.size() == 1){
                //单个 编辑并且上传
                intent= new Intent(context, TCVideoCutActivity.class);
                intent.putExtra("key_video_editer_path", items.get(0).path);
                context.startActivityForResult(intent, call.reqCode);
            }else {
                for (GalleryItem item : items) {
                    TCVideoFileInfo fileInfo = new TCVideoFileInfo();
                    fileInfo.setFilePath(item.path);
                    fileInfo.setFileName(item.name);
                    fileInfo.setDuration(item.duration);
                    videoList.add(fileInfo);
                }
                intent = new Intent(context, TCVideoJoinerActivity.class);
                intent.putExtra("multi_video", videoList);
                context.startActivityForResult(intent, call.reqCode);
            }
        }
    }

    /**
     * Opens the cover picker for a video. The default cover and the joined source paths are only
     * added when present, so the screen sees no extra at all instead of an empty value.
     * handleCoverResult reads what this screen returns.
     */
    public void startEditCover(Activity act, String videoPath, String defaultCover, ArrayList<String> sourceList, int reqCode){

        Intent intent = new Intent(act, TCVideoCoverActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);

        if (!TextUtils.isEmpty(defaultCover)) {
            intent.putExtra("key_video_default_cover", defaultCover);
        }
        if(sourceList != null && sourceList.size()>0){
            intent.putStringArrayListExtra("key_video_join_soure_path", sourceList);
        }

        act.startActivityForResult(intent, reqCode);
    }

    /**
     * Returns the "coverpath" extra of the cover screen's result. Null when there is no result
     * Intent or the extra is absent.
     */
    public String handleCoverResult(Intent data){
        if(data == null) return null;
        return data.getStringExtra("coverpath");
    }




    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes. publishImageCompress only compresses images above this
     * size and passes the same number as the compression target. It is a public non-final static.
     */
    public static int IMAGE_2M = 2 * 1024 * 1024;

    /**
     * Same as the three-argument form, with no GalleryItem to update.
     */
    public static Bitmap prepareCover(Context context, PublishAddon info) {
        return prepareCover(context, info, null);
    }

    /**
     * Builds a cover only when info.coverPath is unset or its file no longer exists. Otherwise it
     * returns null and leaves info as it is. When a new cover is made, info.coverPath, width and
     * height are set and the decoded Bitmap is returned. The caller owns that Bitmap and must
     * recycle it, as publishVideo does.
     */
    public static Bitmap prepareCover(Context context, PublishAddon info, GalleryItem item) {
        Bitmap bitmap = null;
        if (info.coverPath == null || !new File(info.coverPath).exists()) {
            String srcFile = null;
            boolean isJpeg = true;
            FileOutputStream out = null;
            // coverPath is cleared first, so a failed attempt leaves it null instead of pointing
            // at a missing file.
            info.coverPath = null;
            String videoFile = info.video();
            if (videoFile != null) {
                srcFile = videoFile;
            } else {
                srcFile = info.image();
                // The extension runs from the last dot and is compared in lower case. For example
                // "IMG.JPEG" gives ".jpeg", so isJpeg is true, while "x.webp" makes it false. The
                // image path must contain a dot, because this step runs before the try block.
                String ext = srcFile.substring(srcFile.lastIndexOf(".")).toLowerCase();
                isJpeg = ext.equals(".jpg") || ext.equals(".jpeg");
            }

            File coverDir = new File(context.getExternalCacheDir(), "covers");
            coverDir.mkdirs();
            // The name is the shortened MD5 of the source file's contents. The same file therefore
            // always maps to the same cover name, and an old cover is deleted and rewritten rather
            // than duplicated. The extension only follows the source type; the bytes are always
            // written as JPEG at quality 80.
            String fileName = md5(new File(srcFile), true) + (isJpeg ? ".jpg" : ".png");
            File coverFile = new File(coverDir, fileName);
            if (coverFile.exists()) {
                coverFile.delete();
            }

            // Videos use one frame and images are decoded with the shorter side near 1080 pixels.
            // If decoding returns null, the compress call throws, the catch swallows it, and
            // coverPath stays null.
            try {
                bitmap = (videoFile != null) ? getVideoCover(context, srcFile) : getTinyImage(context, srcFile, isJpeg, 1080);
                out = new FileOutputStream(coverFile);
                //质量参数------>图片质量
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

                info.coverPath = coverFile.getAbsolutePath();
                // The size is that of the stored cover, so for images it is measured after
                // downscaling and EXIF rotation.
                info.width = bitmap.getWidth();
                info.height = bitmap.getHeight();
                if (item != null) {
                    item.coverPath = info.coverPath;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed even after a failure, and errors while closing
                // are ignored.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return bitmap;
    }

    private static Bitmap getVideoCover(Context context, String videoPath) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, so this asks for a frame near the very start of
            // the video. Failures from setDataSource propagate to prepareCover's catch, and the
            // retriever is released in either case.
            Bitmap bitmap = media.getFrameAtTime(1);
            return bitmap;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Decodes an image so that its shorter side is about size pixels, then applies EXIF rotation.
     * For a 4000×3000 JPEG and size 1080: scale = 3000/1080 ≈ 2.78, the sample size is 2, decoding
     * gives 2000×1500, the remaining scale ≈ 1.39 brings it to 1440×1080, and a rotate-90 tag
     * makes it 1080×1440. A size of 0 or less decodes at full size. JPEGs use RGB_565 because they
     * have no alpha, and other formats use ARGB_8888.
     */
    public static Bitmap getTinyImage(Context context, String srcFile, boolean isJpeg, int size) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = isJpeg ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        float scale = 1;
        if (size > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcFile, options);

            // The first decode only reads the bounds. scale is the shorter side over the target:
            // at 2 or less no subsampling happens, between 1 and 2 only createScaledBitmap shrinks
            // the image, and at 1 or less the image is left at its own size.
            scale = Math.min(options.outWidth, options.outHeight) / (float) (size);
            if (scale > 2) {
                // inSampleSize is set to the largest power of two not above scale, for example 2
                // for 2.78 and 4 for 5.1. The leftover factor is applied exactly by
                // createScaledBitmap below.
                int p = (int) (Math.log(scale) / Math.log(2));
                options.inSampleSize = (int) Math.pow(2, p);
                scale /= options.inSampleSize;
            }
            options.inJustDecodeBounds = false;
        }

        bitmap = BitmapFactory.decodeFile(srcFile, options);

        if (scale > 1) {
            Bitmap b = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / scale), Math.round(bitmap.getHeight() / scale), true);
            // createScaledBitmap and createBitmap may hand back the same instance, so the old
            // bitmap is recycled only when a new one was made.
            if (b != bitmap) {
                bitmap.recycle();
                bitmap = b;
            }
        }

        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(srcFile);
            // A missing orientation tag makes parseInt throw, and the empty catch then leaves
            // orientation at 0. Only the plain 90, 180 and 270 rotations are applied; every other
            // tag value means no rotation.
            orientation = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
                    break;
            }
        } catch (Throwable e) {
        }

        if (orientation > 0) {
            Matrix m = new Matrix();
            m.setRotate(orientation);
            Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (b != bitmap) {
                bitmap.recycle();
                bitmap = b;
            }
        }

        return bitmap;
    }

    /**
     * Hashes a String (its default-charset bytes), a byte array, or otherwise a File streamed in
     * 10 KiB chunks. The result is lower-case hex with two characters per byte, 32 in all. shorten
     * keeps characters 8 to 23, giving 16. Any error is printed and the key built so far is
     * returned, normally still empty.
     */
    private static String md5(Object object, boolean shorten) {
        String key = "";
        FileInputStream inputStream = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = null;
            if (object instanceof String) {
                bytes = ((String) object).getBytes();
            } else if (object.getClass().isArray()) {
                bytes = (byte[]) object;
            }
            if (bytes != null) {
                digester.update(bytes);
            } else {
                inputStream = new FileInputStream((File) object);
                byte[] byteBuffer = new byte[1024 * 10];
                int read = 0;
                // read returns -1 at end of file, which ends the loop. Reads of zero bytes are
                // skipped.
                while (read >= 0) {
                    read = inputStream.read(byteBuffer);
                    if (read > 0) {
                        digester.update(byteBuffer, 0, read);
                    }
                }
            }
            byte[] byteDigest = digester.digest();
            for (byte byteDig : byteDigest) {
                // Bytes below 0x10 get a leading zero, so 0x0A becomes "0a" and every byte adds
                // exactly two characters.
                if ((0xFF & byteDig) <= 0xF) {
                    key += "0";
                }
                key += Integer.toHexString(0xFF & byteDig);
            }
            if (shorten) {
                key = key.substring(8, 24);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The stream is closed after the try block. Because the catch takes every Throwable, this
        // line is reached on failure too.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return key;
    }

    /**图片压缩 大于2M 的压缩*/
    public static void publishImageCompress(PublishBean publishBean){
        if (publishBean == null){
            return;
        }
        if (publishBean.getAddonList()==null|| publishBean.getAddonList().size()<=0){
            return;
        }
        if (publishBean.getType() != DynamicType.MOMENT_IMAGE){
            return;
        }
        for (int i=0;i<publishBean.getAddonList().size();i++){
            PublishAddon addon = publishBean.getAddonList().get(i);
            String pathSource = publishBean.getAddonList().get(i).path;

            if (TextUtils.isEmpty(pathSource)){
                pathSource = publishBean.getAddonList().get(i).coverPath;
            }
            if (TextUtils.isEmpty(pathSource)){
                continue;
            }
            //判断一下，图片大小
            long bitmapSize = BitmapUtils.getBitmapSize(pathSource);
            if (bitmapSize <= IMAGE_2M){
                continue;
            }
            // tempName keeps its leading separator, for example "/sdcard/DCIM/a.jpg" gives
            // "/a.jpg". When the only separator is at index 0, the whole path is used. The join
            // below adds a "/" only when tempName lacks one.
            String tempName = "";
            int index = pathSource.lastIndexOf("/");
            if (index>0){
                tempName = pathSource.substring(index,pathSource.length());
            }else {
                index = pathSource.lastIndexOf("\\");
                if (index>0){
                    tempName = pathSource.substring(index,pathSource.length());
                }else {
                    tempName = pathSource;
                }
            }
            File cacheFile = FileUtils.getFileByPath(PathUtils.getInternalAppCachePath());//获取内置SD卡缓存文件夹
            String parentPath = "";
            String path = "";
            // Without a cache directory or a file name, path stays empty and the addon is not
            // changed.
            if (cacheFile != null && !TextUtils.isEmpty(tempName)){
                parentPath = cacheFile.getAbsolutePath()+"/images";



                LogUtils.e(TAG,"parentPath="+parentPath);
                if(!new File(parentPath).exists()){
                    new File(parentPath).mkdirs();
                }
                if (tempName.startsWith("\\")||tempName.startsWith("/")){
                    path = parentPath + tempName;
                }else {
                    path = parentPath + "/" +tempName;
                }
            }

            if (!TextUtils.isEmpty(path)){
                // Only a non-null result changes the addon. path and coverPath both point to the
                // compressed copy, and the size is taken from the returned bitmap. isCopyed marks
                // the file as owned here, so deletePublishBeanFromDraft deletes it together with
                // the draft.
                Bitmap bitmap = BitmapUtils.compressRGB565(pathSource,path,IMAGE_2M);
                if (bitmap != null){
                    addon.path = path;
                    addon.width = bitmap.getWidth();
                    addon.height = bitmap.getHeight();
                    addon.coverPath = path;
                    addon.isCopyed = true;
                    // The bitmap was only needed for its size, so it is freed at once.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

    }



    /**发布接口，主要分为  视频 图片 文字 三种类型的发布*/
    public static void publishStart(PublishBean publishBean){
        // Sets the bean's type and picks the publish path. When a video item is present, video
        // wins even if addons also exist. Image publishing blocks the calling thread until every
        // pending upload has reported back, and any exception from it, including an interrupt, is
        // printed and swallowed.
        if (publishBean == null){
            return;
        }
        // && binds tighter than ||, so this reads as (non-empty addon list) or (video item
        // present). Anything else is published as text.
        if (publishBean.getAddonList()!=null && !publishBean.getAddonList().isEmpty() || publishBean.getVideoItem() != null){
            if (publishBean.getVideoItem() != null){//视频发布逻辑
                LogUtils.e(TAG,"视频有---》publishVideo");
                publishBean.setType(DynamicType.MOMENT_VIDEO);
                publishVideo(publishBean);
            }else {//图片发布逻辑
                if (publishBean.getAddonList()!=null && publishBean.getAddonList().size()>0){
                    try {
                        LogUtils.e(TAG,"图片有---》publishImages");
                        publishBean.setType(DynamicType.MOMENT_IMAGE);
                        publishImages(Utils.getApp(),publishBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }else {//文字发布逻辑
            publishBean.setType(DynamicType.MOMENT_TEXT);
            LogUtils.e(TAG,"文本有---》publishText");
            publishText(publishBean);
        }

    }



    /**发布纯文字消息*/
    public static void publishText(PublishBean publishBean){
        // The tab bar is told about a TEXT post marked as published before the request is sent.
        // Mentions become user id lists and topics become label id lists. Each stays null when its
        // source list is null or empty, so the request gets null rather than an empty list.
        if (publishBean == null){
            return;
        }

        //tabbar的动画发布小菊花
        PublishMainChangeFragmentMsg noti_main_changed = new PublishMainChangeFragmentMsg();

        noti_main_changed.setType("TEXT");
        noti_main_changed.setPublished(true);//默认认为发布成功
        LiveEventBus.get("noti_main_changed", PublishMainChangeFragmentMsg.class).post(noti_main_changed);


        List<PublishUser> publishUserList = publishBean.getMentionList();
        List<String> atUserList = null;
        if (publishUserList != null && publishBean.getMentionList().size()>0){
            atUserList = new ArrayList<>();
            for (PublishUser publishUser : publishBean.getMentionList()){
                if (publishUser != null){
                    atUserList.add(publishUser.id);
                }
            }
        }


        List<LabelEntity> tagLabelList = publishBean.getTopicList();
        List<String> tagLabels = null;
        if (tagLabelList != null && publishBean.getTopicList().size()>0){
            tagLabels = new ArrayList<>();
            for (LabelEntity labelEntity : publishBean.getTopicList()){
                if (labelEntity != null){
                    tagLabels.add(labelEntity.getId());
                }
            }
        }



        // For text the media list is empty, and cover, height, width and duration are blank or
        // zero. The post is sent on the io scheduler and the callbacks run on the Android main
        // thread.
        NetDataImpl.getInstance().publishUserDynamic(atUserList,
                new ArrayList<>(), null,
                "", 0, 0, 0L,
                tagLabels, publishBean.getLocation(),
                publishBean.getOpen().id, publishBean.getSummary(), null,
                "TEXT", UserManager.getInstance().getUserId(),
                null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<MomentAddResponse>() {
                    @Override
                    public void onSuccess(MomentAddResponse momentAddResponse) {
                        // The success event carries the created moment. The bean's topics,
                        // mentions and summary are cleared only after this entity is built, and
                        // then UploadCheckService is asked to drop the task with this bean's id.
                        PublishResponseEntity publishFormBean = new PublishResponseEntity();
                        publishFormBean.setPublished(true);
                        publishFormBean.type = "TEXT";
                        publishFormBean.summary = publishBean.getSummary();
                        publishFormBean.labels = publishBean.getTopicList();
                        publishFormBean.moment = momentAddResponse.getMoment();
                        //这个只有插入成功 帖子详情 才能展示
                        LiveEventBus.get("publish_noti_for_text", PublishResponseEntity.class).post(publishFormBean);
                        publishBean.setOpen(publishBean.getOpen());
                        if (publishBean.getTopicList() != null){
                            publishBean.getTopicList().clear();
                        }
                        if (publishBean.getMentionList() != null){
                            publishBean.getMentionList().clear();
                        }
                        publishBean.setSummary("");
                        Intent intent = new Intent(Utils.getApp(), UploadCheckService.class);
                        Bundle bundle= new Bundle();
                        bundle.putString("taskName", "remove");
                        bundle.putLong("taskId",publishBean.id);
                        intent.putExtras(bundle);
                        Utils.getApp().startService(intent);

                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        LogUtils.e("PublishUtil_MainActivity","onErr=="+e.getMsg());
                        PublishResponseEntity publishFormBean = new PublishResponseEntity();
                        publishFormBean.setPublished(false);
                        publishFormBean.type = "TEXT";
                        publishFormBean.summary = publishBean.getSummary();
                        publishFormBean.labels = publishBean.getTopicList();
                        LiveEventBus.get("publish_noti_for_text", PublishResponseEntity.class).post(publishFormBean);
                        ToastUtil.getInstance().showFailureToastTop("发布失败,内容已保存至草稿箱");
                        LiveEventBus.get("upload_fail", Long.class).post(publishBean.id);
                        e.printStackTrace();

                    }
                });
    }

    /**发布纯视频消息*/
    public static void publishVideo(PublishBean publishBean){
        // prepareCover runs first, so the addon has a cover path and size before anything else
        // happens. The returned bitmap is not needed and is recycled here. The video is then
        // copied under a short generated name, optionally re-encoded at a lower bitrate, and
        // finally passed to requestVideoSign.
        if (publishBean == null){
            return;
        }
        //视频发布 首先生成一个封面地址
        PublishAddon addon = publishBean.getVideoItem();
        Bitmap bitmap = prepareCover(Utils.getApp(), addon);
        if (bitmap != null){
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        //tabbar的动画发布小菊花
        PublishMainChangeFragmentMsg noti_main_changed = new PublishMainChangeFragmentMsg();
        noti_main_changed.setType("VIDEO");
        noti_main_changed.setPublished(true);//默认认为发布成功
        LiveEventBus.get("noti_main_changed").post(noti_main_changed);

        //==========>先拷贝视频至自己的缓存目录，然后不要用原来的路径，原来路径太长了，限制了发布的接口上传
        /**--1修改路径-----------------------------------------------------------------------------*/
        String path = publishBean.getVideoItem().video();
        // Only the extension of the original name survives, and spaces are stripped before it is
        // read. For example "my clip.mp4" becomes "<userId>_<time>.mp4".
        String exName = com.tencent.qcloud.ugckit.utils.FileUtils.getFileName(path);
        if (!TextUtils.isEmpty(exName)){
            if (exName.contains(" ")){
                exName = exName.replace(" ","");
            }
            String augmentExName = UserProfileUtils.getUserIdString()+"_"+
                    TimeUtil.getFileNameByCurrentTime()+"."+ com.tencent.qcloud.ugckit.utils.FileUtils.getFileExtension(exName);

            LogUtils.e(TAG,"newFileName="+augmentExName+"  文件名称长度："+augmentExName.length());

            File cacheFile = FileUtils.getFileByPath(PathUtils.getInternalAppCachePath());//获取内置SD卡缓存文件夹
            if (cacheFile != null){
                File cacheParent = new File(cacheFile, "video");

                File newFile = new File(cacheParent,augmentExName);


                // If the video already sits at the target path, no copy is made and isCopyed is
                // set to false. Otherwise any stale file of that name is removed first. When the
                // copy fails, path keeps the original location and the upload uses that.
                if (!newFile.getAbsolutePath().equals(path)){//只有这两个地址不同的时候才去拷贝，这样可以省去 再次发布的拷贝问题
                    if (newFile.exists()){
                        newFile.delete();
                    }
                    LogUtils.e(TAG,"新的文件路径："+augmentExName+"  "+newFile.getAbsolutePath());
                    boolean isSuccess = com.tencent.qcloud.ugckit.utils.FileUtils.copyFile(publishBean.getVideoItem().video(),newFile.getAbsolutePath() );
                    if (isSuccess){
                        publishBean.getVideoItem().path = newFile.getAbsolutePath();
                        publishBean.getVideoItem().isCopyed = true;
                    }
                }else {
                    publishBean.getVideoItem().path = newFile.getAbsolutePath();
                    publishBean.getVideoItem().isCopyed = false;
                }
            }else {
                // With no cache directory available, the renamed copy is placed next to the source
                // file.
                File fileSource = new File(path);
                if (fileSource.exists()){
                    File parentFolder = fileSource.getParentFile();
                    File newFile = new File(parentFolder,augmentExName);
                    if (newFile.exists()){
                        newFile.delete();
                    }
                    LogUtils.e(TAG,"新的文件路径："+augmentExName+"  "+newFile.getAbsolutePath());
                    boolean isSuccess = com.tencent.qcloud.ugckit.utils.FileUtils.copyFile(publishBean.getVideoItem().video(),newFile.getAbsolutePath() );
                    if (isSuccess){
                        publishBean.getVideoItem().path = newFile.getAbsolutePath();
                        publishBean.getVideoItem().isCopyed = true;
                    }

                }
            }


        }else {//让他自己走原来的流程
            LogUtils.e(TAG,"不对文件的路径处理，还是原来的路径");
        }

        // The preview event carries the cover when prepareCover produced one, and otherwise the
        // video path.
        String showImg = !TextUtils.isEmpty(addon.coverPath) ? addon.coverPath : addon.path;
        LiveEventBus.get("publish_show_img").post(showImg);
        LogUtils.e(TAG,"准备压缩判断："+publishBean.getVideoItem().getPath());

        /**--2查看视频是否符合的码率，适当修改-----------------------------------------------------------------------------*/
        //我们视频直接分两种来源：1，拍摄的 ，一种是相册选择的
        if (addon.directSelectReturn){
            // bitRate is in kbit/s, while METADATA_KEY_BITRATE is in bit/s, so the limit is
            // 1,250,000. An 8,000,000 bit/s clip is re-encoded; a 1,000,000 bit/s clip, or one
            // with a missing or unparsable bitrate (rate 0), is uploaded as it is.
            int bitRate = 1250;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String birateStr;
            try {
                retriever.setDataSource(addon.path);
                birateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
            LogUtils.e(TAG,"视频码率 birateStr="+birateStr);
            long rate = 0;
            try {
                if (!TextUtils.isEmpty(birateStr)){
                    rate = Long.parseLong(birateStr);
                }
            }catch (Exception e){
                rate = 0;
            }
            try {
                if (rate > bitRate*1000){//码率超过1250kb/s才压缩
                    File cacheFile = FileUtils.getFileByPath(PathUtils.getInternalAppCachePath());//获取内置SD卡缓存文件夹
                    if (cacheFile != null) {
                        // The re-encoded file goes to <internal cache>/zip_video/<same file name>,
                        // and an older file with that name is deleted first. The whole duration is
                        // kept, from 0 to the length read from the file.
                        TXVideoEditer txVideoEditer = new TXVideoEditer(Utils.getApp());

                        File cacheParent = new File(cacheFile, "zip_video");//指定新的有效的路径
                        if (!cacheParent.exists()){
                            cacheParent.mkdirs();
                        }
                        LogUtils.e(TAG,"存放的目录："+cacheParent.getAbsolutePath());

                        File newFile = new File(cacheParent,com.tencent.qcloud.ugckit.utils.FileUtils.getFileName(addon.path));
                        if (newFile.exists()){
                            newFile.delete();
                        }
                        LogUtils.e(TAG," newFileName="+newFile.getAbsolutePath());
                        int setPathResult = txVideoEditer.setVideoPath(addon.path);
                        // A non-zero result is only logged; generateVideo is still called.
                        if (setPathResult != 0) {//设置视频路径失败，只打印日志
                            LogUtils.e(TAG, "应该报错提示的 ret=" + setPathResult);
                        }

                        TXVideoEditConstants.TXVideoInfo txVideoInfo = TXVideoInfoReader.getInstance(Utils.getApp()).getVideoFileInfo(addon.path);

                        // Sets the output bitrate to the same 1250 used for the threshold. If the
                        // video info comes back null, the next line throws and the outer catch
                        // signs and uploads the original file.
                        txVideoEditer.setVideoBitrate(bitRate);//设置码率
                        txVideoEditer.setCutFromTime(0, txVideoInfo.duration);

                        //压缩的最后进行拷贝至文件的copy
                        txVideoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                            // Compression fills 0–50 of the progress bar, so v = 0.6 posts 30. If
                            // the signed-in user no longer matches publishBean.userId, the editor
                            // is cancelled and released and the progress bar is hidden.
                            @Override
                            public void onGenerateProgress(float v) {
                                if (publishBean!=null&&publishBean.userId.longValue()==UserManager.getInstance().getUserId()){
                                    LiveEventBus.get("noti_progress").post((int)(v*100/2));//压缩占前50%的进度
                                }else {
                                    if (txVideoEditer != null){

                                        LogUtils.e(TAG,"取消压缩");
                                        txVideoEditer.cancel();
                                        txVideoEditer.release();

                                    }
                                    LiveEventBus.get("publish_hidden_progress_key").post("error");
                                }

                            }

                            // The editor is released first. On success with an output file, the
                            // addon is switched to the compressed file and its flags are cleared,
                            // so a later republish of this draft skips compression. Signing then
                            // starts at 50, so the upload fills 50–100. Any other outcome signs
                            // the original file starting from 0.
                            @Override
                            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
                                txVideoEditer.release();
                                if (txGenerateResult.retCode == 0) {
                                    if (newFile.exists()){
                                        //第一步替换视频文件的path 数据库的地址
                                        addon.path = newFile.getAbsolutePath();
                                        LogUtils.e(TAG,"按特定码率压缩完成了！！！480x640码率 文件大小："+newFile.length()+" publishVideoAddon.path="+addon.path+" publishBean.path="+publishBean.getVideoItem().path);
                                        //第二步替换视频文件的标记符号
                                        addon.directSelectReturn = false;
                                        addon.isCopyed = false;
                                        //开启线程去执行第三步替换数据库操作
                                        new Thread(){
                                            // The database row is updated on a separate thread,
                                            // and signing does not wait for it.
                                            @Override
                                            public void run() {
                                                super.run();
                                                PublishDbUtil.init(Utils.getApp());
                                                int affect = PublishDbUtil.get().getPublishAddonDao().update(addon);
                                                LogUtils.e(TAG,"修改数据库影响的数据条数："+affect+" path="+publishBean.getVideoItem().path);
                                            }
                                        }.start();

                                        //第四步申请动态签名
                                        requestVideoSign(50,publishBean);
                                    }else {
                                        //第四步申请动态签名
                                        requestVideoSign(0,publishBean);
                                    }
                                }else {//第四步申请动态签名
                                    LogUtils.e(TAG,"压缩准备操作失败，那就不做处理直接上传了");
                                    requestVideoSign(0,publishBean);
                                }
                            }
                        });
                        // 开始压缩视频文件
                        txVideoEditer.generateVideo(1, newFile.getAbsolutePath());


                    }else {//也走之前流程了，直接申请签名
                        //第四步申请动态签名
                        LogUtils.e(TAG,"sd卡路径没有，直接上传原来文件好了，那就不做处理直接上传了");
                        requestVideoSign(0,publishBean);
                    }
                }else {
                    //第四步申请动态签名
                    LogUtils.e(TAG,"小视频，不用压缩==>用原来视频就好了");
                    requestVideoSign(0,publishBean);
                }
            }catch (Exception e){
                //第四步申请动态签名
                requestVideoSign(0,publishBean);
            }

        }else {
            //第四步申请动态签名
            LogUtils.e(TAG,"不是直接选择的视频，说明处理过了，那就不做处理直接上传了");
            requestVideoSign(0,publishBean);
        }



    }

    /**
     * Runs only while the bean and its video item exist and the signed-in user still matches
     * publishBean.userId; otherwise the progress bar is hidden. The upload signature is fetched on
     * the io scheduler and its result is handled on the main thread. startProgress is passed
     * through unchanged to size the upload's share of the bar.
     */
    public static void requestVideoSign(int startProgress, PublishBean publishBean){
        if ( publishBean == null || publishBean.getVideoItem() == null){
            LiveEventBus.get("publish_hidden_progress_key").post("error");
            return;
        }

        // userId is unboxed for the comparison. A mismatch means the account changed since the
        // post was queued, so the work is abandoned.
        if (UserManager.getInstance().getUserId() != publishBean.userId.longValue()){//通过账号的切换来限制无效发布
            LiveEventBus.get("publish_hidden_progress_key").post("error");
            return;
        }

        LogUtils.e(TAG,"publishBean.getVideoItem().path="+publishBean.getVideoItem().path);
        NetDataImpl.getInstance().requestVideoSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavas.ObserverAdapter<VodAuthorize>(){
                    @Override
                    public void onNext(VodAuthorize item) {
                        super.onNext(item);
                        String signature = item.getSignature();
                        publishVideoMomentsWithSignature(publishBean,signature,startProgress);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the error message is shown, published=false is posted on
                        // "noti_in_progress", draft operation -1 is signalled and the progress bar
                        // is hidden.
                        ErrorHandler.showErrorMessage(ExceptionHandel.INSTANCE.handleException(e));

                        PublishResponseEntity publishFormBean = new PublishResponseEntity();
                        publishFormBean.setPublished(false);
                        publishFormBean.type = "VIDEO";
                        publishFormBean.summary = publishBean.getSummary();
                        publishFormBean.labels = publishBean.getTopicList();
                        LiveEventBus.get("noti_in_progress", PublishResponseEntity.class).post(publishFormBean);
                        ToastUtil.getInstance().showFailureToastTop("发布失败,内容已保存至草稿箱");
                        LiveEventBus.get("publish_draft_operate_id").post(-1);
                        LiveEventBus.get("publish_hidden_progress_key").post("error");

                    }
                });
    }

    public static void publishVideoMomentsWithSignature(PublishBean publishBean,String signature, int startProgress){
        if (publishBean == null || publishBean.getVideoItem() == null){
            return;
        }
        if (UserManager.getInstance().getUserId() != publishBean.userId.longValue()){//通过账号的切换来限制无效发布
            LiveEventBus.get("publish_hidden_progress_key").post("error");
            return;
        }

        // A new uploader is created for each call and given the signature, the current video path
        // (which may be the copied or compressed file) and the cover from prepareCover.
        TXUGCPublish mVideoPublish = new TXUGCPublish(Utils.getApp());
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = publishBean.getVideoItem().getPath();
        LogUtils.e(TAG,"videoPath="+param.videoPath);
        param.coverPath = publishBean.getVideoItem().coverPath;
        mVideoPublish.publishVideo(param);
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // With startProgress 0 the bar shows the upload fraction as a percentage. With
                // startProgress 50 it shows 50 + (int)(val·100)/2, so half uploaded gives 50 + 25
                // = 75 and a full upload gives 100.
                double val = (float) uploadBytes / totalBytes;
                if (startProgress<=0){
                    LiveEventBus.get("noti_progress").post((int) (val * 100));
                }else {//压缩已占前面的进度，上传占剩下的一半
                    LiveEventBus.get("noti_progress").post(startProgress + (int) (val * 100)/2);
                }

            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
                // retCode 0 passes the returned videoId to publishVideoMoments. Any other code
                // reports failure, signals draft operation -1 and hides the progress bar.
                if(txPublishResult.retCode==0){
                    publishVideoMoments(publishBean,txPublishResult.videoId);
                }else {

                    PublishResponseEntity publishFormBean = new PublishResponseEntity();
                    publishFormBean.type = "VIDEO";
                    publishFormBean.setPublished(false);
                    LiveEventBus.get("publish_noti_after_progress").post(publishFormBean);

                    LiveEventBus.get("publish_draft_operate_id").post(-1);
                    LiveEventBus.get("publish_hidden_progress_key").post("error");


                }

            }
        });
    }

    /**
     * Creates the post from an uploaded video id, again only while the signed-in user matches.
     * Mentions and topics become id lists as in publishText. A non-empty courseId becomes a
     * one-item list. The medium list holds only the videoId.
     */
    public static void publishVideoMoments(PublishBean publishBean,String videoId){
        if (publishBean == null || publishBean.getVideoItem() == null){
            LiveEventBus.get("publish_hidden_progress_key").post("error");
            return;
        }
        if (UserManager.getInstance().getUserId() != publishBean.userId.longValue()){//通过账号的切换来限制无效发布
            LiveEventBus.get("publish_hidden_progress_key").post("error");
            return;
        }


        List<PublishUser> publishUserList = publishBean.getMentionList();
        List<String> atUserList = null;
        if (publishUserList != null && publishBean.getMentionList().size()>0){
            atUserList = new ArrayList<>();
            for (PublishUser publishUser : publishBean.getMentionList()){
                if (publishUser != null){
                    atUserList.add(publishUser.id);
                }
            }
        }


        List<LabelEntity> tagLabelList = publishBean.getTopicList();
        List<String> tagLabels = null;
        if (tagLabelList != null && publishBean.getTopicList().size()>0){
            tagLabels = new ArrayList<>();
            for (LabelEntity labelEntity : publishBean.getTopicList()){
                if (labelEntity != null){
                    tagLabels.add(labelEntity.getId());
                }
            }
        }
        List<String> courseId = null;
        if (!TextUtils.isEmpty(publishBean.getVideoItem().courseId)){
            courseId = new ArrayList<>();
            courseId.add(publishBean.getVideoItem().courseId);

        }
        //视频这里不再做签名的请求
        List<String> mediumUrls = new ArrayList<>();
        mediumUrls.add(videoId);
        // The local cover path, the addon's height and width, and its duration go with the post,
        // together with the bean's lines list.
        NetDataImpl.getInstance().publishUserDynamic(atUserList,
                mediumUrls, courseId,
                publishBean.getVideoItem().coverPath, publishBean.getVideoItem().getHeight(),
                publishBean.getVideoItem().getWidth(), publishBean.getVideoItem().duration,
                tagLabels, publishBean.getLocation(),
                publishBean.getOpen().id, publishBean.getSummary(), null, "VIDEO", UserManager.getInstance().getUserId(),
                publishBean.getLinesList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<MomentAddResponse>() {
                    @Override
                    public void onSuccess(MomentAddResponse momentAddResponse) {
                        // The notification icon uses the local cover path.
                        LiveEventBus.get("publish_notification_icon_url").post(publishBean.getVideoItem().coverPath);
                        ToastUtil.getInstance().showSuccessToast("动态发布成功");
                        PublishResponseEntity publishFormBean = new PublishResponseEntity();
                        publishFormBean.type = "VIDEO";
                        publishFormBean.setPublished(true);
                        publishFormBean.summary = publishBean.getSummary();
                        if (publishBean.getVideoItem() != null){
                            publishFormBean.path = publishBean.getVideoItem().getPath();
                        }else {
                            publishFormBean.path = "";
                        }
                        publishFormBean.cover = publishBean.getVideoItem().coverPath;
                        publishFormBean.labels = publishBean.getTopicList();
                        publishFormBean.moment = momentAddResponse.getMoment();


                        LogUtils.e(TAG,"发布成功了，通过notification显示的icon=>publish-->icon==>"+publishFormBean.cover);

                        //使用本地视频路径作为播放地址
                        if (momentAddResponse!=null&&momentAddResponse.getMoment()!=null&&momentAddResponse.getMoment().getVideo()!=null){
                            // The new moment's play URL is replaced with the local file path, and
                            // the path is stored in the success event.
                            momentAddResponse.getMoment().getVideo().setPlayUrl(publishFormBean.path);
                        }
                        LogUtils.e(TAG,"发布成功了:path="+publishFormBean.path+"  moment.video.url="+(momentAddResponse.getMoment()!=null&&momentAddResponse.getMoment().getVideo()!=null?momentAddResponse.getMoment().getVideo().getPlayUrl():"null"));
                        // Event order: draft operation -1, then the success entity on
                        // "publish_noti_after_progress", then hiding the progress bar, then asking
                        // UploadCheckService to remove this bean's task.
                        LiveEventBus.get("publish_draft_operate_id",Integer.class).post(-1);
                        LiveEventBus.get("publish_noti_after_progress", PublishResponseEntity.class).post(publishFormBean);


                        LiveEventBus.get("publish_hidden_progress_key").post("error");




                        Intent intent = new Intent(Utils.getApp(), UploadCheckService.class);
                        Bundle bundle= new Bundle();
                        bundle.putString("taskName", "remove");
                        bundle.putLong("taskId",publishBean.id);
                        intent.putExtras(bundle);
                        Utils.getApp().startService(intent);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        ToastUtil.getInstance().showFailureToastTop("发布失败,内容已保存至草稿箱");
                        PublishResponseEntity publishFormBean = new PublishResponseEntity();
                        publishFormBean.type = "VIDEO";
                        publishFormBean.setPublished(false);
                        LiveEventBus.get("publish_noti_after_progress").post(publishFormBean);
                        LiveEventBus.get("publish_draft_operate_id").post(-1);
                        LiveEventBus.get("upload_fail", Long.class).post(publishBean.id);
                        LogUtils.e(TAG,"发布失败了，发消息修改状态===》785");
                    }
                });


    }




    /**发布图片*/
    public static void publishImages(Context context, PublishBean publishBean) throws InterruptedException {
        // Blocks the calling thread until every image without a server URL has finished uploading,
        // whether it succeeded or failed. addonList must hold at least one item, because the first
        // entry is previewed right away. The post is created only when every counted image has a
        // server URL.
        if (publishBean == null){
            return;
        }
        List<PublishAddon> addonList = publishBean.getAddonList();
        if(addonList == null) return;
        LiveEventBus.get("publish_show_img").post(addonList.get(0).getPath());
        LiveEventBus.get("noti_background_changed").post(addonList.get(0).getPath());
        // cosUrl is shared between the upload callbacks and this thread, so both sides lock on it.
        final List<String> cosUrl = new ArrayList<>();
        PublishResponseEntity publishFormBean = new PublishResponseEntity();
        publishFormBean.setPublished(true);
        publishFormBean.type = "IMAGE";
        //tabbar的动画发布小菊花
        PublishMainChangeFragmentMsg noti_main_changed = new PublishMainChangeFragmentMsg();
        noti_main_changed.setType("IMAGE");
        noti_main_changed.setPublished(true);//默认认为发布成功
        LiveEventBus.get("noti_main_changed").post(noti_main_changed);
        String localCover = addonList.get(0).getPath();

        // serverUrl is taken from the first addon that already has a server URL. The width and
        // height set here are replaced below by those of the first addon in the list.
        String serverUrl = null;
        int width = 0;
        int height = 0;
        /** 进行队列上传 完成一张写入数据库一张*/
        HashSet<String> imageHasUpload = new HashSet<>();//存放已经上传成功了的
        List<PublishAddon> imageUnUpload = new ArrayList<>();//存放尚未上传的
        // Only addons with a non-empty path are counted and uploaded, so an entry without a path
        // has no effect on progress or on the completeness check.
        int totalSize = 0;
        for (PublishAddon addon : addonList) {




            if (!TextUtils.isEmpty(addon.path)){
                totalSize++;
            }




            // An addon that already has corverServer from an earlier attempt is not uploaded
            // again. For example, with three images and one of them done before, progress starts
            // at 33.
            if (!TextUtils.isEmpty(addon.corverServer)) {
                imageHasUpload.add(addon.path);
                cosUrl.add(addon.corverServer);
                if (TextUtils.isEmpty(serverUrl)){
                    serverUrl = addon.corverServer;
                    width = addon.getWidth();
                    height = addon.getHeight();
                }



            }else {
                if (!TextUtils.isEmpty(addon.path)){
                    imageUnUpload.add(addon);
                }
            }
        }
        LogUtils.e(TAG,"已经上传成功的数量："+imageHasUpload.size());
        if (imageHasUpload.size() > 0){//启用进度条
            // (1 / 3) × 100 = 33.3, which is cast down to 33.
            int curProgress = (int) ((float) (imageHasUpload.size()*1.0f / totalSize) * 100);
            LiveEventBus.get("noti_progress").post(curProgress);
            LogUtils.e(TAG,"图片上传成功了的 百分比：" + curProgress +   " cosUrl.size()="+cosUrl.size()+"   imageHasUpload.size()="+imageHasUpload.size());
        }



        // 每张待上传图片完成（成功或失败）后释放一次，全部完成后 acquire 才能通过
        Semaphore semaphore = new Semaphore(-imageUnUpload.size()+1, true);
        // One worker thread with an unbounded queue, so the upload calls are made in list order.
        ExecutorService executorService = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        if (imageUnUpload.size() > 0) {
            for (int i = 0; i < imageUnUpload.size(); i++) {
                final PublishAddon publishAddon = imageUnUpload.get(i);
                final int finalTotalSize = totalSize;
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        COSManager.getInstance().uploadSSECOS(publishAddon.getPath(), null, new CosXmlResultListener() {
                            @Override
                            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                                // Only the part of the access URL from "temp/" onward is kept. For
                                // example ".../temp/x.jpg" becomes "temp/x.jpg".
                                String imgUrl = cosXmlResult.accessUrl;
                                imgUrl = imgUrl.substring(imgUrl.indexOf("temp/"));
                                /** 更新数据库 图片 封面的 背景的 图片地址 以便 再次发布的时候 不用再次压缩上传了 */
                                int curProgress;
                                // The progress count includes reused URLs. One reused and one new
                                // of three gives 2/3 → 66.
                                synchronized (cosUrl) {
                                    cosUrl.add(imgUrl);
                                    curProgress = (int) ((float) (cosUrl.size()*1.0f / finalTotalSize) * 100);
                                }
                                LogUtils.e(TAG,"imgUrl="+imgUrl);

                                // Storing the key on the addon lets the rebuild after acquire
                                // collect it in list order, and lets the database row skip this
                                // upload on a later retry.
                                publishAddon.corverServer = imgUrl;


                                LiveEventBus.get("noti_progress").post(curProgress);
                                LogUtils.e(TAG,"又成功上传了一张图片：progress="+curProgress+"  path="+publishAddon.getPath());

                                // The permit is released before the database write, so the publish
                                // below may start while this row is still being saved. cosUrl
                                // is rebuilt in list order once every upload has finished.
                                semaphore.release();
                                PublishDbUtil.get().getPublishAddonDao().update(publishAddon);




                            }

                            @Override
                            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                // A failed upload releases its permit without setting
                                // corverServer. The rebuilt list is then shorter than totalSize,
                                // so the post is not created, and only this image is uploaded
                                // again on a retry.
                                if (serviceException != null)
                                LogUtils.e(TAG,serviceException.getMessage());
                                semaphore.release();
                            }
                        },null);
                    }
                });
            }
        }
        // shutdown lets the queued uploads run but accepts no new tasks, so the single worker
        // thread ends when the queue is empty.
        executorService.shutdown();

        // Waits for every pending upload to report back. An interrupt here is thrown to the
        // caller.
        semaphore.acquire();
        // cosUrl is rebuilt from addonList, so the URL order matches the order of the images even
        // when the uploads finished in another order.
        synchronized (cosUrl) {
            cosUrl.clear();
            for (PublishAddon addon : addonList) {
                if (!TextUtils.isEmpty(addon.corverServer)) {
                    cosUrl.add(addon.corverServer);
                }
            }
        }
        // All or nothing: three counted images with only two URLs go to the failure branch instead
        // of making a partial post.
        if (!cosUrl.isEmpty() && cosUrl.size() >= totalSize) {

            // The post's size is that of the first image in the list, whether its URL was reused
            // or newly uploaded.
            if (addonList.size() > 0 && addonList.get(0) != null){//各个图片 第一张的宽高
                width = addonList.get(0).getWidth();
                height = addonList.get(0).getHeight();
                LogUtils.e(TAG,"图片封面的宽高：width="+width+" height="+height);
            }
            List<PublishUser> publishUserList = publishBean.getMentionList();
            List<String> atUserList = null;
            if (publishUserList != null && publishBean.getMentionList().size()>0){
                atUserList = new ArrayList<>();
                for (PublishUser publishUser : publishBean.getMentionList()){
                    if (publishUser != null){
                        atUserList.add(publishUser.id);
                    }
                }
            }


            List<LabelEntity> tagLabelList = publishBean.getTopicList();
            List<String> tagLabels = null;
            if (tagLabelList != null && publishBean.getTopicList().size()>0){
                tagLabels = new ArrayList<>();
                for (LabelEntity labelEntity : publishBean.getTopicList()){
                    if (labelEntity != null){
                        tagLabels.add(labelEntity.getId());
                    }
                }
            }

            // When no URL was reused, the first URL in cosUrl (the first image in list order)
            // becomes the cover.
            if (TextUtils.isEmpty(serverUrl)){
                serverUrl = cosUrl.get(0);
            }
            LogUtils.e(TAG,"服务器已经上传成功的图片数量："+cosUrl.size()+" serverUrl="+serverUrl);

            // The server keys become the media list, serverUrl the cover, the first image's height
            // and width its size, and the duration is 0.
            NetDataImpl.getInstance().publishUserDynamic(atUserList,
                    cosUrl, null,
                    serverUrl, height, width, 0L,
                    tagLabels, publishBean.getLocation(),
                    publishBean.getOpen().id, publishBean.getSummary(), null, "IMAGE", UserManager.getInstance().getUserId(),
                    null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallback<MomentAddResponse>() {
                        @Override
                        public void onSuccess(MomentAddResponse momentAddResponse) {

                             // The first local image is used as the cover when its file still
                             // exists; otherwise the first server key is used.
                             publishFormBean.cover = localCover;
                            if (TextUtils.isEmpty(publishFormBean.cover) || !new File(publishFormBean.cover).exists()) {
                                publishFormBean.cover = cosUrl.get(0);
                            }
                            publishFormBean.summary = publishBean.getSummary();
                            publishFormBean.path = publishFormBean.cover;
                            publishFormBean.labels = publishBean.getTopicList();
                            publishFormBean.cosUrls = cosUrl;
                            if (momentAddResponse != null){
                                publishFormBean.moment = momentAddResponse.getMoment();
                                LogUtils.e(TAG,"发布图片成功后还有moment返回： publishFormBean.moment==》"+(publishFormBean.moment != null ? publishFormBean.moment.getId() :"-1"));
                                //将上传的图片地址填充到moment的图片列表
                                if (publishFormBean.moment != null && publishFormBean.cosUrls!=null && publishFormBean.cosUrls.size()>0){
                                    // The server keys fill the moment's media list. The type is
                                    // "image/" plus the text from the last dot of each key, or
                                    // nothing when the key has no dot; the other Medium values are
                                    // zero or blank.
                                    List<Medium> mediumList = new ArrayList<>();
                                    for (int i = 0; i<publishFormBean.cosUrls.size();i++){
                                        String urls = publishFormBean.cosUrls.get(i);
                                        if (!TextUtils.isEmpty(urls)){//取文件后缀
                                            String ext = urls.contains(".") ? urls.substring(urls.lastIndexOf(".")):"";
                                            mediumList.add(new Medium("image/" + ext, 0, 0, "", urls, 0));
                                        }
                                    }
                                    publishFormBean.moment.setMedium(mediumList);
                                }


                            }

                            // Success posts the entity, then the icon, asks UploadCheckService to
                            // remove this bean's task, hides the progress bar and signals draft
                            // operation -1.
                            LiveEventBus.get("publish_noti_after_progress", PublishResponseEntity.class).post(publishFormBean);
                            LiveEventBus.get("publish_notification_icon_url").post(publishFormBean.cover);

                            Intent intent = new Intent(Utils.getApp(), UploadCheckService.class);

                            Bundle bundle= new Bundle();
                            bundle.putString("taskName", "remove");
                            bundle.putLong("taskId",publishBean.id);
                            intent.putExtras(bundle);
                            Utils.getApp().startService(intent);


                            LiveEventBus.get("publish_hidden_progress_key").post("error");

                            LiveEventBus.get("publish_draft_operate_id").post(-1);

                        }

                        @Override
                        public void onErr(BusinessErrorException e) {
                            super.onErr(e);
                            ToastUtil.getInstance().showFailureToastTop("发布失败,内容已保存至草稿箱!");

                            LogUtils.e(TAG,"e=>"+e.getMessage());

                            LiveEventBus.get("publish_hidden_progress_key").post("error");
                            LiveEventBus.get("upload_fail", Long.class).post(publishBean.id);
                            LiveEventBus.get("publish_draft_operate_id").post(-1);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            LogUtils.e(TAG,"onCompete()");
                        }
                    });

        } else {
            // With missing uploads, published=false is posted on "noti_in_progress", the progress
            // bar is hidden, draft operation -1 is signalled and the bean id is posted on
            // "upload_fail".
            publishFormBean.setPublished(false);
            LiveEventBus.get("noti_in_progress").post(publishFormBean);


            LiveEventBus.get("publish_hidden_progress_key").post("error");
            LiveEventBus.get("publish_draft_operate_id").post(-1);
            LiveEventBus.get("upload_fail", Long.class).post(publishBean.id);
        }



    }



    /**
     * Loads a draft by id and rebuilds the fields kept as strings or in other tables: topics and
     * location from JSON, privacy from a string, mentions from the user table, and addons by type.
     * Returns null when no draft row has this id.
     */
    public static PublishBean getPublishBeanFromDb(long id){
        PublishBean publishBean = PublishDbUtil.get().getPublishBeanDao().getPublishDraft(id);

        if (publishBean == null){
            return null;
        }
        if (!TextUtils.isEmpty(publishBean.getTopicListStr())){//话题
            List<LabelEntity> labelList = GsonUtils.fromJson(publishBean.getTopicListStr(), new TypeToken<List<LabelEntity>>() {}.getType());
            publishBean.setTopicList(labelList);
        }
        // Checked in the order OPEN, PRIVATE, FRIEND with contains, so the first id found in the
        // stored string wins. With no match, the bean keeps whatever open value it already had.
        if (!TextUtils.isEmpty(publishBean.getPrivateOpenStr())){//保存开放类型
            if (publishBean.getPrivateOpenStr().contains(PublishPrivacyEnum.OPEN.id)){
                LogUtils.e(TAG," 设置为open");
                publishBean.setOpen(PublishPrivacyEnum.OPEN);
            }else if (publishBean.getPrivateOpenStr().contains(PublishPrivacyEnum.PRIVATE.id)){
                publishBean.setOpen(PublishPrivacyEnum.PRIVATE);
                LogUtils.e(TAG," 设置为私有 secret");
            }else if (publishBean.getPrivateOpenStr().contains(PublishPrivacyEnum.FRIEND.id)){
                publishBean.setOpen(PublishPrivacyEnum.FRIEND);
                LogUtils.e(TAG," 设置为私有 好友可见");
            }else {
                LogUtils.e(TAG," 没有设置匹配成功，默认open");
            }
        }else {
            LogUtils.e(TAG,"数据库的属性getPrivateOpenStr null ==>"+publishBean.getOpen());
        }
        if (!TextUtils.isEmpty(publishBean.getLocationStr())){/**地理位置*/
            publishBean.setLocation(GsonUtils.fromJson(publishBean.getLocationStr(), LbsLocationEntity.class));
        }

        // Mentions are always reloaded from their own table, linked by publishBeanId.
        List<PublishUser> userList = PublishDbUtil.get().getPublishUserDao().getByPublishBeanid(id);
        publishBean.setMentionList(userList);//@相关

        // For image drafts a blank PublishAddon is appended when every entry has a coverPath or a
        // path and there are fewer than nine entries. Three images therefore load as four entries,
        // while nine load as nine.
        if (publishBean.getType().getType() == DynamicType.MOMENT_IMAGE.getType()){
            List<PublishAddon> list = PublishDbUtil.get().getPublishAddonDao().getPublishAddonByPublishBeanId(id);
            if (list.size()>0){
                boolean hasNullCover = false;
                LogUtils.e(TAG,"list.inject(list.size()-1).coverPath="+ list.get(list.size()-1).coverPath+"  path="+ list.get(list.size()-1).path);
                for (int i=0;i<list.size();i++){
                    if (list.get(i) != null && TextUtils.isEmpty(list.get(i).coverPath) && TextUtils.isEmpty(list.get(i).path)){
                        hasNullCover = true;
                        break;
                    }
                }
                if (!hasNullCover){
                    if (list.size()<9)
                    list.add(new PublishAddon());
                }
            }
            publishBean.setAddonList(list);
        }else if (publishBean.getType().getType() == DynamicType.MOMENT_VIDEO.getType()){
            // For video drafts the first addon row becomes the video item and the lines list is
            // parsed from JSON when stored.
            List<PublishAddon> list = PublishDbUtil.get().getPublishAddonDao().getPublishAddonByPublishBeanId(id);

            if (list != null &&list.get(0) != null){
                publishBean.setVideoItem(list.get(0));
            }

            if (!TextUtils.isEmpty(publishBean.getLinesListStr())){
                publishBean.setLinesList(GsonUtils.fromJson(publishBean.getLinesListStr(), new TypeToken<List<PublishLines>>(){}.getType()));
            }
        }
        return publishBean;
    }




    /**针对数据库操作的封装------------------------------------------------------------*/

    //1 在存草稿箱的时候 调用这个

    /**
     * 插入草稿箱，同时插入addon 项 和 mentionList项
     * */
    public static long insertToDraftDb(PublishBean pb) {
        //判断是否有视频或图片，都没有就是文字类型
        if (pb.getAddonList()!=null && !pb.getAddonList().isEmpty() || pb.getVideoItem() != null){
            // The type is chosen by the same rule as publishStart: a video item means video, a
            // non-empty addon list means image, and anything else is text. pb must not be null.
            if (pb.getVideoItem() != null){
                pb.setType(DynamicType.MOMENT_VIDEO);
            }else {
                pb.setType(DynamicType.MOMENT_IMAGE);
            }
        }else {
            pb.setType(DynamicType.MOMENT_TEXT);
        }
        // Location and topics are stored as JSON only when present. The lines string is always
        // rewritten, and becomes "" when there are no lines.
        if (pb.getLocation() != null){
            pb.setLocationStr(GsonUtils.toJson(pb.getLocation()));
        }
        List<LabelEntity> list = pb.getTopicList();

        if (list != null && list.size()>0){
            pb.setTopicListStr(GsonUtils.toJson(list));
        }

        List<PublishLines> listLines = pb.getLinesList();

        if (listLines != null && listLines.size()>0){
            pb.setLinesListStr(GsonUtils.toJson(listLines));
        }else {
            pb.setLinesListStr("");
        }

        // init runs before get here and in the compression callback. The other database helpers
        // call get() directly, so they rely on init having run earlier.
        PublishDbUtil.init(Utils.getApp());
        pb.insertDate = System.currentTimeMillis();
        // insertDate is stamped just before the insert. The returned row id becomes the
        // publishBeanId of every child row written below.
        long index = PublishDbUtil.get().getPublishBeanDao().insert(pb);
        // Children are written only when the row id is positive. A video draft stores its single
        // video addon; otherwise each non-null image addon is stored. Non-null mentions are stored
        // in both cases.
        if (index > 0){//开始存储图片和@相关 辅助存储
            if (pb.getVideoItem() != null){//视频相关
                PublishAddon addon = pb.getVideoItem();
                //新的主键ID
                addon.publishBeanId = index;
                PublishDbUtil.get().getPublishAddonDao().insert(addon);
            }else if (pb.getAddonList() != null && pb.getAddonList().size()>0){//图片相关
                for (PublishAddon addon : pb.getAddonList()){
                    if (addon != null){
                        //新的主键ID
                        addon.publishBeanId = index;
                        PublishDbUtil.get().getPublishAddonDao().insert(addon);
                    }
                }
            }
            if (pb.getMentionList() != null && pb.getMentionList().size()>0){
                for (PublishUser user : pb.getMentionList()){
                    if (user != null){
                        //新的主键ID
                        user.publishBeanId = index;
                        PublishDbUtil.get().getPublishUserDao().insert(user);
                    }
                }
            }
        }
        return index;
    }

    //2 处理再次编辑操作的草稿箱

    /**删除 PublishBean 及其关联数据*/
    public static void deletePublishBeanFromDraft(long id){
        // The bean row is deleted first. Its addon rows are then deleted by id, and the media file
        // is deleted only for addons marked isCopyed, that is copies made by publishImageCompress
        // or publishVideo, so the user's original files stay. Mention rows are deleted by their
        // userId field.
        PublishDbUtil.get().getPublishBeanDao().delete(id);
        List<PublishAddon> list = PublishDbUtil.get().getPublishAddonDao().getPublishAddonByPublishBeanId(id);
        if (list != null){
            if (list.size()>0){
                for (PublishAddon addon : list){
                    if (addon != null){
                        PublishDbUtil.get().getPublishAddonDao().delete(addon.id);
                        if (addon.isCopyed){//查看是时候被选择图库设置为复制了标签
                            new File(addon.path).delete();
                        }
                    }
                }
            }
        }
        List<PublishUser> userList = PublishDbUtil.get().getPublishUserDao().getByPublishBeanid(id);
        if (userList != null && userList.size()>0){
            for (PublishUser user : userList){
                if (user != null) {
                    PublishDbUtil.get().getPublishUserDao().delete(user.userId);
                }
            }
        }
    }







}
