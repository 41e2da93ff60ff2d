/*
 * Downloads an avatar pendant's cover image through Glide into a local file, then opens the
 * publish screen through ARouter with that file path and a preset share text. The download
 * listener is the only link between the two steps, so navigation happens only after a successful
 * load.
 */
package com.bralatec.module_my.helper

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.util.UrlUtils
import java.io.File

class PendantShareHelper {

    companion object {

        @JvmStatic
        fun share(context: Context, entity: AvatarPendantEntity) {
            // The cover URL is first passed through UrlUtils.fixPhotoUrl. downloadOnly makes Glide
            // fetch the image as a File instead of decoding it, and preload starts the request
            // without any view target.
            Glide.with(context)
                .downloadOnly()
                .load(UrlUtils.fixPhotoUrl(entity.coverImage))
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide run its normal failure handling, and no
                        // navigation happens when the download fails.
                        return false
                    }

                    override fun onResourceReady(
                        resource: File?,
                        model: Any?,
                        target: Target<File>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // resource can be null, in which case a null path goes into the bundle.
                        // Returning false below leaves the result to Glide's default handling.
                        jumpToPublish(resource?.absolutePath)
                        return false
                    }

                }).preload()
        }

        private fun jumpToPublish(path: String?) {
            // The keys text, path and isShare are what the screen at the route below reads, so
            // renaming any of them breaks the handoff.
            val bundle = Bundle()
            bundle.putString("text", "i got a new pendant")
            bundle.putString("path", path)
            bundle.putBoolean("isShare", true)
            ARouter.getInstance()
                .build("/dynamic/publish/home")
                .with(bundle)
                .navigation()
        }
    }
}
