/*
 * Represents a named vehicle highlight whose identity is its name: equality, hashing and the
 * provided comparator all use the name alone. The JSON parser reads a plain array of names. Parsed
 * instances therefore carry only a name, and their id and chromeCategoryId stay 0.
 */
package ca.zalbezo.userapp.model.newcar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;

public class VehicleHighlightPackage implements Serializable{
    public static final String CHROME_OPTION_KIND_ID_PACKAGE = "21";

    private static final long serialVersionUID = 1L;
    public static final String JSON_NAME = "name";

    private int id;
    private String name;
    private int chromeCategoryId;

    public static ArrayList<VehicleHighlightPackage> fromJsonArray(JSONArray jsonArray)
    {
        // As with the pricing items, a null or empty array gives null. Each element is turned into
        // a string with optString, so every array position yields one package.
        if(jsonArray != null && jsonArray.length() != 0)
        {
            ArrayList<VehicleHighlightPackage> vehicleHighlightPackages = new ArrayList<VehicleHighlightPackage>();
            for(int i = 0; i < jsonArray.length(); i++)
            {
                VehicleHighlightPackage item = new VehicleHighlightPackage();
                item.setName(jsonArray.optString(i));
                vehicleHighlightPackages.add(item);
            }
            return vehicleHighlightPackages;
        }
        return null;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean res = false;

        // Two packages with the same name are equal whatever their id or category. Any other type
        // falls back to identity comparison.
        if ( o instanceof VehicleHighlightPackage )
        {
            res = this.name.equals(((VehicleHighlightPackage)o).getName());
        }
        else
        {
            res = super.equals(o);
        }

        return res;
    }

    protected int getChromeCategoryId() {
        return chromeCategoryId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing the same name field.
        return name.hashCode();
    }

    public void setChromeCategoryId(int chromeCategoryId) {
        this.chromeCategoryId = chromeCategoryId;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public static Comparator<VehicleHighlightPackage> mAlphabetcialComparitor = new Comparator<VehicleHighlightPackage>() {

        @Override
        public int compare(VehicleHighlightPackage vehicleHighlightPackage1, VehicleHighlightPackage vehicleHighlightPackage2) {
            // Uses natural String order, so sorting is case-sensitive and uppercase names sort
            // before lowercase ones.
            return vehicleHighlightPackage1.getName().compareTo(vehicleHighlightPackage2.getName());
        }
    };

    @Override
    public String toString() {
        String logString = "Id:"+id+"\n, name:"+name+ "\nchromeCategoryId: " + chromeCategoryId;

        return logString;
    }
}
