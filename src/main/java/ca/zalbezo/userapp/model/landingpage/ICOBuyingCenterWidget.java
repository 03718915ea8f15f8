/*
 * Landing-page widget that is complete only with a description, a type, a positive max count and a
 * non-negative position. It hides when the base class hides it or the IcoBuyingCenter remote flag
 * is off, and it accepts every data element.
 */
package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.utils.StringHelper;

public class ICOBuyingCenterWidget extends BaseWidget
{

    @Override
    public boolean isComplete()
    {
        return StringHelper.isNotEmpty(getWidgetDescription())
            && getWidgetType() != null
            && getMaxCount() > 0
            && getPosition() >= 0;
    }


    @Override
    public boolean isHide()
    {
        return super.isHide()
            || !FirebaseConfigEnum.IcoBuyingCenter.getBoolean();
    }

    @Override
    public boolean isDataElementComplete(Object dataElement)
    {
        return true;
    }

}
