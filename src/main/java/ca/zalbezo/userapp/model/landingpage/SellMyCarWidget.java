/*
 * Raw-typed widget that rejects every element.
 */
package ca.zalbezo.userapp.model.landingpage;

public class SellMyCarWidget extends BaseWidget{
    @Override
    public boolean isDataElementComplete(Object dataElement) {
        return false;
    }
}
