/*
 * Binds the fragment_vdp_transparency layout, exposing its RelativeLayout root and sixteen typed
 * fields for its toolbar, app bar, back buttons, list, overlays, popup and an embedded image
 * sub-layout. bind looks up fifteen children by id in a fixed order and stops at the first one
 * missing, throwing with that view's resource name, so a binding only exists when all of them are
 * present. adDetailsContentContainer is the root itself, not a looked-up child.
 * swipableMiniGallery is a nested ViewVdpImageBinding built from the view with id
 * swipable_mini_gallery rather than a raw view.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.ui.views.MessageBubblesView;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.SlideInView;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentVdpTransparencyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adDetailBannerAd;

    /**
     * Same RelativeLayout as rootView; bind assigns it by casting, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout adDetailsContentContainer;

    @NonNull
    public final LinearLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinaterLayout;

    @NonNull
    public final SlideInView inDemandPopup;

    @NonNull
    public final LinearLayout leadCtaOverlay;

    @NonNull
    public final MessageBubblesView messageBubbleView;

    @NonNull
    public final ComposeView notificationPermissionView;

    @NonNull
    public final DefaultRecyclerView recyclerViewVdpList;

    /**
     * A nested binding, not a View: bind passes the view with id swipable_mini_gallery to
     * ViewVdpImageBinding.bind and stores the result here.
     */
    @NonNull
    public final ViewVdpImageBinding swipableMiniGallery;

    @NonNull
    public final AppBarLayout vdpAppBarLayout;

    @NonNull
    public final ImageButton vdpBackImageButtonBlack;

    @NonNull
    public final ImageButton vdpBackImageButtonWhite;

    @NonNull
    public final FrameLayout vdpBubbleOverlay;

    @NonNull
    public final Toolbar vdpCollapsingTopToolbar;

    @NonNull
    public final RelativeLayout vdpRelativeLayout;

    /**
     * Private, so instances come only from bind, which passes a value for each argument only after
     * the lookups succeed.
     */
    private FragmentVdpTransparencyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adDetailBannerAd,
            @NonNull RelativeLayout adDetailsContentContainer,
            @NonNull LinearLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinaterLayout,
            @NonNull SlideInView inDemandPopup,
            @NonNull LinearLayout leadCtaOverlay,
            @NonNull MessageBubblesView messageBubbleView,
            @NonNull ComposeView notificationPermissionView,
            @NonNull DefaultRecyclerView recyclerViewVdpList,
            @NonNull ViewVdpImageBinding swipableMiniGallery,
            @NonNull AppBarLayout vdpAppBarLayout,
            @NonNull ImageButton vdpBackImageButtonBlack,
            @NonNull ImageButton vdpBackImageButtonWhite,
            @NonNull FrameLayout vdpBubbleOverlay,
            @NonNull Toolbar vdpCollapsingTopToolbar,
            @NonNull RelativeLayout vdpRelativeLayout) {
        this.rootView = rootView;
        this.adDetailBannerAd = adDetailBannerAd;
        this.adDetailsContentContainer = adDetailsContentContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinaterLayout = coordinaterLayout;
        this.inDemandPopup = inDemandPopup;
        this.leadCtaOverlay = leadCtaOverlay;
        this.messageBubbleView = messageBubbleView;
        this.notificationPermissionView = notificationPermissionView;
        this.recyclerViewVdpList = recyclerViewVdpList;
        this.swipableMiniGallery = swipableMiniGallery;
        this.vdpAppBarLayout = vdpAppBarLayout;
        this.vdpBackImageButtonBlack = vdpBackImageButtonBlack;
        this.vdpBackImageButtonWhite = vdpBackImageButtonWhite;
        this.vdpBubbleOverlay = vdpBubbleOverlay;
        this.vdpCollapsingTopToolbar = vdpCollapsingTopToolbar;
        this.vdpRelativeLayout = vdpRelativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVdpTransparencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVdpTransparencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the layout root, not the parent, reaches bind; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_vdp_transparency, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVdpTransparencyBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, and a break leaves it at the first missing child.
        // For example, if ad_detail_banner_ad and collapsing_toolbar_layout are found but
        // coordinater_layout is not, the error names coordinater_layout and the later views are
        // never searched.
        missingId: {
            id = R.id.ad_detail_banner_ad;
            RelativeLayout adDetailBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (adDetailBannerAd == null) {
                break missingId;
            }

            // The content container is the root, which findChildViewById cannot return because it
            // searches only children. This cast runs after the banner lookup: a root that is not a
            // RelativeLayout throws ClassCastException here before any later child is checked.
            RelativeLayout adDetailsContentContainer = (RelativeLayout) rootView;

            id = R.id.collapsing_toolbar_layout;
            LinearLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.coordinater_layout;
            CoordinatorLayout coordinaterLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinaterLayout == null) {
                break missingId;
            }

            id = R.id.in_demand_popup;
            SlideInView inDemandPopup = ViewBindings.findChildViewById(rootView, id);
            if (inDemandPopup == null) {
                break missingId;
            }

            id = R.id.lead_cta_overlay;
            LinearLayout leadCtaOverlay = ViewBindings.findChildViewById(rootView, id);
            if (leadCtaOverlay == null) {
                break missingId;
            }

            id = R.id.message_bubble_view;
            MessageBubblesView messageBubbleView = ViewBindings.findChildViewById(rootView, id);
            if (messageBubbleView == null) {
                break missingId;
            }

            id = R.id.notification_permission_view;
            ComposeView notificationPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (notificationPermissionView == null) {
                break missingId;
            }

            id = R.id.recycler_view_vdp_list;
            DefaultRecyclerView recyclerViewVdpList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVdpList == null) {
                break missingId;
            }

            id = R.id.swipable_mini_gallery;
            // Fetched as a plain View because this field is exposed as a binding, not a widget
            // type.
            View swipableMiniGallery = ViewBindings.findChildViewById(rootView, id);
            if (swipableMiniGallery == null) {
                break missingId;
            }
            // The nested bind runs only after the first eight lookups succeed. Anything it throws
            // is not caught here, so the remaining six lookups are then skipped.
            ViewVdpImageBinding binding_swipableMiniGallery = ViewVdpImageBinding.bind(swipableMiniGallery);

            id = R.id.vdp_app_bar_layout;
            AppBarLayout vdpAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (vdpAppBarLayout == null) {
                break missingId;
            }

            id = R.id.vdp_back_image_button_black;
            ImageButton vdpBackImageButtonBlack = ViewBindings.findChildViewById(rootView, id);
            if (vdpBackImageButtonBlack == null) {
                break missingId;
            }

            id = R.id.vdp_back_image_button_white;
            ImageButton vdpBackImageButtonWhite = ViewBindings.findChildViewById(rootView, id);
            if (vdpBackImageButtonWhite == null) {
                break missingId;
            }

            id = R.id.vdp_bubble_overlay;
            FrameLayout vdpBubbleOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vdpBubbleOverlay == null) {
                break missingId;
            }

            id = R.id.vdp_collapsing_top_toolbar;
            Toolbar vdpCollapsingTopToolbar = ViewBindings.findChildViewById(rootView, id);
            if (vdpCollapsingTopToolbar == null) {
                break missingId;
            }

            id = R.id.vdp_relative_layout;
            RelativeLayout vdpRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (vdpRelativeLayout == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several neighbours
            // share a type (three RelativeLayouts, two LinearLayouts, two ImageButtons), so a
            // swapped pair would still compile.
            return new FragmentVdpTransparencyBinding((RelativeLayout) rootView, adDetailBannerAd,
                    adDetailsContentContainer, collapsingToolbarLayout, coordinaterLayout,
                    inDemandPopup, leadCtaOverlay, messageBubbleView, notificationPermissionView,
                    recyclerViewVdpList, binding_swipableMiniGallery, vdpAppBarLayout,
                    vdpBackImageButtonBlack, vdpBackImageButtonWhite, vdpBubbleOverlay,
                    vdpCollapsingTopToolbar, vdpRelativeLayout);
        }
        // Resolves the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
