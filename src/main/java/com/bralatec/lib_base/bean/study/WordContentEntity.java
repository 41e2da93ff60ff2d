/*
 * Wraps a single word wrapper entity with a getter and setter and no other logic; the word may be
 * null until set.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class WordContentEntity extends BaseEntity implements Serializable {

    private WordWrapperEntity word;

    public WordWrapperEntity getWord() {
        return word;
    }

    public void setWord(WordWrapperEntity word) {
        this.word = word;
    }
}
