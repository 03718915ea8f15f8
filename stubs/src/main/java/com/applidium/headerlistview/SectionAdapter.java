// Stand-in for the HeaderListView library's SectionAdapter (com.applidium.headerlistview, no registry serves it):
// a list adapter over sections of rows; only the members the app calls or overrides.
package com.applidium.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionAdapter extends BaseAdapter {
    /** Whether the first item may show as a section header. */
    protected boolean mAllowFirstItemHeader;

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public void refreshSectionHeaderView(View header) {
    }

    public int numberOfTotalCells() {
        int total = 0;
        for (int s = 0; s < numberOfSections(); s++) total += numberOfRows(s);
        return total;
    }

    protected int numberOfCellsBeforeSection(int section) {
        int count = 0;
        for (int s = 0; s < section; s++) count += numberOfRows(s);
        return count;
    }

    protected int getSection(int position) {
        int section = 0;
        while (section < numberOfSections() - 1 && numberOfCellsBeforeSection(section + 1) <= position) section++;
        return section;
    }

    protected int getRowInSection(int position) {
        return position - numberOfCellsBeforeSection(getSection(position));
    }

    @Override
    public int getCount() {
        return numberOfTotalCells();
    }

    @Override
    public Object getItem(int position) {
        return getRowItem(getSection(position), getRowInSection(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(getSection(position), getRowInSection(position), convertView, parent);
    }
}
