/*
 * Holds the row's description text and delete button, looked up once by id when the row is
 * created, so each bind can set text, tags and listeners without searching the view tree again.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedsearchespage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;

public class SavedSearchItemViewHolder extends RecyclerView.ViewHolder {
    public TextView mSavedSearchDesc;
    public Button mDeleteSavedSearchButton;
    public SavedSearchItemViewHolder(View view) {
        super(view);
        mSavedSearchDesc = (TextView)view.findViewById(R.id.saved_search_string);
        mDeleteSavedSearchButton = (Button)view.findViewById(R.id.btn_delete_saved_search);
    }
}
