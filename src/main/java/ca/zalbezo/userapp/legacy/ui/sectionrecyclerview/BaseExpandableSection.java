/*
 * Provides a recycler section whose header shows a title and an icon matching the expanded state,
 * and a header click flips that state. The header is hidden when the section has no items.
 * updateLayoutOnExpandOrCollapse refreshes the icon on the last bound holder and asks the
 * ExpandableSectionInterface to expand or collapse this section. Subclasses supply
 * sectionOnClicked, which runs after each toggle.
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;

public abstract class BaseExpandableSection extends AbstractRecyclerSection {

	private String title;
	private int collapsedIconRes, expandedIconRes;
	/**
	 * Holds the most recently bound header holder so the icon can be refreshed outside a bind; it
	 * is null until the first bind.
	 */
	protected BaseExpandableViewHolder mViewHolder;

	protected ExpandableSectionInterface mExpandableSectionInterface;

	public BaseExpandableSection(Enum itemType, String title, int collapsedIconRes, int expandedIconRes, ExpandableSectionInterface expandableInterface) {
		super(itemType);
		this.title = title;
		this.collapsedIconRes = collapsedIconRes;
		this.expandedIconRes = expandedIconRes;
		mExpandableSectionInterface = expandableInterface;
	}

	public BaseExpandableSection(Enum itemType, int headerViewType, String title, int collapsedIconRes, int expandedIconRes, ExpandableSectionInterface expandableInterface) {
		super(itemType, headerViewType);
		this.title = title;
		this.collapsedIconRes = collapsedIconRes;
		this.expandedIconRes = expandedIconRes;
		mExpandableSectionInterface = expandableInterface;
	}

	/**
	 * Each bind sets a fresh listener, replacing whatever a recycled item view carried; the toggle
	 * runs before sectionOnClicked, so the subclass sees the new state.
	 */
	private void bindClickListener(final BaseExpandableViewHolder viewHolder, int position) {
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleExpanded(v);
				sectionOnClicked();
			}
		});
	}

	private void toggleExpanded(View view) {
		setIsExpanded(!getIsExpanded());
	}

	private void updateToggleImage(BaseExpandableViewHolder viewHolder) {
		if (getIsExpanded()) {
			viewHolder.mToggleImage.setImageResource(expandedIconRes);
		} else {
			viewHolder.mToggleImage.setImageResource(collapsedIconRes);
		}
	}

	@Override
	public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast relies on header holders coming from createViewHolder below.
		mViewHolder = (BaseExpandableViewHolder) holder;
		mViewHolder.mSectionHeaderContainer.setVisibility(getItemCount() > 0 ? View.VISIBLE : View.GONE);
		// With zero items the container is GONE and binding stops, so title, icon and listener
		// stay as the recycled holder had them.
		if (getItemCount() <= 0) return;

		mViewHolder.mTitleTextView.setText(title);
		updateToggleImage(mViewHolder);
		bindClickListener(mViewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_base_expandable_section_container, parent, false);
		return new BaseExpandableViewHolder(view);
	}

    @Override
    public void setIsExpanded(boolean isExpanded) {
        // Setting the current value again returns early, so super.setIsExpanded runs only on a
        // real change.
        if(isExpanded == getIsExpanded()) {
            return;
        }
        super.setIsExpanded(isExpanded);
    }

    @Override
	protected void updateLayoutOnExpandOrCollapse() {
		// mViewHolder is null if the state changes before any header has been bound, so only the
		// callback runs then.
		if (mViewHolder != null) {
			updateToggleImage(mViewHolder);
		}

		// The interface is not null-checked here, so both constructors need a non-null one for
		// state changes to work.
		if (getIsExpanded()) {
			mExpandableSectionInterface.expandSection(this);
		} else {
			mExpandableSectionInterface.collapseSection(this);
		}
	}

	protected abstract void sectionOnClicked();

	/**
	 * View holder for the expandable section header.
	 */
	public static class BaseExpandableViewHolder extends RecyclerView.ViewHolder {

		protected ViewGroup mSectionHeaderContainer;
		protected TextView mTitleTextView;
		protected ImageView mToggleImage;

		/**
		 * These IDs must exist in view_base_expandable_section_container, the layout
		 * createViewHolder inflates.
		 */
		public BaseExpandableViewHolder(View itemView) {
			super(itemView);
			mSectionHeaderContainer = itemView.findViewById(R.id.section_header_container);
			mTitleTextView = itemView.findViewById(R.id.section_title);
			mToggleImage = itemView.findViewById(R.id.expandToogle);
		}
	}
}
