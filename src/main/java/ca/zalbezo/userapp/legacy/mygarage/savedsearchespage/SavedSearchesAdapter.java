/*
 * Binds rows of a saved-search database cursor to RecyclerView rows. Each bind moves the shared
 * cursor to the row's position and reads the stored parameter string and the decoded name. It puts
 * them into tags on the row and its delete button, so one click listener supplied by the owner can
 * tell which row and which button was tapped. Item ids come from the cursor's _id column, which
 * lets stable ids keep rows matched across cursor swaps made through setCursor.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedsearchespage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

public class SavedSearchesAdapter extends RecyclerView.Adapter<SavedSearchItemViewHolder> {

    private Cursor mCursor;
    private View.OnClickListener mClickListener;
    /**
     * Held weakly so the adapter does not keep the activity alive; only the debug long-press
     * dialog reads it.
     */
    private WeakReference<Activity> activityRef;

    public SavedSearchesAdapter(@NonNull Activity activity, @NonNull Cursor cursor, @NonNull View.OnClickListener clickListener) {
        activityRef = new WeakReference<>(activity);
        mCursor = cursor;
        mClickListener = clickListener;
        // Stable ids depend on getItemId reading the _id column at each position, so the cursor
        // must include that column.
        setHasStableIds(true);
    }

    /**
     * Returns an empty string when the stored name is empty, otherwise the URL-decoded name with
     * "&amp;" turned back into "&". If decoding throws, the raw stored name is returned.
     */
    private String decodeSearchName(@NonNull Cursor cursor) {
        // Decode the search name
        String searchName = cursor.getString(cursor.getColumnIndex("search_name"));
        if (StringHelper.isEmpty(searchName)) {
            searchName = "";
        } else {
            try {
                searchName = URLDecoder.decode(searchName, "UTF-8");
                searchName = searchName.replace("&amp;", "&");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                ATLog.e("at_data", e);
            }
        }
        return searchName;
    }

    @Override
    public int getItemCount() {
        // A null cursor, as set by the fragment when its loader resets, counts as an empty list.
        if (mCursor == null) {
            return 0;
        } else {
            return mCursor.getCount();
        }
    }

    @Override
    public long getItemId(int position) {
        // Moves the shared cursor; onBindViewHolder repositions it before reading, so no read
        // depends on where this call leaves it.
        mCursor.moveToPosition(position);
        return mCursor.getLong(mCursor.getColumnIndex("_id"));
    }

    public void setCursor(Cursor cursor) {
        this.mCursor = cursor;
        // Full refresh, because with a new cursor every position and id may differ.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SavedSearchItemViewHolder holder, int position) {
        mCursor.moveToPosition(position);
        final String searchParam = mCursor.getString(mCursor.getColumnIndex("search_param"));
        String searchName = decodeSearchName(mCursor);

        holder.mSavedSearchDesc.setText(searchName);
        holder.mDeleteSavedSearchButton.setOnClickListener(mClickListener);
        // The delete button carries both name and parameters as a Pair; the list fragment reads
        // its first element to find the search to delete.
        holder.mDeleteSavedSearchButton.setTag(new Pair<String, String>(searchName, searchParam));

        // The row itself carries only the parameter string, which the fragment parses into search
        // parameters when the row is tapped.
        holder.itemView.setTag(searchParam);
        holder.itemView.setOnClickListener(mClickListener);

        // The long-click listener is set only on debuggable builds.
        if (ATApp.isManifestDebuggable()) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Show the raw search parameters in a dialog for debugging
                    AlertDialogHelper.showDialog((Context) activityRef.get(), R.string.saved_searches, searchParam, true, ca.zalbezo.utils.android.R.string.cancel);

                    return true;
                }
            });
        }

        // Position-based label, for example the third row gets SavedSearch_2.
        holder.itemView.setContentDescription("SavedSearch_" + position);
    }

    @Override
    public SavedSearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_saved_search, parent, false);

        return new SavedSearchItemViewHolder(view);
    }
}
