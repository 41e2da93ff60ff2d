/*
 * Declares no members of its own, so it behaves exactly as BaseUserMessageEntity.
 */
package com.bralatec.lib_base.bean.message;

public class UserAtMessageEntity extends BaseUserMessageEntity {

}
