/*
 * Shows a non-cancelable dialog that lists test drive rewards as a two-column grid of gift card
 * images with names, under a title built from the offer's denomination and the vehicle's
 * advertiser name. newInstance puts the vehicle, offer, reward list, tracking info, ad location
 * and calling fragment into fields. onSaveInstanceState writes them to the saved state, and
 * initFromSaveInstanceState reads back any that are still null before the view is built. The
 * positive button hands all six to TestDriveRewardControllerHelper.startTestDriveRewardActivity
 * and the negative button dismisses. show records when the offer was viewed in the test drive
 * reward database.
 */
package ca.zalbezo.userapp.legacy.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.imagecache.ImageFetcher;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.provider.TestDriveRewardDBHelper;
import ca.zalbezo.userapp.legacy.ui.controller.testdrivereward.TestDriveRewardControllerHelper;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveReward;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.CommonConst;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registers itself as the ImageWorker's load handler in onCreate, so each finished image load
 * calls back here to hide the matching caption.
 */
public class TestDriveRewardDialogFragment extends BaseDialogFragment implements ImageWorker.ImageLoadedHandler {
    private static final String KEY_AD_LOCATION = "adLocation";
    private static final String KEY_AD_TRACKING_INFO = "adTrackingInfo";
    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_TEST_DRIVE_REWARD_LIST = "testDriveRewardList";
    private static final String KEY_TEST_DRIVE_REWARD_OFFER = "testDriveRewardOffer";
    private static final String KEY_VEHICLE = "vehicle";
    private static final int NUMBER_OF_COLUMNS = 2;
    private AdLocationHelper.AdLocation mAdLocation;
    private ATAdTrackingInfo mAdTrackingInfo;
    private TextView mDialogTitle;
    private Fragment mFragment;
    /**
     * Holds every card view built for this dialog so onImageLoaded can find the card owning a
     * loaded ImageView; it is created in onCreate, which must run before createView adds to it.
     */
    private ArrayList<View> mGiftCardViewArrayList;
    private ImageWorker mImageWorker;
    private LayoutInflater mInflater;
    private TestDriveRewardOffer mOffer;
    private TableLayout mTableLayout;
    private ArrayList<TestDriveReward> mTestDriveRewardList;
    private ATVehicle mVehicle;

    /**
     * The card joins mGiftCardViewArrayList before its image load starts, so a load that finishes
     * early can still find its card in onImageLoaded.
     */
    private View createTableItem(TestDriveReward testDriveReward) {
        View giftCardView = this.mInflater.inflate(R.layout.view_gift_card_image_with_text, null);
        this.mGiftCardViewArrayList.add(giftCardView);
        ImageView imageView = (ImageView) giftCardView.findViewById(R.id.gift_card_image);
        this.mImageWorker.loadImage(null, testDriveReward.getPhotoUrl(), CommonConst.ImageDownloadSize.MEDIUM, imageView, 400, true, 0, true, null, false);
        TextView textView = (TextView) giftCardView.findViewById(R.id.gift_card_image_text);
        CheckBox checkBox = (CheckBox) giftCardView.findViewById(R.id.gift_card_checkbox);
        // The default gift card drawable sits in the background, behind the image, until a bitmap
        // is set.
        imageView.setBackgroundResource(R.drawable.gift_card_default);
        textView.setText(testDriveReward.getName());
        // The checkbox is never shown in this dialog.
        checkBox.setVisibility(View.GONE);
        // When the ImageView's tag already equals the photo URL, the caption is hidden here
        // instead of waiting for onImageLoaded.
        if (testDriveReward.getPhotoUrl().equals(imageView.getTag())) {
            textView.setVisibility(View.GONE);
        }
        return giftCardView;
    }

