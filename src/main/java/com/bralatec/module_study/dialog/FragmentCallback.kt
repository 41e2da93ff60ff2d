/*
 * Empty marker interface that dialog callbacks, such as ChallengePackagePurchaseCallback, extend.
 */
package com.bralatec.module_study.dialog

interface FragmentCallback {

}
