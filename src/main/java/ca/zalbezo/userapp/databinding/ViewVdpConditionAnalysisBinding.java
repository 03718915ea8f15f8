/*
 * Binds the condition-analysis layout to typed fields. Its root is a LinearLayout holding a graph
 * view, a call-to-action sub-layout, three condition option rows and the container for those rows.
 * Callers either inflate the layout through inflate, which always ends in bind, or pass an already
 * inflated root straight to bind. bind finds each required child in a fixed order and wraps the
 * call-to-action and the three option rows in their own bindings. It throws if any child is
 * absent, so a binding it returns has every field set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.SimpleConditionAnalysisGraphViewV2;
import ca.zalbezo.vdp_ui.databinding.ViewVdpCtaNewBinding;

public final class ViewVdpConditionAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleConditionAnalysisGraphViewV2 simpleGraphConditionAnalysisView;

  /**
   * Holds the binding of the included call-to-action layout rather than a bare view; that
   * binding's getRoot gives the included view itself.
   */
  @NonNull
  public final ViewVdpCtaNewBinding vdpCtaConditionAnalysisCarfax;

  /**
   * The three option rows are bound from the same options layout, so each binding is scoped to its
   * own sub-root and their same-named children do not clash.
   */
  @NonNull
  public final ViewVdpConditionOptionsBinding viewConditionOptionsOne;

  @NonNull
  public final ViewVdpConditionOptionsBinding viewConditionOptionsThree;

  @NonNull
  public final ViewVdpConditionOptionsBinding viewConditionOptionsTwo;

  @NonNull
  public final LinearLayout viewVdpConditionOptions;

  private ViewVdpConditionAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleConditionAnalysisGraphViewV2 simpleGraphConditionAnalysisView,
      @NonNull ViewVdpCtaNewBinding vdpCtaConditionAnalysisCarfax,
      @NonNull ViewVdpConditionOptionsBinding viewConditionOptionsOne,
      @NonNull ViewVdpConditionOptionsBinding viewConditionOptionsThree,
      @NonNull ViewVdpConditionOptionsBinding viewConditionOptionsTwo,
      @NonNull LinearLayout viewVdpConditionOptions) {
    this.rootView = rootView;
    this.simpleGraphConditionAnalysisView = simpleGraphConditionAnalysisView;
    this.vdpCtaConditionAnalysisCarfax = vdpCtaConditionAnalysisCarfax;
    this.viewConditionOptionsOne = viewConditionOptionsOne;
    this.viewConditionOptionsThree = viewConditionOptionsThree;
    this.viewConditionOptionsTwo = viewConditionOptionsTwo;
    this.viewVdpConditionOptions = viewVdpConditionOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpConditionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpConditionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent shape the
    // root's layout params while the caller decides on attaching; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_vdp_condition_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpConditionAnalysisBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.simpleGraphConditionAnalysisView;
      SimpleConditionAnalysisGraphViewV2 simpleGraphConditionAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (simpleGraphConditionAnalysisView == null) {
        break missingId;
      }

      id = R.id.vdp_cta_condition_analysis_carfax;
      View vdpCtaConditionAnalysisCarfax = ViewBindings.findChildViewById(rootView, id);
      if (vdpCtaConditionAnalysisCarfax == null) {
        break missingId;
      }
      // Binding the nested layout can throw its own missing-view error, which names an id inside
      // that layout rather than one checked here.
      ViewVdpCtaNewBinding binding_vdpCtaConditionAnalysisCarfax = ViewVdpCtaNewBinding.bind(vdpCtaConditionAnalysisCarfax);

      id = R.id.view_condition_options_one;
      View viewConditionOptionsOne = ViewBindings.findChildViewById(rootView, id);
      if (viewConditionOptionsOne == null) {
        break missingId;
      }
      ViewVdpConditionOptionsBinding binding_viewConditionOptionsOne = ViewVdpConditionOptionsBinding.bind(viewConditionOptionsOne);

      id = R.id.view_condition_options_three;
      View viewConditionOptionsThree = ViewBindings.findChildViewById(rootView, id);
      if (viewConditionOptionsThree == null) {
        break missingId;
      }
      // Three is looked up before two; this order only decides which id is reported when several
      // are missing.
      ViewVdpConditionOptionsBinding binding_viewConditionOptionsThree = ViewVdpConditionOptionsBinding.bind(viewConditionOptionsThree);

      id = R.id.view_condition_options_two;
      View viewConditionOptionsTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewConditionOptionsTwo == null) {
        break missingId;
      }
      ViewVdpConditionOptionsBinding binding_viewConditionOptionsTwo = ViewVdpConditionOptionsBinding.bind(viewConditionOptionsTwo);

      id = R.id.view_vdp_condition_options;
      LinearLayout viewVdpConditionOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewVdpConditionOptions == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here,
      // after every lookup has passed.
      return new ViewVdpConditionAnalysisBinding((LinearLayout) rootView, simpleGraphConditionAnalysisView,
          binding_vdpCtaConditionAnalysisCarfax, binding_viewConditionOptionsOne,
          binding_viewConditionOptionsThree, binding_viewConditionOptionsTwo, viewVdpConditionOptions);
    }
    // Example: if view_condition_options_two is absent but all earlier ids were found, id still
    // holds that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
