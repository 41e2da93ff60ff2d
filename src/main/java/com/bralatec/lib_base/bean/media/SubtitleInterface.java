/*
 * Read-only view of a subtitle line: ids, text in each language, start time, display length and
 * derived time keys.
 */
package com.bralatec.lib_base.bean.media;

import java.io.Serializable;

public interface SubtitleInterface extends Serializable {

    String id();

    String videoId();

    String line();

    String lineCn();

    String lineEn();

    long time();

    long showMillisecond();

    long timeSecond();

    long timeMs();

    String uniqueTimeString();
}
