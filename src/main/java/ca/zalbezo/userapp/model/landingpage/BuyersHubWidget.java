/*
 * Landing-page widget whose data elements are never reported complete.
 */
package ca.zalbezo.userapp.model.landingpage;

public class BuyersHubWidget extends BaseWidget
{
    @Override
    public boolean isDataElementComplete(Object dataElement)
    {
        return false;
    }
}
