/*
 * Promo widget whose completeness check differs from the base one: the title is not required. Each
 * item is accepted when its type is set, and a negative height or width is clamped to zero and
 * logged rather than rejected.
 */
package ca.zalbezo.userapp.model.landingpage;

import android.os.Bundle;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

public class PromoWidget extends BaseWidget<PromoWidgetItem> {

    /**
     * Extra data attached to this widget.
     */
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public boolean isComplete() {
        // isDataComplete runs last, so the list is pruned only after every earlier check has
        // passed, including the non-empty size check.
        return StringHelper.isNotEmpty(getWidgetDescription())
                && getWidgetType() != null
                && getMaxCount() > 0
                && getPosition() >= 0
                && getData() != null && getData().size() > 0
                && StringHelper.isNotEmpty(getSource())
                && isDataComplete(getData());
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public boolean isDataElementComplete(PromoWidgetItem data) {
        boolean valid = true;

        // The clamp changes the item in place. For example, a height of -5 becomes 0, an error is
        // logged, and the item is kept as long as its type is set.
        if (data.height < 0) {
            data.height = 0;
            ATLog.e(this.getClass().getSimpleName(), "Invalid promo widget item: " + data.toString());
        }

        if (data.width < 0) {
            data.width = 0;
            ATLog.e(this.getClass().getSimpleName(), "Invalid promo widget item: " + data.toString());
        }

        if (data.type == null) {
            return false;
        }

        return valid;
    }
}
