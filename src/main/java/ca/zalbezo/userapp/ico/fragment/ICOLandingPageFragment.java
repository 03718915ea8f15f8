/*
 * Shows a single button as the whole view and starts the instant cash offer web activity from it.
 * When the arguments ask for it, the activity starts right after the view is created. The vehicle
 * is read from the arguments each time, so every start uses the same one.
 */
package ca.zalbezo.userapp.ico.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

/**
 * The instant cash offer landing page: "get started" opens the offer's web view; a deep link
 * ("open_ico_webview") opens it at once.
 */
public class ICOLandingPageFragment extends Fragment {

    public static ICOLandingPageFragment newInstance(@Nullable Bundle args) {
        ICOLandingPageFragment fragment = new ICOLandingPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Button getStarted = new Button(requireContext());
        getStarted.setText(R.string.ico_btn_get_started);
        getStarted.setOnClickListener(v -> openIcoWebView());
        return getStarted;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation, so recreating the fragment, e.g. on rotation, does not open the
        // web view a second time.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("open_ico_webview")) {
            openIcoWebView();
        }
    }

    private void openIcoWebView() {
        // Without arguments or an "extra_vehicle" entry, a null vehicle is passed on.
        ATVehicle vehicle = getArguments() != null ? (ATVehicle) getArguments().getSerializable("extra_vehicle") : null;
        AppHelper.startIcoWebViewActivity(requireActivity(), vehicle, null);
    }
}
