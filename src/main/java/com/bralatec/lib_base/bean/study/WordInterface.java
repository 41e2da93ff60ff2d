/*
 * Contract for a serializable word type that exposes an id and a text as strings.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public interface WordInterface extends Serializable {

    String getWordId();

    String getWordText();
}
