// Stand-in for RongCloud IMLib's MessageContent (RongCloud IM is not served here).
package io.rong.imlib.model;

/** The body of a chat message. */
public abstract class MessageContent {
}
