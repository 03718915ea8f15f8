/*
 * Shows the valuation summary list, built from either a fresh estimate in the arguments or the one
 * saved earlier. A fresh estimate is saved, and its year, make and model come from the arguments.
 * Otherwise all four are read back from PersistenceHelper. ValuationSummaryController then fills
 * the section list.
 */
package ca.zalbezo.userapp.valuation.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.zalbezo.userapp.databinding.FragmentValuationSummaryBinding;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.valuation.PersistenceHelper;
import ca.zalbezo.userapp.valuation.models.AllEstimate;

/**
 * The valuation's estimates and summary; its arguments come from the form under ARG_KEY.
 */
public class ValuationSummaryFragment extends Fragment {

    public static final String ARG_KEY = "ValuationSummaryArgs";

    public static ValuationSummaryFragment newInstance() {
        return new ValuationSummaryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentValuationSummaryBinding binding = FragmentValuationSummaryBinding.inflate(inflater, container, false);
        // requireArguments throws when no arguments bundle is set, so callers must always set one,
        // even for the saved case.
        Bundle args = requireArguments();
        AllEstimate estimate = (AllEstimate) args.getSerializable("ALL_ESTIMATE_KEY");
        String year, make, model;
        // Only the estimate key picks the source; the year, make and model strings are taken from
        // the same place as the estimate.
        if (estimate != null) {
            // Kept for the home screen's valuations widget, which shows the last estimate.
            PersistenceHelper.saveAllEstimate(estimate);
            year = args.getString("YEAR_KEY");
            make = args.getString("MAKE_KEY");
            model = args.getString("MODEL_KEY");
        } else {
            // Opened from the home widget with no estimate: show the saved one.
            estimate = PersistenceHelper.loadAllEstimate();
            year = PersistenceHelper.loadYear().getYearName();
            make = PersistenceHelper.loadMake().getMakeName();
            model = PersistenceHelper.loadModel().getModelName();
        }
        SectionRecyclerViewAdapter adapter = new SectionRecyclerViewAdapter(getContext(), binding.recyclerview, null, false);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerview.setAdapter(adapter);
        new ValuationSummaryController(adapter, estimate, year, make, model, this).init();
        // The loading view is hidden straight away because all the data is at hand before the view
        // is returned.
        binding.valuationFormLoading.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
