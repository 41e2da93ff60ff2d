/*
 * Answers storage questions through static companion members: free-space checks, total and usable
 * byte counts, public directories and the matching media Uris. Every member asks the platform
 * afresh on each call (StatFs, File, Environment, MediaStore), so nothing is cached and no call
 * order is needed. The size getters build on one another: externalStorageSize goes through
 * getTotalSpaceSize, and both available* properties go through getUsableSpace, which reports -1
 * when the query throws. The Uri getters pick a MediaStore content Uri on newer API levels and
 * fall back to a file Uri of the public directory on older ones.
 */
package com.bralatec.lib_base.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.util.Collections

class StorageUtils {

    companion object {

        const val TAG = "StorageUtils"

        @JvmStatic
        fun thereIsNotEnoughFreeSpace(path: String) = (try {
            val availableSpace: Double
            StatFs(path).apply {
                availableSpace = availableBlocksLong.toDouble() * blockSizeLong
            }
            availableSpace
        } catch (e: Exception) {
            Log.e(TAG, "Cannot get available space.")
            Double.MAX_VALUE
        }) - File(path).length() < 0

        fun getLruFileList(dir: File): List<File>? {
            // Returns null when listFiles does, i.e. dir is not a directory or cannot be read;
            // otherwise a mutable copy of the listing is sorted in place with
            // LastModifiedComparator.
            return dir.listFiles()?.toMutableList()?.apply { Collections.sort(this, LastModifiedComparator()) }
        }

        val videoUri: Uri
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                getLegacyUri(Environment.DIRECTORY_MOVIES)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

        val audioUri: Uri
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                getLegacyUri(Environment.DIRECTORY_MUSIC)
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

        val imageUri: Uri
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                getLegacyUri(Environment.DIRECTORY_PICTURES)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

        /**
         * MediaStore.Downloads exists only from API 29, so the threshold here is Q rather than the
         * LOLLIPOP used by the other media Uris.
         */
        val downloadUri: Uri
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                /* Below API level 29
                   Uri of Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS). */
                getLegacyUri(Environment.DIRECTORY_DOWNLOADS)
            } else {
                /* API levels 29 and above */
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            }

        /**
         * Wraps the public directory as a file Uri; every Uri getter uses it below its API
         * threshold.
         */
        fun getLegacyUri(directory: String): Uri = Uri.fromFile(Environment.getExternalStoragePublicDirectory(directory))

        val externalStorageState: String
            get() = Environment.getExternalStorageState()

        val isExternalStorageAvailable: Boolean
            get() = externalStorageState == Environment.MEDIA_MOUNTED

        val externalStorageDirectory: File
            get() = Environment.getExternalStorageDirectory()

        val downloadDirectory: File
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val dCIMDirectory: File
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

        val moviesDirectory: File
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

        val musicDirectory: File
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

        val picturesDirectory
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        val documentsDirectory
            get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

        val externalStorageSize: Long
            get() = getTotalSpaceSize(externalStorageDirectory.path)

        @get:JvmStatic
        val availableInternalStorageSize: Long
            get() = getUsableSpace(Environment.getDataDirectory())

        @get:JvmStatic
        val availableExternalStorageSize: Long
            get() = getUsableSpace(externalStorageDirectory)

        fun getTotalSpaceSize(path: String): Long {
            return StatFs(path).run {
                // Before JELLY_BEAN_MR2 the int getters are widened to Long before multiplying, so
                // 4,096-byte blocks times 1,000,000 blocks give 4,096,000,000 instead of
                // overflowing Int.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSizeLong * blockCountLong
                } else {
                    blockSize.toLong() * blockCount.toLong()
                }
            }
        }

        @JvmStatic
        fun getUsableSpace(path: File): Long {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    return path.usableSpace
                }
                val stats = StatFs(path.path)
                return stats.blockSizeLong * stats.availableBlocksLong
            } catch (e: Exception) {
                e.printStackTrace()
                // -1 signals failure, so callers must tell it apart from a real zero.
                return -1
            }
        }

        /** Queries the usable space of several app and system directories. */
        fun test(context: Context) {
            getUsableSpace(File("/"))

            val testFile = File("/data/user/0/com.bralatec.flo_app.oppo/test_dir")
            // Creates the directory so the later usable-space query on the same path refers to an
            // existing location.
            testFile.mkdirs()
            val cacheDir: File = context.cacheDir
            getUsableSpace(cacheDir)

            val filesDir: File = context.filesDir
            getUsableSpace(filesDir)

            getUsableSpace(File("/data/user/0/com.bralatec.flo_app.oppo/test_dir"))

            getUsableSpace(File("/data/user/0"))

            getUsableSpace(Environment.getDataDirectory())

            // !! throws NullPointerException when externalCacheDir is null, such as when shared
            // storage is unavailable.
            val externalCacheDir = context.externalCacheDir!!
            val testExtFile = File("/storage/emulated/0/Android/data/com.bralatec.flo_app.oppo/ext_test_dir")
            testExtFile.mkdirs()
            getUsableSpace(externalCacheDir)

            getUsableSpace(testExtFile)

            getUsableSpace(File("/storage/emulated/0/Android"))
        }
    }
}
