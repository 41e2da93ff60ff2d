/*
 * Wraps a FriendEntity in BaseCheckedEntity; the two-argument constructor passes an explicit
 * isChecked value.
 */
package com.bralatec.lib_base.bean.friend

import com.bralatec.lib_base.bean.common.BaseCheckedEntity

class CheckedFriendEntity : BaseCheckedEntity<FriendEntity> {

    constructor(data: FriendEntity) : super(data)

    constructor(isChecked: Boolean, data: FriendEntity) : super(isChecked, data)
}
