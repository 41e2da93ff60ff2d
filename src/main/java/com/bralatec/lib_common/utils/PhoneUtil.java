/*
 * Static helpers for phone numbers. They open the system SMS composer, read the device contacts
 * into name and number pairs, and add or strip a leading '+' on a country code. They also strip
 * spaces from numbers and check whether a number is valid for its country code.
 * getPhoneNumberFromMobile relies on retrieveNumber and isMobilPhone to clean and filter each
 * contact row.
 */
package com.bralatec.lib_common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bralatec.lib_base.bean.friend.ContactEntity;
import com.bralatec.lib_base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {

    /**
     * 调用系统自带的短信接口发送短信
     * @param context 上下文
     * @param number 目标电话
     * @param body 短信内容
     */
    public static void sendSmsWithBody(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The "smsto:" scheme with ACTION_SENDTO targets messaging apps, and "sms_body" pre-fills
        // the message text.
        Uri uri = Uri.parse("smsto:" + number);
        intent.setData(uri);
        intent.putExtra("sms_body", body);
        // If no app can handle the intent, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(intent); // 启动
    }

    /**
     * 获取手机联系人电话列表
     * @param context 上下文
     * @return 联系人实体类列表
     */
    public static List<ContactEntity> getPhoneNumberFromMobile(Context context) {
        List<ContactEntity> contactEntities = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // Queries every phone-number row, so a contact with several numbers yields several
        // entries.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if(cursor == null) {
            // Callers get null, not an empty list, when the query returns no cursor.
            return null;
        }
        try {
            while(cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // A null DATA1 becomes "" through retrieveNumber, and the next check then drops
                // that row.
                String number = PhoneUtil.retrieveNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)));
                if (PhoneUtil.isMobilPhone(number)) {
                    contactEntities.add(new ContactEntity(name, number));
                }
            }
        } catch (Exception tr) {
            // Any failure while reading discards the entries collected so far and returns null,
            // while the finally block still closes the cursor.
            return null;
        } finally {
            cursor.close();
        }
        return contactEntities;
    }

    /**
     * With encodeOrDecode true the result always starts with '+', and with false a leading '+' is
     * removed. For example, ("86", true) gives "+86" and ("+86", false) gives "86". Empty or null
     * input gives "".
     */
    public static String retrievePhoneCountryCode(String phoneNumber, boolean encodeOrDecode) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        if (phoneNumber.charAt(0) == '+') {
            if (encodeOrDecode) {
                return phoneNumber;
            } else {
                return phoneNumber.substring(1);
            }
        } else {
            if (encodeOrDecode) {
                return "+" + phoneNumber;
            } else {
                return phoneNumber;
            }
        }
    }

    public static String retrieveNumber(String number) {
        if (number == null) {
            return "";
        }
        // Only plain spaces are removed; other separators stay in the number.
        return number.replace(" ", "");
    }

    /**
     * 判断手机号是否合规
     * @param phone 手机号
     * @return true：合规
     */
    public static boolean isValidMobilPhone(String countryCode, String phone) {
        if (StringUtil.isEmpty(phone)) {
            return false;
        }

        // For country code "86" the number must be 11 digits, start with '1' and have a second
        // digit of 3–9. For example, "13812345678" passes, while "12012345678" fails on its second
        // digit.
        if ("86".equals(countryCode)) {
            int size = phone.length();
            int nonDigit = 0;

            if (size != 11) {
                return false;
            }

            for (int i = 0; i < size; i++){
                if (!Character.isDigit(phone.charAt(i))) {
                    nonDigit++;
                }
            }
            if (nonDigit != 0) {
                return false;
            }
            if (phone.charAt(0) != '1') {
                return false;
            }
            if (phone.charAt(1) == '0' || phone.charAt(1) == '1' || phone.charAt(1) == '2') {
                return false;
            } else {
                return true;
            }
        } else {
            // Any other country code accepts lengths 5 to 15 inclusive, with no check on the
            // characters.
            return phone.length() <= 15 && phone.length() >= 5;
        }
    }

    /**
     * 判断手机号是否非空
     * @param phone 手机号
     * @return true：非空
     */
    public static boolean isMobilPhone(String phone) {
        if (StringUtil.isEmpty(phone)) {
            return false;
        } else {
            return true;
        }
    }
}
