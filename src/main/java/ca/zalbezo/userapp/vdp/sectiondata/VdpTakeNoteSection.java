/*
 * A section that shows the vehicle's note, or a prompt to write one, and forwards taps on the
 * whole row to the supplied listener. The title switches between the notes and take-notes strings
 * depending on whether a note exists. The row id follows the note's text, so the id changes
 * whenever the note changes.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.StringHelper;

public class VdpTakeNoteSection extends BaseVdpSection {

    private View.OnClickListener clickListener;

    public VdpTakeNoteSection(ATVehicle vehicle, View.OnClickListener clickListener) {
        super(vehicle, VdpViewType.TAKE_NOTE);
        this.clickListener = clickListener;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof VdpTakeNoteViewHolder) {
            final VdpTakeNoteViewHolder vdpTakeNoteViewHolder = (VdpTakeNoteViewHolder) holder;

            String note = mATVehicle.getNote();

            // With a note, the title reads as notes and the body shows it. Without one, the body
            // is set to an empty string so a recycled view does not keep an earlier note.
            if (!StringHelper.isEmpty(note)) {
                vdpTakeNoteViewHolder.mTakeNoteTitleTextView.setText(R.string.notes);
                vdpTakeNoteViewHolder.mTakeNoteTextView.setText(note);
            } else {
                vdpTakeNoteViewHolder.mTakeNoteTitleTextView.setText(R.string.take_notes);
                vdpTakeNoteViewHolder.mTakeNoteTextView.setText("");
            }

            vdpTakeNoteViewHolder.itemView.setOnClickListener(clickListener);
            // The row is re-enabled on every bind, whatever state the recycled view was left in.
            vdpTakeNoteViewHolder.itemView.setEnabled(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_vdp_take_notes, parent, false);
        return new VdpTakeNoteViewHolder(view);
    }

    @Override
    public long getItemId() {
        String note = mATVehicle.getNote();
        // An empty note falls back to the base id. Otherwise the id is the note's hash, so editing
        // the note yields a different id.
        return StringHelper.isEmpty(note) ? super.getItemId() : note.hashCode();
    }

    public static class VdpTakeNoteViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTakeNoteTitleTextView;
        protected TextView mTakeNoteTextView;

        public VdpTakeNoteViewHolder(View itemView) {
            super(itemView);
            mTakeNoteTitleTextView = itemView.findViewById(R.id.notes_title);
            mTakeNoteTextView = itemView.findViewById(R.id.notes_text);
        }
    }
}
