/*
 * Binds the fourteen child views of the view_vdp_fuel_economy_yearly_fuel_cost layout to typed
 * final fields, so callers reach them without repeated findViewById lookups. Both inflate
 * overloads build a view tree from that layout and pass it to bind. bind resolves every child by
 * its R.id and hands them, with the RelativeLayout root, to the private constructor. bind can also
 * be called directly on a tree inflated elsewhere. The result is all-or-nothing: if any child is
 * absent, no binding is built and a NullPointerException names the first missing ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * Instances come only from bind, because the constructor is private. Each one holds nothing but
 * references into a single inflated tree.
 */
public final class ViewVdpFuelEconomyYearlyFuelCostBinding implements ViewBinding {
  /**
   * This is the value getRoot returns. bind casts the supplied root to RelativeLayout, so a layout
   * whose top element is another class fails with ClassCastException, and only after every child
   * has been found.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView fuelEconomoyFuelCostLabel;

  @NonNull
  public final TextView fuelEconomoyFuelCostPremiumUnleaded;

  @NonNull
  public final TextView fuelEconomoyFuelCostUnit;

  @NonNull
  public final TextView fuelEconomoyYearlyFuelCostLabel;

  @NonNull
  public final TextView fuelEconomoyYearlyFuelCostValue;

  @NonNull
  public final TextView fuelEconomoyYearlyFuelCostValueLabel;

  /**
   * This and fuelEconomoyYearlyKmValue are the two EditText children; bind rejects the tree if a
   * view under either ID is not an EditText.
   */
  @NonNull
  public final EditText fuelEconomoyYearlyFuelCostValuePerLitre;

  @NonNull
  public final TextView fuelEconomoyYearlyKmLabel;

  @NonNull
  public final TextView fuelEconomoyYearlyKmPremiumUnleaded;

  /**
   * The only SeekBar child. The lookup in bind is assigned to a SeekBar variable, so a view of
   * another class under this ID fails there.
   */
  @NonNull
  public final SeekBar fuelEconomoyYearlyKmSlider;

  @NonNull
  public final TextView fuelEconomoyYearlyKmSliderMaxValue;

  @NonNull
  public final TextView fuelEconomoyYearlyKmSliderMinValue;

  @NonNull
  public final TextView fuelEconomoyYearlyKmUnit;

  @NonNull
  public final EditText fuelEconomoyYearlyKmValue;

