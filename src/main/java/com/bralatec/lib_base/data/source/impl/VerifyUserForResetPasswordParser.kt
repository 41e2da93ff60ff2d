/*
 * Specializes ResponseParser for String results, adding no members or overrides.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.net.parser.ResponseParser

class VerifyUserForResetPasswordParser : ResponseParser<String>() {
}
