/*
 * Builds local paths for downloaded subtitle files. createPackageFolder picks external storage or
 * the app cache directory and makes a folder named after the package; createSubtitleDir adds a
 * Subtitle folder under the cache-based one; getSubtitleFileFullPath joins that folder with a name
 * from getSubtitleFilename. checkAndSubtitleFileFullPath returns that path only when a regular
 * file already exists there.
 */
package com.bralatec.lib_common.third.tencentos.tools;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity;

import java.io.File;

public class CosFolderUtils {
    /**
     * Returns the package folder if it exists or mkdir creates it, otherwise null. mkdir makes one
     * level only, so a missing base directory also gives null.
     */
    public  static File createPackageFolder(boolean isFromSDCard) {
        File tempFile;
        if (isFromSDCard) {
            tempFile = Environment.getExternalStorageDirectory();
        } else {
            String tempStr = Utils.getApp().getCacheDir().toString();
            tempFile = new File(tempStr);
        }

        File packageFolder = null;
        String app_name = Utils.getApp().getPackageName();
        if (tempFile != null) {
            File appFolder = new File(tempFile, app_name);
            if (appFolder.exists()) {
                return appFolder;
            } else {
                boolean isSuccess = appFolder.mkdir();
                if (isSuccess) {
                    return appFolder;
                }
            }

        }
        return packageFolder;
    }

    public static File createSubtitleDir(){
        File root = createPackageFolder(false);
         if(root != null){
           File sub =  new File(root, "Subtitle");
           if(sub.exists()){
               return sub;
           }else{
               boolean isSuccess = sub.mkdir();
               if (isSuccess) {
                   return sub;
               }
           }
         }
         return null;
    }

    public static String getSubtitleFilename(String videoId, COSSubtitleDescEntity cosSubtitleDescEntity){
        String fileName = null;
        if(videoId != null && videoId.length() > 0){
            // A non-empty videoId gives, for example, "v_42.s" for "42"; otherwise the name comes
            // from the description entity, which must then be non-null.
            fileName = String.format("v_%s.s", videoId);
        }else{
            fileName = cosSubtitleDescEntity.getSRTName(cosSubtitleDescEntity.getIdString());
        }

        return fileName;
    }

    public static  String checkAndSubtitleFileFullPath(String videoId, COSSubtitleDescEntity cosSubtitleDescEntity) {
        String fileFullPath = getSubtitleFileFullPath(videoId, cosSubtitleDescEntity);
        if (fileFullPath != null) {
            File file = new File(fileFullPath);
            if (file.isFile() && file.exists()) {
                return fileFullPath;
            }
        }

        return null;
    }

    public static String getSubtitleFileFullPath(String videoId, COSSubtitleDescEntity cosSubtitleDescEntity) {
        File dir = createSubtitleDir();
        String fileName = getSubtitleFilename(videoId, cosSubtitleDescEntity);

        // If createSubtitleDir returned null, File(null, name) treats the name as a path relative
        // to the working directory.
        File filePath = new File(dir, fileName);

        return filePath.getAbsolutePath();
    }
}
