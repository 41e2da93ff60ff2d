/*
 * Network callback for the send-side user-relation lookup of IMMessageLimitationHelper. On success
 * it clears the helper's send plugin reference, but only while that reference still points at this
 * request. It then caches the relation with the current time, so received-message handling can
 * reuse it for 5000 ms. Finally it runs checkRelationAndNext, which calls next once. Errors and
 * disposal only drop its disposable and the plugin reference, so next is not run.
 */
package com.hyphenate.easeui.helper;

import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity;
import com.bralatec.lib_base.net.DisposableNetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

class UserRelationCallback extends DisposableNetCallback<SimpleUserRelationEntity> {
    final IMMessageLimitationHelper helper;

    /**
     * conversation keys the relation cache, while conversationId is handed to
     * checkRelationAndNext.
     */
    final String conversation;
    final String conversationId;
    final RunnableEx next;

    UserRelationCallback(IMMessageLimitationHelper helper, Object anyObj, String conversation, String conversationId, RunnableEx next) {
        super(anyObj);
        this.helper = helper;
        this.conversation = conversation;
        this.conversationId = conversationId;
        this.next = next;
    }

    @Override
    public void onSuccess(SimpleUserRelationEntity simpleUserRelationEntity) {
        helper.removeDisposable(this);
        if (getAnyObj() == helper.mCommonRequestPluginKtForSendMessage) {
            helper.mCommonRequestPluginKtForSendMessage = null;
        }

        helper.mUserRelationCache.put(conversation, new Tuple2<Long, SimpleUserRelationEntity>(System.currentTimeMillis(), simpleUserRelationEntity));
        helper.checkRelationAndNext(conversationId, simpleUserRelationEntity, next);
    }

    @Override
    public void onErr(BusinessErrorException error) {
        super.onErr(error);

        helper.removeDisposable(this);
        if (getAnyObj() == helper.mCommonRequestPluginKtForSendMessage) {
            helper.mCommonRequestPluginKtForSendMessage = null;
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();

        helper.removeDisposable(this);
        if (getAnyObj() == helper.mCommonRequestPluginKtForSendMessage) {
            helper.mCommonRequestPluginKtForSendMessage = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
