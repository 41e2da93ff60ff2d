/*
 * Holds fixed study content: a table of eight phonetic symbols with their titles, images, sounds
 * and pronunciation notes, a lookup by symbol string, and the ordered images for the beginner
 * guide. Everything sits in object-level fields, so the whole module shares one copy.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.PhoneticEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.beginner.BeginnerGuideItem

object PhoneticDataHelper {

    const val phonetic_i = "i\u02d0"
    const val phonetic_a = "a\u02d0"
    const val phonetic_e = "e"
    const val phonetic_u = "u\u02d0"

    const val phonetic_p = "p"
    const val phonetic_t = "t"
    const val phonetic_k = "k"
    const val phonetic_f = "f"

    /**
     * Vowels come first, then consonants, and each entry is built with one of the constants above.
     * The last entry has an empty final note.
     */
    val mPhonetics = arrayOf(
            PhoneticEntity(phonetic_i, "长元音：[i\u02d0]", R.mipmap.study_phonetic_i,R.raw.i_sound2,
                    "1、 舌尖轻抵下齿龈，舌部放平；\n" +
                    "2、两唇展开，嘴角向后，使双唇呈扁平状；\n" +
                    "3、 声带振动，发出音。", "[i\u02d0] 俗称长音 [i\u02d0]，音长大概是短音的2倍。"),

            PhoneticEntity(phonetic_a, "长元音：[a\u02d0]", R.mipmap.study_phonetic_a,
                    R.raw.a_sound2, "1、保持发汉语拼音a的口型和舌位；\n" +
                    "2、舌根部略抬，发声位置较靠后，振动声带，发出[ɑ:]音。",
                    "音标[ɑ\u02d0]俗称长音[ɑ\u02d0]，[\u02d0]是长音符号，音长是短音的2倍，且比汉语拼音a的音长。"),

            PhoneticEntity(phonetic_e, "短元音：[e]", R.mipmap.study_phonetic_e, R.raw.e_sound,
                    "1、双唇展开，嘴角向后，嘴唇微张；\n" +
                    "2、舌尖抵住下齿，舌身放平，两侧碰后齿；\n" +
                    "3、气流短促地从口腔冲出，声带振动，发出[e]音。", "音标[ e ]俗称小口[ e ]，嘴角咧开程度要小于[ æ ]音。"),

            PhoneticEntity(phonetic_u, "长元音：[u\u02d0]", R.mipmap.study_phonetic_u, R.raw.u_sound2,
                    "1、保持发汉语拼音u的口型和舌位；\n" +
                    "2、双唇收圆，略向前突；\n" +
                    "3、向外吐气发声，声带振动，发出[u:]的音。", "[u\u02d0]俗称长音[u\u02d0]，音长大概是短音的2倍，但[u\u02d0]的发音要比汉语拼音u长。"),


            PhoneticEntity(phonetic_p, "清辅音：[p]", R.mipmap.study_phonetic_p, R.raw.p, "1、双唇紧闭，气流挡在口腔内；\n" +
                    "2、猛张双唇，气流爆发而出，不振动声带发出[p]音。", "发[p]音时，声带不振动，也不要带出发汉语拼音p时的尾音。"),

            PhoneticEntity(phonetic_t, "清辅音：[t]", R.mipmap.study_phonetic_t, R.raw.t, "1、舌尖抵住上齿龈，嘴微张开；\n" +
                    "2、舌尖迅速离开上齿龈，使气流爆破而出，吐气较强；\n" +
                    "3、声带不振动，发出[t]音。", "发[t]音时，声带不振动，也不要带出发汉语拼音t时的尾音。"),

            PhoneticEntity(phonetic_k, "清辅音：[k]", R.mipmap.study_phonetic_k, R.raw.k, "1、舌后部上升，抵住软腭；\n" +
                    "2、舌后部迅速离开软腭，使气流爆破而出，吐气较强；\n" +
                    "3、不振动声带，发出[k]音。", "发[k]音时，声带不振动，也不要带出发汉语拼音k时的尾音。"),


            PhoneticEntity(phonetic_f, "清辅音：[f]", R.mipmap.study_phonetic_f, R.raw.f, "1、上齿轻触下唇偏内侧；\n2、透过上齿和下唇之间的缝隙向外吐气；\n3、不振动声带，发出[f]音。", ""),


        )


    /**
     * A linear scan that returns the first entry whose phonetic equals the argument, comparing
     * exactly and case-sensitively. With no match it returns null, so findPhonetic("i:") with an
     * ASCII colon returns null.
     */
    fun findPhonetic(phonetic: String): PhoneticEntity? {
        for (item in mPhonetics) {
            if (phonetic == item.phonetic) {
               return item
            }
        }

        return null
    }


    /**
     * Ten items whose index runs from 0 to 9 and matches their position in the list. The list is
     * mutable and held by the object, so any change to it stays for the life of the process.
     */
    val mGuideItems = mutableListOf<BeginnerGuideItem>().also {
        it.add(BeginnerGuideItem(0, R.mipmap.study_image_phonetic_guide_1))
        it.add(BeginnerGuideItem(1, R.mipmap.study_image_phonetic_guide_2))
        it.add(BeginnerGuideItem(2, R.mipmap.study_image_phonetic_guide_3))
        it.add(BeginnerGuideItem(3, R.mipmap.study_image_phonetic_guide_4))
        it.add(BeginnerGuideItem(4, R.mipmap.study_image_phonetic_guide_5))
        it.add(BeginnerGuideItem(5, R.mipmap.study_image_phonetic_guide_6))
        it.add(BeginnerGuideItem(6, R.mipmap.study_image_phonetic_guide_7))
        it.add(BeginnerGuideItem(7, R.mipmap.study_image_phonetic_guide_8))
        it.add(BeginnerGuideItem(8, R.mipmap.study_image_phonetic_guide_9))
        it.add(BeginnerGuideItem(9, R.mipmap.study_image_phonetic_guide_10))
    }
}
