/*
 * A button row in the valuation summary that opens the main tabs activity when clicked. The
 * activity given at construction is kept and used as the starting point for that launch. Binding
 * only tags the button with the key name and attaches the click listener, which builds its extras
 * each time it is clicked.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity;
import ca.zalbezo.utils.AndroidUtils;

public class ListForFreeSection extends AbstractRecyclerSection implements BaseValuationSummarySection {

    /**
     * This reference is held for as long as the section lives, because clicks start the new screen
     * from it.
     */
    Activity activity;

    public ListForFreeSection(KEYS type, Activity activity) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ListForFreeViewHolder headerViewHolder = (ListForFreeViewHolder) holder;

        headerViewHolder.button.setContentDescription(getType().name());
        headerViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // The target activity receives "extra_edit_ad" set to 0.
                extras.putInt("extra_edit_ad", 0);
                // Hands the launch, together with the extras bundle, to the shared helper.
                AndroidUtils.startActivityClearTop(activity, MainTabsActivity.class, extras);
            }
        });
    }

    @Override
    protected void updateLayoutOnExpandOrCollapse() {

    }

    @Override
    public KEYS getType() {
        // Always reports ListForFreeButton, whatever key was passed to the constructor, and the
        // content description is built from this value.
        return KEYS.ListForFreeButton;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is inflated without a parent.
        View view = inflater.inflate(R.layout.view_valuation_summary_list_for_free_section, null);
        ListForFreeViewHolder headerViewHolder = new ListForFreeViewHolder(view);
        return headerViewHolder;
    }

    class ListForFreeViewHolder extends RecyclerView.ViewHolder {

        Button button;

        public ListForFreeViewHolder(View itemView) {
            super(itemView);

            button = (Button) itemView.findViewById(R.id.button);
        }
    }
}
