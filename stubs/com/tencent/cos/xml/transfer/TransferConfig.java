// Stand-in for Tencent COS's TransferConfig (slice sizes; the local copy uses the upload slice size as its buffer bound).
package com.tencent.cos.xml.transfer;

/**
 * Only holds the four sizes; in the library they decide when an upload or copy is split into parts
 * and how big the parts are.
 */
public class TransferConfig {
    final long sliceSizeForUpload;
    final long divisionForUpload;
    final long sliceSizeForCopy;
    final long divisionForCopy;

    private TransferConfig(Builder b) {
        sliceSizeForUpload = b.sliceSizeForUpload;
        divisionForUpload = b.divisionForUpload;
        sliceSizeForCopy = b.sliceSizeForCopy;
        divisionForCopy = b.divisionForCopy;
    }

    public static class Builder {
        private long sliceSizeForUpload = 1024 * 1024;
        private long divisionForUpload = 2 * 1024 * 1024;
        private long sliceSizeForCopy = 5 * 1024 * 1024;
        private long divisionForCopy = 5 * 1024 * 1024;

        public Builder setSliceSizeForUpload(long size) { sliceSizeForUpload = size; return this; }
        public Builder setDivisionForUpload(long size) { divisionForUpload = size; return this; }
        public Builder setSliceSizeForCopy(long size) { sliceSizeForCopy = size; return this; }
        public Builder setDividsionForCopy(long size) { divisionForCopy = size; return this; }
        public TransferConfig build() { return new TransferConfig(this); }
    }
}
