/*
 * Resolves the single layout fragment_email_form_lead to its binding class, and turns BR variable
 * ids back into names. A view is bound only if its layout id matches and its tag equals the
 * expected tag string.
 */
package ca.zalbezo.emailforms;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zalbezo.email_forms.R;
import ca.zalbezo.emailforms.databinding.FragmentEmailFormLeadBindingImpl;

/**
 * Maps the emailforms layouts to their bindings: fragment_email_form_lead to
 * FragmentEmailFormLeadBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String FRAGMENT_EMAIL_FORM_LEAD_TAG = "layout/fragment_email_form_lead_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_email_form_lead) {
      return null;
    }
    // When the layout id matches but the root has no tag, or a different one, the method throws
    // instead of returning null.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (FRAGMENT_EMAIL_FORM_LEAD_TAG.equals(tag)) {
      return new FragmentEmailFormLeadBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for fragment_email_form_lead is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // equals is called on the constant, so a null tag returns 0 instead of throwing.
    return FRAGMENT_EMAIL_FORM_LEAD_TAG.equals(tag) ? R.layout.fragment_email_form_lead : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold, which is any id other than BR._all
    // and BR.viewmodel.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder class, so the table is filled by its static initializer the first time
   * convertBrIdToString uses it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewmodel, "viewmodel");
    }
  }
}
