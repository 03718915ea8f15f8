/*
 * Array adapter that lists share targets, showing each app's label and icon through the
 * PackageManager.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zalbezo.userapp.R;

/**
 * Displays the apps that can handle a share intent
 */

public class ShareIntentArrayAdapter extends ArrayAdapter<Object> {
    int mLayoutId;
    Activity mContext;
    /**
     * Each item is cast to ResolveInfo in getView, so every entry is expected to be one.
     */
    Object[] mItems;

    public ShareIntentArrayAdapter(Activity activity, int layoutId, Object[] items) {
        super(activity, layoutId, items);
        mContext = activity;
        mItems = items;
        mLayoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, with no parent and without reusing convertView.
        View view = mContext.getLayoutInflater().inflate(mLayoutId, null);

        PackageManager pm = mContext.getPackageManager();

        TextView name = (TextView) view.findViewById(R.id.sharedAppName);
        // The label and icon come from the application that owns the resolved activity, not from
        // the activity itself.
        name.setText(((ResolveInfo) mItems[position]).activityInfo.applicationInfo.loadLabel(pm).toString());
        ImageView icon = (ImageView) view.findViewById(R.id.sharedAppIcon);
        icon.setImageDrawable(((ResolveInfo) mItems[position]).activityInfo.applicationInfo.loadIcon(pm));

        return view;
    }
}
