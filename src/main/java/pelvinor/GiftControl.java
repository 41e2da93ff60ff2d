package pelvinor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pelvinor.widget.GiftFrameLayout;
import pelvinor.widget.GiftModel;
import pelvinor.widget.ICustormAnim;

/**
 * Queues gifts and plays them on a fixed number of GiftFrameLayout rows in a parent layout;
 * a gift waits in the queue until a row is free.
 */
public class GiftControl implements GiftFrameLayout.OnFreeListener {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GiftModel> queue = new ArrayList<>();
    private final List<GiftFrameLayout> rows = new ArrayList<>();
    private ICustormAnim customAnim;
    private int displayMode;

    public GiftControl(Context context) {
        this.context = context;
    }

    public GiftControl setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public GiftControl setCustomAnim(ICustormAnim customAnim) {
        this.customAnim = customAnim;
        return this;
    }

    /** Replaces the rows: parent gets rowCount fresh rows; the queue is kept. */
    public void reSetGiftLayout(LinearLayout parent, int rowCount) {
        for (GiftFrameLayout row : rows) row.clear();
        rows.clear();
        parent.removeAllViews();
        for (int i = 0; i < rowCount; i++) {
            GiftFrameLayout row = new GiftFrameLayout(context);
            row.setOnFreeListener(this);
            parent.addView(row);
            rows.add(row);
        }
    }

    /** After delayMillis the gift joins the queue, at its head when currentStart. */
    public void loadGiftByHandleDelay(final GiftModel gift, final boolean currentStart, long delayMillis) {
        handler.postDelayed(() -> {
            if (currentStart) queue.add(0, gift);
            else queue.add(gift);
            showNext();
        }, delayMillis);
    }

    @Override
    public void onFree(GiftFrameLayout layout) {
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout row : rows) {
            if (queue.isEmpty() || customAnim == null) return;
            if (!row.isShowing()) row.show(queue.remove(0), customAnim);
        }
    }

    /** Drops pending and queued gifts and stops every row. */
    public void cleanAll() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        for (GiftFrameLayout row : rows) row.clear();
        rows.clear();
    }
}
