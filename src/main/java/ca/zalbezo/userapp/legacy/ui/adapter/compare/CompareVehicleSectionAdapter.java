/*
 * Feeds a sectioned list that compares vehicles side by side, with one row per attribute: a label
 * column followed by one column per vehicle. setupCompareAdapter takes the vehicle list and the
 * flat attribute list. It replaces the options and highlights placeholder rows with one check-list
 * row per distinct value found across the vehicles, then records where each section starts; a
 * section is opened by any attribute whose parent type is empty. The section and row queries
 * translate between section-relative rows and indexes into that flat list through those start
 * positions. Each row view is built fresh from its attribute, showing text, a rating bar, a photo
 * or a call or email action for each vehicle.
 */
package ca.zalbezo.userapp.legacy.ui.adapter.compare;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.imagecache.ImageFetcher;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.compare.CompareAttribute;
import ca.zalbezo.userapp.model.newcar.VehicleHighlightPackage;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;

import com.applidium.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The {@link SectionAdapter} is responsible for passing views to {@link HeaderListView}.
 * This view uses the observer pattern to provide feedback to listeners (in our case the
 * activity hosting the list)
 */
public class CompareVehicleSectionAdapter extends SectionAdapter {
    protected LayoutInflater mInflater;
    protected VehicleCategory mCategory;
    protected ImageWorker mImageWorker;
    protected Activity mActivity;

    /**
     * Index into mCompareAttribute where each section starts; a leading -1 marks attributes that
     * come before any header. It stays null until setupCompareAdapter runs, so every section query
     * needs that call first.
     */
    private ArrayList<Integer> mCompareAttributePosition;
    private ArrayList<ATVehicle> mCompareVehicles;
    /**
     * The caller's own list, kept by reference and edited in place by the option, highlight and
     * empty-row passes.
     */
    private ArrayList<CompareAttribute> mCompareAttribute;
    /**
     * Distinct highlight packages from new vehicles, sorted by the package comparator.
     */
    private ArrayList<VehicleHighlightPackage> mVehicleHighlights;
    /**
     * Distinct option strings from pre-owned vehicles, in natural string order.
     */
    private ArrayList<String> mVehicleOptions;
    private ICompareAction mCompareAction;

    /**
     * Receives taps on a call or email cell with the vehicle of that column. That vehicle can be
     * null, since null entries in the vehicle list still get cells.
     */
    public interface ICompareAction {
        public void callSeller(ATVehicle vehicle);
        public void emailSeller(ATVehicle vehicle);
    }

    public CompareVehicleSectionAdapter(Activity context, VehicleCategory category, ICompareAction action) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mActivity = context;
        mInflater = mActivity.getLayoutInflater();
        mCategory = category;
        mCompareAction = action;
        // Each adapter gets its own image fetcher, used only for the photo cells.
        mImageWorker = new ImageFetcher(mActivity);

