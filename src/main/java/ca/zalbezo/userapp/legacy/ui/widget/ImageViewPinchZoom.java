/*
 * Draws a bitmap scaled to fit the view and lets the user zoom it by pinching or double-tapping
 * and pan it once zoomed. adjustZoomProperties computes the aspect-fit size, the drawable bounds
 * and the zoom limit from the bitmap and view sizes; onDraw then translates by mPosX/mPosY and
 * scales by mScaleFactor. Touch input goes to both detectors first, and then onTouchEvent pans
 * with the active pointer. Every scale change goes through setScaleFactor, which tells the
 * listener whether the parent may page. adjustImagePosition runs after each position change so the
 * image never leaves empty space inside the view.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

/**
 * ImageView supporting pinch zoom, double-tap zoom and panning of the zoomed image.
 */
public class ImageViewPinchZoom extends ImageView {

    private static final boolean DEBUG_PINCH = true;

    /**
     * Upper bound for pinch zoom, recomputed by adjustZoomProperties and adjustMaxScale for each
     * image and view size; set to MIN_SCALE when there is no drawable or zoom is disabled, which
     * stops pinch zoom until the next recompute.
     */
    private float mMaxScale = 4f; //dynamic
    private static float MIN_SCALE = 1;
    private static float SCALE_UP_TIMES = 4;
    private static float MIN_ZOOMED_IMGE_TO_VIEW_SIZE_RATIO = 1.2f; //allows the image to fill the view rather than aspect ratio fitting (wasting space)

    /**
     * Top-left offset of the scaled image in view pixels; it is zero or negative on an axis where
     * the image is larger than the view, and positive when the image is centered with margins.
     */
    private float mPosX = 0;
    private float mPosY = 0;

    private float mLastTouchX;
    private float mLastTouchY;

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Aspect-fit size of the image at scale 1; all positions, drawable bounds and zoom limits are
     * computed from it.
     */
    private float mCenterInsideImgHeight = 0;
    private float mCenterInsideImgWidth = 0;
    private int mViewHeight = 0;
    private int mViewWidth = 0;

    /**
     * Id of the pointer whose movement pans the image, so a second finger during a pinch does not
     * make the image jump.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    private float mScaleFactor = 1.f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private Drawable mDrawable; //get this immediately when set, don't recalc it every update
    private boolean mZoomEnabled = true;

    /**
     * Passed back through enableParentSwipe and used in log names, so one listener can tell
     * several instances apart.
     */
    private int mTrackingTag = -1; //number of the card it belongs to (helps when there's more than one using this view)
    private PinchZoomImageListener mPinchZoomListener;

    /**
     * Set by a confirmed single tap and cleared at the end of every adjustZoomProperties call, so
     * only the next recompute after a tap is skipped.
     */
    private boolean mSingleTapped = false;
    private Drawable mOverlayDrawable;

    public interface PinchZoomImageListener {
        void onSingleTapConfirmed();

        /**
         * called to enable or disable view paging
         *
         * @param enable
         * @param photoCardTag the tracking tag of the view
         */
        void enableParentSwipe(boolean enable, int photoCardTag);
    }

    public ImageViewPinchZoom(Context context) {
        this(context, null);
    }

    public ImageViewPinchZoom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPinchZoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Keeps the image inside the view: centers it along an axis where it is smaller
     * than the view, otherwise clamps the position so no empty space is shown.
     *
     * everything is scaled by mScaleFactor, using the aspect-fit
     * width/height of the image
     */
    private void adjustImagePosition() {

        // Example: a 400x300 fitted image at scale 2 in a 400x400 view is 800x600, so mPosX is
        // clamped to [-400, 0] and mPosY to [-200, 0]; at scale 1 the width is not smaller than
        // the view, so mPosX is pinned to 0, and mPosY is centered at (400-300)/2 = 50.
        int scaledWidth = (int) (mCenterInsideImgWidth * mScaleFactor);
        int scaledHeight = (int) (mCenterInsideImgHeight * mScaleFactor);

        if (scaledWidth < mViewWidth) {
            // Integer arithmetic, so an odd margin truncates by half a pixel.
            mPosX = (mViewWidth - scaledWidth) / 2;
        } else if (mPosX > 0){
            mPosX = 0;
        } else {
            // Most negative allowed offset: the image's right or bottom edge lines up with the
            // view's edge.
            int screenMlt = (-1) * (scaledWidth - mViewWidth);
            if (mPosX < screenMlt) {
                mPosX = screenMlt;
            }
        }

        if (scaledHeight < mViewHeight) {
            mPosY = (mViewHeight - scaledHeight) / 2;
        } else  if (mPosY > 0){
            mPosY = 0;
        } else {
            int screenMlt = (-1) * (scaledHeight - mViewHeight);
            if (mPosY < screenMlt) {
                mPosY = screenMlt;
            }
        }
    }

