/*
 * Holds a start and end value pair that sorts by start.
 */
package com.bralatec.module_publish.bean;

public class PublishUserEntity implements Comparable<PublishUserEntity> {
    public int start;
    public int end;

    public PublishUserEntity() {
    }

    public PublishUserEntity(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int compareTo(PublishUserEntity o) {
        // Subtracts the starts, so 3 against 7 gives -4 and sorts first.
        return this.start - o.start;
    }
}
