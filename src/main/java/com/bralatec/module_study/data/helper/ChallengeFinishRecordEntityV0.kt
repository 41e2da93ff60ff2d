/*
 * List item for a finished challenge record whose identity is its id alone. equals and hashCode
 * ignore name, desc and imageUrl, so two records with the same id match in sets and maps even when
 * their other fields differ.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.module_study.data.CommonItems

class ChallengeFinishRecordEntityV0(
    var id: String,
    var name: String,
    var desc: String,
    var imageUrl: String
) : CommonItems.MultipleItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, a subclass instance never equals an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as ChallengeFinishRecordEntityV0

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