    /**
     * Raises the max scale so the image can be zoomed to SCALE_UP_TIMES its original size
     * and to at least MIN_ZOOMED_IMGE_TO_VIEW_SIZE_RATIO times the view size.
     */
    private void adjustMaxScale(int origWidth, int origHeight) {
        // Example: a 4000x100 bitmap in a 400x400 view fits as 400x10; the first check raises the
        // max from 4 to max(16000/400, 400/10) = 40; at 40 the height is only 400, below 1.2*400 =
        // 480, so the second check raises it to max(480/400, 480/10) = 48.
        int scaledWidth;
        int scaledHeight;

        //adjust the max scale to something higher to allow for image smaller than view size and 1 zoom-in allowed
        scaledWidth = (int) (mCenterInsideImgWidth * mMaxScale);
        scaledHeight = (int) (mCenterInsideImgHeight * mMaxScale);
        if (scaledWidth < (int) (origWidth * SCALE_UP_TIMES) || scaledHeight < (int) (origHeight * SCALE_UP_TIMES)) {
            mMaxScale = Math.max((int) (origWidth * SCALE_UP_TIMES) / mCenterInsideImgWidth, (int) (origHeight * SCALE_UP_TIMES) / mCenterInsideImgHeight);
        }

        //adjust to fill the view
        scaledWidth = (int) (mCenterInsideImgWidth * mMaxScale);
        scaledHeight = (int) (mCenterInsideImgHeight * mMaxScale);
        if (scaledWidth < (int) (MIN_ZOOMED_IMGE_TO_VIEW_SIZE_RATIO * mViewWidth) || scaledHeight < (int) (MIN_ZOOMED_IMGE_TO_VIEW_SIZE_RATIO * mViewHeight)) {
            mMaxScale = Math.max((int) (MIN_ZOOMED_IMGE_TO_VIEW_SIZE_RATIO * mViewWidth) / mCenterInsideImgWidth, (int) (MIN_ZOOMED_IMGE_TO_VIEW_SIZE_RATIO * mViewHeight) / mCenterInsideImgHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The parent draws only the drawable given to ImageView itself; setImageBitmap stores the
        // bitmap in mDrawable without calling the parent, so the zoomable image is drawn only
        // below.
        super.onDraw(canvas);

        if (mDrawable == null) {
            return;
        }

        // Translate before scale, so mPosX/mPosY are in view pixels while the drawable bounds stay
        // in unscaled aspect-fit pixels.
        canvas.save();
        canvas.translate(mPosX, mPosY);
        canvas.scale(mScaleFactor, mScaleFactor);

        mDrawable.draw(canvas);

        if(mOverlayDrawable != null){
            // Drawn with the same transform as the image; its bounds are set only in
            // adjustZoomProperties, so it takes the image's size at the next recompute.
            mOverlayDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The fitted size depends on the view size, so every resize recomputes and resets zoom to
        // scale 1, unless a single tap came just before.
        adjustZoomProperties();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both detectors see every event before panning, so isInProgress below is up to date for
        // this event.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();

                mLastTouchX = x;
                mLastTouchY = y;
                mActivePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_UP:
                mActivePointerId = INVALID_POINTER_ID;
                // Snaps zooms below 1.2 back to 1 on release; setScaleFactor(1f) then lets the
                // parent page again.
                if (mScaleFactor < 1.2f) {
                    setScaleFactor(1f);
                    centerImage();
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up, get a new one.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // not allow to move
                if (mScaleFactor == MIN_SCALE) {
                    centerImage();
                    return true;
                }

                // Find the index of the active pointer and fetch its position
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex >=0 && pointerIndex < ev.getPointerCount()) {

                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);

                    // No panning while a pinch is in progress, but the last touch is still updated
                    // below, so the first pan after the pinch starts from the current finger
                    // position.
                    if (!mScaleDetector.isInProgress()) {
                        final float dx = x - mLastTouchX;
                        final float dy = y - mLastTouchY;

                        mPosX += dx;
                        mPosY += dy;

                        adjustImagePosition();

                        invalidate();
                    }

                    mLastTouchX = x;
                    mLastTouchY = y;
                } else {
                    final String msg = "ImageViewPinchZoom onTouchEvent index out of range: " + pointerIndex + " ev.getPointerCount(): " + ev.getPointerCount();
                    ATLog.e("at_ui", msg);
                    CrashlyticsHelper.logError(new Exception(msg));
                }

                break;
            }
        }
        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Notifies the listener before setting the flag that makes the next
            // adjustZoomProperties call keep the current zoom.
            if (mPinchZoomListener != null) {
                mPinchZoomListener.onSingleTapConfirmed();
            }
            mSingleTapped = true;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mDrawable != null && mZoomEnabled) {

                // if the current zoom level is not zoomed out, then zoom out to min
                // else, zoom in.

                float newScaleFactor = 0f;
                // 2 steps
                if (mScaleFactor > MIN_SCALE) {
                    newScaleFactor = MIN_SCALE;
                } else {
                    // Zooms to the midpoint between 1 and the max, e.g. 1 + (8-1)/2 = 4.5 when the
                    // max is 8; any scale above 1 zooms fully out instead.
                    newScaleFactor = MIN_SCALE + ((mMaxScale - MIN_SCALE) / 2);
                }

                setScaleFactor(newScaleFactor);
                centerImage();

                if (isDebuggingPinchZoom()) {
                    ATLog.v("at_ui", getName() + " 2 set mScaleFactor " + mScaleFactor);
                }

                invalidate();
                return true;
            } else {
                // Without a drawable or with zoom disabled, the scale and max both drop to 1,
                // which keeps pinch zoom at scale 1 too.
                setScaleFactor(MIN_SCALE);
                mMaxScale = MIN_SCALE;
                if (isDebuggingPinchZoom()) {
                    ATLog.v("at_ui", getName() + " 1 set mScaleFactor " + mScaleFactor);
                }
            }

            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            if (mDrawable == null || !mZoomEnabled) {
                setScaleFactor(MIN_SCALE);
                ATLog.v("at_ui", getName() + " 0 set mScaleFactor " + mScaleFactor);
                mMaxScale = MIN_SCALE;
                return true;
            }

