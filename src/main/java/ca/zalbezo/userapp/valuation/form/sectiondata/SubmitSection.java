/*
 * Shows the form's submit button, hidden by default, which reports a tap to the listener as
 * onSectionClicked with the Submit type. The section holds no value, so its selection and value
 * methods do nothing and getSelected returns -1.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;

import java.util.List;

public class SubmitSection extends BaseValuationFormSection {

    public SubmitSection(ValuationSectionListener listener) {
        super(Type.Submit, listener);
        // Starts hidden; the button shows only if setVisibility(View.VISIBLE) is called before a
        // bind.
        visibility = View.GONE;
    }

    @Override
    public void setSelected(int selectedPosition, boolean notifyListener) {

    }

    @Override
    public void setSelected(int selectedPosition) {

    }

    @Override
    public void setValue(String text) {

    }

    @Override
    public void setValue(int value) {

    }

    @Override
    public int getSelected() {
        return -1;
    }

    @Override
    public void setStringList(List<String> items) {

    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubmitSectionViewHolder sectionViewHolder = (SubmitSectionViewHolder) holder;

        sectionViewHolder.submitButton.setContentDescription(getType().name());
        sectionViewHolder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the type is sent; gathering the other sections' values is left to the
                    // listener.
                    mListener.onSectionClicked(mType);
                }
            }
        });

        View container = sectionViewHolder.itemView.findViewById(R.id.container);
        container.setVisibility(visibility);

        // The same visibility is applied to both the container and the button. A disabled button
        // receives no clicks, so enabled false stops taps from reaching the listener.
        sectionViewHolder.submitButton.setVisibility(visibility);
        sectionViewHolder.submitButton.setEnabled(enabled);

    }

    /**
     * Nothing to reset, since the section holds no value.
     */
    @Override
    public void clear() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Create View Holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.view_valuation_submit_section, null);
        return new SubmitSection.SubmitSectionViewHolder(layout);
    }

    /**
     * Private, so only this class can create or cast the holder.
     */
    private static class SubmitSectionViewHolder extends RecyclerView.ViewHolder {
        Button submitButton;


        SubmitSectionViewHolder(View itemView) {
            super(itemView);
            this.submitButton = itemView.findViewById(R.id.submitValuationButton);
        }
    }
}