    /**
     * Builds rows of two cards; i advances for both columns even past the end, so an odd count
     * leaves one card in the last row. Example: three rewards give a row holding rewards 0 and 1,
     * then a row holding reward 2, with i ending at 4. An empty list adds no rows.
     */
    private void createTableRows() {
        int i = 0;
        while (i < this.mTestDriveRewardList.size()) {
            TableRow tableRow = new TableRow(getActivity());
            tableRow.setGravity(Gravity.CENTER);
            tableRow.setClickable(false);
            for (int column = 0; column < 2; column++) {
                if (i < this.mTestDriveRewardList.size()) {
                    tableRow.addView(createTableItem(this.mTestDriveRewardList.get(i)));
                }
                i++;
            }
            this.mTableLayout.addView(tableRow);
        }
    }

    /**
     * Reads mOffer, mVehicle and the reward list, so they must be set by newInstance or restored
     * before this runs; mInflater is set first because createTableItem inflates with it.
     */
    private View createView() {
        this.mInflater = getActivity().getLayoutInflater();
        View rootView = this.mInflater.inflate(getFragmentLayout(), null);
        this.mTableLayout = (TableLayout) rootView.findViewById(R.id.test_drive_reward_dialog_gift_card_tablelayout);
        createTableRows();
        this.mDialogTitle = (TextView) rootView.findViewById(R.id.test_drive_reward_dialog_title);
        // The title resource takes two format arguments: the denomination as formatted by
        // TestDriveRewardControllerHelper, and the advertiser name.
        this.mDialogTitle.setText(ATApp.getApp().getResources().getString(R.string.test_drive_reward_from, TestDriveRewardControllerHelper.getDenominationString(this.mOffer.getDenomination()), this.mVehicle.advertiserName()));
        return rootView;
    }

    private int getFragmentLayout() {
        return R.layout.fragment_test_drive_reward_dialog;
    }

