/*
 * Declares the typed view references and the single view-model variable of the lead form layout,
 * and adds a way to observe Kotlin flows as changing fields. The constructor only stores the views
 * it receives. inflate asks the data binding library for this layout, and DataBinderMapperImpl
 * turns that layout into FragmentEmailFormLeadBindingImpl when the root tag matches.
 * updateStateFlowRegistration keeps two maps for each slot, one for the flow being watched and one
 * for a Runnable that detaches it, so switching a slot to another flow stops the old observer
 * first. A lifecycle owner must be set before a flow can be observed; without one the slot records
 * null.
 */
package ca.zalbezo.emailforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import ca.zalbezo.email_forms.R;
import ca.zalbezo.emailforms.BR;
import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel;

import java.util.HashMap;

import kotlinx.coroutines.flow.Flow;

/**
 * Binding of fragment_email_form_lead: its views, in the order its generated implementation
 * passes them, and its one variable, the view model.
 */
public abstract class FragmentEmailFormLeadBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once in the constructor, in the same order as its
     * parameters, so adding or removing a view means changing the field list, the parameter list
     * and the assignments together.
     */
    @NonNull
    public final ca.zalbezo.ui.views.PriceDropAlertView alertView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormDateTime;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormDateTimeEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormEmailEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormMessage;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormMessageEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormNameEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormOffer;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormOfferEditText;
    /**
     * Barrier is a ConstraintLayout helper that positions views from the edge of a group of
     * referenced views; it is exposed like any other view but has no content to set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier emailFormPdnSaveSearchBarrier;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormPhone;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormPhoneEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormReason;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormReasonEditText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emailFormRoot;
    @NonNull
    public final android.widget.ScrollView emailFormScroll;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier emailFormSendCopyBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier emailFormSendCopyBarrierTop;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat emailFormSendCopySwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailFormSendCopyText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormSubject;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormSubjectEditText;
    @NonNull
    public final com.google.android.material.tabs.TabLayout emailFormTabs;
    @NonNull
    public final androidx.appcompat.widget.Toolbar emailFormToolbar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailFormTradeIn;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier emailFormTradeInBarrier;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailFormTradeInEditText;
    @NonNull
    public final android.widget.TextView emailFormTradeInPrice;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat emailFormTradeInSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailFormTradeInSwitchText;
    @NonNull
    public final android.widget.TextView emailFormTradeInVehicleTitle;
    @NonNull
    public final android.widget.Button getIcoBtn;
    @NonNull
    public final android.widget.TextView getIcoBtnDescription;
    @NonNull
    public final android.widget.ImageView icoBadgeIcon;
    @NonNull
    public final android.widget.TextView icoBadgeText;
    @NonNull
    public final android.widget.TextView icoOfferExpiryDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icoOfferPhoto;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier icoTradeImEmailLeadBarrierPhotoSection;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier icoTradeImEmailLeadBarrierTitle;
    @NonNull
    public final android.widget.TextView instructionText;

    /**
     * Starts null, having no initializer, until a value is stored; getViewmodel returns it as is.
     */
    @Bindable
    protected EmailFormLeadViewModel mViewmodel;

    /** The view model flow each field slot observes, and how to stop observing it. */
    private final HashMap<Integer, Flow<?>> stateFlows = new HashMap<>();
    /**
     * For each slot, holds the Runnable that removes the observer currently attached there.
     */
    private final HashMap<Integer, Runnable> stateFlowStops = new HashMap<>();
    /**
     * True only while a LiveData.observe call inside updateStateFlowRegistration is running.
     */
    private boolean registeringStateFlow;

    protected FragmentEmailFormLeadBinding(Object bindingComponent, View root, int localFieldCount,
            ca.zalbezo.ui.views.PriceDropAlertView alertView,
            com.google.android.material.textfield.TextInputLayout emailFormDateTime,
            com.google.android.material.textfield.TextInputEditText emailFormDateTimeEditText,
            com.google.android.material.textfield.TextInputLayout emailFormEmail,
            com.google.android.material.textfield.TextInputEditText emailFormEmailEditText,
            com.google.android.material.textfield.TextInputLayout emailFormMessage,
            com.google.android.material.textfield.TextInputEditText emailFormMessageEditText,
            com.google.android.material.textfield.TextInputLayout emailFormName,
            com.google.android.material.textfield.TextInputEditText emailFormNameEditText,
            com.google.android.material.textfield.TextInputLayout emailFormOffer,
            com.google.android.material.textfield.TextInputEditText emailFormOfferEditText,
            androidx.constraintlayout.widget.Barrier emailFormPdnSaveSearchBarrier,
            com.google.android.material.textfield.TextInputLayout emailFormPhone,
            com.google.android.material.textfield.TextInputEditText emailFormPhoneEditText,
            com.google.android.material.textfield.TextInputLayout emailFormReason,
            com.google.android.material.textfield.TextInputEditText emailFormReasonEditText,
            androidx.constraintlayout.widget.ConstraintLayout emailFormRoot,
            android.widget.ScrollView emailFormScroll,
            androidx.constraintlayout.widget.Barrier emailFormSendCopyBarrier,
            androidx.constraintlayout.widget.Barrier emailFormSendCopyBarrierTop,
            androidx.appcompat.widget.SwitchCompat emailFormSendCopySwitch,
            androidx.appcompat.widget.AppCompatTextView emailFormSendCopyText,
            com.google.android.material.textfield.TextInputLayout emailFormSubject,
            com.google.android.material.textfield.TextInputEditText emailFormSubjectEditText,
            com.google.android.material.tabs.TabLayout emailFormTabs,
            androidx.appcompat.widget.Toolbar emailFormToolbar,
            com.google.android.material.textfield.TextInputLayout emailFormTradeIn,
            androidx.constraintlayout.widget.Barrier emailFormTradeInBarrier,
            com.google.android.material.textfield.TextInputEditText emailFormTradeInEditText,
            android.widget.TextView emailFormTradeInPrice,
            androidx.appcompat.widget.SwitchCompat emailFormTradeInSwitch,
            androidx.appcompat.widget.AppCompatTextView emailFormTradeInSwitchText,
            android.widget.TextView emailFormTradeInVehicleTitle,
            android.widget.Button getIcoBtn,
            android.widget.TextView getIcoBtnDescription,
            android.widget.ImageView icoBadgeIcon,
            android.widget.TextView icoBadgeText,
            android.widget.TextView icoOfferExpiryDate,
            androidx.appcompat.widget.AppCompatImageView icoOfferPhoto,
            androidx.constraintlayout.widget.Barrier icoTradeImEmailLeadBarrierPhotoSection,
            androidx.constraintlayout.widget.Barrier icoTradeImEmailLeadBarrierTitle,
            android.widget.TextView instructionText) {
        // bindingComponent, root and localFieldCount go to ViewDataBinding unchanged; every other
        // argument is stored in the field of the same name.
        super(bindingComponent, root, localFieldCount);
        this.alertView = alertView;
        this.emailFormDateTime = emailFormDateTime;
        this.emailFormDateTimeEditText = emailFormDateTimeEditText;
        this.emailFormEmail = emailFormEmail;
        this.emailFormEmailEditText = emailFormEmailEditText;
        this.emailFormMessage = emailFormMessage;
        this.emailFormMessageEditText = emailFormMessageEditText;
        this.emailFormName = emailFormName;
        this.emailFormNameEditText = emailFormNameEditText;
        this.emailFormOffer = emailFormOffer;
        this.emailFormOfferEditText = emailFormOfferEditText;
        this.emailFormPdnSaveSearchBarrier = emailFormPdnSaveSearchBarrier;
        this.emailFormPhone = emailFormPhone;
        this.emailFormPhoneEditText = emailFormPhoneEditText;
        this.emailFormReason = emailFormReason;
        this.emailFormReasonEditText = emailFormReasonEditText;
        this.emailFormRoot = emailFormRoot;
        this.emailFormScroll = emailFormScroll;
        this.emailFormSendCopyBarrier = emailFormSendCopyBarrier;
        this.emailFormSendCopyBarrierTop = emailFormSendCopyBarrierTop;
        this.emailFormSendCopySwitch = emailFormSendCopySwitch;
        this.emailFormSendCopyText = emailFormSendCopyText;
        this.emailFormSubject = emailFormSubject;
        this.emailFormSubjectEditText = emailFormSubjectEditText;
        this.emailFormTabs = emailFormTabs;
        this.emailFormToolbar = emailFormToolbar;
        this.emailFormTradeIn = emailFormTradeIn;
        this.emailFormTradeInBarrier = emailFormTradeInBarrier;
        this.emailFormTradeInEditText = emailFormTradeInEditText;
        this.emailFormTradeInPrice = emailFormTradeInPrice;
        this.emailFormTradeInSwitch = emailFormTradeInSwitch;
        this.emailFormTradeInSwitchText = emailFormTradeInSwitchText;
        this.emailFormTradeInVehicleTitle = emailFormTradeInVehicleTitle;
        this.getIcoBtn = getIcoBtn;
        this.getIcoBtnDescription = getIcoBtnDescription;
        this.icoBadgeIcon = icoBadgeIcon;
        this.icoBadgeText = icoBadgeText;
        this.icoOfferExpiryDate = icoOfferExpiryDate;
        this.icoOfferPhoto = icoOfferPhoto;
        this.icoTradeImEmailLeadBarrierPhotoSection = icoTradeImEmailLeadBarrierPhotoSection;
        this.icoTradeImEmailLeadBarrierTitle = icoTradeImEmailLeadBarrierTitle;
        this.instructionText = instructionText;
    }

    /**
     * Accepts null, as its annotation says; storing the value and refreshing the views is left to
     * the implementing class.
     */
    public abstract void setViewmodel(@Nullable EmailFormLeadViewModel viewmodel);

    @Nullable
    public EmailFormLeadViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Observes a view model flow in field slot localFieldId while the lifecycle owner is started,
     * reporting each new value as a change of that field.
     * @return whether the slot now observes another flow
     */
    @SuppressWarnings("unchecked")
    protected boolean updateStateFlowRegistration(int localFieldId, @Nullable Flow<?> flow) {
        // Reference comparison: passing the flow already observed in this slot does nothing and
        // returns false. A slot with no entry reads as null, so clearing an empty slot with null
        // also returns false.
        if (stateFlows.get(localFieldId) == flow) {
            return false;
        }
        // The previous observer is removed before any new one is added, so switching a slot from
        // one flow to another leaves only the new observer attached.
        Runnable stop = stateFlowStops.remove(localFieldId);
        if (stop != null) {
            stop.run();
        }
        LifecycleOwner owner = getLifecycleOwner();
        // With no lifecycle owner the slot records null instead of the flow, so nothing is
        // observed, and the next call with the same flow fails the identity check above and tries
        // again. Example: a call made before the owner is set returns true but observes nothing,
        // and the same call repeated after the owner is set starts observing.
        stateFlows.put(localFieldId, owner != null ? flow : null);
        if (flow != null && owner != null) {
            // asLiveData collects the flow only while the LiveData has active observers, and
            // observing with the owner limits that to the owner's started and resumed states and
            // removes the observer when the owner is destroyed.
            LiveData<Object> liveData = (LiveData<Object>) FlowLiveDataConversions.asLiveData(flow);
            // Every value after registration is reported as a change of this slot by passing the
            // flow itself and BR._all to handleFieldChange.
            Observer<Object> observer = value -> {
                if (!registeringStateFlow) {
                    handleFieldChange(localFieldId, flow, BR._all);
                }
            };
            // The flag surrounds the observe call, so a value dispatched synchronously during
            // registration, such as one the LiveData already holds, is not reported as a change.
            registeringStateFlow = true;
            liveData.observe(owner, observer);
            registeringStateFlow = false;
            // The stop Runnable captures this exact LiveData and observer, so running it later
            // detaches only what this call attached.
            stateFlowStops.put(localFieldId, () -> liveData.removeObserver(observer));
        }
        // Returns true whenever the identity of the slot's stored flow changed, even if no
        // observer was attached because the flow was null or there was no owner.
        return true;
    }

    @NonNull
    public static FragmentEmailFormLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component; for this layout id,
        // DataBinderMapperImpl.getDataBinder builds a FragmentEmailFormLeadBindingImpl when the
        // inflated root's tag matches, and throws otherwise.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_form_lead, root, attachToRoot, null);
    }
}
