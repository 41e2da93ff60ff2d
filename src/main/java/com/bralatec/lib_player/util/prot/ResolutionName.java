/*
 * Holds a resolution's integer width and height along with a type and a name string, and toString
 * prints all four fields.
 */
package com.bralatec.lib_player.util.prot;

public class ResolutionName {
    public int width;
    public int height;
    public String  type;
    public String name;

    @Override
    public String toString() {
        return "TCResolutionName{" +
            "width='" + width +'\''+
                ", height='" + height +'\''+
                ", type='" + type +'\''+
            ", name=" + name +
            '}';
    }
}
