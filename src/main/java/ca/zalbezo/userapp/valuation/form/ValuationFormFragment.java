/*
 * Inflates a list-based valuation form and hands the list and its adapter to a
 * ValuationFormController, which drives the form. The controller reports loading through this
 * fragment's listener methods, which show or hide the loading view.
 */
package ca.zalbezo.userapp.valuation.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.zalbezo.userapp.databinding.FragmentValuationFormBinding;

/**
 * The valuation form: year, make, model, trim and the rest, then the estimate.
 */
public class ValuationFormFragment extends Fragment implements ValuationFormController.ValuationFormControllerListener {

    /**
     * Kept as a field because the loading callbacks reach the views after onCreateView returns.
     */
    private FragmentValuationFormBinding binding;

    public static ValuationFormFragment newInstance() {
        return new ValuationFormFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentValuationFormBinding.inflate(inflater, container, false);
        ValuationFormAdapter adapter = new ValuationFormAdapter(getContext(), binding.recyclerview);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerview.setAdapter(adapter);
        // The controller is created after the adapter and layout manager are set, and init starts
        // it; this fragment is passed both as host and as loading listener.
        new ValuationFormController(this, adapter, binding.recyclerview, this).init();
        return binding.getRoot();
    }

    @Override
    public void startedLoading() {
        binding.valuationFormLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void doneLoading() {
        binding.valuationFormLoading.setVisibility(View.GONE);
    }
}
