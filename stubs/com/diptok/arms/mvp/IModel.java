// Stand-in for the com.diptok.arms MVP framework's model marker (framework not served here).
package com.diptok.arms.mvp;

/** Marker for a screen's model. */
public interface IModel {
}
