/*
 * Shows the vehicle's certified pre-owned description in a non-collapsible widget whose title
 * comes from resources. The constructor sets the title and registers the content layout, and
 * createViewHolder wraps the base view in a holder that finds the description view once.
 * bindSectionHeaderViewHolder then copies the description text into it after the base binding.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.CertifiedPreOwned;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;

public class VdpCpoWidgetSection extends BaseVdpNonCollapsibleWidgetSection {

    public VdpCpoWidgetSection(@NonNull ATVehicle atVehicle, @NonNull VdpViewType viewType) {
        super(atVehicle, viewType);
        this.setTitle(ATApp.getApp().getString(R.string.certified_pre_owned), "vdp_cpo_widget_title");
        this.addContentView(R.layout.view_vdp_cpo_widget_section);
    }

    @Override
    @Nullable
    protected String provideWidgetTitle(Resources resources) {
        // Returns the inherited title field; the resources argument is not used.
        return mTitle;
    }

    @Override
    protected boolean getShouldShowNewBadge() {
        // No new badge for this widget.
        return false;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int rowIndex) {
        super.bindSectionHeaderViewHolder(viewHolder, rowIndex);
        // Any other holder type gets only the base binding.
        if (viewHolder instanceof VdpCpoWidgetSectionViewHolder) {
            final VdpCpoWidgetSectionViewHolder cpoViewHolder = (VdpCpoWidgetSectionViewHolder) viewHolder;

            // Certified pre-owned data is expected here, as it is used without a null check.
            final CertifiedPreOwned cpo = mATVehicle.getCertifiedPreOwned();
            VdpCpoWidgetSectionViewHolder.getDescriptionView(cpoViewHolder).setText(cpo.getDescription());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VdpCpoWidgetSectionViewHolder(provideView(parent));
    }

    public static class VdpCpoWidgetSectionViewHolder extends BaseVdpNonCollapsibleWidgetSectionHolder {
        private TextView descriptionView;

        public VdpCpoWidgetSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            descriptionView = itemView.findViewById(R.id.txt_cpo_description);
        }

        /**
         * Gives the outer section the private description view.
         */
        static TextView getDescriptionView(@NonNull VdpCpoWidgetSectionViewHolder viewHolder) {
            return viewHolder.descriptionView;
        }
    }
}
