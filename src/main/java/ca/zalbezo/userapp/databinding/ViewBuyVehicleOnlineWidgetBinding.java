/*
 * Binds the views of the buy-vehicle-online widget layout under a ConstraintLayout root: a
 * background view, several text views, a vehicle icon, eight checkmark images and a line view.
 * Inflating produces the view tree and hands it to bind, which checks each required child by id in
 * a fixed sequence. It returns a binding only if every one is found. The root itself fills the
 * buyThisVehicleOnlineWidget field, so that field needs no lookup. The first missing child stops
 * the sequence and raises an exception naming its resource id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * Constructed only by bind, so each of its 23 public fields is non-null on any instance returned.
 */
public final class ViewBuyVehicleOnlineWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts a child with this id whatever its view class.
   */
  @NonNull
  public final View buyOnlineBackgroundView;

  @NonNull
  public final TextView buyOnlineRegularTextview;

  @NonNull
  public final TextView buyOnlineText;

  /**
   * The numbered text and checkmark fields are declared in alphabetical name order, so eight,
   * five, four and so on come before one; their order here says nothing about their order in the
   * layout.
   */
  @NonNull
  public final TextView buyOnlineTextEight;

  @NonNull
  public final TextView buyOnlineTextFive;

  @NonNull
  public final TextView buyOnlineTextFour;

  @NonNull
  public final TextView buyOnlineTextOne;

  @NonNull
  public final TextView buyOnlineTextSeven;

  @NonNull
  public final TextView buyOnlineTextSix;

  @NonNull
  public final TextView buyOnlineTextThree;

  @NonNull
  public final TextView buyOnlineTextTwo;

  @NonNull
  public final TextView buyOnlineTitleTextview;

  @NonNull
  public final ImageView buyOnlineVehicleIcon;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so this field and rootView
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout buyThisVehicleOnlineWidget;

  @NonNull
  public final ImageView checkmarkEight;

  @NonNull
  public final ImageView checkmarkFive;

  @NonNull
  public final ImageView checkmarkFour;

  @NonNull
  public final ImageView checkmarkOne;

  @NonNull
  public final ImageView checkmarkSeven;

  @NonNull
  public final ImageView checkmarkSix;

  @NonNull
  public final ImageView checkmarkThree;

  @NonNull
  public final ImageView checkmarkTwo;

  /**
   * Like the background view, this is accepted as any View class, since only its id is checked.
   */
  @NonNull
  public final View line;

  /**
   * Private, so bind is the only way to build an instance. The root arrives twice, once as
   * rootView and once as buyThisVehicleOnlineWidget, and the other views follow in the order bind
   * finds them.
   */
  private ViewBuyVehicleOnlineWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buyOnlineBackgroundView, @NonNull TextView buyOnlineRegularTextview,
      @NonNull TextView buyOnlineText, @NonNull TextView buyOnlineTextEight,
      @NonNull TextView buyOnlineTextFive, @NonNull TextView buyOnlineTextFour,
      @NonNull TextView buyOnlineTextOne, @NonNull TextView buyOnlineTextSeven,
      @NonNull TextView buyOnlineTextSix, @NonNull TextView buyOnlineTextThree,
      @NonNull TextView buyOnlineTextTwo, @NonNull TextView buyOnlineTitleTextview,
      @NonNull ImageView buyOnlineVehicleIcon, @NonNull ConstraintLayout buyThisVehicleOnlineWidget,
      @NonNull ImageView checkmarkEight, @NonNull ImageView checkmarkFive,
      @NonNull ImageView checkmarkFour, @NonNull ImageView checkmarkOne,
      @NonNull ImageView checkmarkSeven, @NonNull ImageView checkmarkSix,
      @NonNull ImageView checkmarkThree, @NonNull ImageView checkmarkTwo, @NonNull View line) {
    this.rootView = rootView;
    this.buyOnlineBackgroundView = buyOnlineBackgroundView;
    this.buyOnlineRegularTextview = buyOnlineRegularTextview;
    this.buyOnlineText = buyOnlineText;
    this.buyOnlineTextEight = buyOnlineTextEight;
    this.buyOnlineTextFive = buyOnlineTextFive;
    this.buyOnlineTextFour = buyOnlineTextFour;
    this.buyOnlineTextOne = buyOnlineTextOne;
    this.buyOnlineTextSeven = buyOnlineTextSeven;
    this.buyOnlineTextSix = buyOnlineTextSix;
    this.buyOnlineTextThree = buyOnlineTextThree;
    this.buyOnlineTextTwo = buyOnlineTextTwo;
    this.buyOnlineTitleTextview = buyOnlineTitleTextview;
    this.buyOnlineVehicleIcon = buyOnlineVehicleIcon;
    this.buyThisVehicleOnlineWidget = buyThisVehicleOnlineWidget;
    this.checkmarkEight = checkmarkEight;
    this.checkmarkFive = checkmarkFive;
    this.checkmarkFour = checkmarkFour;
    this.checkmarkOne = checkmarkOne;
    this.checkmarkSeven = checkmarkSeven;
    this.checkmarkSix = checkmarkSix;
    this.checkmarkThree = checkmarkThree;
    this.checkmarkTwo = checkmarkTwo;
    this.line = line;
  }

  /**
   * Returns the ConstraintLayout root; callers place this in a hierarchy when they inflate without
   * attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyVehicleOnlineWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to derive layout parameters from, and
    // attaching is turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuyVehicleOnlineWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when present, only supplies layout parameters, and
    // adding to it happens below.
    View root = inflater.inflate(R.layout.view_buy_vehicle_online_widget, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    // bind performs every id check, so a layout missing any required child fails here, at inflate
    // time.
    return bind(root);
  }

  @NonNull
  public static ViewBuyVehicleOnlineWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, not numeric order: buy_online_text_eight is checked
      // before buy_online_text_one, so if both are missing the message names the eight one.
      id = R.id.buy_online_background_view;
      View buyOnlineBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineBackgroundView == null) {
        break missingId;
      }

      id = R.id.buy_online_regular_textview;
      TextView buyOnlineRegularTextview = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineRegularTextview == null) {
        break missingId;
      }

      id = R.id.buy_online_text;
      TextView buyOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineText == null) {
        break missingId;
      }

      id = R.id.buy_online_text_eight;
      TextView buyOnlineTextEight = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextEight == null) {
        break missingId;
      }

      id = R.id.buy_online_text_five;
      TextView buyOnlineTextFive = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextFive == null) {
        break missingId;
      }

      id = R.id.buy_online_text_four;
      TextView buyOnlineTextFour = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextFour == null) {
        break missingId;
      }

      id = R.id.buy_online_text_one;
      TextView buyOnlineTextOne = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextOne == null) {
        break missingId;
      }

      id = R.id.buy_online_text_seven;
      TextView buyOnlineTextSeven = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextSeven == null) {
        break missingId;
      }

      id = R.id.buy_online_text_six;
      TextView buyOnlineTextSix = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextSix == null) {
        break missingId;
      }

      id = R.id.buy_online_text_three;
      TextView buyOnlineTextThree = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextThree == null) {
        break missingId;
      }

      id = R.id.buy_online_text_two;
      TextView buyOnlineTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTextTwo == null) {
        break missingId;
      }

      id = R.id.buy_online_title_textview;
      TextView buyOnlineTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineTitleTextview == null) {
        break missingId;
      }

      // The vehicle icon is the thirteenth lookup; all thirteen must succeed before the root cast
      // below is reached.
      id = R.id.buy_online_vehicle_icon;
      ImageView buyOnlineVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineVehicleIcon == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence. A missing view among the first thirteen ids
      // is reported before anything else, but a root that is not a ConstraintLayout throws a
      // ClassCastException here, even if a later checkmark or the line is also missing.
      ConstraintLayout buyThisVehicleOnlineWidget = (ConstraintLayout) rootView;

      // The nine remaining lookups follow the same alphabetical rule. For example, if
      // checkmark_one and line are both absent, checkmark_one is reported, because it is checked
      // fourth of the nine and line last.
      id = R.id.checkmark_eight;
      ImageView checkmarkEight = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkEight == null) {
        break missingId;
      }

      id = R.id.checkmark_five;
      ImageView checkmarkFive = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkFive == null) {
        break missingId;
      }

      id = R.id.checkmark_four;
      ImageView checkmarkFour = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkFour == null) {
        break missingId;
      }

      id = R.id.checkmark_one;
      ImageView checkmarkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkOne == null) {
        break missingId;
      }

      id = R.id.checkmark_seven;
      ImageView checkmarkSeven = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkSeven == null) {
        break missingId;
      }

      id = R.id.checkmark_six;
      ImageView checkmarkSix = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkSix == null) {
        break missingId;
      }

      id = R.id.checkmark_three;
      ImageView checkmarkThree = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkThree == null) {
        break missingId;
      }

      id = R.id.checkmark_two;
      ImageView checkmarkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkTwo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through buyThisVehicleOnlineWidget, as a field.
      // All twenty-two looked-up views are known to be non-null at this point.
      return new ViewBuyVehicleOnlineWidgetBinding((ConstraintLayout) rootView,
          buyOnlineBackgroundView, buyOnlineRegularTextview, buyOnlineText, buyOnlineTextEight,
          buyOnlineTextFive, buyOnlineTextFour, buyOnlineTextOne, buyOnlineTextSeven,
          buyOnlineTextSix, buyOnlineTextThree, buyOnlineTextTwo, buyOnlineTitleTextview,
          buyOnlineVehicleIcon, buyThisVehicleOnlineWidget, checkmarkEight, checkmarkFive,
          checkmarkFour, checkmarkOne, checkmarkSeven, checkmarkSix, checkmarkThree, checkmarkTwo,
          line);
    }
    // id was assigned just before the lookup that failed, so it names exactly the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
