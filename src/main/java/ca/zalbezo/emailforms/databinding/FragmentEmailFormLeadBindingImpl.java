/*
 * Binds the lead email form layout to an EmailFormLeadViewModel. It keeps references to the form's
 * views, observes 32 StateFlow and LiveData properties of the view model, and pushes their values
 * into visibility, text, hint, error and image setters. Observer callbacks and setViewmodel never
 * touch views directly: each one only ORs a bit into the shared mDirtyFlags under the object's
 * lock and lets a rebind be requested. executeBindings later copies and clears those bits, then
 * re-reads and re-registers only the properties whose bit, or the view-model or full-invalidation
 * bit, is set. The constructor ends with invalidateAll so that the first pass reads every property
 * and applies the fixed hints.
 */
package ca.zalbezo.emailforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.emailforms.BR;
import ca.zalbezo.email_forms.R;

/**
 * Field bit k of mDirtyFlags (k from 0 to 31) belongs to local observer id k. Bit 32 (0x100000000)
 * marks a new view model and bit 33 (0x200000000) marks a full invalidation. Higher bits are only
 * set on a local copy inside executeBindings, to record which side of a visibility or null test
 * was taken.
 */
public class FragmentEmailFormLeadBindingImpl extends FragmentEmailFormLeadBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Table from view resource ID to slot in the bindings array, used by mapBindings to place
     * views that are found by ID into slots 29 to 43. The lower slots are filled from the views'
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indices cast in the private constructor, or a
        // ClassCastException or a wrong view assignment follows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_form_scroll, 29);
        sViewsWithIds.put(R.id.email_form_root, 30);
        sViewsWithIds.put(R.id.email_form_reason_edit_text, 31);
        sViewsWithIds.put(R.id.email_form_offer_edit_text, 32);
        sViewsWithIds.put(R.id.email_form_date_time_edit_text, 33);
        sViewsWithIds.put(R.id.email_form_subject_edit_text, 34);
        sViewsWithIds.put(R.id.email_form_trade_in_barrier, 35);
        sViewsWithIds.put(R.id.email_form_trade_in_edit_text, 36);
        sViewsWithIds.put(R.id.ico_trade_im_email_lead_barrier_title, 37);
        sViewsWithIds.put(R.id.ico_trade_im_email_lead_barrier_photo_section, 38);
        sViewsWithIds.put(R.id.email_form_send_copy_barrier_top, 39);
        sViewsWithIds.put(R.id.email_form_send_copy_barrier, 40);
        // This ID comes from the userapp R class, not from the email_forms R imported above, so
        // renaming or moving that resource there breaks this table.
        sViewsWithIds.put(ca.zalbezo.userapp.R.id.alertView, 41);
        sViewsWithIds.put(R.id.email_form_pdn_save_search_barrier, 42);
        sViewsWithIds.put(R.id.instruction_text, 43);
    }
    /**
     * Root CoordinatorLayout taken from slot 0. It is not passed to the base class constructor, so
     * this class holds the reference itself.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * FrameLayout from slot 28, likewise kept outside the base class; its visibility follows the
     * view model's loadingVisibility LiveData.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView28;
    /**
     * Pending-change bits, read and written only under synchronized(this). The all-ones start
     * value lasts only until invalidateAll in the constructor replaces it with the
     * full-invalidation bit alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second flag word, cleared together with mDirtyFlags in invalidateAll and executeBindings and
     * read by hasPendingBindings.
     */
    private long mDirtyFlagsExtra = 0xffffffffffffffffL;

    /**
     * Inflation entry point: mapBindings walks root and returns a 44-slot array (slots 0 to 43)
     * holding each tagged or ID-listed view. The private constructor then distributes that array.
     */
    public FragmentEmailFormLeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 32 as the count of observable local fields, which matches local ids 0 to 31 in
     * onFieldChange. The views follow in the order the base class constructor declares them, so
     * reordering either side silently binds the wrong views.
     */
    private FragmentEmailFormLeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 32
            , (ca.zalbezo.ui.views.PriceDropAlertView) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (androidx.constraintlayout.widget.Barrier) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ScrollView) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[40]
            , (androidx.constraintlayout.widget.Barrier) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[38]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (android.widget.TextView) bindings[43]
            );
        // Clears the tag of each view that has a binding expression, after mapBindings has used
        // the tags to locate it, so these tags hold nothing afterwards.
        this.emailFormDateTime.setTag(null);
        this.emailFormEmail.setTag(null);
        this.emailFormEmailEditText.setTag(null);
        this.emailFormMessage.setTag(null);
        this.emailFormMessageEditText.setTag(null);
        this.emailFormName.setTag(null);
        this.emailFormNameEditText.setTag(null);
        this.emailFormOffer.setTag(null);
        this.emailFormPhone.setTag(null);
        this.emailFormPhoneEditText.setTag(null);
        this.emailFormReason.setTag(null);
        this.emailFormSendCopySwitch.setTag(null);
        this.emailFormSendCopyText.setTag(null);
        this.emailFormSubject.setTag(null);
        this.emailFormTabs.setTag(null);
        this.emailFormToolbar.setTag(null);
        this.emailFormTradeIn.setTag(null);
        this.emailFormTradeInPrice.setTag(null);
        this.emailFormTradeInSwitch.setTag(null);
        this.emailFormTradeInSwitchText.setTag(null);
        this.emailFormTradeInVehicleTitle.setTag(null);
        this.getIcoBtn.setTag(null);
        this.getIcoBtnDescription.setTag(null);
        this.icoBadgeIcon.setTag(null);
        this.icoBadgeText.setTag(null);
        this.icoOfferExpiryDate.setTag(null);
        this.icoOfferPhoto.setTag(null);
        // The root and the loading FrameLayout are cast from slots 0 and 28 here because the base
        // class constructor call above does not receive them.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView28 = (android.widget.FrameLayout) bindings[28];
        this.mboundView28.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll has to run last,
        // after every field is assigned, because it schedules the first executeBindings pass, and
        // that pass reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 33 alone makes every property-reading block in
                // executeBindings run, because each of their masks contains 0x200000000. It is
                // also the only bit that applies the fixed asterisk hints. Dropping earlier
                // pending bits loses nothing, because the full pass re-reads every property.
                mDirtyFlags = 0x200000000L;
                mDirtyFlagsExtra = 0;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either flag word holds a bit, that is, while a change has been recorded but
        // executeBindings has not yet consumed it. The check runs under the same lock the handlers
        // write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel Viewmodel) {
        // The model is stored before bit 32 is raised, so the rebind reads the new instance. Each
        // property block mask contains bit 32, so every observer is re-registered against the new
        // model, or dropped when it is null. Bit 33 is not set, so the fixed required-field hints
        // are not reapplied. notifyPropertyChanged informs anyone observing this binding's own
        // viewmodel property.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called with the local id under which executeBindings registered an observable. Each id
        // maps to one handler and one bit equal to 1 shifted left by the id. For example, id 17
        // (toolbarTitle) sets 0x20000 and id 31 (messageHint) sets 0x80000000. The casts rely on
        // the registration at that id having used the matching type. Ids outside 0 to 31 fall
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onOfferErrorChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 1 :
                return onTradeInIcoButtonVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTradeInErrorChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 3 :
                return onOfferVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onEmailErrorChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 5 :
                return onDateTimeVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onSubjectVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onTradeInSwitchTextChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 8 :
                return onTradeInIcoVehicleVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onEmailSsoChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onSendCopyVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onMessageErrorChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 12 :
                return onReasonVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onNameSsoChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onVehicleStringChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onTradeInIcoDescriptionVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onNameVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onToolbarTitleChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onMessageRequiredChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onTradeInIcoChanged((kotlinx.coroutines.flow.StateFlow<ca.zalbezo.ico.model.IcoOffer>) object, fieldId);
            case 20 :
                return onMessageVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onPhoneSsoChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onPhoneVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onDefaultMessageTextChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onTradeInTextFieldVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onPhoneErrorChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 26 :
                return onTabLayoutVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onNameErrorChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 28 :
                return onEmailVisibilityChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onLoadingVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onTradeInSwitchVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onMessageHintChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) counts; any other field id returns false, so
     * nothing is marked and no rebind follows. Bit 0x1 re-runs the offerError read and the
     * setErrorMessage call on emailFormOffer.
     */
    private boolean onOfferErrorChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelOfferError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the visibility of getIcoBtn.
     */
    private boolean onTradeInIcoButtonVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelTradeInIcoButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads tradeInError and reapplies the error on the emailFormTradeIn layout.
     */
    private boolean onTradeInErrorChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelTradeInError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 recomputes the visibility of the emailFormOffer layout.
     */
    private boolean onOfferVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelOfferVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads emailError and reapplies it to the emailFormEmail layout.
     */
    private boolean onEmailErrorChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 recomputes the visibility of the emailFormDateTime layout.
     */
    private boolean onDateTimeVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelDateTimeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 recomputes the visibility of the emailFormSubject layout.
     */
    private boolean onSubjectVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelSubjectVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads the string resource id shown by emailFormTradeInSwitchText.
     */
    private boolean onTradeInSwitchTextChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelTradeInSwitchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives one visibility shared by six trade-in offer views: price, title, badge
     * icon, badge text, expiry date and photo.
     */
    private boolean onTradeInIcoVehicleVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelTradeInIcoVehicleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 copies the emailSSO LiveData value into the email edit text. A later emission
     * overwrites whatever the user typed there.
     */
    private boolean onEmailSsoChanged(androidx.lifecycle.LiveData<java.lang.String> ViewmodelEmailSSO, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 sets the visibility of both the send-copy switch and its label together.
     */
    private boolean onSendCopyVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelSendCopyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-reads messageError and reapplies it to the emailFormMessage layout.
     */
    private boolean onMessageErrorChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelMessageError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 recomputes the visibility of the emailFormReason layout.
     */
    private boolean onReasonVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelReasonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 copies the nameSSO LiveData value into the name edit text.
     */
    private boolean onNameSsoChanged(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNameSSO, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 shares a block with defaultMessageText (bit 0x800000), so a new vehicle string
     * re-reads both and rebuilds the message edit text from the two together.
     */
    private boolean onVehicleStringChanged(androidx.lifecycle.LiveData<java.lang.String> ViewmodelVehicleString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 recomputes the visibility of getIcoBtnDescription.
     */
    private boolean onTradeInIcoDescriptionVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelTradeInIcoDescriptionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 recomputes the visibility of the emailFormName layout.
     */
    private boolean onNameVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelNameVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 re-reads the toolbar title resource id.
     */
    private boolean onToolbarTitleChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 is part of mask 0x380040000. Its block decides between the plain message hint
     * and the asterisk form, and through the branch bits it also triggers the messageHint read.
     */
    private boolean onMessageRequiredChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelMessageRequired, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 has the widest reach. A new offer value refreshes the price, vehicle title,
     * button text, button description, expiry message and photo.
     */
    private boolean onTradeInIcoChanged(kotlinx.coroutines.flow.StateFlow<ca.zalbezo.ico.model.IcoOffer> ViewmodelTradeInIco, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 recomputes the visibility of the emailFormMessage layout.
     */
    private boolean onMessageVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelMessageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 copies the phoneSSO LiveData value into the phone edit text.
     */
    private boolean onPhoneSsoChanged(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPhoneSSO, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 recomputes the visibility of the emailFormPhone layout.
     */
    private boolean onPhoneVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelPhoneVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 shares the vehicleString block, so the default message resource id and the
     * vehicle string are always applied as a pair.
     */
    private boolean onDefaultMessageTextChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelDefaultMessageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 recomputes the visibility of the emailFormTradeIn layout.
     */
    private boolean onTradeInTextFieldVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelTradeInTextFieldVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000 re-reads phoneError and reapplies it to the emailFormPhone layout.
     */
    private boolean onPhoneErrorChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelPhoneError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000000 recomputes the visibility of the tab layout.
     */
    private boolean onTabLayoutVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelTabLayoutVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000000 re-reads nameError and reapplies it to the emailFormName layout.
     */
    private boolean onNameErrorChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewmodelNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000000 recomputes the visibility of the emailFormEmail layout.
     */
    private boolean onEmailVisibilityChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewmodelEmailVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000000 shows or hides the loading FrameLayout held in mboundView28.
     */
    private boolean onLoadingVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelLoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000000 sets the visibility of the trade-in switch and its label together.
     */
    private boolean onTradeInSwitchVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelTradeInSwitchVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000000 is inside mask 0x380040000, so a new hint also re-reads messageRequired. That
     * is needed because the final hint text depends on both values.
     */
    private boolean onMessageHintChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelMessageHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A snapshot of mDirtyFlags is taken and both words are cleared under the lock; everything
        // after that works on the local copy. A change that arrives during the pass sets its bit
        // in the field again and is handled by a later pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsExtra = 0;
        }
        // The model is read once so the whole pass uses one instance. When it is null every getter
        // is skipped, each observer registration is dropped, and the defaults below flow to the
        // views.
        ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel viewmodel = mViewmodel;
        // Defaults apply when a block does not run or the model is null: null for boxed values and
        // strings, false for booleans, and 0 for ints. For a visibility, 0 equals View.VISIBLE,
        // but each visibility is only applied when its own block ran and computed it.
        java.lang.Integer viewmodelOfferErrorValue = null;
        int viewmodelTradeInIcoButtonVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelTradeInErrorValue = null;
        int viewmodelOfferVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelEmailErrorValue = null;
        int viewmodelDateTimeVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelSubjectVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelTradeInSwitchTextValue = 0;
        int viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelEmailSSOValue = null;
        int viewmodelSendCopyVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelMessageErrorValue = null;
        int viewmodelReasonVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelNameSSOValue = null;
        java.lang.String viewmodelVehicleStringValue = null;
        java.lang.Integer viewmodelDefaultMessageTextValue = null;
        int viewmodelTradeInIcoDescriptionVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelNameVisibilityViewVISIBLEViewGONE = 0;
        int toolbarTitleValue = 0;
        boolean viewmodelMessageRequired = false;
        ca.zalbezo.ico.model.IcoOffer viewmodelTradeInIcoValue = null;
        java.lang.String viewmodelTradeInIcoPhotoUrl = null;
        boolean viewmodelTradeInIcoNotNull = false;
        java.lang.String viewmodelTradeInIcoBuildPrice = null;
        java.lang.String getIcoBtnText = null;
        java.lang.String getIcoBtnDescriptionText = null;
        int viewmodelMessageVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelPhoneSSOValue = null;
        int viewmodelPhoneVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelTradeInTextFieldVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelPhoneErrorValue = null;
        int viewmodelTabLayoutVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelNameErrorValue = null;
        int viewmodelEmailVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelLoadingVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelTradeInSwitchVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelTradeInIcoExpirationMessage = null;
        java.lang.String viewmodelTradeInIcoYearMakeModel = null;
        java.lang.String messageHintText = null;
        java.lang.String messageHintRequiredText = null;
        java.lang.String tradeInVehicleTitleText = null;

        // 0x3ffffffff covers bits 0 to 33, that is every field bit plus the view-model and
        // invalidation bits. The branch bits above 33 are set only inside this block, so when none
        // of these bits is set no property needs reading.
        if ((dirtyFlags & 0x3ffffffffL) != 0) {

            // Each block mask is its field bit plus 0x300000000. Here 0x300000001 means offerError
            // is re-read when it emits, when the model changes, or after invalidateAll.
            if ((dirtyFlags & 0x300000001L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelOfferError = null;
                if (viewmodel != null) {
                    // read viewmodel.offerError
                    viewmodelOfferError = viewmodel.getOfferError();
                }
                // Registering before reading keeps the observer at id 0 attached to the same flow
                // the value came from. When the model is null, null is registered and the previous
                // registration is dropped.
                updateStateFlowRegistration(0, viewmodelOfferError);
                if (viewmodelOfferError != null) {
                    viewmodelOfferErrorValue = viewmodelOfferError.getValue();
                }
            }
            if ((dirtyFlags & 0x300000002L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelTradeInIcoButtonVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInIcoButtonVisibility
                    viewmodelTradeInIcoButtonVisibility = viewmodel.getTradeInIcoButtonVisibility();
                }
                updateStateFlowRegistration(1, viewmodelTradeInIcoButtonVisibility);
                // safeUnbox turns a null flow or a null value into false, so with no model the
                // button ends up GONE.
                boolean tradeInIcoButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTradeInIcoButtonVisibility != null ? viewmodelTradeInIcoButtonVisibility.getValue() : null);
                // The chosen branch is recorded only in the local snapshot: 0x2000000000 when
                // visible, 0x1000000000 when gone. The test repeats the outer mask, so it always
                // passes inside this block.
                if((dirtyFlags & 0x300000002L) != 0) {
                    if(tradeInIcoButtonVisible) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // Example: true gives View.VISIBLE, while false or null gives View.GONE. INVISIBLE
                // is never produced, so hidden fields take up no layout space.
                viewmodelTradeInIcoButtonVisibilityViewVISIBLEViewGONE = ((tradeInIcoButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Error values stay boxed Integers, so a null error reaches setErrorMessage as null
            // rather than being unboxed to 0.
            if ((dirtyFlags & 0x300000004L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelTradeInError = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInError
                    viewmodelTradeInError = viewmodel.getTradeInError();
                }
                updateStateFlowRegistration(2, viewmodelTradeInError);
                if (viewmodelTradeInError != null) {
                    viewmodelTradeInErrorValue = viewmodelTradeInError.getValue();
                }
            }
            // Same pattern for offerVisibility, with branch bits 0x800000000 for visible and
            // 0x400000000 for gone.
            if ((dirtyFlags & 0x300000008L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelOfferVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.offerVisibility
                    viewmodelOfferVisibility = viewmodel.getOfferVisibility();
                }
                updateStateFlowRegistration(3, viewmodelOfferVisibility);
                boolean offerVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelOfferVisibility != null ? viewmodelOfferVisibility.getValue() : null);
                if((dirtyFlags & 0x300000008L) != 0) {
                    if(offerVisible) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                viewmodelOfferVisibilityViewVISIBLEViewGONE = ((offerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // emailError follows the offerError pattern, using observer id 4.
            if ((dirtyFlags & 0x300000010L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelEmailError = null;
                if (viewmodel != null) {
                    // read viewmodel.emailError
                    viewmodelEmailError = viewmodel.getEmailError();
                }
                updateStateFlowRegistration(4, viewmodelEmailError);
                if (viewmodelEmailError != null) {
                    viewmodelEmailErrorValue = viewmodelEmailError.getValue();
                }
            }
            // dateTimeVisibility uses branch bits 0x80000000000000 for visible and
            // 0x40000000000000 for gone.
            if ((dirtyFlags & 0x300000020L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelDateTimeVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.dateTimeVisibility
                    viewmodelDateTimeVisibility = viewmodel.getDateTimeVisibility();
                }
                updateStateFlowRegistration(5, viewmodelDateTimeVisibility);
                boolean dateTimeVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDateTimeVisibility != null ? viewmodelDateTimeVisibility.getValue() : null);
                if((dirtyFlags & 0x300000020L) != 0) {
                    if(dateTimeVisible) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                viewmodelDateTimeVisibilityViewVISIBLEViewGONE = ((dateTimeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // subjectVisibility uses branch bits 0x20000000000 for visible and 0x10000000000 for
            // gone.
            if ((dirtyFlags & 0x300000040L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelSubjectVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.subjectVisibility
                    viewmodelSubjectVisibility = viewmodel.getSubjectVisibility();
                }
                updateStateFlowRegistration(6, viewmodelSubjectVisibility);
                boolean subjectVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSubjectVisibility != null ? viewmodelSubjectVisibility.getValue() : null);
                if((dirtyFlags & 0x300000040L) != 0) {
                    if(subjectVisible) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                viewmodelSubjectVisibilityViewVISIBLEViewGONE = ((subjectVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Unboxed to int because the value goes to TextView.setText(int) as a string resource
            // id; a null flow or value becomes 0.
            if ((dirtyFlags & 0x300000080L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelTradeInSwitchText = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInSwitchText
                    viewmodelTradeInSwitchText = viewmodel.getTradeInSwitchText();
                }
                updateStateFlowRegistration(7, viewmodelTradeInSwitchText);
                viewmodelTradeInSwitchTextValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTradeInSwitchText != null ? viewmodelTradeInSwitchText.getValue() : null);
            }
            // tradeInIcoVehicleVisibility computes one value that six offer views share later on.
            if ((dirtyFlags & 0x300000100L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelTradeInIcoVehicleVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInIcoVehicleVisibility
                    viewmodelTradeInIcoVehicleVisibility = viewmodel.getTradeInIcoVehicleVisibility();
                }
                updateStateFlowRegistration(8, viewmodelTradeInIcoVehicleVisibility);
                boolean tradeInIcoVehicleVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTradeInIcoVehicleVisibility != null ? viewmodelTradeInIcoVehicleVisibility.getValue() : null);
                if((dirtyFlags & 0x300000100L) != 0) {
                    if(tradeInIcoVehicleVisible) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE = ((tradeInIcoVehicleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // LiveData properties use updateLiveDataRegistration instead of the StateFlow variant.
            // The value is kept as a String that may be null.
            if ((dirtyFlags & 0x300000200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewmodelEmailSSO = null;
                if (viewmodel != null) {
                    // read viewmodel.emailSSO
                    viewmodelEmailSSO = viewmodel.getEmailSSO();
                }
                updateLiveDataRegistration(9, viewmodelEmailSSO);
                if (viewmodelEmailSSO != null) {
                    viewmodelEmailSSOValue = viewmodelEmailSSO.getValue();
                }
            }
            // One sendCopyVisibility result is later applied to both the switch and its label.
            if ((dirtyFlags & 0x300000400L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelSendCopyVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.sendCopyVisibility
                    viewmodelSendCopyVisibility = viewmodel.getSendCopyVisibility();
                }
                updateStateFlowRegistration(10, viewmodelSendCopyVisibility);
                boolean sendCopyVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSendCopyVisibility != null ? viewmodelSendCopyVisibility.getValue() : null);
                if((dirtyFlags & 0x300000400L) != 0) {
                    if(sendCopyVisible) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                viewmodelSendCopyVisibilityViewVISIBLEViewGONE = ((sendCopyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x300000800L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelMessageError = null;
                if (viewmodel != null) {
                    // read viewmodel.messageError
                    viewmodelMessageError = viewmodel.getMessageError();
                }
                updateStateFlowRegistration(11, viewmodelMessageError);
                if (viewmodelMessageError != null) {
                    viewmodelMessageErrorValue = viewmodelMessageError.getValue();
                }
            }
            // reasonVisibility uses branch bits 0x8000000000000 for visible and 0x4000000000000
            // for gone.
            if ((dirtyFlags & 0x300001000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelReasonVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.reasonVisibility
                    viewmodelReasonVisibility = viewmodel.getReasonVisibility();
                }
                updateStateFlowRegistration(12, viewmodelReasonVisibility);
                boolean reasonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelReasonVisibility != null ? viewmodelReasonVisibility.getValue() : null);
                if((dirtyFlags & 0x300001000L) != 0) {
                    if(reasonVisible) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                viewmodelReasonVisibilityViewVISIBLEViewGONE = ((reasonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // nameSSO is registered under id 13, matching case 13 in onFieldChange.
            if ((dirtyFlags & 0x300002000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewmodelNameSSO = null;
                if (viewmodel != null) {
                    // read viewmodel.nameSSO
                    viewmodelNameSSO = viewmodel.getNameSSO();
                }
                updateLiveDataRegistration(13, viewmodelNameSSO);
                if (viewmodelNameSSO != null) {
                    viewmodelNameSSOValue = viewmodelNameSSO.getValue();
                }
            }
            // Mask 0x300804000 joins bits 14 (vehicleString) and 23 (defaultMessageText) because
            // both feed the single setTextWithOneParam call. A change to either one re-reads and
            // re-registers both.
            if ((dirtyFlags & 0x300804000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewmodelVehicleString = null;
                androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDefaultMessageText = null;
                if (viewmodel != null) {
                    // read viewmodel.vehicleString
                    viewmodelVehicleString = viewmodel.getVehicleString();
                    // read viewmodel.defaultMessageText
                    viewmodelDefaultMessageText = viewmodel.getDefaultMessageText();
                }
                updateLiveDataRegistration(14, viewmodelVehicleString);
                updateLiveDataRegistration(23, viewmodelDefaultMessageText);
                if (viewmodelVehicleString != null) {
                    viewmodelVehicleStringValue = viewmodelVehicleString.getValue();
                }
                if (viewmodelDefaultMessageText != null) {
                    viewmodelDefaultMessageTextValue = viewmodelDefaultMessageText.getValue();
                }
            }
            if ((dirtyFlags & 0x300008000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelTradeInIcoDescriptionVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInIcoDescriptionVisibility
                    viewmodelTradeInIcoDescriptionVisibility = viewmodel.getTradeInIcoDescriptionVisibility();
                }
                updateStateFlowRegistration(15, viewmodelTradeInIcoDescriptionVisibility);
                boolean tradeInIcoDescriptionVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTradeInIcoDescriptionVisibility != null ? viewmodelTradeInIcoDescriptionVisibility.getValue() : null);
                if((dirtyFlags & 0x300008000L) != 0) {
                    if(tradeInIcoDescriptionVisible) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                viewmodelTradeInIcoDescriptionVisibilityViewVISIBLEViewGONE = ((tradeInIcoDescriptionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // nameVisibility is folded inline and records no branch bit.
            if ((dirtyFlags & 0x300010000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelNameVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.nameVisibility
                    viewmodelNameVisibility = viewmodel.getNameVisibility();
                }
                updateStateFlowRegistration(16, viewmodelNameVisibility);
                viewmodelNameVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelNameVisibility != null ? viewmodelNameVisibility.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null title becomes 0 through safeUnbox and is later passed to setTitle(int) as a
            // resource id.
            if ((dirtyFlags & 0x300020000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewmodelToolbarTitle = null;
                if (viewmodel != null) {
                    // read viewmodel.toolbarTitle
                    viewmodelToolbarTitle = viewmodel.getToolbarTitle();
                }
                updateLiveDataRegistration(17, viewmodelToolbarTitle);
                toolbarTitleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelToolbarTitle != null ? viewmodelToolbarTitle.getValue() : null);
            }
            // Mask 0x380040000 is bits 18 (messageRequired), 31 (messageHint), 32 and 33. A hint
            // change therefore re-enters this block, so the required flag is known whenever the
            // hint text is rebuilt.
            if ((dirtyFlags & 0x380040000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelMessageRequired1 = null;
                if (viewmodel != null) {
                    // read viewmodel.messageRequired
                    viewmodelMessageRequired1 = viewmodel.getMessageRequired();
                }
                updateLiveDataRegistration(18, viewmodelMessageRequired1);
                viewmodelMessageRequired = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMessageRequired1 != null ? viewmodelMessageRequired1.getValue() : null);
                // These branch bits steer the hint step after this block: 0x2000000000000 when the
                // message is required, 0x1000000000000 otherwise. One of the two is always set
                // here, so the messageHint read runs exactly when this block runs.
                if((dirtyFlags & 0x380040000L) != 0) {
                    if(viewmodelMessageRequired) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x300080000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<ca.zalbezo.ico.model.IcoOffer> viewmodelTradeInIco = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInIco
                    viewmodelTradeInIco = viewmodel.getTradeInIco();
                }
                // The offer flow is registered at id 19. Its value may be null, for example before
                // any offer exists, and every derived value below is computed with that in mind.
                updateStateFlowRegistration(19, viewmodelTradeInIco);
                if (viewmodelTradeInIco != null) {
                    viewmodelTradeInIcoValue = viewmodelTradeInIco.getValue();
                }
                // A null offer gives a null photo URL. getBuildPrice receives the offer as read,
                // null included. Separate not-null and null flags feed the two conditional choices
                // that follow.
                viewmodelTradeInIcoPhotoUrl = viewmodelTradeInIcoValue != null ? viewmodelTradeInIcoValue.getPhotoUrl() : null;
                viewmodelTradeInIcoNotNull = (viewmodelTradeInIcoValue) != (null);
                viewmodelTradeInIcoBuildPrice = ca.zalbezo.ico.utils.IcoExtensionsKt.getBuildPrice(viewmodelTradeInIcoValue);
                boolean viewmodelTradeInIcoNull = (viewmodelTradeInIcoValue) == (null);
                // 0x8000000000 marks a present offer and gates the year/make/model step after this
                // block; 0x4000000000 marks an absent one.
                if((dirtyFlags & 0x300080000L) != 0) {
                    if(viewmodelTradeInIcoNotNull) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // 0x800000000000000 and 0x400000000000000 record the null test that selects the
                // button and description strings.
                if((dirtyFlags & 0x300080000L) != 0) {
                    if(viewmodelTradeInIcoNull) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                // Example: with no offer the button shows instant_cash_offer_get_an_instant_offer
                // and the description shows instant_cash_offer_ready_to_trade_in_description. With
                // an offer they show instant_cash_offer_generate_new_offer and
                // instant_cash_offer_vdp_offer_message. Each string is read through its target
                // view's resources.
                if (viewmodelTradeInIcoNull) {
                        getIcoBtnText = getIcoBtn.getResources().getString(ca.zalbezo.ico.R.string.instant_cash_offer_get_an_instant_offer);
                }
                else {
                        getIcoBtnText = getIcoBtn.getResources().getString(ca.zalbezo.ico.R.string.instant_cash_offer_generate_new_offer);
                }
                getIcoBtnDescriptionText = getIcoBtnDescription.getResources().getString(((viewmodelTradeInIcoNull) ? (ca.zalbezo.ico.R.string.instant_cash_offer_ready_to_trade_in_description) : (ca.zalbezo.ico.R.string.instant_cash_offer_vdp_offer_message)));
            }
            if ((dirtyFlags & 0x300100000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelMessageVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.messageVisibility
                    viewmodelMessageVisibility = viewmodel.getMessageVisibility();
                }
                updateStateFlowRegistration(20, viewmodelMessageVisibility);
                boolean messageVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMessageVisibility != null ? viewmodelMessageVisibility.getValue() : null);
                if((dirtyFlags & 0x300100000L) != 0) {
                    if(messageVisible) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                viewmodelMessageVisibilityViewVISIBLEViewGONE = ((messageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x300200000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewmodelPhoneSSO = null;
                if (viewmodel != null) {
                    // read viewmodel.phoneSSO
                    viewmodelPhoneSSO = viewmodel.getPhoneSSO();
                }
                updateLiveDataRegistration(21, viewmodelPhoneSSO);
                if (viewmodelPhoneSSO != null) {
                    viewmodelPhoneSSOValue = viewmodelPhoneSSO.getValue();
                }
            }
            if ((dirtyFlags & 0x300400000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelPhoneVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.phoneVisibility
                    viewmodelPhoneVisibility = viewmodel.getPhoneVisibility();
                }
                updateStateFlowRegistration(22, viewmodelPhoneVisibility);
                boolean phoneVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPhoneVisibility != null ? viewmodelPhoneVisibility.getValue() : null);
                if((dirtyFlags & 0x300400000L) != 0) {
                    if(phoneVisible) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                viewmodelPhoneVisibilityViewVISIBLEViewGONE = ((phoneVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // tradeInTextFieldVisibility is folded inline like nameVisibility; it is registered at
            // id 24.
            if ((dirtyFlags & 0x301000000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelTradeInTextFieldVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInTextFieldVisibility
                    viewmodelTradeInTextFieldVisibility = viewmodel.getTradeInTextFieldVisibility();
                }
                updateStateFlowRegistration(24, viewmodelTradeInTextFieldVisibility);
                viewmodelTradeInTextFieldVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTradeInTextFieldVisibility != null ? viewmodelTradeInTextFieldVisibility.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x302000000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelPhoneError = null;
                if (viewmodel != null) {
                    // read viewmodel.phoneError
                    viewmodelPhoneError = viewmodel.getPhoneError();
                }
                updateStateFlowRegistration(25, viewmodelPhoneError);
                if (viewmodelPhoneError != null) {
                    viewmodelPhoneErrorValue = viewmodelPhoneError.getValue();
                }
            }
            if ((dirtyFlags & 0x304000000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelTabLayoutVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.tabLayoutVisibility
                    viewmodelTabLayoutVisibility = viewmodel.getTabLayoutVisibility();
                }
                updateStateFlowRegistration(26, viewmodelTabLayoutVisibility);
                boolean tabLayoutVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTabLayoutVisibility != null ? viewmodelTabLayoutVisibility.getValue() : null);
                if((dirtyFlags & 0x304000000L) != 0) {
                    if(tabLayoutVisible) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
                viewmodelTabLayoutVisibilityViewVISIBLEViewGONE = ((tabLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308000000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewmodelNameError = null;
                if (viewmodel != null) {
                    // read viewmodel.nameError
                    viewmodelNameError = viewmodel.getNameError();
                }
                updateStateFlowRegistration(27, viewmodelNameError);
                if (viewmodelNameError != null) {
                    viewmodelNameErrorValue = viewmodelNameError.getValue();
                }
            }
            if ((dirtyFlags & 0x310000000L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewmodelEmailVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.emailVisibility
                    viewmodelEmailVisibility = viewmodel.getEmailVisibility();
                }
                updateStateFlowRegistration(28, viewmodelEmailVisibility);
                viewmodelEmailVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEmailVisibility != null ? viewmodelEmailVisibility.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // loadingVisibility is a LiveData, registered at id 29; a null value counts as not
            // loading, which gives GONE.
            if ((dirtyFlags & 0x320000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelLoadingVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.loadingVisibility
                    viewmodelLoadingVisibility = viewmodel.getLoadingVisibility();
                }
                updateLiveDataRegistration(29, viewmodelLoadingVisibility);
                viewmodelLoadingVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLoadingVisibility != null ? viewmodelLoadingVisibility.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // tradeInSwitchVisibility comes from LiveData and is later shared by the switch and
            // its label.
            if ((dirtyFlags & 0x340000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelTradeInSwitchVisibility = null;
                if (viewmodel != null) {
                    // read viewmodel.tradeInSwitchVisibility
                    viewmodelTradeInSwitchVisibility = viewmodel.getTradeInSwitchVisibility();
                }
                updateLiveDataRegistration(30, viewmodelTradeInSwitchVisibility);
                boolean tradeInSwitchVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTradeInSwitchVisibility != null ? viewmodelTradeInSwitchVisibility.getValue() : null);
                if((dirtyFlags & 0x340000000L) != 0) {
                    if(tradeInSwitchVisible) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                viewmodelTradeInSwitchVisibilityViewVISIBLEViewGONE = ((tradeInSwitchVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x300080000L) != 0) {
            // This runs after the block above has read the offer, because it uses the same mask
            // 0x300080000. The offer, possibly null, goes to getExpirationMessage together with
            // the resources of the root view's context.
            viewmodelTradeInIcoExpirationMessage = ca.zalbezo.ico.utils.IcoExtensionsKt.getExpirationMessage(viewmodelTradeInIcoValue, getRoot().getContext().getResources());
        }
        // the year/make/model title is only built when an offer is present
        if ((dirtyFlags & 0x8000000000L) != 0) {
            // Year defaults to 0 and make and model to null, though this step is reached only when
            // the offer was non-null. Example: year 2019 is passed as the string 2019, together
            // with make and model, to buildYMMString.
            int viewmodelTradeInIcoYear = 0;
            java.lang.String viewmodelTradeInIcoMake = null;
            java.lang.String viewmodelTradeInIcoModel = null;
            if (viewmodelTradeInIcoValue != null) {
                viewmodelTradeInIcoModel = viewmodelTradeInIcoValue.getModel();
                viewmodelTradeInIcoYear = viewmodelTradeInIcoValue.getYear();
                viewmodelTradeInIcoMake = viewmodelTradeInIcoValue.getMake();
            }
            viewmodelTradeInIcoYearMakeModel = ca.zalbezo.models.vehicle.VehicleFormatterKt.buildYMMString(java.lang.Integer.toString(viewmodelTradeInIcoYear), viewmodelTradeInIcoMake, viewmodelTradeInIcoModel);
        }
        // Mask 0x3000000000000 is the pair of messageRequired branch bits, so the hint is read and
        // its observer at id 31 is re-registered whenever the messageRequired block ran. A null
        // hint resource id becomes 0 and is then resolved through the root context.
        if ((dirtyFlags & 0x3000000000000L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> viewmodelMessageHint = null;
            if (viewmodel != null) {
                // read viewmodel.messageHint
                viewmodelMessageHint = viewmodel.getMessageHint();
            }
            updateLiveDataRegistration(31, viewmodelMessageHint);
            int messageHintResId = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMessageHint != null ? viewmodelMessageHint.getValue() : null);
            messageHintText = getRoot().getContext().getString(messageHintResId);
            // Only in the required case is append_astrix formatted with the plain hint as its
            // argument; otherwise messageHintRequiredText stays null.
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                messageHintRequiredText = emailFormMessage.getResources().getString(ca.zalbezo.utils.android.R.string.append_astrix, messageHintText);
            }
        }
        if ((dirtyFlags & 0x300080000L) != 0) {
            // With no offer the vehicle title is the empty string. With an offer it is the
            // year/make/model text, which the same pass always built, because the not-null branch
            // set 0x8000000000.
            tradeInVehicleTitleText = ((viewmodelTradeInIcoNotNull) ? (viewmodelTradeInIcoYearMakeModel) : (""));
        }
        // Picks the final hint: the asterisk form when the message is required, the plain text
        // otherwise. Outside this mask the value is set to null, but setHint is skipped under the
        // same mask, so the hint already on the view stays.
        if ((dirtyFlags & 0x380040000L) != 0) {
            if (viewmodelMessageRequired) {
                messageHintText = messageHintRequiredText;
            }
        }
        else {
            messageHintText = null;
        }
        if ((dirtyFlags & 0x300000020L) != 0) {
            // From here on, the computed values are pushed to the views. Each push is guarded by
            // the mask that computed its value, so a view is touched only when one of its inputs
            // or the model changed, or on a full invalidation.
            this.emailFormDateTime.setVisibility(viewmodelDateTimeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300000010L) != 0) {
            // The boxed error, possibly null, goes to the setErrorMessage helper on the
            // TextInputLayout, not on its edit text.
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setErrorMessage(this.emailFormEmail, viewmodelEmailErrorValue);
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
            // Only bit 33 reaches this block, so these five required-field hints come from fixed
            // resources once per full invalidation and never from the view model. Each hint is
            // append_astrix formatted with the field's label, read through that field's own
            // resources.
            this.emailFormEmail.setHint(this.emailFormEmail.getResources().getString(ca.zalbezo.utils.android.R.string.append_astrix, this.emailFormEmail.getResources().getString(ca.zalbezo.ui.R.string.email)));
            this.emailFormName.setHint(this.emailFormName.getResources().getString(ca.zalbezo.utils.android.R.string.append_astrix, this.emailFormName.getResources().getString(ca.zalbezo.utils.android.R.string.name)));
            this.emailFormOffer.setHint(this.emailFormOffer.getResources().getString(ca.zalbezo.utils.android.R.string.append_astrix, this.emailFormOffer.getResources().getString(ca.zalbezo.email_forms.R.string.make_offer_hint)));
            this.emailFormReason.setHint(this.emailFormReason.getResources().getString(ca.zalbezo.utils.android.R.string.append_astrix, this.emailFormReason.getResources().getString(ca.zalbezo.email_forms.R.string.reason)));
            this.emailFormSubject.setHint(this.emailFormSubject.getResources().getString(ca.zalbezo.utils.android.R.string.append_astrix, this.emailFormSubject.getResources().getString(ca.zalbezo.userapp.R.string.subject)));
        }
        if ((dirtyFlags & 0x310000000L) != 0) {
            this.emailFormEmail.setVisibility(viewmodelEmailVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300000200L) != 0) {
            // Copies the emailSSO value read above into the email edit text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailFormEmailEditText, viewmodelEmailSSOValue);
        }
        if ((dirtyFlags & 0x300000800L) != 0) {
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setErrorMessage(this.emailFormMessage, viewmodelMessageErrorValue);
        }
        if ((dirtyFlags & 0x380040000L) != 0) {
            // Receives the text chosen by the required/plain selection above.
            this.emailFormMessage.setHint(messageHintText);
        }
        if ((dirtyFlags & 0x300100000L) != 0) {
            this.emailFormMessage.setVisibility(viewmodelMessageVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300804000L) != 0) {
            // The default-message resource id and the vehicle string, prepared together in their
            // shared block, go into setTextWithOneParam as a pair.
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setTextWithOneParam(this.emailFormMessageEditText, viewmodelDefaultMessageTextValue, viewmodelVehicleStringValue);
        }
        if ((dirtyFlags & 0x308000000L) != 0) {
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setErrorMessage(this.emailFormName, viewmodelNameErrorValue);
        }
        if ((dirtyFlags & 0x300010000L) != 0) {
            this.emailFormName.setVisibility(viewmodelNameVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300002000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailFormNameEditText, viewmodelNameSSOValue);
        }
        if ((dirtyFlags & 0x300000001L) != 0) {
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setErrorMessage(this.emailFormOffer, viewmodelOfferErrorValue);
        }
        if ((dirtyFlags & 0x300000008L) != 0) {
            this.emailFormOffer.setVisibility(viewmodelOfferVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302000000L) != 0) {
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setErrorMessage(this.emailFormPhone, viewmodelPhoneErrorValue);
        }
        if ((dirtyFlags & 0x300400000L) != 0) {
            this.emailFormPhone.setVisibility(viewmodelPhoneVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailFormPhoneEditText, viewmodelPhoneSSOValue);
        }
        if ((dirtyFlags & 0x300001000L) != 0) {
            this.emailFormReason.setVisibility(viewmodelReasonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300000400L) != 0) {
            // The send-copy switch and its label always take the same visibility value.
            this.emailFormSendCopySwitch.setVisibility(viewmodelSendCopyVisibilityViewVISIBLEViewGONE);
            this.emailFormSendCopyText.setVisibility(viewmodelSendCopyVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300000040L) != 0) {
            this.emailFormSubject.setVisibility(viewmodelSubjectVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304000000L) != 0) {
            this.emailFormTabs.setVisibility(viewmodelTabLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300020000L) != 0) {
            // setTitle(int) treats the value as a string resource id, so the 0 default reaches it
            // when the model or title is null.
            this.emailFormToolbar.setTitle(toolbarTitleValue);
        }
        if ((dirtyFlags & 0x300000004L) != 0) {
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setErrorMessage(this.emailFormTradeIn, viewmodelTradeInErrorValue);
        }
        if ((dirtyFlags & 0x301000000L) != 0) {
            this.emailFormTradeIn.setVisibility(viewmodelTradeInTextFieldVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300080000L) != 0) {
            // The six offer-derived values are applied together whenever the offer flow emits or
            // the model changes. The photo goes through setImage with the URL read from the offer,
            // which is null when there is no offer.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailFormTradeInPrice, viewmodelTradeInIcoBuildPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailFormTradeInVehicleTitle, tradeInVehicleTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getIcoBtn, getIcoBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getIcoBtnDescription, getIcoBtnDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icoOfferExpiryDate, viewmodelTradeInIcoExpirationMessage);
            ca.zalbezo.emailforms.binding.EmailFormLeadsDataBindingsKt.setImage(this.icoOfferPhoto, viewmodelTradeInIcoPhotoUrl, 0);
        }
        if ((dirtyFlags & 0x300000100L) != 0) {
            // One flag shows or hides all six offer views at once. It is independent of the
            // content set in the previous block, so content can change while the views are hidden.
            this.emailFormTradeInPrice.setVisibility(viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE);
            this.emailFormTradeInVehicleTitle.setVisibility(viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE);
            this.icoBadgeIcon.setVisibility(viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE);
            this.icoBadgeText.setVisibility(viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE);
            this.icoOfferExpiryDate.setVisibility(viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE);
            this.icoOfferPhoto.setVisibility(viewmodelTradeInIcoVehicleVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340000000L) != 0) {
            // The trade-in switch and its label share one visibility value from LiveData.
            this.emailFormTradeInSwitch.setVisibility(viewmodelTradeInSwitchVisibilityViewVISIBLEViewGONE);
            this.emailFormTradeInSwitchText.setVisibility(viewmodelTradeInSwitchVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300000080L) != 0) {
            // Applied as a string resource id; a missing value arrives here as 0.
            this.emailFormTradeInSwitchText.setText(viewmodelTradeInSwitchTextValue);
        }
        if ((dirtyFlags & 0x300000002L) != 0) {
            this.getIcoBtn.setVisibility(viewmodelTradeInIcoButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300008000L) != 0) {
            this.getIcoBtnDescription.setVisibility(viewmodelTradeInIcoDescriptionVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320000000L) != 0) {
            // The FrameLayout in slot 28 is visible only while loadingVisibility is true.
            this.mboundView28.setVisibility(viewmodelLoadingVisibilityViewVISIBLEViewGONE);
        }
    }
}
