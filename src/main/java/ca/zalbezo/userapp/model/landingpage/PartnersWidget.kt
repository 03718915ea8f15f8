/*
 * A landing-page widget for partner entries that treats every data element, even null, as
 * complete.
 */
package ca.zalbezo.userapp.model.landingpage

class PartnersWidget : BaseWidget<PartnersWidgetData>() {
    override fun toString(): String {
        return "PartnersWidget{} " + super.toString()
    }

    override fun isDataElementComplete(element: PartnersWidgetData?): Boolean {
        return true
    }
}
