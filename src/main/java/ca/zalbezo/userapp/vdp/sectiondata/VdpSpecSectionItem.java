/*
 * Builds and binds the rows of a collapsible specifications list. The static factory turns each
 * vehicle specification into one row item and flags every row from the sixth on with
 * setHideOnClose(true). When bound, a row writes its key and value into its view and hides its
 * divider if it is the parent's last item, or the fifth item while the parent is not open. The
 * adapter id for a row combines the base id with the specification's hash.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.SpecInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;

import java.util.ArrayList;

public class VdpSpecSectionItem extends BaseVdpWidgetSectionItem {
    private SpecInfo.Specification spec;

    public VdpSpecSectionItem(final SpecInfo.Specification spec, BaseVdpCollapsibleWidgetSection parent) {
        super(null, VdpViewType.SPECIFICATION, parent);
        this.spec = spec;
    }

    public static ArrayList<BaseVdpWidgetSectionItem> createSpecSectionItem(ATVehicle vehicle, BaseVdpCollapsibleWidgetSection parent) {
        ArrayList<BaseVdpWidgetSectionItem> vdpSectionItemList = new ArrayList<>();
        SpecInfo specInfo = vehicle.getSpecInfo();

        // A vehicle with no SpecInfo, or with an empty specification list, yields an empty list
        // rather than null.
        if (specInfo != null && specInfo.getSpecifications().size() > 0) {
            ArrayList<SpecInfo.Specification> specList = specInfo.getSpecifications();

            for (int i = 0; i < specList.size(); i++) {
                SpecInfo.Specification spec = specList.get(i);
                BaseVdpWidgetSectionItem specSectionItem = new VdpSpecSectionItem(spec, parent);

                // Indexes 0 to 4 are the first five rows. For example, eight specs give five rows
                // flagged false and three flagged true. The same count appears as index == 4 in
                // bindViewHolder, so the two must change together.
                if (i < 5) {
                    specSectionItem.setHideOnClose(false);
                } else {
                    specSectionItem.setHideOnClose(true);
                }

                vdpSectionItemList.add(specSectionItem);
            }
        }

        return vdpSectionItemList;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Holders of any other type are left untouched.
        if (holder instanceof VdpSpecViewHolder) {
            final VdpSpecViewHolder vdpSpecViewHolder = (VdpSpecViewHolder) holder;
            vdpSpecViewHolder.getSpecLabel().setText(spec.getKey());
            vdpSpecViewHolder.getSpecText().setText(spec.getValue());

            // Hide the last separator on the fly.
            int index = getParent().getWidgetItems().indexOf(this);
            vdpSpecViewHolder.itemView.setVisibility(View.VISIBLE);

            // indexOf returns -1 when this row is not in the parent's list, and then neither
            // branch runs. With eight rows, index 7 loses its divider. While the parent is
            // collapsed, index 4 is the last visible row, so it loses its divider too.
            if (index == getParent().getWidgetItems().size() - 1) {
                vdpSpecViewHolder.itemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
            } else {
                // If it is collapsed, hide the last separator of the collapsed state.
                if (!getParent().isOpen() && index == 4) {
                    vdpSpecViewHolder.itemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_vdp_specification_item, parent, false);
        return new VdpSpecViewHolder(view);
    }

    @Override
    public long getItemId() {
        // The int hash is widened and added to the long base id. Two specs with equal hashes
        // therefore get equal ids.
        return super.getItemId() + spec.hashCode();
    }

    /**
     * Looks up both text views once, at construction, so binding does no view search for the label
     * and value.
     */
    public static class VdpSpecViewHolder extends RecyclerView.ViewHolder {
        private TextView specLabel;
        private TextView specText;

        public VdpSpecViewHolder(View itemView) {
            super(itemView);
            specLabel = itemView.findViewById(R.id.specLabel);
            specText = itemView.findViewById(R.id.specText);
        }

        private TextView getSpecLabel() {
            return specLabel;
        }

        private TextView getSpecText() {
            return specText;
        }

        /**
         * Writes label and value directly. bindViewHolder reaches the same views through the
         * private getters instead.
         */
        public void setSpec(String label, String text) {
            specLabel.setText(label);
            specText.setText(text);
        }
    }
}
