/*
 * Builds view animations for showing and hiding a view. It offers property animators from
 * ObjectAnimator, translate animations sized by the view's current height, and a ScaleAnimation
 * subclass that also rewrites the view's layout height on each frame. SlideAnimationSet pairs a
 * slide with an expand or collapse in two AnimationSets. The show set makes the view VISIBLE when
 * it starts, and the hide set makes it GONE when it ends. Translate distances read
 * view.getHeight() when they are built, so a view not yet laid out gets a zero-distance slide.
 * updateViewHeight re-targets only the height-changing parts afterwards.
 */
package ca.zalbezo.userapp.legacy.ui.helper;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    /**
     * View property names that ObjectAnimator resolves to setAlpha and setTranslationY, meant for
     * the propertyName argument of createObjectAnimator.
     */
    public static final String PROPERTY_NAME_ALPHA = "alpha";
    public static final String PROPERTY_NAME_TRANSLATIONY = "translationY";

    public static class SlideAnimationSet {
        private static final int SLIDE_DURATION = 300;
        private static final int FADE_DURATION = 200;

        private Animation slideDownAnimation;
        private ExpandCollapseAnimation expandAnimation;
        private AnimationSet slideUpAnimationSet;

        private Animation slideUpAnimation;
        private ExpandCollapseAnimation collapseAnimation;
        private AnimationSet slideDownAnimationSet;

        /**
         * Both sets are built once here from the view's current height, so the view should already
         * be laid out. The AnimationSet(true) flag makes each child share the set's interpolator.
         */
        public SlideAnimationSet(final View view) {
            slideDownAnimation = AnimationHelper.slideToBottom(view, SLIDE_DURATION);
            expandAnimation = (ExpandCollapseAnimation) AnimationHelper.expand(view, FADE_DURATION);
            slideUpAnimationSet = new AnimationSet(true);
            slideUpAnimationSet.addAnimation(slideDownAnimation);
            slideUpAnimationSet.addAnimation(expandAnimation);
            slideUpAnimationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start because the view may be GONE after an earlier
                    // hide.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();
                }
            });

            slideUpAnimation = AnimationHelper.slideToTop(view, SLIDE_DURATION);
            collapseAnimation = (ExpandCollapseAnimation) AnimationHelper.collapse(view, FADE_DURATION);
            slideDownAnimationSet = new AnimationSet(true);
            slideDownAnimationSet.addAnimation(slideUpAnimation);
            slideDownAnimationSet.addAnimation(collapseAnimation);
            slideDownAnimationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding ends with GONE, so the space is released once the collapse finishes.
                    view.setVisibility(View.GONE);
                    view.clearAnimation();
                }
            });
        }

        /**
         * Re-targets only the height interpolation, for example a collapse rebuilt with 300 runs
         * from 300 to 0. The translate distances keep the height read in the constructor.
         */
        public void updateViewHeight(int viewHeight) {
            expandAnimation.updateHeight(viewHeight);
            collapseAnimation.updateHeight(viewHeight);
        }

        public AnimationSet getSlideDownAnimationSet() {
            return slideDownAnimationSet;
        }

        public AnimationSet getSlideUpAnimationSet() {
            return slideUpAnimationSet;
        }
    }

    /**
     * Animates the horizontal scroll value (scrollX) of the view
     */
    public static void animateViewScrollX(View view, int duration, boolean isBouncedEffect, int... xValues) {
        // The animator drives View.setScrollX. Values (0, 200, 0) scroll 200 px right and back
        // again.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "scrollX", xValues);
        animator.setDuration(duration);
        if (isBouncedEffect) {
            // With bounce, the motion bounces as it settles on the last value. The animator is
            // started but not returned, so the caller cannot cancel it.
            animator.setInterpolator(new BounceInterpolator());
        }
        animator.start();
    }

    public static ObjectAnimator createObjectAnimator(View view,
                                                      String propertyName,
                                                      int duration,
                                                      float... values) {
        // Returned unstarted, so the caller sets listeners and must call start.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                propertyName, values);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * sliding to bottom with actual layout height
     */
    public static Animation slideToBottom(View view, int duration) {
        // Starts one view height above its place and ends at its laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * sliding to top with actual layout height
     */
    public static Animation slideToTop(View view, int duration) {
        // Moves from its place to one view height above it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -view.getHeight());
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    public static Animation expand(View v, int duration) {
        // Scales Y from 0 to 1 with the X pivot at the left edge, while applyTransformation grows
        // the layout height.
        Animation anim = new ExpandCollapseAnimation(v, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -100.0f);
        anim.setDuration(duration);
        return anim;
    }

    public static Animation collapse(View v, int duration) {
        // Scales Y from 1 to 0 about the view's top-left corner and shrinks the layout height.
        Animation anim = new ExpandCollapseAnimation(v, 1.0f, 0, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(duration);
        return anim;
    }

    public static boolean isAnimationPlaying(View view) {
        Animation anim = view.getAnimation();
        // True only while an attached animation is initialized, started and not ended. A finished
        // animation that is still attached returns false, and so does one not yet started.
        return anim != null &&
                anim.isInitialized() &&
                anim.hasStarted() &&
                !anim.hasEnded();
    }

    private static class ExpandCollapseAnimation extends ScaleAnimation {
        private View view;
        private float endHeight;
        private float startHeight;
        private float endScale;
        private float startScale;

        public ExpandCollapseAnimation(View v, float startY, float endY) {
            super(1f, 1f, startY, endY);
            setBaseHeights(v, startY, endY);
        }

        public ExpandCollapseAnimation(View v, float startY, float endY, float pivotX, float pivotY) {
            super(1f, 1f, startY, endY, pivotX, pivotY);
            setBaseHeights(v, startY, endY);
        }

        public ExpandCollapseAnimation(View v, float startY, float endY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(1f, 1f, startY, endY, pivotXType, pivotXValue, pivotYType, pivotYValue);
            setBaseHeights(v, startY, endY);
        }

        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation between the two heights: from 0 to 200 at time 0.25 gives 50.
            // The cast drops any fraction.
            int newHeight = (int) (startHeight * (1 - interpolatedTime) + endHeight * interpolatedTime);
            // The view must already have layout params. Setting a new height and requesting layout
            // on each frame changes the space the view takes, not only how it is drawn.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        private void setBaseHeights(View v, float startY, float endY) {
            view = v;
            // The view is measured up front so the heights come from its content height.
            view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            startScale = startY;
            endScale = endY;
            // Heights are the measured height times the scale ends; measured 200 with 0 to 1 gives
            // 0 to 200. The scales are kept so updateHeight can recompute.
            startHeight = v.getMeasuredHeight() * startY;
            endHeight = v.getMeasuredHeight() * endY;
        }

        public void updateHeight(int height) {
            startHeight = height * startScale;
            endHeight = height * endScale;
        }
    }
}
