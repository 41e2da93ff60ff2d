package pelvinor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralatec.lib.third.R;

/**
 * One gift row: the sender's name and the combo number. It runs an ICustormAnim (start, combo
 * steps up to the gift's jump combo, end) and tells its listener when it is free again.
 */
public class GiftFrameLayout extends FrameLayout {

    public interface OnFreeListener {
        void onFree(GiftFrameLayout layout);
    }

    private final View giftView;
    private final TextView tvName;
    private final StrokeTextView tvNum;
    private GiftModel gift;
    private ICustormAnim anim;
    private OnFreeListener onFreeListener;
    private AnimatorSet running;
    private int combo;
    private int targetCombo;

    public GiftFrameLayout(Context context) {
        super(context);
        giftView = LayoutInflater.from(context).inflate(R.layout.gift_frame_item, this, false);
        tvName = giftView.findViewById(R.id.gift_user_name);
        tvNum = giftView.findViewById(R.id.animation_num);
        addView(giftView);
        setVisibility(INVISIBLE);
    }

    public void setOnFreeListener(OnFreeListener listener) {
        onFreeListener = listener;
    }

    public boolean isShowing() {
        return gift != null;
    }

    /** Shows the gift with the given animation; the combo counts from 1 up to its jump combo. */
    public void show(GiftModel model, ICustormAnim customAnim) {
        gift = model;
        anim = customAnim;
        combo = 1;
        targetCombo = Math.max(1, model.getJumpCombo());
        tvName.setText(model.getSendUserName());
        setVisibility(VISIBLE);
        running = anim.startAnim(this, giftView);
    }

    public int getGiftViewWidth() {
        return giftView.getWidth();
    }

    public int getCombo() {
        return combo;
    }

    public void initLayoutState() {
        setAlpha(1f);
        setVisibility(VISIBLE);
        tvNum.setVisibility(INVISIBLE);
    }

    public void comboAnimation(boolean isFirst) {
        if (anim == null) return;
        AnimatorSet set = anim.comboAnim(this, giftView, isFirst);
        if (set != null) running = set;
    }

    /** After each combo step: the next step until the jump combo is reached, then the end animation. */
    public void comboEndAnim() {
        if (anim == null) return;
        if (combo < targetCombo) {
            combo++;
            tvNum.setText("x " + combo);
            comboAnimation(false);
            return;
        }
        running = anim.endAnim(this, giftView);
        if (running == null) {
            free();
        } else {
            running.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    free();
                }
            });
        }
    }

    /** Stops whatever runs and hides the row, without telling the listener. */
    public void clear() {
        anim = null;
        gift = null;
        if (running != null) running.cancel();
        running = null;
        setVisibility(INVISIBLE);
    }

    private void free() {
        if (gift == null) return;
        gift = null;
        running = null;
        setVisibility(INVISIBLE);
        setTranslationX(0);
        setAlpha(1f);
        if (onFreeListener != null) onFreeListener.onFree(this);
    }
}
