/*
 * Provides a header section for the search result list that inflates the empty-result header
 * layout and binds no data to it; it also carries a header type, GENERAL unless set otherwise,
 * which callers can read and change.
 */
package ca.zalbezo.userapp.srp.sectionHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.srp.BaseSrpSection;
import ca.zalbezo.userapp.srp.SrpViewType;

public class EmptyHeaderSection extends BaseSrpSection
{
	private HeaderSectionType headerSectionType = HeaderSectionType.GENERAL;

	public enum HeaderSectionType
	{
		GENERAL,
		PRIORITY_LISTING
	}

	public EmptyHeaderSection()
	{
		// Passes null as the section's data, since this header shows only its fixed layout and
		// never reads any item.
		super(null, SrpViewType.HEADER);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.empty_result_list_header, parent, false);

		return new HeaderViewHolder(view);
	}

	@Override
	public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int itemIndex)
	{
		// Do nothing
	}

	public HeaderSectionType getHeaderSectionType()
	{
		return headerSectionType;
	}

	public void setHeaderSectionType(HeaderSectionType headerSectionType)
	{
		this.headerSectionType = headerSectionType;
	}

	/**
	 * Plain holder around the inflated header view; it adds no fields of its own.
	 */
	static class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		public HeaderViewHolder(View view)
		{
			super(view);
		}
	}
}
