/*
 * Declares a ContentProvider whose only work is starting crash reporting with the provider's
 * context when onCreate runs. It serves no data: every query, insert, update, delete and type
 * lookup returns an empty result.
 */
package ca.zalbezo.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.utils.CrashlyticsHelper;

public class TraderInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        CrashlyticsHelper.start(getContext());
        // Returns false whatever CrashlyticsHelper.start does, so the result doesn't reflect
        // whether crash reporting started.
        return false;
    }

    /**
     * Deletes and updates report zero rows, and getType, insert and query return null.
     */
    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull final Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues values) {
        return null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues values, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        return 0;
    }
}
