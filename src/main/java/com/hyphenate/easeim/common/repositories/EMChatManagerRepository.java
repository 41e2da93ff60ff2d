package com.hyphenate.easeim.common.repositories;

/**
 * Conversations of the IM account; the conversation list view model holds one.
 */
public class EMChatManagerRepository {
}
