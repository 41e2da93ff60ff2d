/*
 * A bottom-bar tab item for the pager bottom tab strip library, which inflates a layout holding an
 * icon, a title and a message badge. initialize loads the default and checked drawables and the
 * title. setChecked then swaps the icon and title color between the two states and records the
 * state. setDefaultDrawable and setSelectedDrawable read that state to decide whether to show a
 * new drawable at once. setMessageNumber formats and sizes the badge, while setHasMessage only
 * toggles whether it shows.
 */
package com.bralatec.module_main.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.module_main.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class NormalTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTabItem(context, attrs, defStyleAttr) {

    private val mIcon: ImageView
    private val mTitle: TextView
    private val mMessages: TextView

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this item and
     * can be found by id straight after.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.main_bottom_special_tab_v2, this, true)

        mIcon = findViewById(R.id.icon)
        mTitle = findViewById(R.id.title)
        mMessages = findViewById(R.id.messages)
    }

    /**
     * Only stores the drawables and the title; the icon shows nothing until setChecked runs.
     */
    fun initialize(@DrawableRes drawableRes: Int, @DrawableRes checkedDrawableRes: Int, title: String?) {
        mDefaultDrawable = ContextCompat.getDrawable(context, drawableRes)
        mCheckedDrawable = ContextCompat.getDrawable(context, checkedDrawableRes)
        mTitle.text = title

    }

    /**
     * 默认图标
     */
    private var mDefaultDrawable: Drawable? = null

    /**
     * 选中后的图标
     */
    private var mCheckedDrawable: Drawable? = null

    /**
     * 默认的文字颜色
     */
    private var mDefaultTextColor = 0x56000000

    /**
     * 选中后的文字颜色
     */
    private var mCheckedTextColor = 0x56000000

    /**
     * 当前是否是被选中状态
     */
    private var mChecked = false


    /**
     * Text colors come from the fields that setTextDefaultColor and setTextCheckedColor write.
     * Those setters do not repaint, so a color change shows on the next setChecked call.
     */
    override fun setChecked(checked: Boolean) {

        //显示选中后的图标和颜色
        if (checked) {
            mIcon.setImageDrawable(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
        }
        //显示默认图标和颜色
        else {
            mIcon.setImageDrawable(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
        }

        mChecked = checked;
    }

    /**
     * Counts above 99 show 99+ at 7 sp on a 16 dp square. Counts from 1 to 99 show the number at 8
     * sp on a 15 dp square. Zero or negative counts clear the text and leave visibility to
     * setHasMessage.
     */
    override fun setMessageNumber(number: Int) {
        if (number > 99) {
            mMessages.text = "99+";
            mMessages.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f);
            mMessages.height = ConvertUtils.dp2px(16f);
            mMessages.width = mMessages.height;
        }
        else if(number > 0){
            mMessages.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            mMessages.text = number.toString();
            mMessages.height = ConvertUtils.dp2px(15f);
            mMessages.width = mMessages.height;
        }
        else{
            mMessages.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            mMessages.height = ConvertUtils.dp2px(15f);
            mMessages.width = mMessages.height;
            mMessages.text = "";
        }
    }

    override fun setHasMessage(hasMessage: Boolean) {
        if (hasMessage) mMessages.visibility = View.VISIBLE else mMessages.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        mTitle.text = title
    }

    /**
     * Replaces the icon at once only when the tab is unchecked, since a checked tab shows the
     * other drawable.
     */
    override fun setDefaultDrawable(drawable: Drawable) {
        mDefaultDrawable = drawable
        if (!mChecked) mIcon.setImageDrawable(drawable)
    }

    /**
     * Replaces the icon at once only when the tab is checked.
     */
    override fun setSelectedDrawable(drawable: Drawable) {
        mCheckedDrawable = drawable
        if (mChecked) mIcon.setImageDrawable(drawable)
    }

    override fun getTitle(): String {
        return mTitle.text.toString()
    }

    /**
     * 设置文字默认颜色
     */
    fun setTextDefaultColor(@ColorInt color: Int){
        // Stored only; it is applied on the next setChecked call.
        mDefaultTextColor = color
    }

    /**
     * 设置文字选中状态颜色
     */
    fun setTextCheckedColor( @ColorInt color: Int){
        mCheckedTextColor = color
    }

}
