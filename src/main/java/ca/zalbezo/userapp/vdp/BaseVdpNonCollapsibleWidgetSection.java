/*
 * Base for detail-page widget sections with a title, an optional new badge and a single content
 * layout. provideView inflates a shared shell and places the layout chosen by addContentView into
 * its content_holder frame. Binding shows or hides the badge according to getShouldShowNewBadge
 * and sets the title from provideWidgetTitle.
 */
package ca.zalbezo.userapp.vdp;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.vdp_ui.R;

/**
 * This is Base Class for the Non collapsible widget section in VDP
 */
public abstract class BaseVdpNonCollapsibleWidgetSection extends BaseVdpWidgetSection{

    /**
     * Zero until addContentView is called; provideView inflates this id, so it must be set first.
     */
    protected @LayoutRes
    int mContentViewResId;

    public BaseVdpNonCollapsibleWidgetSection(@Nullable ATVehicle ATVehicle, @NonNull VdpViewType viewType) {
        super(ATVehicle, viewType);
    }

    public static abstract class BaseVdpNonCollapsibleWidgetSectionHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView newBadgeView;

        public BaseVdpNonCollapsibleWidgetSectionHolder(@NonNull View itemView) {
            super(itemView);

            // The title id comes from the app's resource class, while the badge id comes from the
            // vdp_ui one.
            titleView = itemView.findViewById(ca.zalbezo.userapp.R.id.title);
            newBadgeView = itemView.findViewById(R.id.img_new_badge);
        }

    }

    /**
     * Both inflations pass false for attaching, so the returned shell is not yet added to parent.
     * The content fills the frame's width and wraps its height.
     */
    protected View provideView(ViewGroup parent) {
        final View basicSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_base_non_collapsible_widgetlayout,parent, false);
        View contentView = LayoutInflater.from(parent.getContext()).inflate(mContentViewResId, parent, false);
        if(contentView != null){
            FrameLayout layout = basicSection.findViewById(R.id.content_holder);
            layout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return basicSection;
    }

    public void addContentView(@LayoutRes int contentViewResId) {
        this.mContentViewResId = contentViewResId;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BaseVdpNonCollapsibleWidgetSectionHolder holder = (BaseVdpNonCollapsibleWidgetSectionHolder) viewHolder;
        Resources resources = holder.itemView.getResources();
        // Badge visibility is set again on every bind, so a recycled holder reflects this section.
        updateNewBadge (holder.newBadgeView);
        bindTitle(holder.titleView, resources);
    }

    private void updateNewBadge(View badgeView) {
        if(getShouldShowNewBadge()){
            badgeView.setVisibility(View.VISIBLE);
        }else{
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * A null title hides the title view instead of setting empty text.
     */
    private void bindTitle(TextView titleView, Resources resources){
        String title = provideWidgetTitle(resources);
        if(title != null){
            titleView.setText(title);
        }else{
            titleView.setVisibility(View.GONE);
        }
    }

    protected abstract @Nullable String provideWidgetTitle(Resources resources);

    protected abstract boolean getShouldShowNewBadge();

}
