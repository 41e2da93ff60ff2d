/*
 * Reads and writes one MMKV int, clamped to the range 1 to 50 on both read and write.
 */
package com.bralatec.module_study.helper;

import com.bralatec.lib_base.store.MMkvHelper;

public class StudyJoinGroupMMKVUtil {

    private static final int DEFAULT_INT = 50;
    /**
     * A value that is missing, zero or negative becomes 50, and values above 50 are capped at 50;
     * for example, 0→50, 7→7, 80→50.
     */
    public static int getSpForUserCanSeeRemainTimes(){
        int times = MMkvHelper.getInstance().getMmkv().getInt("course_detail_back_message_key", DEFAULT_INT);
        if(times <= 0){
            times = DEFAULT_INT;
        }
        if(times >= DEFAULT_INT){
            times = DEFAULT_INT;
        }
        return times;
    }

    /**
     * The same clamp is applied before storing, so the stored value always stays between 1 and 50.
     */
    public static void putSpForUserCanSeeRemainTimes(int times){
        if(times <= 0){
            times = DEFAULT_INT;
        }
        if(times >= DEFAULT_INT){
            times = DEFAULT_INT;
        }
        MMkvHelper.getInstance().getMmkv().putInt("course_detail_back_message_key", times);
    }
}
