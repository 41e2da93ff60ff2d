/*
 * Plain data for one group row of the foldable list; DirsAdapter chooses the row's action by
 * matching its name.
 */
package com.bralatec.flo_app.home.view.foldableList;

public  class Directory{
        public int imgLeftId;
        public int imgRightId;
        public String name;
        public boolean hasSecondary;

        public Directory(int imgLeftId, String name,int imgRightId,boolean hasSecondary) {
            this.imgLeftId = imgLeftId;
            this.name = name;
            this.imgRightId = imgRightId;
            this.hasSecondary = hasSecondary;
        }
    }
