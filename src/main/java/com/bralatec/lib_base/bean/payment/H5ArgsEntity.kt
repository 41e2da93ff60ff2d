/*
 * Holds a share URL and a code, both nullable.
 */
package com.bralatec.lib_base.bean.payment

class H5ArgsEntity(var shareUrl:String?, var code: String?) {
}
