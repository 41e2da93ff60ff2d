// Stand-in for GLCamera's filter list (GLCamera is not served here).
package com.atech.glcamera.utils;

public class FilterFactory {
    public enum FilterType {
        Original, Sunrise, Sunset, BlackWhite, WhiteCat, BlackCat, SkinWhiten, Healthy, Sakura, Romance,
        Latte, Warm, Calm, Cool, Brooklyn, Sweets, Amaro, Antique, Brannan
    }
}
