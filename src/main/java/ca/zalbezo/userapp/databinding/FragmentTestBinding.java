/*
 * Exposes the seven Spinner views of the fragment_test layout, found by ids spinner1 through
 * spinner7 under a LinearLayout root, as public final fields. Both inflate methods end in bind,
 * which checks the ids in numeric order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final Spinner spinner5;

  @NonNull
  public final Spinner spinner6;

  @NonNull
  public final Spinner spinner7;

  /**
   * Private; its only caller is bind, which passes it seven spinners already checked against null.
   */
  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner1,
      @NonNull Spinner spinner2, @NonNull Spinner spinner3, @NonNull Spinner spinner4,
      @NonNull Spinner spinner5, @NonNull Spinner spinner6, @NonNull Spinner spinner7) {
    this.rootView = rootView;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.spinner5 = spinner5;
    this.spinner6 = spinner6;
    this.spinner7 = spinner7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the inflated root, which bind needs; the
    // attach, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check overwrites id first, so at a break it names the spinner that was not found. With
    // spinner3 and spinner6 both absent, the block is left at spinner3 and the message reports
    // spinner3 only.
    missingId: {
      id = R.id.spinner1;
      // Besides a missing id, a view of another class under spinner1 fails here with
      // ClassCastException when the result is assigned to a Spinner.
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.spinner4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.spinner5;
      Spinner spinner5 = ViewBindings.findChildViewById(rootView, id);
      if (spinner5 == null) {
        break missingId;
      }

      id = R.id.spinner6;
      Spinner spinner6 = ViewBindings.findChildViewById(rootView, id);
      if (spinner6 == null) {
        break missingId;
      }

      id = R.id.spinner7;
      Spinner spinner7 = ViewBindings.findChildViewById(rootView, id);
      if (spinner7 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast fails.
      return new FragmentTestBinding((LinearLayout) rootView, spinner1, spinner2, spinner3, spinner4,
          spinner5, spinner6, spinner7);
    }
    // Only breaks reach this; the numeric id is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
