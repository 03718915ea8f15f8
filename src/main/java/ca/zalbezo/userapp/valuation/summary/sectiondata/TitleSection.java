/*
 * A heading row for the valuation summary that names the vehicle. Year, make and model are stored
 * at construction. On bind, the vehicle helper joins them into one string, which is wrapped as
 * bold HTML after a line break and inserted into the summary title resource. The result is parsed
 * as HTML into the title view.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;

public class TitleSection extends AbstractRecyclerSection implements BaseValuationSummarySection {

    private String year;
    private String make;
    private String model;

    public TitleSection(KEYS type, String year, String make, String model) {
        super(type);
        this.year = year;
        this.make = make;
        this.model = model;
    }

    private String buildYmmHeading() {
        // If the helper returns X, this gives "<br/><b>X</b>", so the vehicle starts on a new line
        // in bold.
        return "<br/><b>" + ATVehicleHelper.buildYMMString(year, make, model) + "</b>";
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passed as a one-element array, so it fills the format's placeholder as a single
        // argument.
        Object[] objs = {buildYmmHeading()};
        // The format string is read through the application instance, not the holder's context.
        String titleTextFormat = ATApp.getApp().getString(R.string.valuation_summary_title);
        String titleText = String.format(titleTextFormat, objs);

        final TitleSectionViewHolder headerViewHolder = (TitleSectionViewHolder) holder;
        headerViewHolder.titleText.setContentDescription(KEYS.Title.name());
        // fromHtml turns the br and b tags into a real line break and bold text.
        headerViewHolder.titleText.setText(Html.fromHtml(titleText));
    }

    @Override
    public KEYS getType() {
        // Always reports Title, whatever key was passed to the constructor.
        return KEYS.Title;
    }

    @Override
    protected void updateLayoutOnExpandOrCollapse() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is inflated without a parent.
        View view = inflater.inflate(R.layout.view_valuation_summary_title_section, null);
        TitleSectionViewHolder headerViewHolder = new TitleSectionViewHolder(view);
        return headerViewHolder;
    }

    public static class TitleSectionViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleSectionViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
