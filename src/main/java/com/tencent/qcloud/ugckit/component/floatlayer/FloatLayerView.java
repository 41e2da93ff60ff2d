/*
 * Draws one picture in a view padded by BUTTON_RADIUS on every side, rotated about the view's
 * centre and scaled by mImageScale. It turns touches into moves, rotation and scaling, deletes or
 * taps. The parent group reads the centre coordinates in its onLayout, so every setter that
 * changes the centre or the size requests layout, while rotation only redraws. Each touch picks
 * its mode at ACTION_DOWN from where it lands. ACTION_MOVE applies that mode once the finger
 * passes the touch slop, and ACTION_UP reports the result to the listener or to the parent group.
 */
package com.tencent.qcloud.ugckit.component.floatlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.qcloud.ugckit.module.effect.IFloatLayerView;

/**
 * A picture layer placed by its centre in a FloatLayerViewGroup, with rotation, scale and a time
 * range. While editable it shows a border, a delete button (top left) and a rotate/scale handle
 * (bottom right); dragging elsewhere moves it. setX / setY take the picture's left / top edge.
 */
public class FloatLayerView extends View implements IFloatLayerView {

    /** Room around the picture for the buttons, in px. */
    protected static final int BUTTON_RADIUS = 24;

    /**
     * Touch modes, chosen at ACTION_DOWN and reset at ACTION_UP or ACTION_CANCEL.
     */
    private static final int TOUCH_NONE   = 0;
    private static final int TOUCH_MOVE   = 1;
    private static final int TOUCH_ROTATE = 2;
    private static final int TOUCH_DELETE = 3;

    protected Bitmap mBitmap;
    /**
     * The centre is in the parent's coordinates, and FloatLayerViewGroup.onLayout positions the
     * view around it.
     */
    private float   mCenterX;
    private float   mCenterY;
    private float   mImageRotate;
    /**
     * Starts at 1; dragging the handle never takes it below 0.2.
     */
    private float   mImageScale = 1f;
    /**
     * The times are only stored and returned here; nothing checks that start ≤ end.
     */
    private long    mStartTime;
    private long    mEndTime;
    private boolean mEditable;
    private IOperationViewClickListener mListener;

    private final Paint mPaint       = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int   mTouchSlop;
    private int     mTouchMode;
    /**
     * Raw screen coordinates are used because the view itself moves while dragging, which would
     * shift view-relative coordinates.
     */
    private float   mDownRawX;
    private float   mDownRawY;
    private float   mLastRawX;
    private float   mLastRawY;
    private boolean mMoved;

    public FloatLayerView(Context context) {
        this(context, null);
    }

