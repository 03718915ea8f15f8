/*
 * Shows a fixed title row in the valuation form. The section is built with type Title and set
 * visible, and it ignores every value, selection, string-list and clear call. It reports -1 for
 * the selection. Binding only inflates the title layout and applies the section's visibility to
 * its container view.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;

import java.util.List;

public class TitleSection extends BaseValuationFormSection {

    public TitleSection() {
        super(Type.Title, null);
        this.visibility = View.VISIBLE;
    }

    @Override
    public void setSelected(int index) {
        // do nothing
    }

    @Override
    public void setValue(int minutes) {
        // do nothing
    }

    @Override
    public void setSelected(int position, boolean selected) {
        // do nothing
    }

    @Override
    public void setValue(String value) {
        // do nothing
    }

    @Override
    public void setStringList(List<String> list) {
        // do nothing
    }

    @Override
    public void clear() {
        // do nothing
    }

    @Override
    public int getSelected() {
        // -1 stands for "nothing selected", because a title row has no options to choose from.
        return -1;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the container's visibility is bound here, and no text is set on this row.
        View view = holder.itemView.findViewById(R.id.container);
        view.setVisibility(this.visibility);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_valuation_title_section, null);
        return new TitleViewHolder(view);
    }

    /**
     * The holder caches no child views, so the bind step looks up the container again on each
     * call.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
