/*
 * A text field for a person's name on the material name layout; its validation is inherited
 * unchanged.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.text.InputType;
import android.view.View;

public class NameFormFieldController extends GenericFormFieldController
{
    public NameFormFieldController(View parentView, boolean required)
    {
        super(FormFieldType.INPUT_TEXT_NAME_MATERIAL, parentView, required);
    }

    @Override
    public void init()
    {
        setHint(rootView.getContext().getString(ca.zalbezo.utils.android.R.string.name));
        // Plain text with the person-name variation, which keyboards can use to adapt their
        // suggestions.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }
}
