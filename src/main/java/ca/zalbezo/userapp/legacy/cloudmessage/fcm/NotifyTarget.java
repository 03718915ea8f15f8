/*
 * Adapts a Glide bitmap load to the single-callback Listener, which BaseNotification.loadImage
 * uses. A success passes the bitmap and a failure passes null, so each listener gets exactly one
 * onComplete call per load and must handle null.
 */
package ca.zalbezo.userapp.legacy.cloudmessage.fcm;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class NotifyTarget extends SimpleTarget<Bitmap> {

    public interface Listener {
        void onComplete(Bitmap bitmap);
    }

    @NonNull
    private Listener listener;

    public NotifyTarget(@NonNull final Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

        // Null signals failure, because the error drawable is not passed on.
        listener.onComplete(null);
        return;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {

        listener.onComplete(resource);
    }
}