    /**
     * Restores only fields that are still null, so values set by newInstance win, and a null
     * bundle leaves everything as it is.
     */
    private void initFromSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            if (this.mTestDriveRewardList == null) {
                this.mTestDriveRewardList = Api33Kt.serializableArrayList(bundle, KEY_TEST_DRIVE_REWARD_LIST, TestDriveReward.class);
            }
            if (this.mOffer == null) {
                this.mOffer = Api33Kt.serializable(bundle, KEY_TEST_DRIVE_REWARD_OFFER, TestDriveRewardOffer.class);
            }
            if (this.mVehicle == null) {
                this.mVehicle = Api33Kt.serializable(bundle, KEY_VEHICLE, ATVehicle.class);
            }
            if (this.mAdTrackingInfo == null) {
                this.mAdTrackingInfo = Api33Kt.serializable(bundle, KEY_AD_TRACKING_INFO, ATAdTrackingInfo.class);
            }
            if (this.mAdLocation == null) {
                this.mAdLocation = Api33Kt.serializable(bundle, "adLocation", AdLocationHelper.AdLocation.class);
            }
            if (this.mFragment == null) {
                // getFragment reads back the reference stored by putFragment in
                // onSaveInstanceState; when that key is missing the parent fragment is used
                // instead.
                this.mFragment = bundle.containsKey(KEY_FRAGMENT) ? getParentFragmentManager().getFragment(bundle, KEY_FRAGMENT) : getParentFragment();
            }
        }
    }

    /**
     * The arguments bundle stays empty; every value lives in fields until onSaveInstanceState
     * writes it into the saved state.
     */
    public static TestDriveRewardDialogFragment newInstance(Fragment fragment, ATVehicle aTVehicle, TestDriveRewardOffer testDriveRewardOffer, ArrayList<TestDriveReward> arrayList, ATAdTrackingInfo aTAdTrackingInfo, AdLocationHelper.AdLocation adLocation) {
        TestDriveRewardDialogFragment testDriveRewardDialogFragment = new TestDriveRewardDialogFragment();
        testDriveRewardDialogFragment.setArguments(new Bundle());
        testDriveRewardDialogFragment.setVehicle(aTVehicle);
        testDriveRewardDialogFragment.setOffer(testDriveRewardOffer);
        testDriveRewardDialogFragment.setTestDriveRewardList(arrayList);
        testDriveRewardDialogFragment.mAdTrackingInfo = aTAdTrackingInfo;
        testDriveRewardDialogFragment.mAdLocation = adLocation;
        // mFragment is saved through the fragment manager, or taken from the parent fragment,
        // so the positive button can use it after re-creation.
        testDriveRewardDialogFragment.mFragment = fragment;
        return testDriveRewardDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The image worker and card list must exist before onCreateDialog builds the cards that
        // use them.
        this.mImageWorker = new ImageFetcher(getActivity());
        this.mImageWorker.setImageLoadedHandler(this);
        this.mGiftCardViewArrayList = new ArrayList<>();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Runs before createView because the view reads the restored offer, vehicle and reward
        // list.
        initFromSaveInstanceState(bundle);
        // Back presses and outside touches do not close the dialog; only its two buttons do.
        setCancelable(false);
        AlertDialog.Builder view = new AlertDialog.Builder(getActivity()).setView(createView());
        // The listener reads the fields when clicked, so values restored after re-creation are the
        // ones handed on.
        view.setPositiveButton(R.string.test_drive_reward_get_offer, (dialogInterface, i) -> TestDriveRewardControllerHelper.startTestDriveRewardActivity(TestDriveRewardDialogFragment.this.mFragment, TestDriveRewardDialogFragment.this.mVehicle, TestDriveRewardDialogFragment.this.mOffer, TestDriveRewardDialogFragment.this.mTestDriveRewardList, TestDriveRewardDialogFragment.this.mAdTrackingInfo, TestDriveRewardDialogFragment.this.mAdLocation));
        view.setNegativeButton(R.string.test_drive_reward_no_thanks, (dialogInterface, i) -> TestDriveRewardDialogFragment.this.dismiss());
        return view.create();
    }

    @Override
    public void onImageFailedToLoad(ImageView imageView, String url) {
    }

    @Override
    public void onImageLoaded(ImageView imageView, String url, Bitmap bitmap) {
        Iterator<View> it = this.mGiftCardViewArrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                View next = it.next();
                ImageView cardImageView = (ImageView) next.findViewById(R.id.gift_card_image);
                if (cardImageView != null && cardImageView.equals(imageView)) {
                    ((TextView) next.findViewById(R.id.gift_card_image_text)).setVisibility(View.GONE);
                    break;
                }
            } else {
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable(KEY_TEST_DRIVE_REWARD_LIST, this.mTestDriveRewardList);
        bundle.putSerializable(KEY_TEST_DRIVE_REWARD_OFFER, this.mOffer);
        bundle.putSerializable(KEY_VEHICLE, this.mVehicle);
        bundle.putSerializable(KEY_AD_TRACKING_INFO, this.mAdTrackingInfo);
        bundle.putSerializable("adLocation", this.mAdLocation);
        // The fragment is saved only while it is added and shares this dialog's parent
        // FragmentManager, because putFragment only accepts fragments held by that manager;
        // otherwise restoration falls back to the parent fragment.
        if (this.mFragment != null && this.mFragment.isAdded() && this.mFragment.getParentFragmentManager() == getParentFragmentManager()) {
            getParentFragmentManager().putFragment(bundle, KEY_FRAGMENT, this.mFragment);
        }
    }

    public void setOffer(TestDriveRewardOffer testDriveRewardOffer) {
        this.mOffer = testDriveRewardOffer;
    }

    public void setTestDriveRewardList(ArrayList<TestDriveReward> arrayList) {
        this.mTestDriveRewardList = arrayList;
    }

    public void setVehicle(ATVehicle aTVehicle) {
        this.mVehicle = aTVehicle;
    }

    /**
     * Does nothing if isDialogFragmentShowing reports a dialog already showing; otherwise shows
     * under BaseDialogFragment.TAG and stores the current time in milliseconds against the
     * vehicle's company ids, so mVehicle must be set first.
     */
    public void show(FragmentManager fragmentManager) {
        if (!isDialogFragmentShowing(fragmentManager)) {
            super.show(fragmentManager, BaseDialogFragment.TAG);
            TestDriveRewardDBHelper.storeOfferViewTime(TraderApplication.getTraderDB(), this.mVehicle.getCompanyForeignId(), this.mVehicle.getCompanySourceIdInt(), System.currentTimeMillis());
        }
    }
}
