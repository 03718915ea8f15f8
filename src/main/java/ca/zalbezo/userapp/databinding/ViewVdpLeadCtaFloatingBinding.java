/*
 * Binds the floating lead contact overlay: four action buttons with their parent containers, a
 * close area and the main floating layout. Unlike the other bindings in this package, the layout
 * is inflated straight into a required parent, and that parent becomes the binding's root, so
 * getRoot returns the caller's own ViewGroup rather than a newly created view. bind finds the
 * twelve children by id beneath that root and throws on the first one absent. The root field is
 * typed as a plain View, so bind performs no cast on it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpLeadCtaFloatingBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflate this is the parent passed in, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button ctaCallLeadForOverlay;

  @NonNull
  public final Button ctaChatLead;

  @NonNull
  public final Button ctaEmailLead;

  @NonNull
  public final RelativeLayout ctaMessageLeadClose;

  @NonNull
  public final Button ctaTextLead;

  @NonNull
  public final LinearLayout llCross;

  @NonNull
  public final RelativeLayout mainFloatingLayout;

  /**
   * Typed as a bare View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewEmptyCloseCta;

  @NonNull
  public final LinearLayout viewParentCallLeadCta;

  @NonNull
  public final LinearLayout viewParentChatLeadCta;

  @NonNull
  public final LinearLayout viewParentEmailLeadCta;

  @NonNull
  public final LinearLayout viewParentTextLeadCta;

  private ViewVdpLeadCtaFloatingBinding(@NonNull View rootView,
      @NonNull Button ctaCallLeadForOverlay, @NonNull Button ctaChatLead,
      @NonNull Button ctaEmailLead, @NonNull RelativeLayout ctaMessageLeadClose,
      @NonNull Button ctaTextLead, @NonNull LinearLayout llCross,
      @NonNull RelativeLayout mainFloatingLayout, @NonNull View viewEmptyCloseCta,
      @NonNull LinearLayout viewParentCallLeadCta, @NonNull LinearLayout viewParentChatLeadCta,
      @NonNull LinearLayout viewParentEmailLeadCta, @NonNull LinearLayout viewParentTextLeadCta) {
    this.rootView = rootView;
    this.ctaCallLeadForOverlay = ctaCallLeadForOverlay;
    this.ctaChatLead = ctaChatLead;
    this.ctaEmailLead = ctaEmailLead;
    this.ctaMessageLeadClose = ctaMessageLeadClose;
    this.ctaTextLead = ctaTextLead;
    this.llCross = llCross;
    this.mainFloatingLayout = mainFloatingLayout;
    this.viewEmptyCloseCta = viewEmptyCloseCta;
    this.viewParentCallLeadCta = viewParentCallLeadCta;
    this.viewParentChatLeadCta = viewParentChatLeadCta;
    this.viewParentEmailLeadCta = viewParentEmailLeadCta;
    this.viewParentTextLeadCta = viewParentTextLeadCta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload: parent is required, and the explicit check fails fast with the
   * message parent before any inflation happens.
   */
  @NonNull
  public static ViewVdpLeadCtaFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent right away, so the caller must not
    // add it again. The lookups then search all of parent's children, so another child already
    // under parent that has one of these ids and comes earlier can be matched instead.
    inflater.inflate(R.layout.view_vdp_lead_cta_floating, parent);
    return bind(parent);
  }

  /**
   * Example: after bind(parent), if view_parent_chat_lead_cta is absent, the nine lookups before
   * it succeed, id holds that resource when the break fires, and the exception names it while the
   * two later ids go unchecked.
   */
  @NonNull
  public static ViewVdpLeadCtaFloatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cta_call_lead_for_overlay;
      Button ctaCallLeadForOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ctaCallLeadForOverlay == null) {
        break missingId;
      }

      id = R.id.cta_chat_lead;
      Button ctaChatLead = ViewBindings.findChildViewById(rootView, id);
      if (ctaChatLead == null) {
        break missingId;
      }

      id = R.id.cta_email_lead;
      Button ctaEmailLead = ViewBindings.findChildViewById(rootView, id);
      if (ctaEmailLead == null) {
        break missingId;
      }

      id = R.id.cta_message_lead_close;
      RelativeLayout ctaMessageLeadClose = ViewBindings.findChildViewById(rootView, id);
      if (ctaMessageLeadClose == null) {
        break missingId;
      }

      id = R.id.cta_text_lead;
      Button ctaTextLead = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextLead == null) {
        break missingId;
      }

      id = R.id.llCross;
      LinearLayout llCross = ViewBindings.findChildViewById(rootView, id);
      if (llCross == null) {
        break missingId;
      }

      id = R.id.main_floating_layout;
      RelativeLayout mainFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFloatingLayout == null) {
        break missingId;
      }

      id = R.id.view_empty_close_cta;
      View viewEmptyCloseCta = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyCloseCta == null) {
        break missingId;
      }

      id = R.id.view_parent_call_lead_cta;
      LinearLayout viewParentCallLeadCta = ViewBindings.findChildViewById(rootView, id);
      if (viewParentCallLeadCta == null) {
        break missingId;
      }

      id = R.id.view_parent_chat_lead_cta;
      LinearLayout viewParentChatLeadCta = ViewBindings.findChildViewById(rootView, id);
      if (viewParentChatLeadCta == null) {
        break missingId;
      }

      id = R.id.view_parent_email_lead_cta;
      LinearLayout viewParentEmailLeadCta = ViewBindings.findChildViewById(rootView, id);
      if (viewParentEmailLeadCta == null) {
        break missingId;
      }

      id = R.id.view_parent_text_lead_cta;
      LinearLayout viewParentTextLeadCta = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTextLeadCta == null) {
        break missingId;
      }

      // rootView is passed as is, since the field type is View and no particular layout class is
      // needed.
      return new ViewVdpLeadCtaFloatingBinding(rootView, ctaCallLeadForOverlay, ctaChatLead,
          ctaEmailLead, ctaMessageLeadClose, ctaTextLead, llCross, mainFloatingLayout,
          viewEmptyCloseCta, viewParentCallLeadCta, viewParentChatLeadCta, viewParentEmailLeadCta,
          viewParentTextLeadCta);
    }
    // Reaching this line means a lookup broke out of the block, so id still holds the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
