/*
 * Adds nothing to ChallengePackageInner and only gives that type its own name.
 */
package com.bralatec.lib_base.bean.study

class ResourcePackageEntity: ChallengePackageInner() {

}
