/*
 * Slides an undo banner in and out vertically and reports whether it is showing. showUndoHeader
 * animates translationY from minus the view's height to zero and makes the view visible as the
 * animation starts. dismissUndoHeader runs the reverse slide and hides the view at the end. Touch
 * events passed in from outside dismiss the banner when a down or move lands outside its on-screen
 * bounds. The undo button only forwards the click to the listener given at construction and does
 * not hide the banner itself.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.helper.AnimationHelper;

public class UndoHeaderController {

    /**
     * Shared by the show and dismiss slides, so both take the same time.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    private View headerView;
    /**
     * Overwritten on each down or move event and read back at once for the hit test.
     */
    private Point lastTouchPoint;

    /**
     * When header view clicked.
     */
    public interface UndoHeaderListener {
        /**
         * Undo button clicked
         */
        void onUndoButtonClicked();
    }

    /**
     * Sets up the undo header with its message and undo button; the header starts invisible.
     */
    public UndoHeaderController(View view, String message, final UndoHeaderListener listener) {
        this.headerView = view;
        TextView undoMessageTextView = (TextView) headerView.findViewById(R.id.undo_header_text);
        undoMessageTextView.setText(message);
        View undoButton = headerView.findViewById(R.id.undo_header_button);
        undoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onUndoButtonClicked();
            }
        });
        this.lastTouchPoint = new Point(0, 0);
        // INVISIBLE rather than GONE keeps the view's laid-out height, which both slides use as
        // their travel distance.
        this.headerView.setVisibility(View.INVISIBLE);
    }

    /**
     * To dismiss Undo header View.
     */
    public void dismissUndoHeader() {
        // For a header 120 px tall, translationY moves from 0 to -120 over 300 ms, which puts the
        // view fully above its laid-out position.
        ObjectAnimator anim = AnimationHelper.createObjectAnimator(headerView, "translationY", ANIMATION_DURATION_MS, 0f, -1f * headerView.getHeight());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only after the slide ends, so isVisible stays true while it
                // slides out and another outside touch in that time starts a second dismissal.
                headerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * To perform dismissUndoHeader in dispatchTouchEvent()
     *
     * @param evt motion event
     * @return true if the undo header was dismissed
     */
    public boolean dismissUndoHeaderOnDispatchTouchEvent(MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_DOWN || evt.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are relative to the screen, which matches getLocationOnScreen below.
            lastTouchPoint.set((int) evt.getRawX(), (int) evt.getRawY());
            int[] position = new int[2];
            headerView.getLocationOnScreen(position);
            int left = position[0];
            int top = position[1];
            int right = left + headerView.getWidth();
            int bottom = top + headerView.getHeight();
            Rect headerRect = new Rect(left, top, right, bottom);
            // Touches inside the header, such as on its undo button, leave it showing, and nothing
            // is dismissed while it is hidden.
            if (!headerRect.contains(lastTouchPoint.x, lastTouchPoint.y) && isVisible()) {
                dismissUndoHeader();
                return true;
            }
        }

        return false;
    }

    /**
     * To show Undo header View.
     */
    public void showUndoHeader() {
        ObjectAnimator anim = AnimationHelper.createObjectAnimator(headerView, "translationY", ANIMATION_DURATION_MS, -1.0f * headerView.getHeight(), 0f);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The offset is set before the view becomes visible, so the banner first shows
                // above its final place instead of at it.
                headerView.setTranslationY(-1.0f * headerView.getHeight());
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * Return true when config undo header is visible.
     *
     * @return see subject.
     */
    public boolean isVisible() {
        return headerView.getVisibility() == View.VISIBLE;
    }

}
