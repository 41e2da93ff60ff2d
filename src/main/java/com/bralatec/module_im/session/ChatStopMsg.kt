/*
 * Another data-free ChatMsg, told apart from the others by its class alone.
 */
package com.bralatec.module_im.session

class ChatStopMsg: ChatMsg {
}
