/*
 * Plain data for one child row of the foldable list; DirsAdapter shows and dispatches on name
 * alone.
 */
package com.bralatec.flo_app.home.view.foldableList;

public  class File{
        public  int imgLeftId;
        public String name;
        public int imgRightId;

        public File(int imgLeftId, String name, int imgRightId) {
            this.name = name;
            this.imgLeftId = imgLeftId;
            this.imgRightId = imgRightId;
        }
    }
