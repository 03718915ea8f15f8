/*
 * Holds the refinement choices of a vehicle search as parameter strings for make, model, trim,
 * body type, type and subtype, together with a VehicleCategory. The no-argument constructor
 * defaults to CarsTrucksSuvs, and each parameter starts as null until set. clone copies every
 * field into a new instance, so setting values on the copy leaves the original unchanged.
 */
package ca.zalbezo.models.search_new;

import ca.zalbezo.models.vehicle.VehicleCategory;

import java.io.Serializable;

public class RefinementSearchOptions implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Each value is stored exactly as given, null included.
     */
    private String selectedMakeParam, selectedModelParam, selectedTrimParam, selectedBodyTypeParam, selectedTypeParam, selectedSubtypeParam;
    private VehicleCategory category;


    public RefinementSearchOptions() {
        category = VehicleCategory.CarsTrucksSuvs;
    }

    public RefinementSearchOptions(VehicleCategory category) {
        this.category = category;
    }

    public VehicleCategory getCategory() {
        return category;
    }

    public String getSelectedBodyTypeParam() {
        return selectedBodyTypeParam;
    }

    public String getSelectedMakeParam() {
        return selectedMakeParam;
    }

    public String getSelectedModelParam() {
        return selectedModelParam;
    }


    public String getSelectedSubtypeParam() {
        return selectedSubtypeParam;
    }

    public String getSelectedTrimParam() {
        return selectedTrimParam;
    }

    public String getSelectedTypeParam() {
        return selectedTypeParam;
    }

    public void setCategory(VehicleCategory category) {
        this.category = category;
    }

    public void setSelectedBodyTypeParam(String selectedBodyTypeParam) {
        this.selectedBodyTypeParam=selectedBodyTypeParam;
    }

    public void setSelectedMakeParam(String selectedMakeParam) {
        this.selectedMakeParam=selectedMakeParam;
    }

    public void setSelectedModelParam(String selectedModelParam) {
        this.selectedModelParam=selectedModelParam;
    }


    public void setSelectedSubtypeParam(String selectedSubtypeParam) {
        this.selectedSubtypeParam=selectedSubtypeParam;
    }

    public void setSelectedTrimParam(String selectedTrimParam) {
        this.selectedTrimParam=selectedTrimParam;
    }

    public void setSelectedTypeParam(String selectedTypeParam) {
        this.selectedTypeParam = selectedTypeParam;
    }


    @Override
    public RefinementSearchOptions clone() {
        // Builds the copy through the constructor and setters instead of super.clone, so no
        // CloneNotSupportedException can arise. Strings are immutable, so sharing them is enough,
        // and the category reference is shared as it is.
        RefinementSearchOptions newRefinementSearchOptions = new RefinementSearchOptions(this.getCategory());
        newRefinementSearchOptions.setSelectedMakeParam(this.selectedMakeParam);
        newRefinementSearchOptions.setSelectedModelParam(this.selectedModelParam);
        newRefinementSearchOptions.setSelectedTrimParam(this.selectedTrimParam);
        newRefinementSearchOptions.setSelectedBodyTypeParam(this.selectedBodyTypeParam);
        newRefinementSearchOptions.setSelectedTypeParam(this.selectedTypeParam);
        newRefinementSearchOptions.setSelectedSubtypeParam(this.selectedSubtypeParam);
        return newRefinementSearchOptions;
    }
}
