/*
 * Wraps the view_simple_condition_analysis_graph_view layout in a holder that exposes its
 * RelativeLayout root and eleven named child views as final fields. Callers either inflate a fresh
 * tree or pass an existing one to bind, and both paths reach the constructor only after every
 * child lookup succeeds. Lookups run in field-declaration order and stop at the first absent ID,
 * so each failure reports one missing view. The holder only keeps references; it sets no text or
 * images on any view.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSimpleConditionAnalysisGraphViewBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It is kept private and typed as RelativeLayout, so
   * getRoot can narrow the ViewBinding return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averagePriceText;

  @NonNull
  public final ImageView conditionIndicator;

  @NonNull
  public final LinearLayout conditionScaleText;

  @NonNull
  public final LinearLayout scale;

  @NonNull
  public final LinearLayout scaleGrey;

  @NonNull
  public final LinearLayout scaleTrans;

  @NonNull
  public final TextView textMileage;

  @NonNull
  public final TextView textMileageDisclaimer;

  @NonNull
  public final TextView txtAverageKm;

  @NonNull
  public final TextView txtHighKm;

  @NonNull
  public final TextView txtLowKm;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. It only stores references.
   */
  private ViewSimpleConditionAnalysisGraphViewBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull TextView averagePriceText,
                                                      @NonNull ImageView conditionIndicator,
                                                      @NonNull LinearLayout conditionScaleText,
                                                      @NonNull LinearLayout scale,
                                                      @NonNull LinearLayout scaleGrey,
                                                      @NonNull LinearLayout scaleTrans,
                                                      @NonNull TextView textMileage,
                                                      @NonNull TextView textMileageDisclaimer,
                                                      @NonNull TextView txtAverageKm,
                                                      @NonNull TextView txtHighKm,
                                                      @NonNull TextView txtLowKm) {
      this.rootView = rootView;
      this.averagePriceText = averagePriceText;
      this.conditionIndicator = conditionIndicator;
      this.conditionScaleText = conditionScaleText;
      this.scale = scale;
      this.scaleGrey = scaleGrey;
      this.scaleTrans = scaleTrans;
      this.textMileage = textMileage;
      this.textMileageDisclaimer = textMileageDisclaimer;
      this.txtAverageKm = txtAverageKm;
      this.txtHighKm = txtHighKm;
      this.txtLowKm = txtLowKm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleConditionAnalysisGraphViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root takes no layout parameters
    // from a container and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleConditionAnalysisGraphViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters. Attaching is left to the explicit
    // addView below, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_simple_condition_analysis_graph_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleConditionAnalysisGraphViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for a chain of nested ifs: any failed lookup breaks out to the
    // error path below, with id still set to the ID being searched.
    missingId: {
      id = R.id.average_price_text;
      TextView averagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceText == null) {
        break missingId;
      }

      id = R.id.condition_indicator;
      ImageView conditionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (conditionIndicator == null) {
        break missingId;
      }

      id = R.id.condition_scale_text;
      LinearLayout conditionScaleText = ViewBindings.findChildViewById(rootView, id);
      if (conditionScaleText == null) {
        break missingId;
      }

      id = R.id.scale;
      LinearLayout scale = ViewBindings.findChildViewById(rootView, id);
      if (scale == null) {
        break missingId;
      }

      id = R.id.scale_grey;
      LinearLayout scaleGrey = ViewBindings.findChildViewById(rootView, id);
      if (scaleGrey == null) {
        break missingId;
      }

      id = R.id.scale_trans;
      LinearLayout scaleTrans = ViewBindings.findChildViewById(rootView, id);
      if (scaleTrans == null) {
        break missingId;
      }

      id = R.id.text_mileage;
      TextView textMileage = ViewBindings.findChildViewById(rootView, id);
      if (textMileage == null) {
        break missingId;
      }

      id = R.id.text_mileage_disclaimer;
      TextView textMileageDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textMileageDisclaimer == null) {
        break missingId;
      }

      id = R.id.txt_average_km;
      TextView txtAverageKm = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageKm == null) {
        break missingId;
      }

      id = R.id.txt_high_km;
      TextView txtHighKm = ViewBindings.findChildViewById(rootView, id);
      if (txtHighKm == null) {
        break missingId;
      }

      id = R.id.txt_low_km;
      TextView txtLowKm = ViewBindings.findChildViewById(rootView, id);
      if (txtLowKm == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null. The cast fails with a
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ViewSimpleConditionAnalysisGraphViewBinding((RelativeLayout) rootView,
          averagePriceText, conditionIndicator, conditionScaleText, scale, scaleGrey, scaleTrans,
          textMileage, textMileageDisclaimer, txtAverageKm, txtHighKm, txtLowKm);
    }
    // Example: if scale_grey is absent, the first four lookups succeed and id is R.id.scale_grey
    // when the break happens. The exception then names that entry rather than a later one such as
    // txt_low_km.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in this exception, so a partially bound holder is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
