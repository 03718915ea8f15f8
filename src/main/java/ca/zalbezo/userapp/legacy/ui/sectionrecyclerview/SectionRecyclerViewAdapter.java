/*
 * Adapts a list of collapsible sections to a RecyclerView by flattening each section into one
 * header row followed by its visible item rows. buildPositionArray produces the flat table that
 * maps each adapter position to a section index, an index in that section (-1 for the header) and
 * the header's position. Row count, view type, id and binding all read from that table, so every
 * change to the sections or their expanded state rebuilds it before the matching notify call.
 * Start positions come from getSectionStartFlatPosition, which sums the earlier sections. An
 * observer registered in the constructor routes every change notification back to handlers that
 * refresh an optional sticky-header helper.
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSectionItem;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

/**
 * T lets callers keep their own section subclass in the list, while the adapter calls only
 * AbstractRecyclerSection methods on it; holders are plain RecyclerView.ViewHolder, so headers and
 * items of any section share one adapter.
 */
public class SectionRecyclerViewAdapter<T extends AbstractRecyclerSection> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	protected final Context mContext;
	/**
	 * Held by reference from setSections and null until then; insertSection, removeSection and
	 * updateSection(int, T) change this same list object, so the caller's list changes with it.
	 */
	protected ArrayList<T> mSections;
	protected RecyclerView mRecyclerView;
	/**
	 * Set only when the object given to the constructor implements the listener interface; it is
	 * handed to the sticky-header helper when that helper is first created.
	 */
	protected StickyHeaderHelper.OnStickyHeaderChangeListener mStickyHeaderChangeListener;
	protected StickyHeaderHelper mStickyHeaderHelper;
	protected boolean mHeadersStickyEnabled = false;
	/**
	 * Flat table indexed by adapter position whose length is what getItemCount reports, so it must
	 * be rebuilt after any change to sections or their expanded state and before the matching
	 * notify call.
	 */
	protected SectionItemPositionUnit[] mSectionItemPositionArray;
	/**
	 * Only the five-argument constructor sets this; otherwise getStickySectionHeadersHolder
	 * returns null.
	 */
	protected ViewGroup mStickyHeaderView;

	public SectionRecyclerViewAdapter(Context context, RecyclerView recyclerView, @Nullable Object sectionAdapter, boolean hasStableIds, ViewGroup v) {
		this(context, recyclerView, sectionAdapter, hasStableIds);
		mStickyHeaderView = v;
	}

	public SectionRecyclerViewAdapter(Context context, RecyclerView recyclerView, @Nullable Object sectionAdapter, boolean hasStableIds) {
		mSections = null;
		mContext = context;
		mRecyclerView = recyclerView;
		initializeListeners(sectionAdapter);
		// Stable ids are set before the observer below is registered, because RecyclerView.Adapter
		// throws IllegalStateException when this setting changes while any observer is registered.
		setHasStableIds(hasStableIds);

		// Every notify call on this adapter, from here or from outside, comes back through this
		// observer, which forwards it to the matching public handler so the sticky header is
		// recomputed after the list changes.
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

			@Override
			public void onChanged() {
				super.onChanged();
				SectionRecyclerViewAdapter.this.onChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				super.onItemRangeChanged(positionStart, itemCount);
				SectionRecyclerViewAdapter.this.onItemRangeChanged(positionStart, itemCount);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				super.onItemRangeInserted(positionStart, itemCount);
				SectionRecyclerViewAdapter.this.onItemRangeInserted(positionStart, itemCount);
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				super.onItemRangeMoved(fromPosition, toPosition, itemCount);
				SectionRecyclerViewAdapter.this.onItemRangeMoved(fromPosition, toPosition, itemCount);
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				super.onItemRangeRemoved(positionStart, itemCount);
				SectionRecyclerViewAdapter.this.onItemRangeRemoved(positionStart, itemCount);
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
				super.onItemRangeChanged(positionStart, itemCount, payload);
				SectionRecyclerViewAdapter.this.onItemRangeChanged(positionStart, itemCount, payload);
			}
		});
	}

	/**
	 * Detaches the sticky-header helper if one was created; unlike setStickyHeadersEnabled(false),
	 * the helper object is kept.
	 */
	public void onDestroy() {
		if (mStickyHeaderHelper != null) {
			mStickyHeaderHelper.detachFromRecyclerView(mRecyclerView);
		}
	}

	/**
	 * Builds the flat position array (one entry per header and per visible item) from the given sections.
	 * This needs to be rebuilt every time the sections change or a section is expanded/collapsed.
	 */
	public SectionItemPositionUnit[] buildPositionArray(ArrayList<T> sections) {
		SectionItemPositionUnit[] array;

		// On null input the error is logged and an empty array is returned, so getItemCount then
		// reports zero rows instead of failing.
		if (sections == null) {
			String detailedErrorMessage = "SectionRecyclerViewAdapter buildPositionArray null section.";
			String errorEvent = "at_ui";
			TMGLog.eLogErrorAndCrashInDev(errorEvent, detailedErrorMessage, new Exception(detailedErrorMessage), true);

			array = new SectionItemPositionUnit[0];
		} else {
			// The first pass sizes the array with one slot per header plus each section's visible
			// item count, so a collapsed section contributes only its header.
			int positionArrayLength = 0;

			for (T section : sections) {
				positionArrayLength += 1; // header
				positionArrayLength += section.getVisibleItemCount();
			}

			array = new SectionItemPositionUnit[positionArrayLength];

			// The second pass fills slots in order, starting at -1 so the first header lands at 0.
			// With visible counts 2, 0, 1: slot 0 is header 0, slots 1 and 2 its items, slot 3
			// header 1, slot 4 header 2, slot 5 its item.
			int position = -1;
			for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
				int headerPosition = position + 1;
				AbstractRecyclerSection section = sections.get(sectionIndex);
				int sectionItemCount = section.getVisibleItemCount();
				// -1 as the in-section index marks a header; getItemViewType, getItemId and
				// onBindViewHolder all branch on it.
				array[headerPosition] = new SectionItemPositionUnit(sectionIndex, -1, headerPosition);
				position = headerPosition;

				for (int itemIndex = 0; itemIndex < sectionItemCount; itemIndex++) {
					position += 1;
					array[position] = new SectionItemPositionUnit(sectionIndex, itemIndex, headerPosition);
				}
			}
		}

		return array;
	}

	private void clearStickyHeader() {
		if (mStickyHeaderHelper != null) {
			mStickyHeaderHelper.clearHeader();
		}
	}

	/**
	 * Collapses a section.  Note the visible items for that section will be removed.
	 */
	public void collapseSection(AbstractRecyclerSection section) {
		// This overload leaves the expanded flag alone, so the caller sets it first; the rebuilt
		// table reflects whatever state the section already has.
		int index = mSections.indexOf(section);

		// Only earlier sections feed the start position, so it is the same before or after the
		// rebuild; it is the header's slot, and the removal starts one past it.
		int position = getSectionStartFlatPosition(mSections, index);
		mSectionItemPositionArray = buildPositionArray(mSections);
		// The removed count is the section's full item count; with no items, only the table is
		// rebuilt.
		if (section.getItemCount() > 0) {
			position += 1; // compensate for the header position.
			notifyItemRangeRemoved(position, section.getItemCount());
		}
	}

	public void collapseSection(int sectionIndex) {
		AbstractRecyclerSection section = mSections.get(sectionIndex);
		// An already collapsed section returns without rebuilding or notifying, so repeated calls
		// announce nothing.
		if (!section.getIsExpanded()) {
			return;
		}
		// The flag is flipped before the rebuild so the new table drops this section's items.
		section.setIsExpanded(false);
		int position = getSectionStartFlatPosition(mSections, sectionIndex);
		mSectionItemPositionArray = buildPositionArray(mSections);
		if (section.getItemCount() > 0) {
			position += 1; // compensate for the header position.
			notifyItemRangeRemoved(position, section.getItemCount());
		}
	}

	public void enableStickyHeaders() {
		setStickyHeadersEnabled(true);
	}

	/**
	 * Expands a section.
	 */
	public void expandSection(AbstractRecyclerSection section) {
		// Like the object-based collapse, this relies on the caller having already marked the
		// section expanded; it inserts getItemCount rows right after the header.
		int index = mSections.indexOf(section);

		int position = getSectionStartFlatPosition(mSections, index);
		mSectionItemPositionArray = buildPositionArray(mSections);
		if (section.getItemCount() > 0) {
			position += 1; // compensate for the header position.
			notifyItemRangeInserted(position, section.getItemCount());
		}
	}

	/**
	 * Expands a section.
	 */
	public void expandSection(int sectionIndex) {
		AbstractRecyclerSection section = mSections.get(sectionIndex);
		// Returns early when already expanded, so a second call does not announce the rows again.
		if (section.getIsExpanded()) {
			return;
		}
		// Set before the rebuild so the table contains the items that are about to be announced as
		// inserted.
		section.setIsExpanded(true);
		int position = getSectionStartFlatPosition(mSections, sectionIndex);
		mSectionItemPositionArray = buildPositionArray(mSections);
		if (section.getItemCount() > 0) {
			position += 1; // compensate for the header position.
			notifyItemRangeInserted(position, section.getItemCount());
		}
	}

	@Override
	public int getItemCount() {
		int count = 0;

		// A null table means setSections has not run yet; the error is logged and the list reports
		// zero rows.
		if (mSectionItemPositionArray == null) {
			String detailedErrorMessage = "SectionRecyclerViewAdapter getItemCount mSectionItemPositionArray is null.";
			String errorEvent = "at_ui";
			TMGLog.eLogErrorAndCrashInDev(errorEvent, detailedErrorMessage, new Exception(detailedErrorMessage), true);
		} else {
			count = mSectionItemPositionArray.length;
		}

		return count;
	}

	@Override
	public long getItemId(int position) {
		// RecyclerView asks only for positions below getItemCount, which is the table length.
		// Headers return the section's id and items their own, so with stable ids these values
		// have to be distinct across both kinds.
		SectionItemPositionUnit positionObject = mSectionItemPositionArray[position];
		AbstractRecyclerSection section = mSections.get(positionObject.getSectionIndex());
		if (positionObject.getPositionInSection() == -1) {
			// We are at the top of the section
			return section.getItemId();
		} else {
			AbstractRecyclerSectionItem item = section.getItem(positionObject.getPositionInSection());
			return item.getItemId();
		}
	}

	@Override
	public int getItemViewType(int position) {
		int val = 0;

		if (mSectionItemPositionArray == null) {
			String detailedErrorMessage = "SectionRecyclerViewAdapter getItemViewType mSectionItemPositionArray is null.";
			String errorEvent = "at_ui";
			TMGLog.eLogErrorAndCrashInDev(errorEvent, detailedErrorMessage, new Exception(detailedErrorMessage), true);
		} else {
			SectionItemPositionUnit positionObject = mSectionItemPositionArray[position];
			AbstractRecyclerSection section = mSections.get(positionObject.getSectionIndex());

			// The section decides both header and item types; passing -1 asks it for the header
			// type.
			val = section.getItemViewType(positionObject.getPositionInSection());
		}

		return val;
	}

	/**
	 * Do not re-use this for section headers.
	 *
	 * @param sectionItemType Use this enum to differentiate what two different
	 *                        types of UI elements that you want to similar get selected and unselected.
	 * @param stopAfterFirst  when false, the first match is returned; otherwise the last match is returned.
	 * @return int position, default is -1.
	 */
	public int getPositionForSectionItemType(Enum sectionItemType, boolean stopAfterFirst) {
		int position = -1;

		if (mSectionItemPositionArray != null) {
			for (int i = 0; i < mSectionItemPositionArray.length; i++) {
				SectionItemPositionUnit positionObject = mSectionItemPositionArray[i];
				// Only header units start a scan, so each section is visited once; the inner loop
				// then runs from -1 (the header) through every item of that section.
				if (positionObject.getPositionInSection() == -1) {
					AbstractRecyclerSection section = mSections.get(positionObject.getSectionIndex());
					for (int indexInSection = -1; indexInSection < section.getItemCount(); indexInSection++) {
						int indexType = section.getItemViewType(indexInSection);
						// Matching is by enum ordinal, so the view type numbers the sections
						// return have to line up with the enum's ordinals.
						if (sectionItemType.ordinal() == indexType) {
							// The flat position is the header's slot plus the offset: item 1 under
							// a header at slot 4 gives 6, and the header itself (index -1) gives
							// 4.
							position = positionObject.getSectionHeaderPositionInFlatList() + (indexInSection + 1);
							if (!stopAfterFirst) {
								return position;
							}
						}
					}
				}
			}
		}

		return position;
	}

	public AbstractRecyclerSection getSection(int sectionIndex) {
		return mSections.get(sectionIndex);
	}

	public AbstractRecyclerSection getSectionByViewType(Enum eType) {
		AbstractRecyclerSection section = null;

		for (int i = 0; i < mSections.size(); i++) {
			int indexType = eType.ordinal();
			AbstractRecyclerSection sectionEntry = mSections.get(i);
			// Compares against header view types only and returns the first match in list order,
			// or null when none matches.
			if (indexType == sectionEntry.getHeaderViewType()) {
				section = sectionEntry;
				break;
			}
		}

		return section;
	}

	public SectionItemPositionUnit getSectionItemPosition(int index) {
		// Returns null for a null table or for an index outside 0 to length minus 1, instead of
		// throwing.
		if (mSectionItemPositionArray != null && !(mSectionItemPositionArray.length <= index || index < 0)) {
			return mSectionItemPositionArray[index];
		} else {
			return null;
		}
	}

	/**
	 * Returns the index (position) at which the section begins.  Use this to calculate the item's position inside the section
	 */
	public int getSectionStartFlatPosition(ArrayList<T> sections, int sectionIndex) {
		// Yields the section's header slot: -1, plus one header and the visible items of each
		// earlier section, plus one. With visible counts 2 and 0 before index 2: -1 + 3 + 1 + 1 =
		// 4, matching the table built above.
		int posInUnexpandedSections = 0;

		// Index 0 short-circuits; the general formula would also give -1 + 1 = 0.
		if (sectionIndex == 0) {
			return 0;
		} else {
			posInUnexpandedSections -= 1;
		}

		for (int si = 0; si < sectionIndex; si++) {
			posInUnexpandedSections += 1; // this account for the section header
			AbstractRecyclerSection section = sections.get(si);
			posInUnexpandedSections += section.getVisibleItemCount();
		}

		posInUnexpandedSections += 1; // this is to get to this section's CHILD items.
		return posInUnexpandedSections;
	}

	public ArrayList getSections() {
		return mSections;
	}

	public ViewGroup getStickySectionHeadersHolder() {
		return mStickyHeaderView;
	}

	public void initializeListeners(@Nullable Object sectionAdapter) {
		// Any other object, null included, fails the instanceof test and leaves the current
		// listener in place.
		if (sectionAdapter instanceof StickyHeaderHelper.OnStickyHeaderChangeListener) {
			mStickyHeaderChangeListener = (StickyHeaderHelper.OnStickyHeaderChangeListener) sectionAdapter;
		}
	}

	public void insertSection(int index, T section) {
		// An index at or past the end appends and is clamped, so the position math below uses the
		// real index; a negative index makes ArrayList.add throw.
		if (index >= mSections.size()) {
			index = mSections.size();
			mSections.add(section);
		} else
			mSections.add(index, section);

		mSectionItemPositionArray = buildPositionArray(mSections);
		// Computed after the insertion and rebuild; since only earlier sections count, this is the
		// new header's slot.
		int sectionStartPosition = getSectionStartFlatPosition(mSections, index);

		// The header and its rows are announced separately: one insert for the header, then the
		// section's item count right after it when any items are visible.
		notifyItemInserted(sectionStartPosition);
		if (section.getVisibleItemCount() > 0) {
			int position = sectionStartPosition + 1;
			notifyItemRangeInserted(position, section.getItemCount());
		}
	}

	public void notifyItemChangedForSectionIndex(int sectionIndex) {
		final AbstractRecyclerSection section = mSections.get(sectionIndex);
		// The start slot and table are taken now, but the notification is posted to the
		// RecyclerView's queue and runs later with the values captured here.
		final int sectionStartPosition = getSectionStartFlatPosition(mSections, sectionIndex);
		mSectionItemPositionArray = buildPositionArray(mSections);

		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				// Covers the header plus all of the section's items: item count + 1 rows starting
				// at the header slot.
				notifySectionRangeChanged(sectionStartPosition, section);
			}
		});
	}

	public void notifyItemChangedForSectionItemType(Enum type) {
		// false asks for the first matching position; -1 means no match, and nothing is notified.
		int position = getPositionForSectionItemType(type, false);
		if (position >= 0) {
			notifyItemChanged(position);
		}
	}

	public void notifySectionChanged(AbstractRecyclerSection section) {
		int sectionIndex = mSections.indexOf(section);
		// A section that is not in the list gives index -1 and is ignored.
		if (sectionIndex > -1) {
			notifyItemChangedForSectionIndex(sectionIndex);
		}
	}

	private void notifySectionRangeChanged(int position, AbstractRecyclerSection section) {
		notifyItemRangeChanged(position, section.getItemCount() + 1);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (mSectionItemPositionArray == null) {
			String detailedErrorMessage = "SectionRecyclerViewAdapter onBindViewHolder mSectionItemPositionArray is null.";
			String errorEvent = "at_ui";
			TMGLog.eLogErrorAndCrashInDev(errorEvent, detailedErrorMessage, new Exception(detailedErrorMessage), true);
		} else {
			// Header slots bind through the section along with its index, and item slots delegate
			// to the item itself.
			SectionItemPositionUnit positionObject = mSectionItemPositionArray[position];
			AbstractRecyclerSection section = mSections.get(positionObject.getSectionIndex());

			if (positionObject.getPositionInSection() == -1) {
				// We are at the top of the section
				section.bindSectionHeaderViewHolder(holder, positionObject.getSectionIndex());
			} else {
				section.getItem(positionObject.getPositionInSection()).bindViewHolder(holder);
			}
		}
	}

	public void onChanged() {
		updateStickyHeader();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types are searched in section order, header before items, and the first header or item
		// reporting the type creates the holder, so everything sharing a type must accept that
		// holder; if nothing matches, null is returned.
		RecyclerView.ViewHolder holder = null;

		finder: for (int si = 0; si < mSections.size(); si++) {
			AbstractRecyclerSection section = mSections.get(si);
			int type = section.getItemViewType(-1);
			if (type == viewType) { // check section header
				holder = section.createViewHolder(parent);
				break finder;
			} else { // check items inside this section
				for (int ii = 0; ii < section.getItemCount(); ii++) {
					type = section.getItemViewType(ii);
					if (type == viewType) {
						holder = section.getItem(ii).createViewHolder(parent);
						break finder;
					}
				}
			}
		}

		return holder;
	}

	public void onItemRangeChanged(int positionStart, int itemCount) {
		// Each structural change clears the sticky header before recomputing it, while onChanged
		// only recomputes; without a helper both steps do nothing.
		clearStickyHeader();
		updateStickyHeader();
	}

	public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
		// The payload is not used: this delegates to the two-argument form, then clears and
		// refreshes once more.
		onItemRangeChanged(positionStart, itemCount);
		clearStickyHeader();
		updateStickyHeader();
	}

	public void onItemRangeInserted(int positionStart, int itemCount) {
		clearStickyHeader();
		updateStickyHeader();
	}

	public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		clearStickyHeader();
		updateStickyHeader();
	}

	public void onItemRangeRemoved(int positionStart, int itemCount) {
		clearStickyHeader();
		updateStickyHeader();
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
	}

	public void removeSection(int sectionIndex, T section) {
		// Negative indices are ignored. The count removed is the passed section's visible items
		// plus its header, so the section passed in has to be the one at sectionIndex.
		if (sectionIndex >= 0) {
			int sectionStartPosition = getSectionStartFlatPosition(mSections, sectionIndex);
			mSections.remove(sectionIndex);
			mSectionItemPositionArray = buildPositionArray(mSections);
			notifyItemRangeRemoved(sectionStartPosition, section.getVisibleItemCount() + 1);
		}
	}

	public void scrollToSection(AbstractRecyclerSection section) {
		int sectionIndex = mSections.indexOf(section);
		if (sectionIndex >= 0) {
			int position = getSectionStartFlatPosition(mSections, sectionIndex);
			// Scrolls to the section's header slot.
			mRecyclerView.smoothScrollToPosition(position);
		}
	}

	private void setStickyHeadersEnabled(boolean mStickyHeadersEnabled) {
		// Enabling creates the helper once, with the listener stored at that moment, and attaches
		// it only when it is not already attached, so repeated calls add nothing.
		if (mStickyHeadersEnabled) {
			mHeadersStickyEnabled = true;

			if (mStickyHeaderHelper == null) {
				mStickyHeaderHelper = new StickyHeaderHelper(this, mStickyHeaderChangeListener);
			}

			if (!mStickyHeaderHelper.isAttachedToRecyclerView()) {
				mStickyHeaderHelper.attachToRecyclerView(mRecyclerView);
			}

		} else {
			// Disabling with no helper does nothing; otherwise the helper is detached and dropped,
			// so the next enable builds a fresh one.
			if (mStickyHeaderHelper != null) {
				mHeadersStickyEnabled = false;

				mStickyHeaderHelper.detachFromRecyclerView(mRecyclerView);
				mStickyHeaderHelper = null;
			}
		}
	}

	/**
	 * Set your list of sections to this method.
	 */
	public void setSections(ArrayList<T> sections) {
		mSections = sections;

		// The table is rebuilt before notifying so getItemCount reflects the new list; a null list
		// yields an empty table.
		mSectionItemPositionArray = buildPositionArray(mSections);

		// RecyclerView throws IllegalStateException when notified during layout or scrolling; the
		// fallback Handler() is bound to the calling thread's Looper, so this needs a thread that
		// has one, normally the main thread.
		try {
			notifyDataSetChanged();
		} catch (IllegalStateException ex) {
			// The RecyclerView may not accept the notification right now; post it to run again later.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Updates a single section.
	 * USE CAREFULLY - Use {@link SectionRecyclerViewAdapter}.updateSection(int sectionIndex, T updatedSectionInstance) instead!!!
	 *
	 * @param childItems   AbstractRecyclerSectionItem,
	 */
	public void updateSection(int sectionIndex, ArrayList<AbstractRecyclerSectionItem> childItems) {
		AbstractRecyclerSection section = mSections.get(sectionIndex);
		int sectionStartPosition = getSectionStartFlatPosition(mSections, sectionIndex);
		// The old visible count is read before setItems so that the removal below describes the
		// rows currently on screen.
		int oldVisibleItemCount = section.getVisibleItemCount();
		section.setItems(childItems);
		mSectionItemPositionArray = buildPositionArray(mSections);

		// Rows are replaced, not diffed. With the header at slot 4, three old visible items and
		// two new items while expanded: the header changes, slots 5 to 7 are removed, and two rows
		// are inserted at 5.
		notifyItemChanged(sectionStartPosition);
		if (oldVisibleItemCount > 0) {
			notifyItemRangeRemoved(sectionStartPosition + 1, oldVisibleItemCount);
		}
		if (section.getItemCount() > 0 && section.getIsExpanded()) {
			int position = sectionStartPosition + 1;
			notifyItemRangeInserted(position, section.getItemCount());
		}
	}

	private void updateStickyHeader() {
		if (mStickyHeaderHelper != null) {
			mStickyHeaderHelper.updateOrClearHeader(true);
		}
	}

	/**
	 * Replaces the section at the index with the given section and notifies that its positions changed.
	 *
	 * @param sectionIndex        index of the section you want to update
	 * @param newUpdatedInstance  the section instance to put at that index.
	 */
	public void updateSection(int sectionIndex, T newUpdatedInstance) {
		// The instance replaces the section at the index; later sections keep their indices.
		T oldSection = mSections.set(sectionIndex, newUpdatedInstance);
		mSectionItemPositionArray = buildPositionArray(mSections);

		// The start position is computed after the replacement, so it points at the new instance's header.
		int sectionStartPosition = getSectionStartFlatPosition(mSections, sectionIndex);
		notifyItemChanged(sectionStartPosition);
		// The old instance's visible count drives the removal and the new one's drives the
		// insertion, so their expanded states may differ: two old visible rows and three new ones
		// give remove 2, then insert 3, right after the header.
		if (oldSection.getVisibleItemCount() > 0) {
			notifyItemRangeRemoved(sectionStartPosition + 1, oldSection.getVisibleItemCount());
		}
		if (newUpdatedInstance.getVisibleItemCount() > 0) {
			int position = sectionStartPosition + 1;
			notifyItemRangeInserted(position, newUpdatedInstance.getVisibleItemCount());
		}
	}
}
