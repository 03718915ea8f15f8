// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// hands the loaded form to the app, and what was entered when the form closes.
package com.lorrovia.sdk.ubform;

import androidx.fragment.app.Fragment;

import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult;

public interface LorroviaFormCallback {
    void formLoadSuccess(Fragment form);

    void formLoadFail();

    void formClosed(FeedbackResult result);
}
