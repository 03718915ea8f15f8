/*
 * A single-row section with a button whose label comes from the vehicle's subprime data and whose
 * click handler is supplied by the caller. Binding sets a grey background from a colour resource,
 * the button text and the listener onto a holder inflated from the subprime layout.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.android.R;

public class VdpSubprimeSection extends BaseVdpSection {

    private View.OnClickListener clickListener;

    public VdpSubprimeSection(@NonNull ATVehicle vehicle, View.OnClickListener clickListener) {
        super(vehicle, VdpViewType.SUBPRIME);
        this.clickListener = clickListener;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // An unchecked cast: any other holder type throws ClassCastException here.
        VdpSubprimeViewHolder vdpSubPrimeViewHolder = (VdpSubprimeViewHolder) holder;
        // The colour resource comes from the imported ca.zalbezo.utils.android.R. The layout and
        // view ids below are taken from the app's R through full qualification.
        vdpSubPrimeViewHolder.backgroundLayout.setBackground(ContextCompat.getDrawable(ATApp.getApp(), R.color.ico_light_grey));
        // Requires getSubPrime() to return an object; a null here would throw.
        vdpSubPrimeViewHolder.applicationButton.setText(getATVehicle().getSubPrime().getText());
        vdpSubPrimeViewHolder.applicationButton.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(ca.zalbezo.userapp.R.layout.view_vdp_subprime, parent, false);
        return new VdpSubprimeViewHolder(view);
    }

    /**
     * The fields are package-private, so the section binds them directly without getters.
     */
    public static class VdpSubprimeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout backgroundLayout;
        Button applicationButton;

        public VdpSubprimeViewHolder(View itemView) {
            super(itemView);
            backgroundLayout = itemView.findViewById(ca.zalbezo.userapp.R.id.subprime_button_background);
            applicationButton = itemView.findViewById(ca.zalbezo.userapp.R.id.applicationButton);
        }
    }
}
