/*
 * Keeps its own reference to the wrapped cursor, so withNotificationUris can register every given
 * URI on it in one call.
 */
package ca.zalbezo.userapp.legacy.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import java.util.Arrays;

/**
 * A cursor that watches several content URIs: a change to any of them reaches its content
 * observers.
 */
public class MultiUriCursorWrapper extends CursorWrapper {

    private final Cursor cursor;

    public MultiUriCursorWrapper(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    public void withNotificationUris(ContentResolver resolver, Uri... uris) {
        // The whole varargs array goes through the list form of setNotificationUris, for example
        // two tables' URIs at once.
        cursor.setNotificationUris(resolver, Arrays.asList(uris));
    }
}
