/*
 * Builds the ordered list of valuation summary sections and hands it to the adapter. The
 * constructor only stores the adapter, estimate, vehicle year, make and model, and the owning
 * fragment, so init must be called afterwards. init walks the KEYS enum in declaration order,
 * which fixes the screen order: title, trade-in, private sale, price difference, list-for-free
 * button, one section per FAQ, then the disclaimer. Each call to init starts a new list and passes
 * it to the adapter.
 */
package ca.zalbezo.userapp.valuation.summary;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSectionItem;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.userapp.valuation.models.ValuationFAQ;
import ca.zalbezo.userapp.valuation.summary.sectiondata.BaseValuationSummarySection;
import ca.zalbezo.userapp.valuation.summary.sectiondata.DisclaimerSection;
import ca.zalbezo.userapp.valuation.summary.sectiondata.EstimateSection;
import ca.zalbezo.userapp.valuation.summary.sectiondata.FAQExpandableSection;
import ca.zalbezo.userapp.valuation.summary.sectiondata.FAQSectionItem;
import ca.zalbezo.userapp.valuation.summary.sectiondata.ListForFreeSection;
import ca.zalbezo.userapp.valuation.summary.sectiondata.TitleSection;

import java.util.ArrayList;

public class ValuationSummaryController {


    private SectionRecyclerViewAdapter adapter;
    private AllEstimate estimate;
    private String make;
    private String model;
    private String year;
    private ArrayList<AbstractRecyclerSection> sections;
    private ValuationSummaryFragment fragment;

    /**
     * The parameter order is year, make, model, which differs from the field order below.
     */
    public ValuationSummaryController(SectionRecyclerViewAdapter adapter, AllEstimate estimate, String year, String make, String model, ValuationSummaryFragment fragment) {
        this.adapter = adapter;
        this.estimate = estimate;
        this.make = make;
        this.year = year;
        this.model = model;
        this.fragment = fragment;
    }

    public void init() {
        sections = new ArrayList<>();

        for (BaseValuationSummarySection.KEYS key : BaseValuationSummarySection.KEYS.values()) {
            // The section stays null for FAQ, which adds its own sections inside the loop, and for
            // FAQItem, which has no case. The null check below then skips both.
            AbstractRecyclerSection section = null;
            switch (key) {
                case Title:
                    section = new TitleSection(key,year,make,model);
                    break;
                case TradeIn:
                // All three estimate cards share one class, and the key decides which figures each
                // card shows.
                case PriceDifference:
                case PrivateSale:
                    section = new EstimateSection(key, estimate);
                    break;
                case FAQ:
                    // Each FAQ becomes its own collapsed expandable section with one child item
                    // holding the answer. These are added straight to the list in the estimate's
                    // FAQ order, so an empty FAQ list adds nothing.
                    for (ValuationFAQ faq: estimate.getValuationFAQList()) {
                        FAQExpandableSection faqExpandableSection = new FAQExpandableSection(adapter);
                        // The title is also used as the base of the content description, and
                        // setTitle appends the section's sequence number to it.
                        faqExpandableSection.setTitle(faq.getTitle(), faq.getTitle());
                        faqExpandableSection.setIsExpanded(false);
                        FAQSectionItem item = new FAQSectionItem(faq.getDescription());
                        ArrayList<AbstractRecyclerSectionItem> items = new ArrayList<>();
                        items.add(item);
                        faqExpandableSection.setItems(items);

                        sections.add(faqExpandableSection);
                    }
                    break;
                case ListForFreeButton:
                    // The fragment's activity is read once here, at build time, and the button
                    // later launches from it.
                    section = new ListForFreeSection(key, fragment.getActivity());
                    break;
                case Disclaimer:
                    section = new DisclaimerSection(estimate.getValuationsDisclaimer());
                    break;
            }
            if (section != null) {
                sections.add(section);
            }
        }
        // The adapter gets the complete list only after every key has been handled.
        adapter.setSections(sections);
    }

}
