/*
 * Formats the current time as a string, either as yyyyMMddHHmmss (fourteen digits, year through
 * second) or with a caller-supplied SimpleDateFormat pattern, building a new formatter on each
 * call.
 */
package com.bralatec.lib_common.payment.interfaces;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 工具类
 *
 */
public class Helper {

   public static String getCurrentTimeString(){
       Date date = new Date();
       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
       return sdf.format(date);
   }

    public static String getCurrentTimeString(String format){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

}
