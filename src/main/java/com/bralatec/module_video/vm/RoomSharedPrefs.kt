/*
 * Keeps a room's play record in MMKV-backed preferences and converts it to and from Android
 * Parcels. RoomPlayRecord holds a room id plus three string sets. RoomPlayRecordV2 holds a room id
 * plus a list of RoomPlayRecordEntry items, each with a status and a progress per video. The
 * companion's serialize functions store each record type under its own key through SharedPrefs.
 * Its deserialize functions read a record back and drop it when it belongs to another room.
 * RoomSerializePrefsCallback instead writes a RoomPlayRecord's fields as separate MMKV keys.
 */
package com.bralatec.module_video.vm

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.tencent.mmkv.MMKV
import com.bralatec.lib_base.store.SharedPrefs
import java.io.Serializable

class RoomSharedPrefs {
    /**
     * Each set may be null. The parcel form writes a flag int before each set, so a null set and
     * an empty set stay distinct after a round trip.
     */
    data class RoomPlayRecord(val roomId: String?, val all: Set<String>?, val playFinished: Set<String>?, val played: Set<String>?) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RoomPlayRecord> = object : Parcelable.Creator<RoomPlayRecord> {
                override fun createFromParcel(parcel: Parcel): RoomPlayRecord {
                    return RoomPlayRecord(parcel)
                }

