/*
 * Holds one fixed lookup table that pairs integer code values with bracketed text tags from two
 * tag families. There are no methods, so callers read emojiStatic directly to turn a code value
 * into its tag.
 */
package com.bralatec.lib_common.common

object GlobalEmoji {

    /**
     * Built with mapOf, so the map is read-only and iterates in the order written. get returns
     * null for any code value not listed. Each key appears once here; a repeated key would keep
     * only its later value. Finding a code value from a tag means scanning the entries.
     */
    val emojiStatic: Map<Int, String> = mapOf(
        0x1F604 to "[ios-emoji-1]", 0x1F603 to "[ios-emoji-2]", 0x1F600 to "[ios-emoji-3]",
        0x1F60A to "[ios-emoji-4]", 0x263A to "[ios-emoji-5]", 0x1F609 to "[ios-emoji-6]",
        0x1F60D to "[ios-emoji-7]", 0x1F618 to "[ios-emoji-8]", 0x1F61A to "[ios-emoji-9]",
        0x1F617 to "[ios-emoji-10]", 0x1F619 to "[ios-emoji-11]", 0x1F61C to "[ios-emoji-12]",
        0x1F61D to "[ios-emoji-13]", 0x1F61B to "[ios-emoji-14]", 0x1F633 to "[ios-emoji-15]",
        0x1F601 to "[ios-emoji-16]", 0x1F614 to "[ios-emoji-17]", 0x1F60C to "[ios-emoji-18]",
        0x1F612 to "[ios-emoji-19]", 0x1F61E to "[ios-emoji-20]", 0x1F623 to "[ios-emoji-21]",
        0x1F622 to "[ios-emoji-22]", 0x1F602 to "[ios-emoji-23]", 0x1F62D to "[ios-emoji-24]",
        0x1F62A to "[ios-emoji-25]", 0x1F625 to "[ios-emoji-26]", 0x1F630 to "[ios-emoji-27]",
        0x1F605 to "[ios-emoji-28]", 0x1F613 to "[ios-emoji-29]", 0x1F629 to "[ios-emoji-30]",
        0x1F62B to "[ios-emoji-31]", 0x1F628 to "[ios-emoji-32]", 0x1F620 to "[ios-emoji-34]",
        0x1F621 to "[ios-emoji-35]", 0x1F624 to "[ios-emoji-36]", 0x1F616 to "[ios-emoji-37]",
        0x1F606 to "[ios-emoji-38]", 0x1F60B to "[ios-emoji-39]", 0x1F637 to "[ios-emoji-40]",
        0x1F60E to "[ios-emoji-41]", 0x1F634 to "[ios-emoji-42]", 0x1F635 to "[ios-emoji-43]",
        0x1F632 to "[ios-emoji-44]", 0x1F61F to "[ios-emoji-45]", 0x1F626 to "[ios-emoji-46]",
        0x1F627 to "[ios-emoji-47]", 0x1F608 to "[ios-emoji-48]", 0x1F47F to "[ios-emoji-49]",
        0x1F62E to "[ios-emoji-50]", 0x1F62C to "[ios-emoji-51]", 0x1F610 to "[ios-emoji-52]",
        0x1F615 to "[ios-emoji-53]", 0x1F62F to "[ios-emoji-54]", 0x1F636 to "[ios-emoji-55]",
        0x1F607 to "[ios-emoji-56]", 0x1F60F to "[ios-emoji-57]", 0x1F611 to "[ios-emoji-58]",
        0x1F31E to "[earth-emoji-1]", 0x1F31D to "[earth-emoji-2]", 0x1F31A to "[earth-emoji-3]",
        0x1F311 to "[earth-emoji-4]", 0x1F312 to "[earth-emoji-5]", 0x1F313 to "[earth-emoji-6]",
        0x1F314 to "[earth-emoji-7]", 0x1F315 to "[earth-emoji-8]", 0x1F316 to "[earth-emoji-9]",
        0x1F317 to "[earth-emoji-10]", 0x1F318 to "[earth-emoji-11]",
        0x1F31C to "[earth-emoji-12]", 0x1F31B to "[earth-emoji-13]",
        0x1F319 to "[earth-emoji-14]", 0x1F30D to "[earth-emoji-15]",
        0x1F30E to "[earth-emoji-16]", 0x1F30F to "[earth-emoji-17]"
    )

}
