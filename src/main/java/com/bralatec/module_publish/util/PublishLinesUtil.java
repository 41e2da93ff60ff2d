/*
 * Converts subtitle lines between SubtitleInterface and the PublishLines bean in both directions;
 * a null list in gives null out.
 */
package com.bralatec.module_publish.util;

import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.bean.publish.PublishLines;

import java.util.ArrayList;
import java.util.List;

public class PublishLinesUtil {
     /**
      * Copies the Chinese and English line, time and display milliseconds of each entry into a new
      * PublishLines, keeping the input order.
      */
     public static List<PublishLines> forSubtitle(List<SubtitleInterface> list){
        if (list!=null){
            List<PublishLines> pubList=new ArrayList<>();
            for (SubtitleInterface bean : list) {
                PublishLines pub=new PublishLines();
                pub.setLineCn(bean.lineCn());
                pub.setLineEn(bean.lineEn());
                pub.setTime(bean.time());
                pub.setShowMillisecond(bean.showMillisecond());
                pubList.add(pub);
            }
            return pubList;
        }
        return null;
    }

    /**
     * Builds a new list holding the same PublishLines instances, which the constructor accepts as
     * SubtitleInterface; no element is copied.
     */
    public static List<SubtitleInterface> toSubtitle(List<PublishLines> linesList){
       if (linesList!=null){
           List<SubtitleInterface> subtitleList=new ArrayList<>(linesList);
            return subtitleList;
        }
       return null;
    }
}
