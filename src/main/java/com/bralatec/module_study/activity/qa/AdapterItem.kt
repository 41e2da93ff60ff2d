/*
 * A marker type with no members, implemented by item classes such as AnswerImageEntity.
 */
package com.bralatec.module_study.activity.qa

interface AdapterItem {
    
}