            // The detector's ratio is applied to the current scale and clamped to [MIN_SCALE,
            // mMaxScale]; when the clamp leaves the scale unchanged nothing is redrawn.
            float newScaleFactor = mScaleFactor * detector.getScaleFactor();
            newScaleFactor = Math.max(MIN_SCALE, Math.min(newScaleFactor, mMaxScale));
            float offset = newScaleFactor - mScaleFactor;
            if (offset == 0) {
                return true;
            }

            setScaleFactor(newScaleFactor);

            // shift the position by half the size change to zoom around the center
            int xDiff = (int) ((mCenterInsideImgWidth * offset)/2f);
            int yDiff = (int) ((mCenterInsideImgHeight * offset)/2f);

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " onScale xDiff,yDiff=" + xDiff + "," + yDiff);
            }

            mPosX -= xDiff;
            mPosY -= yDiff;

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " onScale before adjust mPosX,mPosY=" + mPosX + "," + mPosY);
            }
            // Re-clamps after the shift, because zooming out near an edge would otherwise leave
            // empty space.
            adjustImagePosition();
            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " onScale after adjust mPosX,mPosY=" + mPosX + "," + mPosY);
            }

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " 5 set mScaleFactor " + mScaleFactor);
            }
            invalidate();
            return true;
        }
    }

    public void resetZoom() {
        // Recomputes the fit and returns to scale 1 centered, unless a single tap came just
        // before, in which case only the tap flag is cleared.
        adjustZoomProperties();
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mDrawable = new BitmapDrawable(getResources(), bm);
        // Cleared first so a new bitmap always gets a full recompute, even right after a tap.
        mSingleTapped = false;
        adjustZoomProperties();
        requestLayout();
    }


    public void zoomBackImage() {
        // Goes through setScaleFactor so the listener re-enables parent paging.
        setScaleFactor(MIN_SCALE);
        centerImage();
        invalidate();
    }

    /**
     * recalculates mCenterInsideImgHeight,mCenterInsideImgWidth
     * and mScaleFactor
     */
    private void adjustZoomProperties() {
        try {
            if (mDrawable == null) {
                setScaleFactor(MIN_SCALE);
                mMaxScale = MIN_SCALE;
                if (isDebuggingPinchZoom()) {
                    ATLog.v("at_ui", getName() + " 3 set mScaleFactor " + mScaleFactor);
                }
                return;
            }

            // Keeps the current zoom and position only when the view and fitted sizes are already
            // known, so a first layout after a tap still computes them.
            if (mSingleTapped && mViewWidth > 0 && mViewHeight > 0 && mCenterInsideImgWidth > 0 && mCenterInsideImgHeight > 0) {
                return; //don't readjust zoom right after a single tap
            }

            final int origHeight = mDrawable.getIntrinsicHeight();
            final int origWidth = mDrawable.getIntrinsicWidth();
            // Measured size, so results are valid only once the view has been measured;
            // onSizeChanged recomputes after layout.
            mViewHeight = getMeasuredHeight();
            mViewWidth = getMeasuredWidth();

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " OnSizeChanged Original w/h: " + origWidth + ", " + origHeight);
                ATLog.v("at_ui", getName() + " OnSizeChanged View w/h: " + mViewWidth + ", " + mViewHeight);
            }

            // The smaller ratio fits the whole image inside the view: 800x600 in 400x400 gives
            // min(0.5, 0.667) = 0.5, so the fitted size is 400x300.
            final float scaleX = (float) mViewWidth / origWidth;
            final float scaleY = (float) mViewHeight / origHeight;
            final float scale = Math.min(scaleX, scaleY);

            //adjust width and height by aspect ratio
            mCenterInsideImgWidth = origWidth * scale;
            mCenterInsideImgHeight = origHeight * scale;

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " OnSizeChanged Img w/h: " + mCenterInsideImgWidth + ", " + mCenterInsideImgHeight);
                ATLog.v("at_ui", getName() + " OnSizeChanged Scale w/h: " + scaleX + ", " + scaleY);
                ATLog.v("at_ui", getName() + " OnSizeChanged min: " + scale);
            }

            //propagate drawable size
            mDrawable.setBounds(0, 0, (int) mCenterInsideImgWidth, (int) mCenterInsideImgHeight);
            if(mOverlayDrawable != null)
                mOverlayDrawable.setBounds(0, 0, (int) mCenterInsideImgWidth, (int) mCenterInsideImgHeight);

            setScaleFactor(MIN_SCALE);
            // Starts from 4x the fitted size before adjustMaxScale raises it; it is never lowered
            // here.
            mMaxScale = MIN_SCALE * SCALE_UP_TIMES;

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + " et mScaleFactor " + mScaleFactor);
            }

            adjustMaxScale(origWidth, origHeight);

            centerImage(); //this calls adjustImagePosition()

            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + "**** OnSizeChanged END*****");
                ATLog.v("at_ui", "         ");
            }
        } finally {
            // Runs on every path, including the early returns, so a tap affects at most one
            // recompute.
            mSingleTapped = false;
        }
    }

    private void centerImage() {
        // Float centering; adjustImagePosition may then replace it with the truncated integer
        // centering or clamp it on axes where the image overflows.
        mPosX = (mViewWidth - (mCenterInsideImgWidth * mScaleFactor)) / 2;
        mPosY = (mViewHeight - (mCenterInsideImgHeight * mScaleFactor)) / 2;
        adjustImagePosition();
    }

    public void setOverlayDrawable(Drawable drawable){
        // Bounds are not set here; they follow the image only once adjustZoomProperties runs
        // again.
        mOverlayDrawable = drawable;
    }

    public void setScaleFactorListener(PinchZoomImageListener listener) {
        mPinchZoomListener = listener;
    }

    /**
     * Sets the scale factor; parent swipe is enabled only when the scale factor is 1.
     *
     * @param scaleFactor
     */
    private void setScaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
        if (mPinchZoomListener != null) {
            // Paging is allowed only at exactly scale 1; this runs on every scale change,
            // including each pinch step.
            final boolean enableParentSwipe = scaleFactor == 1;
            if (isDebuggingPinchZoom()) {
                ATLog.v("at_ui", getName() + "enableParentSwipe =>" + enableParentSwipe);
            }
            mPinchZoomListener.enableParentSwipe(enableParentSwipe, mTrackingTag);
        }
    }

    public void setTrackingTag(int tag) {
        mTrackingTag = tag;
    }

    private static boolean isDebuggingPinchZoom() {
        // Debug logging follows the shared verbose-log switch rather than a per-class flag.
        return ATLog.DEBUG_V_ON;
    }

    private String getName() {
        return "PinchZoom #" + mTrackingTag;
    }

    public void setZoomEnabled(boolean enable) {
    	mZoomEnabled = enable;
    }

    public boolean isZoomEnabled() {
    	return mZoomEnabled;
    }
}
