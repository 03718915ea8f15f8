/*
 * Binds a layout rooted at a ConstraintLayout to thirteen typed children: ten TextViews, a
 * MaterialButton, a CardView and an ImageView. The inflate overloads create the root without
 * attaching it, add it to the parent only on request, and then call bind. bind looks up each child
 * in a fixed order and keeps the results in final fields. It throws a NullPointerException naming
 * the first child it cannot find, and later children are not checked.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

import com.google.android.material.button.MaterialButton;

public final class ViewBuyersHubWidgetBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyersHubDescriptionTextview;

  /**
   * findChildViewById is generic, so the view with this id must actually be a MaterialButton, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton buyersHubSearchButton;

  @NonNull
  public final TextView buyersHubTitleTextview;

  /**
   * The same typing rule applies: the card_view child must be an androidx CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView carsImageView;

  @NonNull
  public final TextView howItWorks;

  /**
   * The three item views and three step views are separate fields with no shared collection, so
   * code that updates them must address each one.
   */
  @NonNull
  public final TextView howItWorksItemFirst;

  @NonNull
  public final TextView howItWorksItemSecond;

  @NonNull
  public final TextView howItWorksItemThree;

  @NonNull
  public final TextView howItWorksStepOneTextview;

  @NonNull
  public final TextView howItWorksStepSecondTextview;

  @NonNull
  public final TextView howItWorksStepThirdTextview;

  @NonNull
  public final TextView learnMoreTextview;

  /**
   * Private, so instances are made only through bind, which passes non-null views in this exact
   * parameter order.
   */
  private ViewBuyersHubWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyersHubDescriptionTextview,
      @NonNull MaterialButton buyersHubSearchButton, @NonNull TextView buyersHubTitleTextview,
      @NonNull CardView cardView, @NonNull ImageView carsImageView, @NonNull TextView howItWorks,
      @NonNull TextView howItWorksItemFirst, @NonNull TextView howItWorksItemSecond,
      @NonNull TextView howItWorksItemThree, @NonNull TextView howItWorksStepOneTextview,
      @NonNull TextView howItWorksStepSecondTextview,
      @NonNull TextView howItWorksStepThirdTextview, @NonNull TextView learnMoreTextview) {
    this.rootView = rootView;
    this.buyersHubDescriptionTextview = buyersHubDescriptionTextview;
    this.buyersHubSearchButton = buyersHubSearchButton;
    this.buyersHubTitleTextview = buyersHubTitleTextview;
    this.cardView = cardView;
    this.carsImageView = carsImageView;
    this.howItWorks = howItWorks;
    this.howItWorksItemFirst = howItWorksItemFirst;
    this.howItWorksItemSecond = howItWorksItemSecond;
    this.howItWorksItemThree = howItWorksItemThree;
    this.howItWorksStepOneTextview = howItWorksStepOneTextview;
    this.howItWorksStepSecondTextview = howItWorksStepSecondTextview;
    this.howItWorksStepThirdTextview = howItWorksStepThirdTextview;
    this.learnMoreTextview = learnMoreTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyersHubWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields an unparented root that the caller must add to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuyersHubWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view, which is left to the step below.
    View root = inflater.inflate(R.layout.view_buyers_hub_widget, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuyersHubWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id records the lookup in progress; if how_it_works_item_second is missing, the six lookups
    // before it have passed and id is R.id.how_it_works_item_second.
    missingId: {
      id = R.id.buyers_hub_description_textview;
      TextView buyersHubDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (buyersHubDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.buyers_hub_search_button;
      // The returned view is cast to MaterialButton at this assignment, so a plain Button under
      // this id fails with ClassCastException rather than returning null.
      MaterialButton buyersHubSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (buyersHubSearchButton == null) {
        break missingId;
      }

      id = R.id.buyers_hub_title_textview;
      TextView buyersHubTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (buyersHubTitleTextview == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cars_image_view;
      ImageView carsImageView = ViewBindings.findChildViewById(rootView, id);
      if (carsImageView == null) {
        break missingId;
      }

      id = R.id.how_it_works;
      TextView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      // These six lookups run one after another in the same order as the fields, and the first
      // miss ends the block.
      id = R.id.how_it_works_item_first;
      TextView howItWorksItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksItemFirst == null) {
        break missingId;
      }

      id = R.id.how_it_works_item_second;
      TextView howItWorksItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksItemSecond == null) {
        break missingId;
      }

      id = R.id.how_it_works_item_three;
      TextView howItWorksItemThree = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksItemThree == null) {
        break missingId;
      }

      id = R.id.how_it_works_step_one_textview;
      TextView howItWorksStepOneTextview = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksStepOneTextview == null) {
        break missingId;
      }

      id = R.id.how_it_works_step_second_textview;
      TextView howItWorksStepSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksStepSecondTextview == null) {
        break missingId;
      }

      id = R.id.how_it_works_step_third_textview;
      TextView howItWorksStepThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksStepThirdTextview == null) {
        break missingId;
      }

      // learn_more_textview is the last id checked, so it is reported only if every earlier child
      // exists.
      id = R.id.learn_more_textview;
      TextView learnMoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTextview == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all thirteen lookups succeed, and throws
      // ClassCastException for any other root type.
      return new ViewBuyersHubWidgetBinding((ConstraintLayout) rootView,
          buyersHubDescriptionTextview, buyersHubSearchButton, buyersHubTitleTextview, cardView,
          carsImageView, howItWorks, howItWorksItemFirst, howItWorksItemSecond, howItWorksItemThree,
          howItWorksStepOneTextview, howItWorksStepSecondTextview, howItWorksStepThirdTextview,
          learnMoreTextview);
    }
    // The message gives the package:type/entry name of the id that failed, so the missing child
    // can be traced to its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