  /**
   * Arguments arrive already checked non-null by bind, and their order must match the single call
   * there, since many share the TextView type and a swap would still compile.
   */
  private ViewVdpFuelEconomyYearlyFuelCostBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView fuelEconomoyFuelCostLabel,
      @NonNull TextView fuelEconomoyFuelCostPremiumUnleaded,
      @NonNull TextView fuelEconomoyFuelCostUnit,
      @NonNull TextView fuelEconomoyYearlyFuelCostLabel,
      @NonNull TextView fuelEconomoyYearlyFuelCostValue,
      @NonNull TextView fuelEconomoyYearlyFuelCostValueLabel,
      @NonNull EditText fuelEconomoyYearlyFuelCostValuePerLitre,
      @NonNull TextView fuelEconomoyYearlyKmLabel,
      @NonNull TextView fuelEconomoyYearlyKmPremiumUnleaded,
      @NonNull SeekBar fuelEconomoyYearlyKmSlider,
      @NonNull TextView fuelEconomoyYearlyKmSliderMaxValue,
      @NonNull TextView fuelEconomoyYearlyKmSliderMinValue,
      @NonNull TextView fuelEconomoyYearlyKmUnit, @NonNull EditText fuelEconomoyYearlyKmValue) {
    this.rootLayout = rootLayout;
    this.fuelEconomoyFuelCostLabel = fuelEconomoyFuelCostLabel;
    this.fuelEconomoyFuelCostPremiumUnleaded = fuelEconomoyFuelCostPremiumUnleaded;
    this.fuelEconomoyFuelCostUnit = fuelEconomoyFuelCostUnit;
    this.fuelEconomoyYearlyFuelCostLabel = fuelEconomoyYearlyFuelCostLabel;
    this.fuelEconomoyYearlyFuelCostValue = fuelEconomoyYearlyFuelCostValue;
    this.fuelEconomoyYearlyFuelCostValueLabel = fuelEconomoyYearlyFuelCostValueLabel;
    this.fuelEconomoyYearlyFuelCostValuePerLitre = fuelEconomoyYearlyFuelCostValuePerLitre;
    this.fuelEconomoyYearlyKmLabel = fuelEconomoyYearlyKmLabel;
    this.fuelEconomoyYearlyKmPremiumUnleaded = fuelEconomoyYearlyKmPremiumUnleaded;
    this.fuelEconomoyYearlyKmSlider = fuelEconomoyYearlyKmSlider;
    this.fuelEconomoyYearlyKmSliderMaxValue = fuelEconomoyYearlyKmSliderMaxValue;
    this.fuelEconomoyYearlyKmSliderMinValue = fuelEconomoyYearlyKmSliderMinValue;
    this.fuelEconomoyYearlyKmUnit = fuelEconomoyYearlyKmUnit;
    this.fuelEconomoyYearlyKmValue = fuelEconomoyYearlyKmValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewVdpFuelEconomyYearlyFuelCostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpFuelEconomyYearlyFuelCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still lets it
    // create the root's layout params. Attaching by hand on the next lines keeps bind receiving
    // the layout's own root, whereas inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.view_vdp_fuel_economy_yearly_fuel_cost, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpFuelEconomyYearlyFuelCostBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the code after this labeled block, with id still holding
    // the ID just tried. For example, if fuel_economoy_fuel_cost_unit is absent, the first two
    // lookups succeed, the third breaks, and the exception names that third ID.
    missingId: {
      id = R.id.fuel_economoy_fuel_cost_label;
      // findChildViewById searches rootView's descendants and returns null when none has this ID.
      // Its generic result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException rather than the missing-view exception.
      TextView fuelEconomoyFuelCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyFuelCostLabel == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_fuel_cost_premium_unleaded;
      TextView fuelEconomoyFuelCostPremiumUnleaded = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyFuelCostPremiumUnleaded == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_fuel_cost_unit;
      TextView fuelEconomoyFuelCostUnit = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyFuelCostUnit == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_fuel_cost_label;
      TextView fuelEconomoyYearlyFuelCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyFuelCostLabel == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_fuel_cost_value;
      TextView fuelEconomoyYearlyFuelCostValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyFuelCostValue == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_fuel_cost_value_label;
      TextView fuelEconomoyYearlyFuelCostValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyFuelCostValueLabel == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_fuel_cost_value_per_litre;
      EditText fuelEconomoyYearlyFuelCostValuePerLitre = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyFuelCostValuePerLitre == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_label;
      TextView fuelEconomoyYearlyKmLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmLabel == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_premium_unleaded;
      TextView fuelEconomoyYearlyKmPremiumUnleaded = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmPremiumUnleaded == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_slider;
      SeekBar fuelEconomoyYearlyKmSlider = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmSlider == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_slider_max_value;
      TextView fuelEconomoyYearlyKmSliderMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmSliderMaxValue == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_slider_min_value;
      TextView fuelEconomoyYearlyKmSliderMinValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmSliderMinValue == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_unit;
      TextView fuelEconomoyYearlyKmUnit = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmUnit == null) {
        break missingId;
      }

      id = R.id.fuel_economoy_yearly_km_value;
      EditText fuelEconomoyYearlyKmValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelEconomoyYearlyKmValue == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned non-null, which is what lets every
      // field be declared @NonNull.
      return new ViewVdpFuelEconomyYearlyFuelCostBinding((RelativeLayout) rootView,
          fuelEconomoyFuelCostLabel, fuelEconomoyFuelCostPremiumUnleaded, fuelEconomoyFuelCostUnit,
          fuelEconomoyYearlyFuelCostLabel, fuelEconomoyYearlyFuelCostValue,
          fuelEconomoyYearlyFuelCostValueLabel, fuelEconomoyYearlyFuelCostValuePerLitre,
          fuelEconomoyYearlyKmLabel, fuelEconomoyYearlyKmPremiumUnleaded, fuelEconomoyYearlyKmSlider,
          fuelEconomoyYearlyKmSliderMaxValue, fuelEconomoyYearlyKmSliderMinValue,
          fuelEconomoyYearlyKmUnit, fuelEconomoyYearlyKmValue);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
