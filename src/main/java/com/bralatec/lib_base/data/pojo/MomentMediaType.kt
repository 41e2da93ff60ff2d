/*
 * Lists three media kinds: Gson matches the SerializedName strings, while type carries 0, 1 or 2.
 */
package com.bralatec.lib_base.data.pojo

import com.google.gson.annotations.SerializedName

enum class MomentMediaType(val type: Int) {
    @SerializedName("TEXT") MOMENT_TEXT(0),
    @SerializedName("IMAGE") MOMENT_IMAGE(1),
    @SerializedName("VIDEO") MOMENT_VIDEO(2);
}
