/*
 * Extends TabLayout so that, while the tab mode is MODE_AUTO, each measure pass picks a concrete
 * mode from measured widths: a tab strip wider than the layout switches to scrollable, otherwise
 * to fixed with fill gravity, and the layout is measured again. Once switched, tabMode is no
 * longer MODE_AUTO, so later passes keep that choice until reset is called. activateAutoMode can
 * turn the whole check off.
 */
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class AutoTabLayout : TabLayout {

    /**
     * 自动模式已激活
     */
    private var isAutoModeActivated = true
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(!isAutoModeActivated){
            return
        }

        // The single child is the strip holding the tab views; its width comes from the
        // super.onMeasure call above.
        if(childCount == 1){
            val tabContainer = getChildAt(0) as ViewGroup

            // Skips the decision when there are no tabs, when the mode is not MODE_AUTO, or when
            // the strip has not been measured yet.
            if (tabContainer.childCount > 0 && finialTabMode == MODE_AUTO && tabContainer.measuredWidth > 0){
                // Example: a 500px strip in a 360px layout becomes scrollable, while a 300px strip
                // becomes fixed and fills the width.
                if(tabContainer.measuredWidth > measuredWidth){
                    updateTabMode(TabLayout.MODE_SCROLLABLE, tabGravity)
                    // Measures again because changing the mode changes how wide the tabs are.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                } else {
                    updateTabMode(TabLayout.MODE_FIXED, TabLayout.GRAVITY_FILL)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }

        }
    }

    private fun updateTabMode(tabModeLocal: Int, gravity: Int){
        // Writes the mode field directly, while tabGravity goes through its setter.
        mode = tabModeLocal
        tabGravity = gravity
    }

    fun reset(){
        // Puts the mode back to MODE_AUTO so the next measure pass chooses the mode again.
        tabMode = MODE_AUTO
    }

    fun activateAutoMode(isAutoModeActivated: Boolean){
        this.isAutoModeActivated = isAutoModeActivated
    }

    val finialTabMode : Int
        get() = tabMode


}
