/*
 * Holds an id and display name pair that round-trips through an "id|name" string. toString writes
 * it, and fromString splits it back at the first delimiter, returning null for empty or malformed
 * text.
 */
package ca.zalbezo.models.vehicle;

import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;

public class CategoryLevelUnit implements Serializable
{

	// /////////////////////////////////////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1L;
	private static final String DELIMITER = "|";

	// /////////////////////////////////////////////////////////////////////////
	// Variables
	// /////////////////////////////////////////////////////////////////////////

	public final String mId;
	public final String mName;

	// /////////////////////////////////////////////////////////////////////////
	// Methods
	// /////////////////////////////////////////////////////////////////////////

	public CategoryLevelUnit(String id, String name)
	{
		mId = id;
		mName = name;
	}

	public static CategoryLevelUnit fromString(String str)
	{
		if (StringHelper.isEmpty(str))
		{
			return null;
		}

		// Only the first "|" splits, so "5|a|b" gives id "5" and name "a|b". An id containing "|"
		// therefore does not survive a round trip.
		int delimIndex = str.indexOf(DELIMITER);
		try
		{
			String id = str.substring(0, delimIndex);
			String value = str.substring(delimIndex + 1, str.length());

			CategoryLevelUnit categoryUnit = new CategoryLevelUnit(id, value);
			return categoryUnit;
		}
		catch (IndexOutOfBoundsException e)
		{
			// With no delimiter, indexOf gives -1, and substring(0, -1) throws. The error is
			// logged and the method falls through to return null.
			TMGLog.eLogErrorAndReportToCrashlytics("CategoryLevelUnit", "CategoryLevelUnit index is -1", e);
		}

		return null;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(mId);
		sb.append(DELIMITER);
		sb.append(mName);
		return sb.toString();
	}
}
