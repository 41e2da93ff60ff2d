/*
 * Declares an empty package-private class with no members.
 */
package com.bralatec.lib_common.payment.wechat;

class PemUtil {
}
