/*
 * Makes the recite word task entity Serializable without adding any members.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public class WordTaskExEntity extends ReciteWordTaskEntity implements Serializable {
}
