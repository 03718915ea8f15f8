/*
 * Fills the VDP photo strip from the vehicle's gallery items. populateGallery sets the
 * placeholder, counter and main video icon from the list. It then installs a pager adapter that
 * inflates one page per item and attaches the dot indicator. All video icons and photos share one
 * click listener, which tells photos apart by the position tag.
 */
package ca.zalbezo.userapp.vdp.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.databinding.FragmentImageBinding;
import ca.zalbezo.userapp.databinding.ViewVdpImageBinding;
import ca.zalbezo.userapp.model.GalleryItem;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.CommonConst;

/**
 * The VDP's photo strip (view_vdp_image in the collapsing toolbar): a pager of the vehicle's gallery
 * items with a counter and page dots. A tap on a photo reaches the click listener with the photo's
 * position as the view's tag under CAROUSEL_POSITION_KEY.
 */
public class VdpImageController {
    /**
     * A resource id is used as the tag key because View.setTag with a key requires an id from the
     * app's resources.
     */
    public static final int CAROUSEL_POSITION_KEY = R.id.carouselImageView;

    private final ViewVdpImageBinding binding;
    private final ATVehicle vehicle;
    private final Fragment fragment;
    private final View.OnClickListener clickListener;

    public VdpImageController(View root, ATVehicle vehicle, Fragment fragment, View.OnClickListener clickListener) {
        // The strip is found under swipable_mini_gallery in the root, so the root must contain
        // that view.
        this.binding = ViewVdpImageBinding.bind(root.findViewById(R.id.swipable_mini_gallery));
        this.vehicle = vehicle;
        this.fragment = fragment;
        this.clickListener = clickListener;
        binding.vdpYouTubeVideoIconMain.setOnClickListener(clickListener);
    }

    public void populateGallery() {
        // A missing media object or gallery list becomes an empty list, which shows the
        // placeholder and a count of 0.
        final ArrayList<GalleryItem> items = vehicle.getMedia() == null || vehicle.getMedia().getGalleryItems() == null
                ? new ArrayList<>() : vehicle.getMedia().getGalleryItems();
        binding.placeholderImage.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.imageCounter.setText(String.valueOf(items.size()));
        // The main video icon appears when at least one item is a video; for example, five photos
        // and one video show it.
        binding.vdpYouTubeVideoIconMain.setVisibility(items.stream().anyMatch(item -> item.type.isVideoType()) ? View.VISIBLE : View.GONE);
        binding.vdpPagerView.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's root view as the key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without attaching and then added below, so the page joins the container
                // exactly once.
                FragmentImageBinding page = FragmentImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                GalleryItem item = items.get(position);
                page.vdpYouTubeVideoIcon.setVisibility(item.type.isVideoType() ? View.VISIBLE : View.GONE);
                page.vdpYouTubeVideoIcon.setOnClickListener(clickListener);
                // Each page's own counter is hidden because the strip shows the total.
                page.vdpImageCounter.setVisibility(View.GONE);
                // The third photo gets tag 2, letting the shared listener know which page was
                // tapped.
                page.carouselImageView.setTag(CAROUSEL_POSITION_KEY, position);
                page.carouselImageView.setOnClickListener(clickListener);
                ImageLoader.loadImage(fragment, item.getThumbnailUrl(), CommonConst.ImageDownloadSize.LARGE,
                        page.carouselImageView, vehicle.getCategory().getDefaultImgResId());
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added, so the pager does not keep
                // off-screen pages.
                container.removeView((View) object);
            }
        });
        // Attached after the adapter is set, so the indicator sees the page count.
        binding.indicator.attachToPager(binding.vdpPagerView);
    }
}
