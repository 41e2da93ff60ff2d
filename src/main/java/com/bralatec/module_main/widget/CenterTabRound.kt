/*
 * A bottom-bar tab item that shows only an icon from its inflated layout, with no title, badge or
 * checked state. Those overrides do nothing, and getTitle returns an empty string. The icon
 * changes only through initialize, which loads a drawable resource, or through the default and
 * selected drawable setters.
 */
package com.bralatec.module_main.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bralatec.module_main.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class CenterTabRound @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTabItem(context, attrs, defStyleAttr) {

    private val mIcon: ImageView
    private var mDefaultDrawable: Drawable? = null

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.main_bottom_special_tab_round_v2, this, true)
        mIcon = findViewById(R.id.icon)
    }

    fun initialize(drawableRes: Int) {
        // Replaces any default drawable set earlier and shows it right away.
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes)
        mIcon.setImageDrawable(mDefaultDrawable)
    }

    override fun setDefaultDrawable(drawable: Drawable) {
        mDefaultDrawable = drawable
        mIcon.setImageDrawable(drawable)
    }

    override fun setSelectedDrawable(drawable: Drawable) {
        mIcon.setImageDrawable(drawable)
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Selection is not tracked here, so any change in look comes only from the drawable setters.
     */
    override fun setChecked(checked: Boolean) {
        // ignore
    }

    override fun setHasMessage(hasMessage: Boolean) {
        // ignore
    }

    override fun setMessageNumber(number: Int) {
        // ignore
    }

    override fun setTitle(title: String) {
        // ignore
    }
}