    public FloatLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // The measured size depends on the bitmap, so layout has to run again.
        requestLayout();
        invalidate();
    }

    @Override
    public void setIOperationViewClickListener(IOperationViewClickListener listener) {
        mListener = listener;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public void setCenterX(float centerX) {
        mCenterX = centerX;
        // Makes the group run onLayout again and move the view to the new centre.
        requestLayout();
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenterY(float centerY) {
        mCenterY = centerY;
        requestLayout();
    }

    @Override
    public void setX(float x) {
        // Uses the current scaled width, so set the picture and scale first. For example, a 100 px
        // bitmap at scale 2 is 200 wide, and setX(50) puts the centre at 150.
        setCenterX(x + getImageWidth() / 2);
    }

    @Override
    public void setY(float y) {
        setCenterY(y + getImageHeight() / 2);
    }

    public float getImageRotate() {
        return mImageRotate;
    }

    public void setImageRotate(float rotate) {
        mImageRotate = rotate;
        // onMeasure ignores rotation, so only a redraw is needed.
        invalidate();
    }

    public float getImageScale() {
        return mImageScale;
    }

    public void setImageScale(float scale) {
        mImageScale = scale;
        requestLayout();
        invalidate();
    }

    /** Left edge of the scaled picture in the group. */
    public float getImageX() {
        return mCenterX - getImageWidth() / 2;
    }

    /** Top edge of the scaled picture in the group. */
    public float getImageY() {
        return mCenterY - getImageHeight() / 2;
    }

    public float getImageWidth() {
        // Both sizes are 0 without a bitmap, so the view measures as the bare 48 px margin.
        return mBitmap == null ? 0 : mBitmap.getWidth() * mImageScale;
    }

    public float getImageHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight() * mImageScale;
    }

    /** The picture as shown: scaled and rotated; null without a picture. */
    public Bitmap getRotateBitmap() {
        if (mBitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scaling comes before rotation. The result is the rotated picture's bounding box, so
        // 100×50 turned 90° becomes 50×100.
        matrix.postScale(mImageScale, mImageScale);
        matrix.postRotate(mImageRotate);
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    public void setStartToEndTime(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        invalidate();
    }

    /** A new layer of the same kind with the same picture, place, transform and times. */
    public FloatLayerView cloneView() throws CloneNotSupportedException {
        // Subclasses override newInstance, so the copy has their type.
        FloatLayerView view = newInstance();
        // The bitmap is shared between the two views, not copied.
        view.mBitmap = mBitmap;
        view.mCenterX = mCenterX;
        view.mCenterY = mCenterY;
        view.mImageRotate = mImageRotate;
        view.mImageScale = mImageScale;
        view.mStartTime = mStartTime;
        view.mEndTime = mEndTime;
        view.mEditable = mEditable;
        view.mListener = mListener;
        return view;
    }

    protected FloatLayerView newInstance() {
        return new FloatLayerView(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. A 100×50 picture at scale 1 measures 148×98, with 24 px on
        // each side for the buttons.
        setMeasuredDimension((int) getImageWidth() + 2 * BUTTON_RADIUS, (int) getImageHeight() + 2 * BUTTON_RADIUS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        float w = getImageWidth();
        float h = getImageHeight();
        canvas.save();
        // The margins are equal on every side, so the view's centre is also the picture's centre.
        canvas.rotate(mImageRotate, getWidth() / 2f, getHeight() / 2f);
        // Translating before scaling keeps the margin in unscaled pixels.
        canvas.translate(BUTTON_RADIUS, BUTTON_RADIUS);
        canvas.scale(mImageScale, mImageScale);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
        if (mEditable) {
            canvas.save();
            canvas.rotate(mImageRotate, getWidth() / 2f, getHeight() / 2f);
            // Uses the scaled w and h in unscaled coordinates, so the border stroke stays 2 px at
            // any scale.
            canvas.drawRect(BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS + w, BUTTON_RADIUS + h, mBorderPaint);
            // delete button
            canvas.drawCircle(BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS / 2f, mBorderPaint);
            // Draws the X from 18 to 30 px, inside the circle of radius 12 centred at 24.
            canvas.drawLine(BUTTON_RADIUS * 0.75f, BUTTON_RADIUS * 0.75f, BUTTON_RADIUS * 1.25f, BUTTON_RADIUS * 1.25f, mBorderPaint);
            canvas.drawLine(BUTTON_RADIUS * 1.25f, BUTTON_RADIUS * 0.75f, BUTTON_RADIUS * 0.75f, BUTTON_RADIUS * 1.25f, mBorderPaint);
            // rotate / scale handle
            canvas.drawCircle(BUTTON_RADIUS + w, BUTTON_RADIUS + h, BUTTON_RADIUS / 2f, mBorderPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = mLastRawX = event.getRawX();
                mDownRawY = mLastRawY = event.getRawY();
                mMoved = false;
                mTouchMode = TOUCH_MOVE;
                // Maps the touch back through the inverse rotation, so the hit tests below can use
                // the unrotated corner positions.
                float[] touch = {event.getX(), event.getY()};
                Matrix inverse = new Matrix();
                inverse.setRotate(-mImageRotate, getWidth() / 2f, getHeight() / 2f);
                inverse.mapPoints(touch);
                // Delete is tested first, so it wins where the two circles overlap on a small
                // picture.
                if (mEditable && isNear(touch[0], touch[1], BUTTON_RADIUS, BUTTON_RADIUS)) {
                    mTouchMode = TOUCH_DELETE;
                } else if (mEditable && isNear(touch[0], touch[1], BUTTON_RADIUS + getImageWidth(), BUTTON_RADIUS + getImageHeight())) {
                    mTouchMode = TOUCH_ROTATE;
                }
                // Stops the parent from taking the gesture over part-way through.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returns true even when not editable, so a tap still reaches ACTION_UP and
                // selects the view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mLastRawX;
                float dy = event.getRawY() - mLastRawY;
                // Until the finger has gone past the slop from the down point, nothing moves.
                // mLast is not updated here, so the first accepted move includes that distance.
                if (!mMoved && Math.hypot(event.getRawX() - mDownRawX, event.getRawY() - mDownRawY) < mTouchSlop) {
                    return true;
                }
                mMoved = true;
                // A drag on a view that is not editable only sets mMoved.
                if (mTouchMode == TOUCH_MOVE && mEditable) {
                    setCenterX(mCenterX + dx);
                    setCenterY(mCenterY + dy);
                } else if (mTouchMode == TOUCH_ROTATE) {
                    rotateAndScale(event.getRawX(), event.getRawY());
                }
                // Each move is applied relative to the previous event, not to the down point.
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Delete fires only on a tap that stayed within the slop.
                if (mTouchMode == TOUCH_DELETE && !mMoved) {
                    if (mListener != null) {
                        mListener.onDeleteClick();
                    }
                } else if (mMoved && mEditable) {
                    if (mListener != null) {
                        mListener.onRotateClick();
                    }
                } else if (!mMoved && getParent() instanceof FloatLayerViewGroup) {
                    ((FloatLayerViewGroup) getParent()).onOperationViewClick(this);
                }
                // The next gesture starts without a mode until its ACTION_DOWN sets one.
                mTouchMode = TOUCH_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends no callbacks.
                mTouchMode = TOUCH_NONE;
                return true;
            default:
                return true;
        }
    }

    /** The handle follows the finger: the angle and distance to the centre give rotation and scale. */
    private void rotateAndScale(float rawX, float rawY) {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        float cx = location[0] + mCenterX;
        float cy = location[1] + mCenterY;
        // With the last point at (cx+100, cy), which is 0°, and the new point at (cx, cy+100),
        // which is 90°, the picture turns +90°. Crossing ±180° gives about −358° instead of +2°,
        // which draws the same.
        double oldAngle = Math.toDegrees(Math.atan2(mLastRawY - cy, mLastRawX - cx));
        double newAngle = Math.toDegrees(Math.atan2(rawY - cy, rawX - cx));
        double oldDistance = Math.hypot(mLastRawX - cx, mLastRawY - cy);
        double newDistance = Math.hypot(rawX - cx, rawY - cy);
        setImageRotate((float) (mImageRotate + newAngle - oldAngle));
        if (oldDistance > 0) {
            // Distance going from 100 to 150 multiplies the scale by 1.5. A zero old distance is
            // skipped, which avoids dividing by zero.
            setImageScale((float) Math.max(0.2f, mImageScale * newDistance / oldDistance));
        }
    }

    private static boolean isNear(float x, float y, float px, float py) {
        // The hit radius is 24 px, twice the 12 px radius of the drawn circle.
        return Math.hypot(x - px, y - py) <= BUTTON_RADIUS;
    }
}
