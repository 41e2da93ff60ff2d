package com.bralatec.lib_player.util.prot;

/**
 * Names shared by the play info parsers.
 */
public final class PlayInfoConstant {

    private PlayInfoConstant() {
    }

    /**
     * Encryption of a drmOutput entry; value is the "type" string the service sends.
     */
    public enum EncryptedURLType {
        SIMPLEAES("SimpleAES"),
        WIDEVINE("widevine"),
        FAIRPLAY("fairplay");

        private final String value;

        EncryptedURLType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
