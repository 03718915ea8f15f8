/*
 * Shows a full-screen pager over the vehicle's gallery items, backed by an inline RecyclerView
 * adapter with one page per item. Each page loads the item's thumbnail at large size. Video items
 * also get a play button, which passes the vehicle and the item's source URL and type to
 * VideoPlayerActivity. The item list is fixed once the pager is created, and the close button
 * finishes the screen.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.databinding.FragmentFullScreenImageBinding;
import ca.zalbezo.userapp.databinding.PagerFullScreenImageBinding;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.model.GalleryItem;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.CommonConst;

/**
 * The VDP gallery full screen: one page per gallery item of "extra_vehicle", opened at
 * "extra_current_idx"; a video item opens VideoPlayerActivity.
 */
public class FullScreenImageActivity extends BaseATAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PagerFullScreenImageBinding binding = PagerFullScreenImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final ATVehicle vehicle = Api33Kt.serializable(getIntent(), "extra_vehicle", ATVehicle.class);
        // A missing vehicle, media object or gallery list gives an empty list, so the pager shows
        // no pages.
        final ArrayList<GalleryItem> items = vehicle == null || vehicle.getMedia() == null || vehicle.getMedia().getGalleryItems() == null
                ? new ArrayList<>() : vehicle.getMedia().getGalleryItems();
        binding.fullScreenImageCloseButton.setOnClickListener(v -> finish());
        binding.pagerFullScreenImage.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FragmentFullScreenImageBinding page = FragmentFullScreenImageBinding.inflate(getLayoutInflater(), parent, false);
                // Pages are forced to MATCH_PARENT because ViewPager2 requires every page to fill
                // it.
                page.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page.getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The binding is rebuilt from the recycled view on each bind rather than stored in
                // the holder.
                FragmentFullScreenImageBinding page = FragmentFullScreenImageBinding.bind(holder.itemView);
                final GalleryItem item = items.get(position);
                page.fullScreenProgressBar.setVisibility(View.GONE);
                // Visibility is set both ways because views are recycled; otherwise a play button
                // could stay on an image page.
                page.fullScreenPlayVideoImage.setVisibility(item.type.isVideoType() ? View.VISIBLE : View.GONE);
                page.fullScreenPlayVideoImage.setOnClickListener(v -> startActivity(new Intent(FullScreenImageActivity.this, VideoPlayerActivity.class)
                        .putExtra("extra_vehicle", vehicle).putExtra("NPV_VIDEO_URL", item.sourceUrl).putExtra("NPV_VIDEO_TYPE", item.type)));
                // vehicle is non-null here: with a null vehicle the list is empty and no page is
                // bound. The category's default image is the fallback.
                ImageLoader.INSTANCE.loadImage(FullScreenImageActivity.this, item.getThumbnailUrl(), CommonConst.ImageDownloadSize.LARGE,
                        page.imageViewFullScreen, vehicle.getCategory().getDefaultImgResId());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // ViewPager2 clamps the start index into the range of pages; the false argument jumps
        // there without scrolling.
        binding.pagerFullScreenImage.setCurrentItem(getIntent().getIntExtra("extra_current_idx", 0), false);
    }
}
