/*
 * Holds one user profile, lets it travel between Android components as a Parcel and also declares
 * Serializable. It exposes a reduced view of itself through SimpleUserInterface. writeToParcel
 * writes each field in constructor order, and the nested Creator reads them back in that same
 * order, so the two must always change together. Nullable numbers, Booleans and label lists are
 * preceded by a presence flag int, 0 for null and 1 for present, while strings rely on Parcel's
 * own null handling. CREATOR in the companion object is the static field Android's Parcelable
 * machinery looks up.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcel
import android.os.Parcelable
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.user.SimpleUserInterface
import java.io.Serializable
import java.util.ArrayList

/**
 * Only follow is mutable, and every other field is fixed at construction. The field order here
 * matches the parcel order used below.
 */
data class User(
    val age: Int,

    val avatar: String?,

    val backgroundImage: String?,

    val constellation: String?,

    val constellationEn: String?,

    val createTime: String?,

    val deepTalk: Boolean,

    val englishMatch: Boolean?,

    var follow: Boolean,

    val id: Long,

    val lastActivityTime: String?,

    val momentLabels: List<LabelEntity>?,

    val name: String?,

    val rongYunId: String?,

    val score: Int?,

    val sex: String?,

    val signature: String?,

    val snippetLabels: List<LabelEntity>?,

    val updateTime: String?,

    val userType: Int?,

    val version: Int?,

    val voice: String?,

    val voiceDuration: Int?
) : Parcelable, Serializable, SimpleUserInterface {
    /**
     * Converts the numeric id to its decimal text, for example id 42 gives "42".
     */
    override fun userId(): String {
        return "$id"
    }

    /**
     * The rongYunId value serves as the instant messaging identifier and may be null.
     */
    override fun imId(): String? {
        return rongYunId
    }

    /**
     * Always null, since this class holds no pinyin field.
     */
    override fun namePinyin(): String? {
        return null
    }

    override fun name(): String? {
        return name
    }

    override fun avatar(): String? {
        return avatar
    }

    override fun gender(): String? {
        return sex
    }

    override fun age(): Int {
        return age
    }

    /**
     * Always 0, since no birthday is stored, and city below likewise always returns null.
     */
    override fun birthday(): Long {
        return 0
    }

    override fun city(): String? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes is the wire format: createFromParcel reads the same sequence, so
     * adding, removing or reordering any write here needs the matching change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(age)
        parcel.writeString(avatar)
        parcel.writeString(backgroundImage)
        parcel.writeString(constellation)
        parcel.writeString(constellationEn)
        parcel.writeString(createTime)
        // Non-null Booleans are encoded as a single int, 1 for true and 0 for false.
        parcel.writeInt(if (deepTalk) 1 else 0)
        // A nullable Boolean takes two ints when present, flag 1 then the value, so false becomes
        // 1,0 and null becomes just 0.
        if (englishMatch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (englishMatch == true) 1 else 0)
        }
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeLong(id)
        parcel.writeString(lastActivityTime)
        // The list layout is flag, then size, then each label through writeSerializable, so two
        // labels write 1, 2, label, label. An empty list writes 1, 0 and is read back as empty
        // rather than null.
        if (momentLabels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(momentLabels.size)
            momentLabels.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeString(name)
        parcel.writeString(rongYunId)
        // A nullable Int uses the same flag-then-value layout, so a score of 7 writes 1,7.
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(score)
        }
        parcel.writeString(sex)
        parcel.writeString(signature)
        if (snippetLabels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(snippetLabels.size)
            snippetLabels.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeString(updateTime)
        if (userType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userType)
        }
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        parcel.writeString(voice)
        if (voiceDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voiceDuration)
        }
    }

    /**
     * Rebuilds a User by reading values positionally, in the exact order writeToParcel emitted
     * them.
     */
    class Creator : Parcelable.Creator<User> {
        /**
         * The label lists are built as lists of Serializable and cast to List<LabelEntity> without
         * checking each element.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readInt(),

                parcel.readString(),

                parcel.readString(),

                parcel.readString(),

                parcel.readString(),

                parcel.readString(),

                parcel.readInt() != 0,

                if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                parcel.readInt() != 0,

                parcel.readLong(),

                parcel.readString(),

                if (parcel.readInt() == 0)
                    null else {
                    // The size comes from the count written before the elements, and it also
                    // presizes the list.
                    val size = parcel.readInt()
                    ArrayList<Serializable?>(size).apply {
                        for (i in 0 until size) {
                            this.add(parcel.readSerializable())
                        }
                    } as List<LabelEntity>
                },

                parcel.readString(),

                parcel.readString(),

                if (parcel.readInt() == 0) null else parcel.readInt(),

                parcel.readString(),

                parcel.readString(),

                if (parcel.readInt() == 0)
                    null else {
                    val size = parcel.readInt()
                    ArrayList<Serializable?>(size).apply {
                        for (i in 0 until size) {
                            this.add(parcel.readSerializable())
                        }
                    } as List<LabelEntity>
                },

                parcel.readString(),

                if (parcel.readInt() == 0) null else parcel.readInt(),

                if (parcel.readInt() == 0) null else parcel.readInt(),

                parcel.readString(),

                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Supplies the empty typed array that Parcelable needs for arrays of User.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on User, which is where Android looks for it
         * when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

}
