/*
 * Keeps a copy of the current sticky section's header pinned in a separate container above a
 * RecyclerView while the list scrolls. Every scroll callback runs updateOrClearHeader, which walks
 * back from the first visible row to the nearest sticky section. When that section changes, it
 * builds and measures a fresh header holder through the adapter and moves it into the container
 * the adapter supplies. translateHeader then pushes the container up or left as the next section's
 * rows reach it. The fields recyclerView, stickyContainer, headerViewHolder, headerPosition and
 * headerSectionIndex are shared state, and attachToRecyclerView must run first.
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

public class StickyHeaderHelper extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * The holder shown in stickyContainer; it is built by this helper rather than taken from the
     * RecyclerView's children, and it is held unrecyclable while shown.
     */
    private RecyclerView.ViewHolder headerViewHolder;
    /**
     * Flat adapter position of the pinned header, or NO_POSITION when none is shown; refreshHeader
     * compares against it to decide whether a new holder must be built.
     */
    private int headerPosition = RecyclerView.NO_POSITION;
    /**
     * Section index of the last sticky section found by findHeaderPosition, or -1 when none; this
     * is the value reported to changeListener.
     */
    private int headerSectionIndex = -1;
    private SectionRecyclerViewAdapter adapter;
    private ViewGroup stickyContainer; // view container for the sticky header
    private StickyHeaderHelper.OnStickyHeaderChangeListener changeListener;

    /**
     * @param adapter        an instance of {@link SectionRecyclerViewAdapter}
     * @param changeListener an instance of {@link StickyHeaderHelper.OnStickyHeaderChangeListener} to get notified when sticky headerPosition changes
     */
    public StickyHeaderHelper(SectionRecyclerViewAdapter adapter, StickyHeaderHelper.OnStickyHeaderChangeListener changeListener) {
        this.adapter = adapter;
        this.changeListener = changeListener;
    }

    /**
     * Attaches given RecyclerView to StickyHeaderHelper
     *
     * @param recyclerView the recyclerView instance to attach
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Re-attaching first unhooks the previous RecyclerView and drops its header, so one helper
        // never listens to two lists.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
            clearHeader();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // The cast assumes a LinearLayoutManager, whose findFirstVisibleItemPosition
            // findHeaderPosition relies on.
            this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            this.recyclerView.addOnScrollListener(this);
            // Container setup is deferred to a later pass of the UI thread; until it runs on a
            // first attach, stickyContainer is null and updateOrClearHeader takes its clear path.
            this.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setupStickyContainer();
                }
            });
        }
    }

    private void setupStickyContainer() {
        stickyContainer = adapter.getStickySectionHeadersHolder();
        if (stickyContainer != null) {
            stickyContainer.setClipToPadding(false);
            // The container starts invisible, receives its first header, then fades in;
            // setListener(null) drops any listener left by detachFromRecyclerView's fade-out,
            // which would otherwise call clearHeader when this fade-in ends.
            stickyContainer.setAlpha(0f);
            updateOrClearHeader(false);
            stickyContainer.animate().setListener(null).alpha(1).start();
        } else {
            // With no container the helper never draws a header, since every update falls into the
            // clear path.
            TMGLog.eLogErrorAndCrashInDev(
                    "at_ui",
                    "WARNING! ViewGroup for Sticky Headers unspecified! You must include @layout/sticky_header_layout or implement getStickySectionHeadersHolder() method",
                    true);
        }
    }

    /**
     * Marks a sticky view invisible and resets it.
     */
    public void clearHeader() {
        if (headerViewHolder != null) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_ui", "clearHeader");
            }
            // The view leaves the container and becomes recyclable before the fields are reset,
            // and the container's alpha is restored to 1 after a fade-out.
            detachHeaderView(headerViewHolder);
            stickyContainer.setAlpha(1f);
            headerViewHolder = null;
            headerPosition = RecyclerView.NO_POSITION;
            headerSectionIndex = -1;
            notifyHeaderChange(-1);
        }
    }

    private void notifyHeaderChange(int newHeaderSectionIndex) {
        if (changeListener != null) {
            changeListener.onStickyHeaderChange(newHeaderSectionIndex);
        }
    }

    /**
     * Stops listening RecyclerView's scroll events and destroys sticky header view
     *
     * @param recyclerView the recyclerView instance to detach
     */
    public void detachFromRecyclerView(RecyclerView recyclerView) {
        // Only the RecyclerView currently attached is detached; any other argument is ignored.
        if (this.recyclerView == recyclerView) {
            this.recyclerView.removeOnScrollListener(this);
            this.recyclerView = null;
            if (stickyContainer != null) {
                // The header is cleared only when the fade-out ends, so it stays visible while
                // fading; this listener stays on the container's animator until
                // setupStickyContainer replaces it with null.
                stickyContainer.animate().setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        clearHeader();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                stickyContainer.animate().alpha(0f).start();
            }
        }
    }

    /**
     * Returns sticky headerPosition {@link RecyclerView.ViewHolder}
     *
     * @return sticky headerPosition {@link RecyclerView.ViewHolder}
     */
    public RecyclerView.ViewHolder findHeaderViewHolder() {
        // Returns the RecyclerView's own holder at headerPosition, not the pinned copy; it is null
        // when that row is not laid out, and the helper must be attached.
        return recyclerView.findViewHolderForLayoutPosition(headerPosition);
    }

    /**
     * Checks if StickyHeaderHelper is attached to a recyclerView
     *
     * @return if it is attached to recyclerView
     */
    public boolean isAttachedToRecyclerView() {
        return recyclerView != null;
    }

    /**
     * Finds the flat list position of the sticky section header at or above the given position
     * (the first visible item when NO_POSITION is passed)
     *
     * @return the header position, or RecyclerView.NO_POSITION if no sticky section is found
     */
    private int findHeaderPosition(int startingPosition) {
        int firstVisiblePosition = startingPosition;
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        }
        // Walks upward and skips positions that map to no section item or to a non-sticky section,
        // so a row in a plain section below a sticky one still shows the sticky header. Example:
        // first visible 7 is in a non-sticky section, and 4 is in sticky section 1 whose header
        // sits at 2, so the result is 2 with headerSectionIndex 1.
        for (int i = firstVisiblePosition; i >= 0; i -= 1) {
            final SectionItemPositionUnit sectionItemPosition = adapter.getSectionItemPosition(i);
            if (sectionItemPosition != null) {
                // first search for a sticky header which is above (and therefore first in the headers array)
                // the current visible row:
                if (adapter.getSection(sectionItemPosition.getSectionIndex()).getIsStickyHeader()) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_ui", "getHeaderPosition "
                                + firstVisiblePosition
                                + " " + sectionItemPosition.getSectionHeaderPositionInFlatList());
                    }
                    // Side effect: every call, including those translateHeader makes for each
                    // child, overwrites headerSectionIndex.
                    headerSectionIndex = sectionItemPosition.getSectionIndex();
                    return sectionItemPosition.getSectionHeaderPositionInFlatList();
                }
            }
        }

        // no visible (RecyclerView) positions with a corresponding sticky header section found:
        headerSectionIndex = -1;
        return RecyclerView.NO_POSITION;
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(int position) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_ui", "getHeaderViewHolder:" + position);
        }
        final int viewType = adapter.getItemViewType(position);
        // The holder comes from the adapter's own create and bind calls with stickyContainer as
        // parent, so it looks like the list row without being one of the RecyclerView's children.
        final RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(stickyContainer, viewType);
        adapter.onBindViewHolder(viewHolder, position);

        int widthSpec;
        int heightSpec;

        // Along the scroll axis the header may take any size, while across it the header is held
        // to the RecyclerView's size.
        if (getLayoutOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
        }

        final View headerViewHolderItemView = viewHolder.itemView;

        // getChildMeasureSpec removes the RecyclerView's padding and applies the item's layout
        // params, which must exist. Example: width 1080 with 16 px padding on each side gives a
        // MATCH_PARENT header exactly 1048 wide.
        widthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), headerViewHolderItemView.getLayoutParams().width);
        heightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), headerViewHolderItemView.getLayoutParams().height);

        headerViewHolderItemView.measure(widthSpec, heightSpec);
        // The view is laid out at its origin because the RecyclerView never lays it out;
        // attachHeaderView sizes the container from this measured size.
        headerViewHolderItemView.layout(0, 0, headerViewHolderItemView.getMeasuredWidth(), headerViewHolderItemView.getMeasuredHeight());

        return viewHolder;
    }

    private int getLayoutOrientation(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        // 0 equals LinearLayoutManager.HORIZONTAL, so any other layout manager is handled as
        // horizontal.
        return 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both callbacks pass false, so an unchanged header is only translated, not rebound, on
        // each scroll frame.
        updateOrClearHeader(false);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updateOrClearHeader(false);
    }

    public void updateOrClearHeader(boolean updateHeaderIfStillActual) {
        // With no container, no list or no laid-out rows, nothing can be pinned.
        if (stickyContainer == null || recyclerView == null || recyclerView.getChildCount() == 0) {
            clearHeader();
            return;
        }

        final int newHeaderPosition = findHeaderPosition(-1);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_ui", "updateOrClearHeader=" + newHeaderPosition + " " + updateHeaderIfStillActual);
        }
        // A position outside the adapter's range, including NO_POSITION, drops the header.
        if (newHeaderPosition >= 0 && newHeaderPosition < adapter.getItemCount()) {
            refreshHeader(newHeaderPosition, updateHeaderIfStillActual);
        } else {
            clearHeader();
        }
    }

    private void refreshHeader(int newPosition, boolean updateHeaderIfStillActual) {
        // headerPosition is updated before the holder is built, so later calls see the new
        // position.
        if (headerPosition != newPosition) {  // different section, create a new header
            headerPosition = newPosition;
            final RecyclerView.ViewHolder newHeader = createHeaderViewHolder(newPosition);
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_ui", "swapHeader newPosition=" + headerPosition);
            }
            replaceHeader(newHeader);
        } else if (updateHeaderIfStillActual) {
            if (headerViewHolder != null) {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_ui", "updateHeader newPosition=" + headerPosition);
                }
                adapter.onBindViewHolder(headerViewHolder, headerPosition);
                attachHeaderView();
            }
        }
        // Translation runs on every refresh, whether or not the header changed, because the next
        // section moves with each scroll.
        translateHeader();
    }

    private void replaceHeader(RecyclerView.ViewHolder newHeader) {
        if (headerViewHolder != null) {
            detachHeaderView(headerViewHolder);
        }
        headerViewHolder = newHeader;
        if (headerViewHolder != null) {
            // Held unrecyclable while pinned; detachHeaderView reverses this.
            headerViewHolder.setIsRecyclable(false);
            attachHeaderView();
        }
        // Reports headerSectionIndex as set by the lookup that led here, before translateHeader
        // runs further lookups.
        notifyHeaderChange(headerSectionIndex);
    }

    private void attachHeaderView() {
        final View header = headerViewHolder.itemView;
        // The container's layout params are edited in place to the header's measured size; the
        // addView below requests the new layout.
        final ViewGroup.LayoutParams layoutParams = stickyContainer.getLayoutParams();
        layoutParams.width = header.getMeasuredWidth();
        layoutParams.height = header.getMeasuredHeight();
        // A view can have only one parent, so it is removed from wherever it sits before being
        // added, which also makes re-adding the same header harmless.
        removeViewFromParent(header);
        stickyContainer.setClipToPadding(false);
        stickyContainer.addView(header);
    }

    private void detachHeaderView(RecyclerView.ViewHolder headerHolder) {
        final View header = headerHolder.itemView;
        removeViewFromParent(header);
        // Clears any translation on the header view itself; the scrolling offset is applied to the
        // container instead.
        header.setTranslationX(0);
        header.setTranslationY(0);
        headerHolder.setIsRecyclable(true);
    }

    /**
     * Translates sticky view while scrolling
     */
    private void translateHeader() {
        if (headerViewHolder == null || stickyContainer == null) {
            return;
        }

        int headerOffsetY = 0;
        int headerOffsetX = 0;
        // Scans children in layout order for the first one whose sticky header differs from the
        // pinned one and pushes the container back by the overlap. Example, vertical: header
        // height 60 and such a child at top 40 give 40 − 60 = −20, moving the container 20 px up;
        // a child at top 90 gives 0 and the scan continues.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            if (child != null) {
                final int adapterPosition = recyclerView.getChildAdapterPosition(child);
                final int nextPosition = findHeaderPosition(adapterPosition);
                if (headerPosition != nextPosition) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_ui", "translateHeader " + i + " adapterPos=" + adapterPosition + " nextHeaderPosition=" + nextPosition + " mHeaderPosition=" + headerPosition);
                    }

                    if (getLayoutOrientation(recyclerView) == LinearLayoutManager.HORIZONTAL) {
                        // Children at or before the container's edge are skipped, since they are
                        // already under the header.
                        if ((child.getLeft() > 0)) {
                            final int headerWidth = stickyContainer.getMeasuredWidth();
                            headerOffsetX = Math.min(child.getLeft() - headerWidth, 0);
                            if (headerOffsetX < 0) {
                                break;
                            }
                        }
                    } else {
                        if ((child.getTop() > 0)) {
                            final int headerHeight = stickyContainer.getMeasuredHeight();
                            headerOffsetY = Math.min(child.getTop() - headerHeight, 0);
                            if (ATLog.DEBUG_V_ON) {
                                ATLog.v("at_ui", "translateHeader " + i + " top=" + child.getTop() + " headerOffsetY=" + headerOffsetY);
                            }
                            if (headerOffsetY < 0) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Both offsets stay 0 when no child pushes, which undoes any earlier shift.
        stickyContainer.setTranslationX(headerOffsetX);
        stickyContainer.setTranslationY(headerOffsetY);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_ui", "translateHeader headerOffsetX=" + headerOffsetX + " headerOffsetY=" + headerOffsetY);
        }
    }

    public static void removeViewFromParent(View view) {
        // Only a ViewGroup parent can remove the view; a view with no parent is left as is.
        final ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(view);
        }
    }

    /**
     * Interface definition for a callback to be invoked when sticky headerPosition changes.
     */
    public interface OnStickyHeaderChangeListener {

        /**
         * @param sectionIndex the section index, or -1 for no sticky headerPosition
         */
        void onStickyHeaderChange(int sectionIndex);
    }
}
