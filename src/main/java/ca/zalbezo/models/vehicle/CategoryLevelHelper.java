/*
 * Converts between comma-separated category id strings and VehicleCategory values, in both
 * directions. Parsing looks only at the first id, and falls back to CarsTrucksSuvs when nothing
 * parses. Building the path returns the category's own path, except for CarsTrucksSuvs, where the
 * chosen vehicle type picks a path variant.
 */
package ca.zalbezo.models.vehicle;

import android.content.res.Resources;

import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;

public class CategoryLevelHelper
{
	public static final String CATEGORY_LEVEL_DELIMETER = ",";

	public static VehicleCategory getCategoryFromCategoryIds(String categoryIds)
	{
		try
		{
			String[] categoryParts = categoryIds.split(CATEGORY_LEVEL_DELIMETER);
			// A string of only commas, such as ",,", splits to an empty array and reaches the
			// default. An empty string gives [""], which fails to parse instead.
			if (categoryParts.length > 0)
			{
				int primaryPosition = Integer.parseInt(categoryParts[0]);
				// category path 919 maps to heavy trucks
				if (primaryPosition == 919)
				{
					return VehicleCategory.HeavyTrucks;
				}
				return VehicleCategory.categoryPathIntToVehicleCategoryEnum(primaryPosition);
			}
		} catch (NumberFormatException e)
		{
			// A non-numeric first id, such as "abc,12", is logged here and then gets the default.
			TMGLog.eLogErrorAndCrashInDev("at_data", "Could not find category for " + categoryIds, e, true);
		}
		return VehicleCategory.CarsTrucksSuvs;
	}

	public static String getCategoryIDsForCategory(VehicleCategory category, RefinementParameters refinementParametersCarsTrucksSuvs, final Resources resources)
	{
		if (category.equals(VehicleCategory.CarsTrucksSuvs))
		{
			// Index 0 is kept when there are no parameters, when a body type is set, or when the
			// type value matches no array entry.
			int typeIndex = 0;
			if (refinementParametersCarsTrucksSuvs != null && refinementParametersCarsTrucksSuvs.getTypeParam() != null && refinementParametersCarsTrucksSuvs.getBodyTypeParam() == null)
			{
				final String[] array = resources.getStringArray(R.array.types_car_truck_suv);
				String value = refinementParametersCarsTrucksSuvs.getTypeParam().getValue();

				for (int i = 0; i < array.length; i++)
				{
					// The match position becomes the variant, so value "B" in ["A","B","C"] gives
					// index 1.
					if (value.equals(array[i]))
					{
						typeIndex = i;
						break;
					}
				}
			}
			return category.getCategoryPathInt(typeIndex);
		}
		return category.getCategoryPathInt();
	}
}
