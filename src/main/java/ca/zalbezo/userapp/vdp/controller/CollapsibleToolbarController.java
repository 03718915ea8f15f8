/*
 * Runs the collapsing header and lead buttons for a vehicle details screen inside a host fragment.
 * setupToolsBars must run first because it looks up every view, attaches a custom scrolling
 * behavior, builds the menu, fills the title and subtitle, and binds the lead buttons, and most
 * other methods dereference the fields it sets. While the app bar scrolls, offsetChangedListener
 * turns each offset into collapseFraction, which scales and slides the title and cross-fades the
 * two back buttons. showFloatingLeadCta later reads collapseFraction and toolbarCollapsed to place
 * the floating lead menu. The lead flags computed in handleLeadCtaViewVisibility decide which
 * buttons appear, both in the bar and in the overlay. Clicks are forwarded to the host fragment,
 * which must implement View.OnClickListener.
 */
package ca.zalbezo.userapp.vdp.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ca.zalbezo.network.marketplace_api.common.cache.ProfileCache;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.util.ProfileCacheDefault;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.vdp.VdpSectionListGenerator;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTransparencyViewModel;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class CollapsibleToolbarController {
    /**
     * Upper bound on how many trim words populateToolbarsData appends after the base title.
     */
    private static final int MAX_TITLE_WORDS = 3;
    /**
     * A trim word is appended only while the text already built, trailing spaces included, plus
     * that word's length stays at or below this limit.
     */
    private static final int MAX_TITLE_LENGTH = 30;
    /**
     * Characters stripped from the end of the shortened trim text, so a cut such as "Gamma Delta
     * /" becomes "Gamma Delta".
     */
    private static final String TITLE_TRIMMING_CHARS = " ,-/";
    /**
     * Window diagonal in inches above which the expanded floating menu uses the slide-in layout.
     * At or below it, the fade-in layout is used instead.
     */
    private static final double CLASSIFY_PHONE_OR_TABLET = 4.5;

    private LinearLayout leadCtaParent;
    private LinearLayout leadCtaOverlay;
    private LinearLayout emailLeadCtaParent;
    private LinearLayout textLeadCtaParent;
    private LinearLayout chatLeadCtaParent;
    private LinearLayout callLeadCtaParent;
    private RelativeLayout mainFloatingLayout;
    private LinearLayout crossLayout;
    private AppBarLayout appBarLayout;
    private Button callOrTbybButton;
    private Button messageButton;
    private Button textLeadButton;
    
    private View emailLeadView;
    private View messageCloseView;
    private View emptyCloseView;
    private View callLeadOverlayView;
    private View chatLeadView;
    private View dividerView;
    
    private Toolbar bottomToolbar;
    private Toolbar topToolbar;
    
    private RelativeLayout bottomTextLayout;
    private RelativeLayout scrollingLayout;
    private TextView titleFirstLine;
    private TextView titleSecondLine;
    private TextView titleSmallLine;
    private TextView subtitleView;
    private ImageButton backButtonWhite;
    private ImageButton backButtonBlack;
    private ImageButton callButton;
    private ImageButton priceAlertButton;
    private ImageButton saveToGarageButton;


    /**
     * Equals 1 - |offset| / totalScrollRange, so it is 1 when the bar is fully expanded and 0 when
     * fully collapsed. It stays at its default of 0 until the first offset callback, so
     * showFloatingLeadCta hides the menu before any scroll has been reported.
     */
    private float collapseFraction;
    /**
     * Horizontal distance the title block travels at full collapse, set to the back-button size
     * plus one spacing step.
     */
    private float titleTranslationDistance;
    /**
     * Ratio of the smaller title font dimension to the larger one, used as the title scale at full
     * collapse. For example, dimensions of 18 and 24 give 0.75.
     */
    private float collapsedTitleScale;
    /**
     * Set to true once collapseFraction drops below 0.001, so a tiny float residue still counts as
     * collapsed.
     */
    private boolean toolbarCollapsed;

    private float secondLineTitlePadding;
    /**
     * Holds the first-line width read during setup, or -1 when the view had not been measured yet.
     * The offset listener subtracts the title shift from it to size the small title line.
     */
    private int titleWidth;
    private int leadSpacing;
    private int leadOffset;
    private int bottomMargin;
    private int horizontalMargin;
    private int leadButtonHeight;
    /**
     * Height of the second title line, captured once by a layout listener. It stays 0 until that
     * listener runs, and ScrollBehavior uses it as the bound for its scroll counter.
     */
    private int secondLineHeight;
    
    /**
     * Full title text, copied into the small single-line title when the layout switches to
     * one-line mode.
     */
    private String titleText;

    /**
     * The six lead flags below are recomputed together by handleLeadCtaViewVisibility.
     * showFloatingLeadCta reads them to decide which overlay entries to animate.
     */
    private boolean hasEmail;
    private boolean callEnabled;
    private boolean hasTextConnect;
    private boolean tbybButtonVisible;
    private boolean chatEnabled;
    private boolean tbybLeadEnabled;
    
    /**
     * One-shot callback. The offset listener invokes it the first time collapseFraction reaches
     * exactly 0, then clears it.
     */
    private CollapsibleToolbarStateListener collapseListener;
    private Fragment hostFragment;
    private ATVehicle vehicle;
    private VdpTransparencyViewModel transparencyViewModel;

    /**
     * Stays null until configureMenu finds the item. handleLeadCtaViewVisibility sets its
     * visibility, so the menu must be built before the lead views are bound. With a null vehicle
     * every flag is false and that method returns before reaching this item.
     */
    private MenuItem callSellerMenuItem;

    /**
     * Last vertical offset that was handled. A callback carrying the same offset returns early,
     * which avoids relaying out the views on duplicate events.
     */
    private int scrollOffsetValue = -1;
    /**
     * Tracks whether the floating lead overlay is open. handleFloatingLeadCtaV3 toggles on it, and
     * onPause uses it to close the overlay.
     */
    private boolean floatingMenuShown = false;
    /**
     * Reused list of overlay entries to animate. It is cleared and refilled on each open, in a
     * fixed order that sets each entry's offset.
     */
    private ArrayList<FloatingLeadButtonAnimationInfo> leadButtonAnimations = new ArrayList<FloatingLeadButtonAnimationInfo>();

    /**
     * The TBYB remote feature flag is read once, when the controller is built. Later changes to
     * the flag do not reach this instance.
     */
    private boolean tbybFeatureEnabled = RemoteConfigFeature.TBYBWebViewFeature.INSTANCE.isEnabled();

    /**
     * Only stores the collaborators. No view exists yet, so setupToolsBars must be called before
     * any view-related method.
     */
    public CollapsibleToolbarController(final Fragment fragment, ATVehicle vehicle, VdpTransparencyViewModel transparencyViewModel){
        super();
        hostFragment = fragment;
        this.vehicle = vehicle;
        this.transparencyViewModel = transparencyViewModel;
    }

    public interface CollapsibleToolbarStateListener {
        void onCollapsed();
    }

    /**
     * Collapses the bar immediately, without animation. The listener fires only through
     * offsetChangedListener, so it never fires unless onResume has registered that listener.
     */
    public void collapseToolbar(CollapsibleToolbarStateListener listener) {
        collapseListener = listener;
        appBarLayout.setExpanded(false, false);
    }

    public void createOptionsMenu() {
        // return if current vehicle is null, so that we don't inflate the menu
        if (vehicle == null) {
            return;
        }

        // Needs the fragment to be attached, because getActivity() is dereferenced directly.
        MenuInflater inflater = hostFragment.getActivity().getMenuInflater();
        Menu menu = topToolbar.getMenu();
        // Clearing first keeps repeated calls from stacking duplicate items on top of those added
        // by the host fragment's onCreateOptionsMenu.
        menu.clear();
        inflater.inflate(R.menu.ad_details_option_menu, menu);

        // If the menu is empty, an exception is logged instead of configuring it. Icons and click
        // listeners are still refreshed below.
        if (menu.size() <= 0) {
            CrashlyticsHelper.logError(
                    new Exception("Could not create options menu. Hiding menu this time around."));
        } else {
            configureMenu(menu);
        }
        // Safe to dereference vehicle here because a null vehicle returned at the top of this
        // method.
        updateToolbarIcons();
        setOnFragmentMenusClickListener();
    }

    /**
     * This method is for update disable state of TBYB button.
     *
     * @param isTbybDisabled Flag for indicates disable / enable specific button
     */
    public void disableTbybButton(boolean isTbybDisabled) {
        // Acts only when the shared button is showing TBYB. When it serves as the call button, its
        // enabled state is left untouched.
        if(this.tbybButtonVisible) {
            this.callOrTbybButton.setEnabled(!isTbybDisabled);
        }
    }

    /**
     * Toggles the floating lead overlay: it opens when closed and fades out when open. The window
     * diagonal is measured on every call and passed along to choose the tablet or phone layout.
     */
    public void handleFloatingLeadCtaV3(FragmentActivity activity) {
        if(activity == null) return;
        double diagonalInches = ApplicationUtils.Companion.getApplicationWindowDiagonalLengthInInches(activity);

        if(!floatingMenuShown){
            showFloatingLeadCta(diagonalInches);
        } else {
            hideFloatingLeadCta();
        }
    }

    public void handleLeadCtaViewVisibility() {
        boolean shouldBeVisible;
        // Calling is possible only when the vehicle shows a non-empty advertiser phone number.
        shouldBeVisible = vehicle != null
                && vehicle.isPhoneNumberDisplayed()
                && StringHelper.isNotEmpty(vehicle.advertiserPhoneNumber());
        // TBYB takes over the call slot only when a phone number is usable, the vehicle supports
        // it and the remote feature is on.
        tbybLeadEnabled = shouldBeVisible && vehicle.hasTryBeforeYouBuyEnabled() && tbybFeatureEnabled;
        // Example: phone shown, TBYB off gives callEnabled true. Phone shown, TBYB on gives
        // tbybLeadEnabled true and callEnabled false.
        callEnabled = shouldBeVisible && !tbybLeadEnabled;
        // The TBYB button can also appear without any phone number. If the vehicle supports TBYB
        // and the feature is on, callEnabled is false and this flag is true.
        tbybButtonVisible = !callEnabled && vehicle != null && vehicle.hasTryBeforeYouBuyEnabled() && tbybFeatureEnabled;
        hasEmail = StringHelper.isNotEmpty(vehicle != null
                ? vehicle.advertiserMainEmail()
                : null);
        hasTextConnect = vehicle != null && (vehicle.isTextConnectEnabled() || vehicle.shouldShowRequestTextConnect());
        // transparencyViewModel is dereferenced whenever vehicle is non-null, so it must not be
        // null in that case.
        chatEnabled = vehicle != null && transparencyViewModel.isChatEnabledForVehicle(vehicle);
        final boolean anyLeadEnabled = hasTextConnect || hasEmail || callEnabled || chatEnabled || tbybButtonVisible;

        // With no lead option the whole bar is hidden. The child views keep whatever state an
        // earlier pass gave them.
        if (!anyLeadEnabled) {
            leadCtaParent.setVisibility(View.GONE);
            return;
        }
        leadCtaParent.setVisibility(View.VISIBLE);
        // The toolbar call icon and the menu item follow callEnabled only. They stay hidden when
        // TBYB has taken the call slot.
        callButton.setVisibility(callEnabled ? View.VISIBLE : View.GONE);
        callSellerMenuItem.setVisible(callEnabled);
        // One button serves both call and TBYB. Its label is chosen below, and TBYB wins because
        // callEnabled and tbybButtonVisible are never both true.
        callOrTbybButton.setVisibility(callEnabled || tbybButtonVisible ? View.VISIBLE : View.GONE);
        if(tbybButtonVisible) {
            callOrTbybButton.setText(ca.zalbezo.utils.android.R.string.try_before_you_buy);
        } else if (callEnabled) {
            callOrTbybButton.setText(ca.zalbezo.ui.R.string.call);
        }

        // Counts the options that go into the overlay menu. Call is not counted because it sits on
        // its own button, but tbybLeadEnabled is counted since the call then moves into the
        // overlay. Example: email plus text gives 2, which selects the multi-option branch.
        final int enabledFeatureCount = (hasTextConnect ? 1 : 0) + (hasEmail ? 1 : 0)
                + (chatEnabled ? 1 : 0) + (tbybLeadEnabled ? 1 : 0);
        //if more than one lead option exists,
        if (enabledFeatureCount > 1) {

            if (tbybButtonVisible) {
                // When TBYB occupies the call button, the message button reads "contact seller".
                // Otherwise it keeps the generic message label.
                messageButton.setText(hostFragment.getResources().getString(R.string.contact_seller));
            } else {
                messageButton.setText(hostFragment.getResources().getString(ca.zalbezo.utils.android.R.string.message));
            }

            //Email lead options
            if (hasEmail) {
                emailLeadView.setVisibility(View.VISIBLE);
                emailLeadCtaParent.setVisibility(View.VISIBLE);
            }
            //Text Lead options
            if (hasTextConnect) {
                textLeadCtaParent.setVisibility(View.VISIBLE);
                textLeadButton.setVisibility(View.VISIBLE);
            }

            // The empty close spacer appears only when the left call or TBYB button is also
            // present in the bar.
            emptyCloseView.setVisibility(callEnabled || tbybButtonVisible ? View.VISIBLE : View.GONE);

            //update to smaller font for large title
            if (vehicle.shouldShowRequestTextConnect()) {
                // setCtaTextSize also replaces the label with the request-text string, so the text
                // and its smaller size are always set together.
                setCtaTextSize(textLeadButton, hostFragment.getResources().getInteger(R.integer.vdp_cta_text_size_smaller_sp));

            }
            //Chat Lead options
            chatLeadView.setVisibility(chatEnabled ? View.VISIBLE : View.GONE);
            chatLeadCtaParent.setVisibility(chatEnabled ? View.VISIBLE : View.GONE);
            //Call Or TBYB button options
            callLeadOverlayView.setVisibility(tbybLeadEnabled ? View.VISIBLE : View.GONE);
            callLeadCtaParent.setVisibility(tbybLeadEnabled ? View.VISIBLE : View.GONE);

        } else if (hasEmail) {
            // The single-option branches below label the message button directly with that one
            // option. No overlay entries are set up in this case.
            messageButton.setText(hostFragment.getResources().getString(ca.zalbezo.ui.R.string.email));
            messageButton.setVisibility(View.VISIBLE);
            
        } else if (hasTextConnect) {
            //update the size of the message button and preference item if large title options are enabled
            if (vehicle.shouldShowRequestTextConnect()) {
                // For a request-text vehicle, setCtaTextSize sets the request label at the normal
                // size. Otherwise the plain "text seller" label is used.
                setCtaTextSize(messageButton, hostFragment.getResources().getInteger(R.integer.vdp_cta_text_size_normal_sp));
            } else {
                messageButton.setText(hostFragment.getResources().getString(R.string.text_seller));
            }
            messageButton.setVisibility(View.VISIBLE);
        } else if (chatEnabled) {
            messageButton.setText(hostFragment.getResources().getString(ca.zalbezo.ui.R.string.chat));
            messageButton.setVisibility(View.VISIBLE);
        } else if (tbybLeadEnabled) {
            // When the TBYB call is the only option, the bar button already shows TBYB, so the
            // message button carries the call label instead.
            messageButton.setText(hostFragment.getResources().getString(ca.zalbezo.ui.R.string.call));
            messageButton.setVisibility(View.VISIBLE);
        } else {
            messageButton.setVisibility(View.GONE);
        }
        //Set visibility of divider between call and message Options
        dividerView.setVisibility(((callEnabled || tbybButtonVisible) && messageButton.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the overlay at once, without the fade used by hideFloatingLeadCta.
     */
    public void hideFloatingMenuOnCtaClick() {
        floatingMenuShown = false;
        leadCtaOverlay.setVisibility(View.GONE);
    }

    public boolean isToolBarCollapsed() {
        return toolbarCollapsed;
    }

    public void onPause() {
        // Unregistering on pause and re-adding in onResume keeps the listener from being added
        // twice across pause/resume cycles.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        if(floatingMenuShown){
            hideFloatingMenuOnCtaClick();
        }
    }

    public void onResume() {
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    public void populateToolbarsData() {
        // Returns quietly when views are unbound or there is no vehicle, so calling this before
        // setupToolsBars does nothing.
        if(titleFirstLine == null || subtitleView == null || vehicle == null) return;
        
        // Builds the base title from the YMM string. The trim words are appended to it below.
        String title = StringHelper.isNotEmpty(vehicle.toYMMString()) ? vehicle.toYMMString() : "";
        
        try {
            String trim = vehicle.getTrim();
            if (StringHelper.isNotEmpty(trim)) {
                String lowercaseTitle = title.toLowerCase(); 
                String lowercaseTrim = trim.toLowerCase();
                
                // Ensure we only use remaining part
                String actualTrim;
                // Strips the title when the trim repeats it. Example: title "2020 Alpha Beta",
                // trim "2020 Alpha Beta Gamma Delta-2 /" becomes "Gamma Delta-2 /". An empty title
                // matches every trim, and substring(0) then keeps the whole trim.
                if (lowercaseTrim.startsWith(lowercaseTitle)) {
                    actualTrim = trim.substring(lowercaseTitle.length()).trim();
                } else {
                    actualTrim = trim;
                }
                
                // Splits on single spaces. Runs of spaces produce empty words, and each empty word
                // still uses one of the MAX_TITLE_WORDS slots.
                String[] trimWords = actualTrim.split(" ");
                
                // Preserve MAX_TITLE_WORDS words
                String trimmedTrim = "";
                for (int i = 0; i < MAX_TITLE_WORDS && i < trimWords.length; i++) {
                    // If the first word alone exceeds MAX_TITLE_LENGTH, the loop stops at once and
                    // no trim is appended. Example: "Gamma Delta-2 /" keeps all three words,
                    // giving "Gamma Delta-2 /".
                    if (trimmedTrim.length() + trimWords[i].length() <= MAX_TITLE_LENGTH) {
                        trimmedTrim += trimWords[i] + " ";
                    } else {
                        break;
                    }
                }
                trimmedTrim = trimmedTrim.trim();
                
                // Remove trim title trailing spaces/symbols
                int lastIndexToProcess = trimmedTrim.length();
                // Walks backward from the end while the characters are in TITLE_TRIMMING_CHARS.
                // For "Gamma Delta-2 /" the scan stops at '2', which leaves "Gamma Delta-2".
                for (int i = trimmedTrim.length() - 1; i >= 0; --i) {
                    if (TITLE_TRIMMING_CHARS.indexOf(trimmedTrim.charAt(i)) >= 0) {
                        lastIndexToProcess = i;
                    } else {
                        break;
                    }
                }
                if (lastIndexToProcess != trimmedTrim.length()) {
                    trimmedTrim = trimmedTrim.substring(0, lastIndexToProcess);
                }
                
                // Add space between title and trim title if needed
                if (StringHelper.isNotEmpty(trimmedTrim)) {
                    // Adds the separating space only when a base title exists. An empty base title
                    // becomes the trim alone.
                    title = StringHelper.isNotEmpty(title) ? title + " " + trimmedTrim : title + trimmedTrim;
                }
            }
        } catch (Exception ignored) {
            // Use title without trim if any error occurs
        }

        titleFirstLine.setText(title);
        // Saved for updateTitleLayout, which copies it into the small one-line title.
        titleText = title;
        String subtitle;
        
        // set subtitle for vdp screen
        if(vehicle != null) {
            // The subtitle is written only when mileage text exists. Otherwise subtitleView keeps
            // its previous text.
            if (StringHelper.isNotEmpty(vehicle.getFormattedMileage())) {
                // Starts the subtitle as mileage plus the km unit. Location or delivery parts are
                // appended after " | ".
                subtitle = String.format("%s %s", vehicle.getFormattedMileage(), hostFragment.getResources().getString(R.string.km_lower_cased));

                // Returns null when the virtual-packages setting is off or no type applies. The
                // code then falls back to the dealer-info check.
                final Dealer.DealerType dealerType = Dealer.getDealerTypeIfFeatureEnabled(VdpSectionListGenerator.Config.IsVirtualPackagesEnabled, vehicle);
                if (dealerType != null) {
                    if (dealerType == Dealer.DealerType.Virtual) {
                        subtitle += " | " + hostFragment.getResources().getString(R.string.online_only);
                    } else if (dealerType == Dealer.DealerType.Hybrid) {
                        subtitle += " | " + vehicle.getCity() + hostFragment.getResources().getString(R.string.delivery_available);
                    } else {
                        subtitle += " | " + ATVehicleHelper.getVehicleArea(vehicle);
                    }
                } else if (vehicle.getDealerInfo() != null && vehicle.getDealerInfo().isVirtualDealer()) {
                    subtitle += " | " + hostFragment.getResources().getString(R.string.online_only_dealer);
                } else {
                    String area = ATVehicleHelper.getVehicleArea(vehicle);
                    // An empty area leaves the subtitle as mileage only, with no dangling " | ".
                    if (!area.isEmpty()) {
                        subtitle += " | " + area;
                    }
                }

                subtitleView.setText(subtitle);
            }
        }
    }

    public void setOnFragmentMenusClickListener() {
        // Menu item clicks go to the fragment through onMenuItemSelected, and the three toolbar
        // icons through onCtaClick.
        topToolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        callButton.setOnClickListener(this::onCtaClick);
        priceAlertButton.setOnClickListener(this::onCtaClick);
        saveToGarageButton.setOnClickListener(this::onCtaClick);
    }

    /**
     * Must run before every other view method and after the fragment has an activity. The steps
     * are ordered so that each view is found before it is used: menu, then title, then lead
     * buttons.
     */
    public void setupToolsBars(View rootView, @Nullable LiveData<Float> vdpBottomSheetHeightLiveData) {
        backButtonWhite = rootView.findViewById(R.id.vdp_back_image_button_white);
        backButtonWhite.setOnClickListener(this::onCtaClick);

        backButtonBlack = rootView.findViewById(R.id.vdp_back_image_button_black);

        bottomToolbar = rootView.findViewById(R.id.vdp_bottom_tool_bar);
        appBarLayout = rootView.findViewById(R.id.vdp_app_bar_layout);
        topToolbar = rootView.findViewById(R.id.vdp_collapsing_top_toolbar);

        // Lets the host fragment add its own items. createOptionsMenu below clears the menu and
        // inflates the details menu again.
        hostFragment.onCreateOptionsMenu(topToolbar.getMenu(), hostFragment.getActivity().getMenuInflater());

        bottomTextLayout = rootView.findViewById(R.id.bottom_toolbar_text_layout);
        titleFirstLine = rootView.findViewById(R.id.vdp_bottom_tool_bar_title_first_line);
        titleSmallLine = rootView.findViewById(R.id.vdp_bottom_tool_bar_title_small_line);
        // Raises the first title line above its siblings in the shared layout.
        titleFirstLine.bringToFront();

        //Sets value of Second line title padding
        secondLineTitlePadding = hostFragment.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.dimen_common_25dp);

        titleWidth = titleFirstLine.getWidth();
        // A width of 0 means no layout pass has happened yet. The -1 marker keeps that case
        // distinct from a measured width.
        if (titleWidth == 0) titleWidth = -1;

        //Separates title to two lines if needed
        titleFirstLine.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int leftWas, int topWas, int rightWas, int bottomWas, int leftNew, int topNew, int rightNew, int bottomNew) {
                try {
                    // Ends the first visible line at the layout's first line break. getLayout()
                    // can be null before text layout, and the catch below covers that case.
                    int end = titleFirstLine.getLayout().getLineEnd(0);
                    String text = titleFirstLine.getText().toString();
                    // Example: a 40-character title whose first line ends at 28 puts the trimmed
                    // remaining 12 characters on the second line. If only whitespace remains, the
                    // second line is hidden.
                    if (text.length() > end) {
                        String secondLine = text.substring(end).trim();
                        if (StringHelper.isNotEmpty(secondLine)) {
                            titleSecondLine.setText(secondLine);
                            titleSecondLine.setVisibility(View.VISIBLE);
                        } else {
                            titleSecondLine.setVisibility(View.GONE);
                        }
                    } else {
                        titleSecondLine.setVisibility(View.GONE);
                    }
                    
                } catch (Exception ignored) {
                    // Continue without second line if error occurs
                }
                // Removing the listener after the first pass stops later layout changes from
                // splitting the title again.
                titleFirstLine.removeOnLayoutChangeListener(this);
            }
        });
        titleSecondLine = rootView.findViewById(R.id.vdp_bottom_tool_bar_title_second_line);
        // Records the second line's height on its first layout and then detaches. ScrollBehavior
        // relies on this height as its scroll limit.
        titleSecondLine.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int leftWas, int topWas, int rightWas, int bottomWas, int leftNew, int topNew, int rightNew, int bottomNew){
                //Sets height of second line title
                secondLineHeight = v.getHeight();
                //Remove the listener when second line title finishes updating its height
                titleSecondLine.removeOnLayoutChangeListener(this);
            }
        });
        scrollingLayout = rootView.findViewById(R.id.vdp_relative_layout);
        CoordinatorLayout.LayoutParams scrollingLayoutParams =
                (CoordinatorLayout.LayoutParams) scrollingLayout.getLayoutParams();
        // Replaces the scrolling view's behavior so nested scrolls also reach ScrollBehavior,
        // which fades the second title line.
        scrollingLayoutParams.setBehavior(new ScrollBehavior());
        scrollingLayout.requestLayout();

        subtitleView = rootView.findViewById(R.id.vdp_bottom_tool_bar_subtitle);

        // Title shift at full collapse equals the back-button width plus one spacing step, so the
        // title moves clear of the back button.
        titleTranslationDistance = hostFragment.getResources().getDimension(R.dimen.reboot_vdp_back_button_width_height);
        titleTranslationDistance += hostFragment.getResources().getDimension(ca.zalbezo.ui.R.dimen.reboot_space_02);
        collapsedTitleScale = hostFragment.getResources().getDimension(R.dimen.reboot_font_size_02)
                / hostFragment.getResources().getDimension(R.dimen.reboot_font_size_03);

        callButton = rootView.findViewById(R.id.vdp_bottom_tool_bar_call);
        priceAlertButton = rootView.findViewById(R.id.vdp_bottom_tool_bar_price_alert);
        saveToGarageButton = rootView.findViewById(R.id.vdp_bottom_tool_bar_save_to_garage);
        // The price alert icon is always made visible here. Its activated state is driven by
        // updateTitleSubtitleToolbarIcons.
        priceAlertButton.setVisibility(View.VISIBLE);

        leadCtaParent = rootView.findViewById(R.id.view_parent_lead_cta);
        leadCtaOverlay = rootView.findViewById(R.id.lead_cta_overlay);
        callOrTbybButton = rootView.findViewById(R.id.cta_call_or_tbyb_lead);
        messageButton = rootView.findViewById(R.id.cta_message_lead);
        dividerView = rootView.findViewById(R.id.view_divider_lead_cta);

        // Set values for the margins around the fab
        leadSpacing = hostFragment.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05);
        // Same dimension minus leadSpacing, so leadOffset is 0 and startMargin (leadSpacing +
        // leadOffset) equals leadSpacing.
        leadOffset = hostFragment.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05) - leadSpacing;
        bottomMargin = hostFragment.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05);
        horizontalMargin = hostFragment.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05);
        leadButtonHeight = (int)hostFragment.getResources().getDimension(ca.zalbezo.ui.R.dimen.vdp_lead_button_height);

        // Runs after callButton and the other icons are found, because the click listeners set
        // inside need them. It also sets callSellerMenuItem, which bindLeadCtaViews relies on
        // next.
        createOptionsMenu();
        populateToolbarsData();
        bindLeadCtaViews();

        if (vdpBottomSheetHeightLiveData != null) {
            // The observer is tied to the fragment's lifecycle. Each emitted bottom-sheet fraction
            // repositions the TBYB lead bar.
            vdpBottomSheetHeightLiveData.observe(hostFragment, it -> this.updateLeadCtaPosition(it));
        }
    }

    public void updateTitleSubtitleToolbarIcons(boolean isPriceDrop, boolean isAdSaved) {
        // Activated state switches each icon's drawable, for example through a selector like the
        // one built by setSelectorIcon.
        priceAlertButton.setActivated(isPriceDrop);
        saveToGarageButton.setActivated(isAdSaved);
    }

    /**
     * Only replaces the reference. Callers must run populateToolbarsData or
     * handleLeadCtaViewVisibility again to refresh the views.
     */
    public void updateVehicle(final ATVehicle vehicle) {
        this.vehicle = vehicle;
    }

    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Skips repeated offsets so the title scaling and layout params are not recomputed for
            // an unchanged position.
            if(verticalOffset == scrollOffsetValue) return;
            scrollOffsetValue = verticalOffset;
            final int toolbarHeight = bottomToolbar.getHeight();
            final float distance = appBarLayout.getTotalScrollRange() - toolbarHeight;
            // Example: total range 600, toolbar 150 gives distance 450. An offset of -300 gives
            // percentage = 300 × 0.75 = 225, so collapseFraction = 1 - 225/450 = 0.5, which is the
            // same as 1 - 300/600.
            final float percentage = Math.abs(verticalOffset * (distance / appBarLayout.getTotalScrollRange()));

            collapseFraction = 1f - (percentage / distance);
            toolbarCollapsed = collapseFraction < 0.001f;

            // Fires only on an exact 0, which a full collapse such as the one from collapseToolbar
            // reaches. The listener is then dropped so it runs only once.
            if (collapseFraction == 0 && collapseListener != null) {
                collapseListener.onCollapsed();
                collapseListener = null;
            }

            // The title slides right in proportion to collapse, reaching titleTranslationDistance
            // when fully collapsed.
            float titleTransitionOffset = titleTranslationDistance * (1f - collapseFraction);
            bottomTextLayout.setTranslationX(titleTransitionOffset);

            //Moves title text so that "see more" button in second line appears on the same line as first line
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleSmallLine.getLayoutParams();
            // Shrinks the small line's width by the slide so the title stays inside the bar while
            // it moves.
            layoutParams.width = (int) (titleWidth - titleTransitionOffset);
            layoutParams.height = titleFirstLine.getHeight();
            titleSmallLine.setLayoutParams(layoutParams);
            titleSmallLine.requestLayout();

            // Width is clamped to the text layout plus padding when the small line is wider than
            // its parent or not yet measured.
            if(titleSmallLine.getWidth() > bottomTextLayout.getWidth() || titleSmallLine.getWidth() == 0){
                titleSmallLine.setWidth((int)(bottomTextLayout.getWidth() + secondLineTitlePadding));
            }

            // Linear blend: fraction 1 gives scale 1, fraction 0 gives collapsedTitleScale. With a
            // scale of 0.75 and fraction 0.5, the result is 0.875.
            final float transition = collapsedTitleScale + collapseFraction * (1f - collapsedTitleScale);
            titleFirstLine.setScaleX(transition);
            titleFirstLine.setScaleY(transition);
            titleSmallLine.setScaleX(transition);
            titleSmallLine.setScaleY(transition);
            titleSecondLine.setScaleX(transition);
            titleSecondLine.setScaleY(transition);

            // The white back button shows while expanded and the black one while collapsed. Their
            // alphas always sum to 1.
            backButtonWhite.setAlpha(collapseFraction);
            backButtonBlack.setAlpha(1f - collapseFraction);

            // For TBYB vehicles the lead bar margins are set by updateLeadCtaPosition from the
            // bottom sheet, so this listener leaves them alone.
            if(tbybFeatureEnabled && vehicle != null && vehicle.hasTryBeforeYouBuyEnabled()) {
                return;
            } else {
                final float startMargin = leadSpacing + leadOffset;
                final float endMargin = bottomMargin;

                // Update bottom margin
                LinearLayout.LayoutParams leadCtaParentParams = (LinearLayout.LayoutParams) leadCtaParent.getLayoutParams();
                // Puts bottomMargin above the bar and startMargin below it, with horizontalMargin
                // on both sides.
                leadCtaParentParams.setMargins(horizontalMargin, (int) endMargin, horizontalMargin, (int) startMargin);
                leadCtaParent.setLayoutParams(leadCtaParentParams);
            }
        }
    };

    /**
     * Fades the view in while it moves from offset back to rest. A positive offset, as used by the
     * phone layout, makes the view rise from below.
     */
    private ObjectAnimator createLeadFadeAnimator(LinearLayout view, int offset) {
        final PropertyValuesHolder alphaAnimation = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        final PropertyValuesHolder translationAnimation = PropertyValuesHolder.ofFloat("translationY", offset, 0f);
        final ObjectAnimator leadCtaAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alphaAnimation, translationAnimation);
        return leadCtaAnimator;
    }

    /**
     * Same property animation as the fade animator. The callers pass negative offsets, so each
     * entry drops down from above to its resting place.
     */
    private ObjectAnimator createLeadSlideAnimator(LinearLayout view, int offset) {
        final PropertyValuesHolder alphaAnimation = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        final PropertyValuesHolder translationAnimation = PropertyValuesHolder.ofFloat("translationY", offset, 0f);
        final ObjectAnimator leadCtaAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alphaAnimation, translationAnimation);
        return leadCtaAnimator;
    }

    private void setCtaTextSize(Button leadTextButton, int textSizeInSp) {
        // Always replaces the label with the request-text string before resizing, whatever text
        // the button had.
        leadTextButton.setText(hostFragment.getResources().getString(R.string.request_text_seller));
        leadTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp);
    }

    private void hideFloatingLeadCta() {
        // The flag clears right away so the next toggle reopens the menu. The overlay itself is
        // hidden only when the fade-out ends.
        floatingMenuShown = false;
        Context context = hostFragment.getContext();
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.vdp_fade_out_lead_v3);
        leadCtaOverlay.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leadCtaOverlay.setVisibility(View.GONE);
            }
        });
    }

    private void updateToolbarIcons() {
        // Reads saved and price-drop state from a new profile cache, keyed by the vehicle's source
        // and foreign ids.
        ProfileCache profileCache = new ProfileCacheDefault();

        String foreignId = vehicle.getForeignID();
        int sourceId = vehicle.getSourceID();

        // Without a foreign id no lookup is made, and both icons keep their current activated
        // state.
        if (foreignId != null) {
            boolean isAdSaved = profileCache.isSavedVehicle(sourceId, foreignId);
            boolean isPriceDrop = profileCache.isPriceDrop(sourceId, foreignId);
            updateTitleSubtitleToolbarIcons(isPriceDrop, isAdSaved);
        }
    }

    private boolean onMenuItemSelected(final MenuItem item) {
        hostFragment.onOptionsItemSelected(item);
        // Always reports the item as handled, whatever the fragment did with it.
        return true;
    }

    private void updateLeadCtaPosition(Float percentage) {
        // Only TBYB vehicles with the feature on follow the bottom sheet. Other vehicles are
        // positioned by the offset listener.
        if (!tbybFeatureEnabled || vehicle == null || !vehicle.hasTryBeforeYouBuyEnabled()) {
            return;
        }

        // Visible only when collapsed: alpha is 3 × (0.6 - p) capped at 1. Example: p = 0 gives 1,
        // p = 0.3 gives 0.9, p = 0.6 gives 0.
        final float alpha = Math.min(1f, toolbarCollapsed ? 3 * (1f - (percentage + .4f)) : 0f);

        final float startMargin = leadSpacing + leadOffset;
        final float endMargin = bottomMargin;
        // Interpolates the top margin from a hidden value, -(E·p + S + H), to E as alpha goes from
        // 0 to 1. Example: E = 20, S = 20, H = 48, p = 0.3 gives a base of -74, and alpha 0.9
        // gives 94 × 0.9 - 74 = 10.6, cast to 10.
        final float animatedValue = (endMargin - (-(endMargin * percentage + startMargin + leadButtonHeight))) * alpha +
                (-(endMargin * percentage + startMargin + leadButtonHeight));

        //set opacity based on tbyb state and toolbar state
        leadCtaParent.setAlpha(alpha);

        LinearLayout.LayoutParams leadCtaParentParams = (LinearLayout.LayoutParams) leadCtaParent.getLayoutParams();
        leadCtaParentParams.setMargins(horizontalMargin, (int)animatedValue, horizontalMargin, (int) startMargin);

        leadCtaParent.setLayoutParams(leadCtaParentParams);
    }

    private void onCtaClick(final View view) {
        // The host fragment handles all CTA clicks
        ((View.OnClickListener)hostFragment).onClick(view);
    }

    /**
     * Resolves the overlay's child views from leadCtaOverlay, so it must run after setupToolsBars
     * has found that overlay and messageButton. It finishes with a full visibility pass.
     */
    private void bindLeadCtaViews() {
        mainFloatingLayout = leadCtaOverlay.findViewById(R.id.main_floating_layout);
        callLeadOverlayView = leadCtaOverlay.findViewById(R.id.cta_call_lead_for_overlay);
        textLeadButton = leadCtaOverlay.findViewById(R.id.cta_text_lead);
        messageCloseView = leadCtaOverlay.findViewById(R.id.cta_message_lead_close);
        emailLeadView = leadCtaOverlay.findViewById(R.id.cta_email_lead);
        emailLeadCtaParent = leadCtaOverlay.findViewById(R.id.view_parent_email_lead_cta);
        textLeadCtaParent = leadCtaOverlay.findViewById(R.id.view_parent_text_lead_cta);
        chatLeadCtaParent = leadCtaOverlay.findViewById(R.id.view_parent_chat_lead_cta);
        callLeadCtaParent = leadCtaOverlay.findViewById(R.id.view_parent_call_lead_cta);
        chatLeadView = leadCtaOverlay.findViewById(R.id.cta_chat_lead);
        emptyCloseView = leadCtaOverlay.findViewById(R.id.view_empty_close_cta);
        crossLayout = leadCtaOverlay.findViewById(R.id.llCross);
        messageButton.setOnClickListener(this::onCtaClick);
        messageCloseView.setOnClickListener(this::onCtaClick);
        // Clicks on the overlay background are forwarded too, letting the fragment close the menu
        // when the user taps outside it.
        leadCtaOverlay.setOnClickListener(this::onCtaClick);
        callOrTbybButton.setOnClickListener(this::onCtaClick);
        emailLeadView.setOnClickListener(this::onCtaClick);
        textLeadButton.setOnClickListener(this::onCtaClick);
        chatLeadView.setOnClickListener(this::onCtaClick);
        callLeadOverlayView.setOnClickListener(this::onCtaClick);

        handleLeadCtaViewVisibility();
    }

    /**
     * In one-line mode the small line shows the whole title and the subtitle anchors below it.
     * Otherwise the first line returns and the subtitle anchors below the second line.
     */
    private void updateTitleLayout(final boolean isOneLine) {
        if (isOneLine) {
            titleSmallLine.setText(titleText);
            titleSmallLine.setVisibility(View.VISIBLE);
            // New params replace the subtitle's earlier ones, so only the BELOW rule set here
            // stays in effect.
            final RelativeLayout.LayoutParams subtitleViewParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subtitleViewParams.addRule(RelativeLayout.BELOW, R.id.vdp_bottom_tool_bar_title_small_line);
            subtitleView.setLayoutParams(subtitleViewParams);
            titleFirstLine.setVisibility(View.GONE);
            titleSmallLine.requestLayout();
        } else {
            titleSmallLine.setVisibility(View.GONE);
            titleFirstLine.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams subtitleViewParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subtitleViewParams.addRule(RelativeLayout.BELOW, R.id.vdp_bottom_tool_bar_title_second_line);
            subtitleView.setLayoutParams(subtitleViewParams);
            bottomTextLayout.requestLayout();
        }
    }

    private void layoutCrossBottom(RelativeLayout.LayoutParams layoutParams) {
        // Places the cross just above the lead bar within the bottom toolbar: toolbar height minus
        // bar height minus one spacing step.
        layoutParams.setMargins(horizontalMargin, bottomToolbar.getHeight() - leadCtaParent.getHeight() - (leadSpacing), horizontalMargin, 0);
        crossLayout.setLayoutParams(layoutParams);
    }

    private void layoutCrossTop(RelativeLayout.LayoutParams layoutParams) {
        // Same placement as layoutCrossBottom but measured from the full app bar height, used
        // while the bar is expanded.
        layoutParams.setMargins(
                horizontalMargin,
                appBarLayout.getHeight() - leadCtaParent.getHeight() - hostFragment.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05),
                horizontalMargin,
                0
        );
        crossLayout.setLayoutParams(layoutParams);
    }

    private void setSelectorIcon(final ImageButton button, final VectorDrawableCompat enabledIcon, final VectorDrawableCompat disabledIcon) {
        final StateListDrawable stateListDrawable = new StateListDrawable();
        // Activated state uses enabledIcon. The empty state set matches everything, so it must be
        // added last to act as the fallback.
        stateListDrawable.addState(new int[] { android.R.attr.state_activated }, enabledIcon);
        stateListDrawable.addState(new int[] {}, disabledIcon);
        button.setImageDrawable(stateListDrawable);
    }

    private void configureMenu(final Menu menu) {
        // Logs an error and does nothing when there is nothing to configure.
        if (menu == null || menu.size() == 0) {
            TMGLog.eLogErrorAndCrashInDev("at_ui", "ad detail menu is null or empty.", false);
            return; // it's pointless to do anything else.
        }
        // Native sharing is always visible on the toolbar
        menu.findItem(R.id.menu_share_vehicle).setVisible(true);

        callSellerMenuItem = menu.findItem(R.id.menu_call_seller);
    }

    private void showFloatingLeadCta(double diagonalInches) {
        // Sets chatEnabled to true, so the chat entry is always queued below.
        // handleLeadCtaViewVisibility, called later in this method, recomputes the flag from the
        // vehicle.
        chatEnabled = true;
        // Cleared so entries from an earlier open do not pile up. The order that follows (call,
        // text, email, chat) sets each entry's index.
        leadButtonAnimations.clear();
        if(tbybLeadEnabled){
            leadButtonAnimations.add(new FloatingLeadButtonAnimationInfo(callLeadCtaParent));
        }
        if(hasTextConnect){
            leadButtonAnimations.add(new FloatingLeadButtonAnimationInfo(textLeadCtaParent));
        }
        if(hasEmail){
            leadButtonAnimations.add(new FloatingLeadButtonAnimationInfo(emailLeadCtaParent));
        }
        if(chatEnabled){
            leadButtonAnimations.add(new FloatingLeadButtonAnimationInfo(chatLeadCtaParent));
        }
        RelativeLayout.LayoutParams crossParams = (RelativeLayout.LayoutParams) crossLayout.getLayoutParams();
        //reposition "cross" element of floating layout
        if(toolbarCollapsed) {
            // While collapsed the menu anchors to the bottom toolbar. Margins start from that
            // toolbar's height and step by one button height plus spacing.
            layoutCrossBottom(crossParams);
            CollapsibleToolbarControllerHelperKt.setTopMargins(leadButtonAnimations, bottomToolbar.getHeight(), leadButtonHeight
                    + leadSpacing);
            for (int i = 0; i < leadButtonAnimations.size(); i++) {
                // Entry i starts -(i + 1) × (button height + spacing) above its rest position.
                // With 48 and 20 that is -68, then -136, so farther entries travel farther.
                leadButtonAnimations.get(i).setOpenAnimation(createLeadSlideAnimator(
                        leadButtonAnimations.get(i).getLinearLayout(),
                        -(i + 1)
                                * (leadButtonHeight + hostFragment.getResources().getDimensionPixelSize
                                (ca.zalbezo.ui.R.dimen.reboot_space_05))));
            }
        } else {
            //only show the floating menu when the toolbar is fully expanded
            if(collapseFraction != 1) {
                leadCtaOverlay.setVisibility(View.GONE);
                floatingMenuShown = false;
                return;
            }
            layoutCrossTop(crossParams);
            // Larger windows use a slide-in layout anchored to the app bar height, stepping by bar
            // height plus spacing.
            if(diagonalInches > CLASSIFY_PHONE_OR_TABLET) {
                CollapsibleToolbarControllerHelperKt.setTopMargins(leadButtonAnimations, appBarLayout.getHeight(),
                        leadCtaParent.getHeight() + hostFragment.getResources().getDimensionPixelSize
                                (ca.zalbezo.ui.R.dimen.reboot_space_05) );
                for(int i = 0; i < leadButtonAnimations.size(); i++) {
                    leadButtonAnimations.get(i).setOpenAnimation(createLeadSlideAnimator(
                            leadButtonAnimations.get(i).getLinearLayout(),
                                    -(i + 1)
                                    * (leadButtonHeight + hostFragment.getResources().getDimensionPixelSize
                                    (ca.zalbezo.ui.R.dimen.reboot_space_05))));
                }
            } else {
                // Smaller windows anchor the entries two buttons and two spaces above the app
                // bar's bottom, stepping upward. Example: height 400, button 48, space 20 gives
                // 264 with a step of -68.
                int rootMargin = appBarLayout.getHeight() - 2 * leadButtonHeight - 2 * hostFragment.getResources()
                        .getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05);
                CollapsibleToolbarControllerHelperKt.setTopMargins(leadButtonAnimations, rootMargin, -leadButtonHeight - hostFragment.getResources()
                        .getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05));
                for(int i = 0; i < leadButtonAnimations.size(); i++) {
                    // Positive offsets make each entry rise into place while fading: +68, then
                    // +136 in the example above.
                    leadButtonAnimations.get(i).setOpenAnimation(createLeadFadeAnimator(
                            leadButtonAnimations.get(i).getLinearLayout(),
                                    (i + 1)
                                    * (leadButtonHeight + hostFragment.getResources().getDimensionPixelSize
                                    (ca.zalbezo.ui.R.dimen.reboot_space_05))));
                }
            }
        }
        CollapsibleToolbarControllerHelperKt.applyMargins(leadButtonAnimations, horizontalMargin);
        //set visibility on the cta overlay
        leadCtaOverlay.setVisibility(View.VISIBLE);
        floatingMenuShown = true;

        //update views in floating layout
        handleLeadCtaViewVisibility();

        // Starts the open animations only after margins and visibility are final.
        CollapsibleToolbarControllerHelperKt.applyOpenAnimation(leadButtonAnimations);
    }

    /**
     * Keeps scrolledAmount between 0 and secondLineHeight. Content scrolls use it to fade the
     * second title line and pull it up under the first, and the title switches to one-line form
     * when the line is fully hidden.
     */
    class ScrollBehavior extends AppBarLayout.ScrollingViewBehavior {
        int scrolledAmount = 0;

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child, @NonNull View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

            // With no second line there is nothing to fade or move, so the scroll is left entirely
            // to the parent behavior.
            if(titleSecondLine.getVisibility() == View.GONE) return;
            int dYConsumed = 0;
            boolean shouldUpdateLayout = false;
            float alpha = 0f;    
            // Content scrolled up. Only what is needed to reach secondLineHeight is counted.
            // Example: height 40, amount 30, dy 20 counts 10, giving an amount of 40 and alpha 0.
            if(dyConsumed > 0) {
                if(scrolledAmount < secondLineHeight) {
                    if(scrolledAmount + dyConsumed > secondLineHeight) {
                        dYConsumed = secondLineHeight - scrolledAmount;
                        scrolledAmount = secondLineHeight;
                    } else {
                        dYConsumed = dyConsumed;
                        scrolledAmount += dyConsumed;
                    }
        
                    alpha = 1f - ((float) scrolledAmount / secondLineHeight);
                    shouldUpdateLayout = true;
                }
            } else if(dyConsumed == 0 && dyUnconsumed > 0) {
                if (scrolledAmount >= secondLineHeight) {
                } else {
                    if (scrolledAmount + dyUnconsumed > secondLineHeight) {
                        dYConsumed = secondLineHeight - scrolledAmount;
                        scrolledAmount = secondLineHeight;
                    } else {
                        dYConsumed = dyUnconsumed;
                        scrolledAmount += dYConsumed;
                    }
        
                    alpha = 1f - ((float) scrolledAmount / secondLineHeight);
                    shouldUpdateLayout = true;
                }
            } else if(dyConsumed == 0 && dyUnconsumed < 0) {
                if (scrolledAmount > secondLineHeight) {
                } else if(scrolledAmount <= 0) {
                    // Do nothing
                } else {
                    if(scrolledAmount + dyUnconsumed < 0) {
                        dYConsumed = -scrolledAmount;
                        scrolledAmount = 0;
                    } else {
                        dYConsumed = dyUnconsumed;
                        scrolledAmount += dYConsumed;
                    }
        
                    // Alpha is the share of the line still revealed. Example: amount 10 of 40
                    // gives 0.75.
                    alpha = 1f - ((float) scrolledAmount / secondLineHeight);
                    shouldUpdateLayout = true;
                }
            }
            if(shouldUpdateLayout) {
                titleSecondLine.setAlpha(alpha);
                //Move layout for second line vertically by the consumed scroll offset
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleSecondLine.getLayoutParams();
                // Moves the second line up by the counted distance. A negative count moves it back
                // down.
                int currentMargin = layoutParams.topMargin - dYConsumed;
                //If second line title is fully hidden, set layout to one line form
                boolean switchToOneLine = currentMargin == -secondLineHeight;
                updateTitleLayout(switchToOneLine);
        
                //We don't allow second line title to overscroll in either direction
                if(currentMargin <= 0 && currentMargin >= -secondLineHeight){
                    layoutParams.topMargin = currentMargin;
                    titleSecondLine.setLayoutParams(layoutParams);
                }
            }

           
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

            // Claims every vertical nested scroll, even where the parent behavior would decline,
            // so onNestedScroll always receives vertical scrolls.
            return ((axes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type));
        }
    }
}
