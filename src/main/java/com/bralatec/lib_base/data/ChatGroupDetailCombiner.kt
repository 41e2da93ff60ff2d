/*
 * Pairs a chat group's ChatGroupEntity with a list of group users for RxJava operators that take a
 * BiFunction, and puts the entity first in the returned Tuple2.
 */
package com.bralatec.lib_base.data

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity
import io.reactivex.rxjava3.functions.BiFunction

class ChatGroupDetailCombiner internal constructor() : BiFunction<List<ImGroupUserWrapperEntity>, ChatGroupEntity, Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>>> {

    /**
     * The arguments arrive list first and entity second, and the result swaps that order.
     */
    override fun apply(adminResult: List<ImGroupUserWrapperEntity>, normalResult: ChatGroupEntity): Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>> {
        return  Tuple2(normalResult, adminResult)
    }
}
