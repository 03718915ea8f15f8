/*
 * Builds a single TextView in code, with no layout file. When no dealer is found the text stays
 * empty and tapping does nothing.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

/**
 * The dealer's name and address for an ad ("ExtraDealerInfo", else the dealer of "extra_vehicle"); tapping it opens the address in
 * the device's map app.
 */
public class AdMapFragment extends Fragment {

    public static AdMapFragment newInstance(@Nullable Bundle args) {
        AdMapFragment fragment = new AdMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        // "ExtraDealerInfo" takes precedence; the ad's dealer is only the fallback.
        Dealer dealer = getArguments() != null ? (Dealer) getArguments().getSerializable("ExtraDealerInfo") : null;
        // The VDP's "view on map" hands only the ad ("extra_vehicle"): its dealer is the one shown.
        ATVehicle vehicle = getArguments() != null ? (ATVehicle) getArguments().getSerializable("extra_vehicle") : null;
        if (dealer == null && vehicle != null) dealer = vehicle.getDealerInfo();
        if (dealer != null) {
            // The parts are joined as they stand: address A, city B and province C give "A, B, C".
            final String address = dealer.getAddress() + ", " + dealer.getCity() + ", " + dealer.getProvince();
            view.setText(dealer.getName() + "\n" + address);
            // A geo URI at 0,0 with the address as its query asks the map app to search for that
            // address; Uri.encode escapes the spaces and commas.
            view.setOnClickListener(v -> SessionTracker.startActivity(requireActivity(),
                    new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))));
        }
        return view;
    }
}
