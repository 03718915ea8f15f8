/*
 * Holds one priced option or package line, and builds lists of them from JSON arrays of objects
 * with Title, Description and PriceText keys.
 */
package ca.zalbezo.userapp.model.newcar;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewCarPricingInfoItem implements Serializable
{

    public static enum NewCarPricingInfoItemApiKey
    {
        Title,
        Description,
        PriceText 
    }
    
    private String title;
    private String description;
    private double price;
    
    public static ArrayList<NewCarPricingInfoItem> fromJsonArray(JSONArray jsonArray)
    {
        // A null or empty array gives null rather than an empty list; NewCarPricingInfo's size
        // getters treat that null as zero.
        if(jsonArray != null && jsonArray.length() != 0)
        {
            ArrayList<NewCarPricingInfoItem> newCarPricingInfoItems = new ArrayList<NewCarPricingInfoItem>();
            for(int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array or even empty.
                if(itemJson != null)
                {
                    NewCarPricingInfoItem item = new NewCarPricingInfoItem();
                    item.setTitle(itemJson.optString(NewCarPricingInfoItemApiKey.Title.name()));
                    item.setDescription(itemJson.optString(NewCarPricingInfoItemApiKey.Description.name()));
                    // Missing text keys give empty strings. A missing or non-numeric PriceText
                    // gives 0, while a numeric string such as "1500" gives 1500.0.
                    item.setPrice(itemJson.optDouble(NewCarPricingInfoItemApiKey.PriceText.name(), 0));
                    newCarPricingInfoItems.add(item);
                }
            }
            return newCarPricingInfoItems;
        }
        return null;
    }

    public String getDescription()
    {
        return description;
    }

    public double getPrice()
    {
        return price;
    }

    public String getTitle()
    {
        return title;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
