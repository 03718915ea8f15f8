// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// the kinds of form.
package com.lorrovia.sdk.ubform.sdk.form;

public enum FormType { PASSIVE_FEEDBACK, CAMPAIGN }
