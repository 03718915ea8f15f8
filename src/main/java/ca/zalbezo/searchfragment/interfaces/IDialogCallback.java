/*
 * Implemented by the filter host. The picker calls onFilterValueSelected with the chosen text and
 * the view id.
 */
package ca.zalbezo.searchfragment.interfaces;

import android.view.ViewGroup;

public interface IDialogCallback {
    void onFilterValueSelected(String itemSelected, int viewId);

    String getSelectedValueFromView(ViewGroup advView);

    void updateUIWithSelection(ViewGroup viewGroup, String value);
}