                override fun newArray(size: Int): Array<RoomPlayRecord?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: roomId, then all,
         * playFinished and played. Each set starts with a flag int and, when the flag is nonzero,
         * a size followed by that many strings. A null string read inside a set throws at the !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mutableSetOf<String>().apply { for (index in 0 until size) { add(parcel.readString()!!) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mutableSetOf<String>().apply { for (index in 0 until size) { add(parcel.readString()!!) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mutableSetOf<String>().apply { for (index in 0 until size) { add(parcel.readString()!!) } }
            } else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(roomId)
            // A flag of 0 means null and nothing else follows. Otherwise the parcel gets 1, the
            // size and the elements; for example, the set {x, y} writes 1, 2, x, y.
            if (all == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(all.size)
                for (s in all) {
                    parcel.writeString(s)
                }
            }
            if (playFinished == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(playFinished.size)
                for (s in playFinished) {
                    parcel.writeString(s)
                }
            }
            if (played == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(played.size)
                for (s in played) {
                    parcel.writeString(s)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * Replaces the three sets with one list of per-video entries. The list itself may be null,
     * which is again flagged in the parcel.
     */
    data class RoomPlayRecordV2(val roomId: String?, val playlistRecords: List<RoomPlayRecordEntry>?): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RoomPlayRecordV2> = object : Parcelable.Creator<RoomPlayRecordV2> {
                override fun createFromParcel(parcel: Parcel): RoomPlayRecordV2 {
                    val roomId: String? = parcel.readString()
                    // Stays null when the flag is 0, so a null list survives the round trip. A
                    // flag of 1 with size 0 yields an empty list instead.
                    var roomPlayRecordEntries: MutableList<RoomPlayRecordEntry>? = null
                    if (parcel.readInt() != 0) {
                        val size: Int = parcel.readInt()
                        roomPlayRecordEntries = ArrayList(size)
                        for (index in 0 until size) {
                            // Each entry reads its own fields in place from the shared parcel, so
                            // entries come back in the order writeToParcel wrote them.
                            roomPlayRecordEntries.add(RoomPlayRecordEntry.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return RoomPlayRecordV2(roomId, roomPlayRecordEntries)
                }

                override fun newArray(size: Int): Array<RoomPlayRecordV2?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(roomId)
            val roomPlayRecordEntries: List<RoomPlayRecordEntry>? = playlistRecords
            if (roomPlayRecordEntries == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(roomPlayRecordEntries.size)
                for (roomPlayRecordEntry in roomPlayRecordEntries) {
                    // Writes each entry inline rather than through writeParcelable, so no class
                    // name is stored. The reader must therefore call RoomPlayRecordEntry.CREATOR
                    // directly.
                    roomPlayRecordEntry.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class RoomPlayRecordEntry(val videoId : String, val status: String, val progress: Long): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RoomPlayRecordEntry> = object : Parcelable.Creator<RoomPlayRecordEntry> {
                override fun createFromParcel(parcel: Parcel): RoomPlayRecordEntry {
                    // Reads videoId, status and progress in write order. The !! matches the
                    // constructor's non-null types.
                    return RoomPlayRecordEntry(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                    )
                }

                override fun newArray(size: Int): Array<RoomPlayRecordEntry?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(videoId)
            parcel.writeString(status)
            parcel.writeLong(progress)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Holds three Serializable values and parcels each one with writeSerializable, in the order
     * first, second, third.
     */
    class ParcelizeTuple3<T1 : Serializable, T2 : Serializable, T3 : Serializable> (val first: T1, val second : T2, val third : T3) : Serializable, Parcelable {

        /**
         * The companion object is itself the creator, reachable as CREATOR. A read yields a tuple
         * whose type arguments are unknown, and any null value read throws at the !!.
         */
        companion object CREATOR: Parcelable.Creator<ParcelizeTuple3<*, *, *>> {
            override fun createFromParcel(source: Parcel): ParcelizeTuple3<*, *, *> {
                val first = source.readSerializable()!!
                val second = source.readSerializable()!!
                val third = source.readSerializable()!!

                return ParcelizeTuple3(first, second, third)
            }

            override fun newArray(size: Int): Array<ParcelizeTuple3<*, *, *>?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(this.first)
            dest.writeSerializable(this.second)
            dest.writeSerializable(this.third)
        }
    }

    /**
     * Stores a RoomPlayRecord in MMKV as four separate keys rather than as one parcel.
     * roomPlayRecord is both the input of onSerialize and the output of onDeserialize.
     */
    class RoomSerializePrefsCallback constructor(var roomPlayRecord: RoomPlayRecord? = null) : SharedPrefs.SerializePrefsCallback, SharedPrefs.DeserializePrefsCallback<Any> {
        override fun onSerialize(kv: MMKV) {
            val record = roomPlayRecord
            // Nothing is written when there is no record or its roomId is null, so values already
            // stored under these keys stay as they were.
            if (record?.roomId != null) {
                kv.putString("room", record.roomId)
                kv.putStringSet("all", record.all)
                kv.putStringSet("playFinished", record.playFinished)
                kv.putStringSet("played", record.played)
            }
        }

        override fun onDeserialize(kv: MMKV) {
            // Missing set keys come back as empty sets. A missing room key leaves roomPlayRecord
            // unchanged rather than clearing it.
            val roomId = kv.getString("room", null)
            val all = kv.getStringSet("all", mutableSetOf())
            val played = kv.getStringSet("played", mutableSetOf())
            val playFinished = kv.getStringSet("playFinished", mutableSetOf())
            if (roomId != null) {
                // The arguments go in the order all, playFinished, played to match the
                // constructor, even though the reads above fetch played before playFinished.
                roomPlayRecord = RoomPlayRecord(roomId, all, playFinished, played)
            }
        }

        /**
         * Behaves exactly like the one-argument overload; defaultVal is not used.
         */
        override fun onDeserialize(kv: MMKV, defaultVal: Any?) {
            val roomId = kv.getString("room", null)
            val all = kv.getStringSet("all", mutableSetOf())
            val played = kv.getStringSet("played", mutableSetOf())
            val playFinished = kv.getStringSet("playFinished", mutableSetOf())
            if (roomId != null) {
                roomPlayRecord = RoomPlayRecord(roomId, all, playFinished, played)
            }
        }
    }

    companion object {
        /**
         * Stores the whole V2 record as one parcelable, under a key separate from the one
         * serializeRoomPlayRecord uses.
         */
        @JvmStatic
        fun serializeRoomPlayRecordV2(record: RoomPlayRecordV2) {
            SharedPrefs.serializeParcelablePref("room_record_v2", true, record)
            Log.d("RoomPlayListFragment", "saveLocalPlaylistRecord $record")
        }

        @JvmStatic
        fun serializeRoomPlayRecord(record: RoomPlayRecord) {
            SharedPrefs.serializeParcelablePref("room_record", true, record)
            Log.d("RoomPlayListFragment", "saveLocalPlaylistRecord $record")
        }

        /**
         * Returns the stored V2 record only if it exists, has a roomId and, when prefRoomId is
         * given, matches it; a null prefRoomId accepts any stored room. On a mismatch the stored
         * record is also deleted. For example, a stored roomId A with prefRoomId B removes the
         * entry and returns null, so a later call with A also gets null.
         */
        @JvmStatic
        fun deserializeRoomPlayRecordV2(prefRoomId: String?) : RoomPlayRecordV2? {
            val value: RoomPlayRecordV2? = SharedPrefs.deserializeParcelablePref("room_record_v2", true, RoomPlayRecordV2::class.java)
            if (value?.roomId == null) {
                Log.e("RoomPlayListFragment", "deserializeRoomPlayRecord roomId is NULL, $value")
                return null
            }
            if (prefRoomId != null) {
                if (prefRoomId != value?.roomId) {
                    SharedPrefs.removeParcelablePrefKey("room_record_v2", true)
                    Log.d("RoomPlayListFragment", "deserializeRoomPlayRecord roomId不符")
                    return null
                }
            }
            Log.d("RoomPlayListFragment", "deserializeRoomPlayRecord value=$value")
            return value
        }

        /**
         * Applies the same checks as deserializeRoomPlayRecordV2 to the older record under its own
         * key. A stored record whose roomId is null is logged as an error and left in storage.
         */
        @JvmStatic
        fun deserializeRoomPlayRecord(prefRoomId: String?) : RoomPlayRecord? {
            val value: RoomPlayRecord? = SharedPrefs.deserializeParcelablePref("room_record", true, RoomPlayRecord::class.java)
            if (value?.roomId == null) {
                Log.e("RoomPlayListFragment", "deserializeRoomPlayRecord roomId is NULL, $value")
                return null
            }
            if (prefRoomId != null) {
                if (prefRoomId != value?.roomId) {
                    SharedPrefs.removeParcelablePrefKey("room_record", true)
                    Log.d("RoomPlayListFragment", "deserializeRoomPlayRecord roomId不符")
                    return null
                }
            }
            Log.d("RoomPlayListFragment", "deserializeRoomPlayRecord value=$value")
            return value
        }
    }
}
