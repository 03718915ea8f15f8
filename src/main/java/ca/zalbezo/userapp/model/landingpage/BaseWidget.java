package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.utils.StringHelper;

import java.util.List;
import java.util.ListIterator;

/**
 * Base widget class
 *
 * @param <DataType> Type of the data stored in the widget, for e.g. list of vehicles in Saved Vehicles widget.
 */
public abstract class BaseWidget<DataType> {
    public static final String CRITERIA_NONE = "None";

    /**
     * Widget title
     */
    private String title;

    /**
     * Widget description
     */
    private String widgetDescription;

    /**
     * Widget type
     */
    private LandingPageWidgetBuilder.WidgetType widgetType;

    /**
     * Max number of data items to be displayed in the widget
     */
    private int maxCount;

    /**
     * Search criteria if applicable
     */
    private String criteria;

    /**
     * Widget position in Landing Page
     */
    private int position;

    /**
     * Flag to hide the widget in Landing Page if set to true
     */
    private boolean hide;

    /**
     * Actual data to be displayed in the widget
     */
    private List<DataType> data;

    /**
     * Source of data, e.g. "local"
     */
    private String source;

    public String getCriteria() {
        return criteria;
    }

    public List<DataType> getData() {
        return data;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getWidgetDescription() {
        return widgetDescription;
    }

    public LandingPageWidgetBuilder.WidgetType getWidgetType() {
        return widgetType;
    }

    /**
     * Calls isDataElementComplete first, which strips invalid items from the list, so the size
     * check below counts only the items that survived.
     */
    public boolean isComplete() {
        return isDataComplete(getData())
                && StringHelper.isNotEmpty(getTitle())
                && StringHelper.isNotEmpty(getWidgetDescription())
                && getWidgetType() != null
                && getMaxCount() > 0
                && getPosition() >= 0
                && getData() != null && getData().size() > 0
                && StringHelper.isNotEmpty(getSource());
    }

    /**
     * Removes the incomplete data elements from the list of data items
     * @param data list of data items
     * @return always true
     */
    protected boolean isDataComplete(List<DataType> data ){
        // A null list is left for isComplete to reject through its own null check.
        if ( data == null)
            return true;

        ListIterator<DataType> itr = data.listIterator();
        while (itr.hasNext()){
            if (!isDataElementComplete(itr.next())){
                // Mutates the caller's list in place, so the widget's stored data shrinks as a
                // side effect of validation.
                itr.remove();
            }
        }
        // Always true: pruning never fails the check; an emptied list is caught by the size test
        // in isComplete.
        return true;
    }

    /**
     * sub class specific implementation to validate the data item
     * @param dataElement to be validated
     * @return true if data is valid, otherwise false
     */
    public abstract boolean isDataElementComplete(DataType dataElement);

    public boolean isHide() {
        return hide;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public void setData(List<DataType> data) {
        this.data = data;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidgetDescription(String widgetDescription) {
        this.widgetDescription = widgetDescription;
    }

    public void setWidgetType(LandingPageWidgetBuilder.WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    @Override
    public String toString() {
        return "BaseWidget{" +
                "mTitle='" + title + "'" +
                "mWidgetDescription='" + widgetDescription + "'" +
                ", mType=" + widgetType +
                ", mMaxCount=" + maxCount +
                ", mCriteria='" + criteria + '\'' +
                ", mPosition=" + position +
                ", mData=" + data +
                ", mSource='" + source + '\'' +
                '}' + "\n";
    }
}
