/*
 * Shows either a progress bar or a retry button from one inflated layout, chosen by the single
 * flag mShowRetry. showRetryButton and showLoadingProgress set the flag and redraw at once when a
 * view exists. onCreateView also redraws from the flag, so a state chosen before the view exists
 * still shows.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ca.zalbezo.userapp.R;

/**
 * The page that stands while more results load: a progress bar, or a retry button after a failed load.
 */
public class LoadingFragment extends Fragment {

    private View.OnClickListener mOnRetryButtonClickListener;
    private boolean mShowRetry;

    public static LoadingFragment newInstance(Bundle args) {
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_screen, container, false);
        view.findViewById(R.id.button_retry).setOnClickListener(v -> {
            // The listener is read when the tap happens, so it may be set after the view is made;
            // a tap with no listener set does nothing.
            if (mOnRetryButtonClickListener != null) mOnRetryButtonClickListener.onClick(v);
        });
        showState(view);
        return view;
    }

    public void setOnRetryButtonClickListener(View.OnClickListener listener) {
        mOnRetryButtonClickListener = listener;
    }

    public void showRetryButton() {
        mShowRetry = true;
        showState(getView());
    }

    public void showLoadingProgress() {
        mShowRetry = false;
        showState(getView());
    }

    private void showState(View view) {
        // getView() is null before onCreateView and after the view is destroyed; then only the
        // flag changes, and the next onCreateView applies it.
        if (view != null) {
            view.findViewById(R.id.button_retry).setVisibility(mShowRetry ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.loading_progress_bar).setVisibility(mShowRetry ? View.GONE : View.VISIBLE);
        }
    }
}
