/*
 * Sets up a currency input by passing INPUT_NUMBER_CURRENCY_MATERIAL, the root view and the
 * required flag to NumberFormFieldControllerBase.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers;

import android.view.View;

public class CurrencyFormFieldController extends NumberFormFieldControllerBase
{
    CurrencyFormFieldController(View parentView, boolean required)
    {
        super(FormFieldType.INPUT_NUMBER_CURRENCY_MATERIAL, parentView, required);
    }

}
