/*
 * Keeps the valuation form's sections in a section recycler adapter and lets callers look up one
 * section by its type.
 */
package ca.zalbezo.userapp.valuation.form;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.valuation.form.sectiondata.BaseValuationFormSection;

public class ValuationFormAdapter extends SectionRecyclerViewAdapter<BaseValuationFormSection> {

    public ValuationFormAdapter(Context ctx, RecyclerView recyclerView) {
        super(ctx, recyclerView, null, false);
    }

    /**
     * Scans mSections in order and returns the first section whose type matches, or null when none
     * does; with duplicate types the earliest one wins.
     */
    public BaseValuationFormSection getFormSection(BaseValuationFormSection.Type type) {
        BaseValuationFormSection section = null;
        for (BaseValuationFormSection s : mSections) {
            if (s.getType() == type) {
                section = s;
                break;
            }
        }
        return section;
    }

}
