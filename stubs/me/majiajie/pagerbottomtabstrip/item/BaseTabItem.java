// Stand-in for PagerBottomTabStrip's BaseTabItem (library not served here).
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One slot of the bottom bar. Subclasses draw the icon, title and message badge. */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the item as the selected one or not. */
    public abstract void setChecked(boolean checked);

    /** Sets the number on the message badge. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides the message badge. */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract void setTitle(String title);

    public abstract void setDefaultDrawable(Drawable drawable);

    public abstract void setSelectedDrawable(Drawable drawable);

    public abstract String getTitle();
}