        // want the section Adapter to show the very first
        mAllowFirstItemHeader = true;
    }

    /**
     * Expands the highlights placeholder. The scan stops once both a 'vehicle_highlights' header
     * and a 'vehicle_highlights_item' placeholder have been seen; if either is absent the list is
     * left untouched.
     */
    private void addVehicleHighlightsToCompareAttribute() {
        int position_highlighs = -1;
        int position_highlighs_item = -1;

        for (int i = 0; i < mCompareAttribute.size(); i++) {
            if ("vehicle_highlights".equals(mCompareAttribute.get(i).getType())) {
                position_highlighs = i;
            }
            if ("vehicle_highlights_item".equals(mCompareAttribute.get(i).getType())) {
                position_highlighs_item = i;
            }
            if (position_highlighs >= 0 && position_highlighs_item >=0) {
                break;
            }
        }
        if (position_highlighs < 0 || position_highlighs_item < 0) {
            return;
        }

        CompareAttribute vehicle_highlights = mCompareAttribute.get(position_highlighs);
        CompareAttribute vehicle_highlights_item = mCompareAttribute.get(position_highlighs_item);

        ArrayList<CompareAttribute> highlights = new ArrayList<CompareAttribute>();
        if (mVehicleHighlights.size() > 0) {
            // The placeholder is removed first so the generated rows, inserted at its old index,
            // take its place. With the placeholder at 8 and three packages, indexes 8 to 10 become
            // the three rows and later attributes move down by two.
            mCompareAttribute.remove(vehicle_highlights_item);
            for (VehicleHighlightPackage item : mVehicleHighlights) {
                // Each row is typed as an item child of 'vehicle_highlights', with the package
                // name as both text arguments and the check-list category, so it renders as a
                // check-mark cell.
                CompareAttribute cmp = new CompareAttribute("vehicle_highlights_item", item.getName(), item.getName(), "vehicle_highlights", CompareAttribute.DefaultCompareCategory.CHECK_LIST.ordinal());
                highlights.add(cmp);
            }
            mCompareAttribute.addAll(position_highlighs_item, highlights);
        } else {
            // remove no vehicle has vehicle highlights, remove both name and item
            mCompareAttribute.remove(vehicle_highlights);
            mCompareAttribute.remove(vehicle_highlights_item);
        }
    }

    /**
     * Same expansion as for highlights, applied to the 'options' header and its 'options_item'
     * placeholder, using the collected option strings.
     */
    private void addVehicleOptionsToCompareAttribute() {
        int position_options = -1;
        int position_options_item = -1;

        for (int i = 0; i < mCompareAttribute.size(); i++) {
            if ("options".equals(mCompareAttribute.get(i).getType())) {
                position_options = i;
            }
            if ("options_item".equals(mCompareAttribute.get(i).getType())) {
                position_options_item = i;
            }
            if (position_options >= 0 && position_options_item >=0) {
                break;
            }
        }
        if (position_options < 0 || position_options_item < 0) {
            return;
        }

        CompareAttribute options_cmp = mCompareAttribute.get(position_options);
        CompareAttribute options_item_cmp = mCompareAttribute.get(position_options_item);

        ArrayList<CompareAttribute> options = new ArrayList<CompareAttribute>();
        if (mVehicleOptions.size() > 0) {
            mCompareAttribute.remove(options_item_cmp);
            for (String item : mVehicleOptions) {
                CompareAttribute cmp = new CompareAttribute("options_item", item, item, "options", CompareAttribute.DefaultCompareCategory.CHECK_LIST.ordinal());
                options.add(cmp);
            }
            mCompareAttribute.addAll(position_options_item, options);
        } else {
            // remove no vehicle has options, remove both name and item
            mCompareAttribute.remove(options_cmp);
            mCompareAttribute.remove(options_item_cmp);
        }
    }

    /**
     * Builds one comparison row: the label followed by one cell per vehicle.
     */
    private void compareAdFieldBuilder(int section, int row, View v, ViewGroup.LayoutParams compRowParams,
                                       ViewGroup.LayoutParams compColParams, ViewGroup.LayoutParams compValParams) {

        // Set once any vehicle's cell reports a value; below, it decides whether a call or email
        // row is shown at all.
        boolean foundValue = false;

        final CompareAttribute compareAttribute = (CompareAttribute) getRowItem(section, row);
        // Dividers are 2 pixels wide, fill the row height and take no weight, so only the label
        // and vehicle cells share the remaining width.
        LinearLayout.LayoutParams compImageParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.FILL_PARENT, 0);
        LinearLayout specLayout = (LinearLayout) v.findViewById(R.id.specLayout);
        specLayout.removeAllViewsInLayout();
        specLayout.setLayoutParams(compRowParams);

        LinearLayout specDivider = (LinearLayout) v.findViewById(R.id.specDivider);
        specDivider.setVisibility(View.GONE); // turn off for compare

        // build the label
        setSpecCompareLabel(compareAttribute, compareAttribute.getLabel(), specLayout, compColParams);

        View specCellImageDivider = mInflater.inflate(R.layout.view_compare_spec_divider, specLayout, false);
        specCellImageDivider.setLayoutParams(compImageParams);
        specLayout.addView(specCellImageDivider);

        // Adds one cell and one divider per vehicle. With three vehicles the row holds the label,
        // four dividers and three cells, eight children in all.
        for (ATVehicle vehicle : mCompareVehicles) {
            boolean result = false;
            switch (compareAttribute.getDefaultType()) {
                case IMAGE:
                    // Photo rows fall back to a text cell for a null vehicle.
                    // setSpecCompareAdImage reports a value in every case, so photo rows always
                    // count as found.
                    if (vehicle != null) {
                        result = setSpecCompareAdImage(vehicle, specLayout, compValParams);
                        if (!foundValue && result) {
                            foundValue = true;
                        }
                    } else {
                        result = setSpecCompareAdField(compareAttribute, vehicle, specLayout, compValParams);
                        if (!foundValue && result) {
                            foundValue = true;
                        }
                    }
                    break;
                default:
                    result = setSpecCompareAdField(compareAttribute, vehicle, specLayout, compValParams);
                    if (!foundValue && result) {
                        foundValue = true;
                    }
                    break;
            }

            specCellImageDivider = mInflater.inflate(R.layout.view_compare_spec_divider, specLayout, false);
            specCellImageDivider.setLayoutParams(compImageParams);
            specLayout.addView(specCellImageDivider);
        }
        // A call or email child row where no vehicle produced a value is emptied entirely, label
        // included, leaving a blank row.
        if (!foundValue && !StringHelper.isEmpty(compareAttribute.getParentType())
                && ("email_seller".equals(compareAttribute.getType())|| "call_seller".equals(compareAttribute.getType()))) {
            specLayout.removeAllViewsInLayout();
        }
    }

    // using for inner section
    private ArrayList<Integer> computePosition() {
        // Two passes. The first drops attributes that have neither a parent type nor a label,
        // stepping i back so the element shifted into the removed slot is checked too. The second
        // records the index of every remaining attribute with an empty parent type as a section
        // start.
        ArrayList<Integer> array = new ArrayList<Integer>();
        // base on mCompareAttribute to find the position
        // if getParentType is empty
        for (int i = 0; i < mCompareAttribute.size(); i++ ) {
            if (StringHelper.isEmpty(mCompareAttribute.get(i).getParentType())
                    && StringHelper.isEmpty(mCompareAttribute.get(i).getLabel())) {
                mCompareAttribute.remove(i);
                i--;
            }
        }
        for (int i = 0; i < mCompareAttribute.size(); i++ ) {
            if (StringHelper.isEmpty(mCompareAttribute.get(i).getParentType())) {
                array.add(Integer.valueOf(i));
                continue;
            }
            // if first one is null means we do not have section
            if (i == 0) {
                array.add(Integer.valueOf(-1));
            }
        }
        return array;
    }

    /**
     * Looks up a section's start index. It returns 0 when there are no sections, the last start
     * for a section past the end, and the first start for a negative section. The result can be -1
     * for a leading headerless section.
     */
    private int getSectionPosition(int section) {
        int res = 0;
        if (mCompareAttributePosition.size() > 0) {
            if (section >= mCompareAttributePosition.size()) {
                res = mCompareAttributePosition.get(mCompareAttributePosition.size() - 1);
            } else {
                res = mCompareAttributePosition.get(section >= 0 ? section : 0);
            }
        }
        return res;
    }

    /**
     * Collects packages only from non-null new vehicles with at least one package, de-duplicates
     * them through a HashSet and sorts them before expanding the placeholder. It needs
     * mCompareVehicles and mCompareAttribute already set.
     */
    private void initVehicleHighlights() {
        mVehicleHighlights = new ArrayList<VehicleHighlightPackage>();
        Set<VehicleHighlightPackage> set = new HashSet<VehicleHighlightPackage>();
        for (ATVehicle vehicle : mCompareVehicles) {
            // only new car has highlights
            if (vehicle != null && vehicle.getNewCarPricingInfo() != null
                    && vehicle.getNewCarPricingInfo().getVehicleHighlightPackagesSize() > 0
                    && vehicle.isNew()) {
                set.addAll(vehicle.getNewCarPricingInfo().getVehicleHighlightPackages());
            }
        }
        mVehicleHighlights.addAll(set);
        Collections.sort(mVehicleHighlights, VehicleHighlightPackage.mAlphabetcialComparitor);
        addVehicleHighlightsToCompareAttribute();
    }

    /**
     * Collects options only from non-null pre-owned vehicles, so new and pre-owned vehicles feed
     * separate lists. Duplicates collapse in the set and the result is sorted before the
     * placeholder is expanded.
     */
    private void initVehicleOptions() {
        mVehicleOptions = new ArrayList<String>();
        Set<String> set = new HashSet<String>();
        for (ATVehicle vehicle : mCompareVehicles) {
            // only preowned car has options
            if (vehicle != null && vehicle.getAdOptions() != null
                    && !vehicle.isNew()) {
                set.addAll(vehicle.getAdOptions());
            }
        }
        mVehicleOptions.addAll(set);
        Collections.sort(mVehicleOptions);
        addVehicleOptionsToCompareAttribute();
    }

    /**
     * Adds one text cell for a vehicle and reports whether the attribute's string for that vehicle
     * is non-empty; the rating branch instead reports whether a rating bar was shown. The branches
     * are exclusive, so rating, call and email handling is reached only for rows whose parent type
     * is set.
     */
    private boolean setSpecCompareAdField(CompareAttribute compareAttribute, final ATVehicle vehicle, LinearLayout specLayout, ViewGroup.LayoutParams compValParams) {
        TextView specCompareTxt = (TextView) mInflater.inflate(R.layout.view_compare_spec_textview, specLayout, false);
        String value = compareAttribute.getVehicleAttributeString(vehicle);
        specCompareTxt.setText(value);
        specCompareTxt.setLayoutParams(compValParams);
        if ("options_item".equals(compareAttribute.getType()) || "vehicle_highlights_item".equals(compareAttribute.getType())) {
            specCompareTxt.setTextAppearance(mActivity, R.style.compareSpecCheckMark);
        } else if (StringHelper.isEmpty(compareAttribute.getParentType())) {
            // On a section header, the options header shows N/A for new vehicles and the
            // highlights header shows it for pre-owned ones, matching which vehicles feed each
            // list. The return value still follows the attribute string, not the N/A text.
            if ("options".equals(compareAttribute.getType()) && vehicle != null && vehicle.isNew()) {
                // show N/A for new
                specCompareTxt.setText(R.string.data_not_available);
                specCompareTxt.setGravity(Gravity.CENTER);
                specCompareTxt.setTextAppearance(mActivity, R.style.compareSpecTitleText);
            } else  if ("vehicle_highlights".equals(compareAttribute.getType()) && vehicle != null && !vehicle.isNew()) {
                // show N/A for preowned
                specCompareTxt.setText(R.string.data_not_available);
                specCompareTxt.setGravity(Gravity.CENTER);
                specCompareTxt.setTextAppearance(mActivity, R.style.compareSpecTitleText);
            }
        } else if ("overall_rating".equals(compareAttribute.getType())) {
            // A null or non-numeric value makes Float.parseFloat throw, so the plain text cell is
            // shown instead and the cell counts as having no value.
            try {
                RatingBar ratingBar;
                View viewRatingBar = mInflater.inflate(R.layout.view_rating_bar, specLayout, false);
                viewRatingBar.setLayoutParams(compValParams);
                ratingBar = (RatingBar)viewRatingBar.findViewById(R.id.ratingBar);
                ratingBar.setRating(Float.parseFloat(value));
                specLayout.addView(viewRatingBar);
                return true;
            } catch (Exception e) {
                specLayout.addView(specCompareTxt);
                return false;
            }
        } else if ("call_seller".equals(compareAttribute.getType())) {
            specCompareTxt.setTextAppearance(mActivity, R.style.compareSpecActionText);
            // The listener captures this column's vehicle and forwards the tap only when an action
            // handler was given.
            specCompareTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCompareAction != null) {
                        mCompareAction.callSeller(vehicle);
                    }
                }
            });
        } else if ("email_seller".equals(compareAttribute.getType())) {
            specCompareTxt.setTextAppearance(mActivity, R.style.compareSpecActionText);
            specCompareTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCompareAction != null) {
                        mCompareAction.emailSeller(vehicle);
                    }
                }
            });
        }
        // Reached by every branch except the rating one, which adds its own view and returns
        // early.
        specLayout.addView(specCompareTxt);
        return StringHelper.isNotEmpty(value);
    }

    /**
     * Adds a photo cell that opens the vehicle's ad details when tapped, showing the photo count.
     * With no image URL it shows the category's default image and hides the counter. Returns true
     * in every case, including a null vehicle, which adds nothing.
     */
    private boolean setSpecCompareAdImage(final ATVehicle vehicle, LinearLayout specLayout, ViewGroup.LayoutParams compValParams) {
        if (vehicle != null) {
            View viewimage = mInflater.inflate(R.layout.view_compare_spec_image, specLayout, false);
            ImageView mainImage = (ImageView)viewimage.findViewById(R.id.mainImage);
            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppHelper.startAdDetailsActivity(mActivity, AdLocationHelper.AdLocation.COMPARE_VEHICLE_SCREEN, vehicle, 0);
                }
            });
            if (!StringHelper.isEmpty(vehicle.getMainImageUrl())) {

                mImageWorker.loadImage(
                        null,
                        vehicle.getMainImageUrl(), CommonConst.ImageDownloadSize.MEDIUM, mainImage, 300, true, vehicle.getCategory().getDefaultImgResId(), true, null);
                TextView tvImageCounter = (TextView) viewimage.findViewById(R.id.imageCounter);
                tvImageCounter.setText(Integer.toString(vehicle.getTotalPhotoCount()));
            } else {
                mainImage.setBackgroundResource(vehicle.getCategory().getDefaultImgResId());
                RelativeLayout imageCounterContainer = (RelativeLayout) viewimage.findViewById(R.id.imageCounterContainer);
                imageCounterContainer.setVisibility(View.GONE);
            }

            viewimage.setLayoutParams(compValParams);
            specLayout.addView(viewimage);
        }
        return true;
    }

    /**
     * Adds the label column. Section headers, those with an empty parent type, use the title style
     * with one pixel of bottom padding, and the label icon is always hidden.
     */
    private void setSpecCompareLabel(final CompareAttribute compAttribute, String txt, LinearLayout specLayout, ViewGroup.LayoutParams compColParams) {
        LinearLayout viewlabel = (LinearLayout) mInflater.inflate(R.layout.view_compare_spec_label, specLayout, false);
        viewlabel.setLayoutParams(compColParams);
        TextView tv1 = (TextView) viewlabel.findViewById(R.id.specLabel);
        tv1.setLayoutParams(compColParams);
        if (StringHelper.isEmpty(compAttribute.getParentType())) {
            tv1.setTextAppearance(mActivity, R.style.compareSpecTitleLabel);
            tv1.setPadding(0, 0, 0, 1);
        }
        tv1.setText(txt);
        ImageView specCompareImage = (ImageView) viewlabel.findViewById(R.id.specLabelImage);
        specCompareImage.setVisibility(View.GONE); // turn off for compare
        specLayout.addView(viewlabel);
    }

    /**
     * Builds a new view on every call and does not reuse the passed view. labelParams is passed in
     * the compColParams slot, so the label and each vehicle cell get zero width with weight 1.
     * With three vehicles, each of the four columns takes a quarter of the width left after the
     * dividers.
     */
    @Override
    public View getRowView(int section, final int row, View converView, ViewGroup parent) {

        ViewGroup.LayoutParams compRowParams ;
        ViewGroup.LayoutParams compValParams;
        ViewGroup.LayoutParams labelParams;

        View specCell;

        specCell = mInflater.inflate(R.layout.view_specification_item, parent, false);
        compRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams mReserveTop = (ViewGroup.MarginLayoutParams) compRowParams;
        mReserveTop.setMargins(0, 0, 0, 0); // set the top margin to 0
        compValParams =  new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        labelParams =  new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.FILL_PARENT, 1f);

        compareAdFieldBuilder(section, row, specCell, compRowParams, labelParams, compValParams);
        // The content description uses the flat index: a section start of 3 and row 2 give
        // 'CompareVehicle_5'. A -1 start is counted as 0.
        specCell.setContentDescription("CompareVehicle_" + (getAbsoluteSectionPosition(section) + row));
        return specCell;
    }

    /**
     * Turns the -1 marker of a leading headerless section into 0 so it can index the list.
     */
    private int getAbsoluteSectionPosition(int section) {
        int absPos = getSectionPosition(section);
        return absPos < 0 ? 0 : absPos;
    }

    /**
     * Resolves a row to the attribute at the section start plus the row. A section beyond the
     * known starts falls back to using the row as a direct index.
     */
    @Override
    public Object getRowItem(int section, int row) {
        // map the position from section (indepedent start from 0 position)
        if (section < mCompareAttributePosition.size()) {
            return mCompareAttribute.get(getAbsoluteSectionPosition(section) + row);
        } else {
            return mCompareAttribute.get(row);
        }

    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return super.getSectionHeaderItemViewType(section);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return getRowView(section, 0, convertView, parent);
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return super.getSectionHeaderViewTypeCount();
    }

    /**
     * A leading section marked -1 reports no header.
     */
    @Override
    public boolean hasSectionHeaderView(int section) {
        return (mCompareAttributePosition.size() > 0) && (getSectionPosition(section) >= 0);
    }

    @Override
    public void refreshSectionHeaderView(View header) {}

    /**
     * One section per recorded start, including a leading -1 entry; zero when no attribute has an
     * empty parent type.
     */
    @Override
    public int numberOfSections() {
        return mCompareAttributePosition.size();
    }

    /**
     * Never Depend on the array base on original order
     */
    @Override
    protected int getRowInSection(int itemPosition){
        return itemPosition - numberOfCellsBeforeSection(getSection(itemPosition));
    }

    /**
     * Returns the section containing the passed item position.
     */
    @Override
    protected int getSection(int itemPosition) {
        int section = 0;
        while(section < numberOfSections() && numberOfCellsBeforeSection(section) <= itemPosition) {
            section++;
        }
        section -= 1;
        if (section < 0) {
            // found the very first section
            section = 0;
        }
        return section;
    }

    /**
     * Returns the number of the first cell of a section (section headers included).
     * @return  number of the first cell inside the section
     * @throws  IllegalArgumentException
     */
    @Override
    protected int numberOfCellsBeforeSection(int section) {
        if (section < 0) throw new IllegalArgumentException("section is " + section);
        int numberOfSections = numberOfSections();
        if (section >= numberOfSections)
            throw new IllegalArgumentException(
                    "section " + section + " > numberOfSections " + numberOfSections);
        int sectionPosition = getSectionPosition(section);
        return sectionPosition < 0 ? 0 : sectionPosition;
    }

    /**
     * Row counts come from the gap between section starts, less one for the header. Example: starts
     * [0, 3] with 5 rows gives section 0 = 3 - 0 - 1 = 2 and section 1 = 5 - 3 - 1 = 1. With
     * no sections, every attribute is a row. With one section, the count is the total minus the
     * section index.
     */
    @Override
    public int numberOfRows(int section) {
        if (section < 0) throw new IllegalArgumentException("Invalid section " + section);

        int totalSecions = numberOfSections();
        int totalComparatton = mCompareAttribute.size();

        if (section >= totalSecions) {
            throw new IllegalArgumentException("Invalid section " + section + " totalSecions=" + totalSecions);
        }
        if (mCompareAttributePosition.size() == 0) {
            return totalComparatton;
        }
        // With a single section the bounds check has already forced the section to 0, so this is
        // the full attribute count.
        if (mCompareAttributePosition.size() == 1){
            return totalComparatton - section;
        } else if (section >= mCompareAttributePosition.size() - 1) {
            return totalComparatton - getAbsoluteSectionPosition(section) - 1;
        }
        // should sum the header together
        return getAbsoluteSectionPosition(section + 1) - getAbsoluteSectionPosition(section) - 1;
    }

    /**
     * Must run before the list is queried. Options are expanded before highlights, and section
     * starts are computed only afterwards, because each expansion inserts or removes attributes
     * and shifts every later index. The passed list itself is edited.
     */
    public void setupCompareAdapter(ArrayList<ATVehicle> compareItems, ArrayList<CompareAttribute> compareAttribute) {
        mCompareVehicles = compareItems;
        mCompareAttribute = compareAttribute;
        // add option, highlight before position
        initVehicleOptions();
        initVehicleHighlights();
        mCompareAttributePosition = computePosition();
    }

    @Override
    public int numberOfTotalCells() {
        return mCompareAttribute.size();
    }

}
