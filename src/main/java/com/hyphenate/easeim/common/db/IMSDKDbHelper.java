/*
 * Lazily created single holder of the module's two DAOs. Both are made with the holder, and the
 * getters return the same objects each time.
 */
package com.hyphenate.easeim.common.db;

import com.hyphenate.easeim.common.db.dao.EmUserDao;
import com.hyphenate.easeim.common.db.dao.InviteMessageDao;

/**
 * Local stores of the IM module (contacts, notices).
 */
public class IMSDKDbHelper {
    private static volatile IMSDKDbHelper instance;
    private final EmUserDao userDao = new EmUserDao();
    private final InviteMessageDao inviteMessageDao = new InviteMessageDao();

    public static IMSDKDbHelper getInstance() {
        // Double-checked locking. volatile makes the built instance visible to other threads, and
        // the inner check stops two threads that both passed the outer one from each creating one.
        if (instance == null) {
            synchronized (IMSDKDbHelper.class) {
                if (instance == null) {
                    instance = new IMSDKDbHelper();
                }
            }
        }
        return instance;
    }

    public EmUserDao getUserDao() {
        return userDao;
    }

    public InviteMessageDao getInviteMessageDao() {
        return inviteMessageDao;
    }
}
