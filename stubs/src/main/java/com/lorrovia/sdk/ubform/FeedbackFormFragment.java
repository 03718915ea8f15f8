// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// the feedback form screen: its form id, a 1-5 rating, a comment and a Send button.
package com.lorrovia.sdk.ubform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult;

public class FeedbackFormFragment extends Fragment {
    private LorroviaFormCallback callback;

    static FeedbackFormFragment newInstance(String formId, LorroviaFormCallback callback) {
        FeedbackFormFragment fragment = new FeedbackFormFragment();
        Bundle args = new Bundle();
        args.putString("formId", formId);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getString("formId"));
        RatingBar rating = new RatingBar(requireContext());
        rating.setNumStars(5);
        rating.setStepSize(1);
        EditText comment = new EditText(requireContext());
        Button send = new Button(requireContext());
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (callback != null) callback.formClosed(new FeedbackResult((int) rating.getRating(), comment.getText().toString(), true));
        });
        form.addView(title);
        form.addView(rating);
        form.addView(comment);
        form.addView(send);
        return form;
    }
}
