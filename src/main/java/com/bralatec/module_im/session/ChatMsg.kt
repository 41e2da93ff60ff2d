/*
 * Empty marker type shared by the chat message classes passed to listeners.
 */
package com.bralatec.module_im.session

interface ChatMsg {
}
