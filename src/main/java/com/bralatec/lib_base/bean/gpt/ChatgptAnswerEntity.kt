/*
 * Holds a single nullable, mutable answer string and nothing else.
 */
package com.bralatec.lib_base.bean.gpt

class ChatgptAnswerEntity(var answer: String?) {
}
