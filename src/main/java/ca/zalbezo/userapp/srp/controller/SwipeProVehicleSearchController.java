package ca.zalbezo.userapp.srp.controller;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.paginate.AtPaginator;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.legacy.search.AbstractSearchController;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.srp.vehicleFooter.VehicleFooterController;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

/**
 * Swipe Pro Vehicle Controller Handles everything that is needed to retrieve the correct Swipe Pro Ad for the inserted position.
 */
public class SwipeProVehicleSearchController extends AbstractSearchController
{
	public static final int SWIPE_PRO_MAX_COUNT = 5; //A maximum of 5 records are allowed to be inserted to the list

	private SearchParameters searchParameters = null;

	private int currentIndex = 0;
	private String debugInfo = "";

	private ArrayList<Integer> swipeProPositions = new ArrayList<>();

	/**
	 * Offset of the current page within the whole result list; every position passed in is made
	 * relative by subtracting it. Set only by resetSwipeController.
	 */
	private int positionOffset = 0;

	public SwipeProVehicleSearchController(SearchParameters searchParameters)
	{
		if (searchParameters != null)
		{
			// Works on a copy so that the SWIPE_PRO type and paging below do not change the
			// caller's search parameters.
			this.searchParameters = SearchParameters.copy(searchParameters, ATApp.getApp());
			this.searchParameters.setSearchType(SearchParameters.SearchType.SWIPE_PRO);
			this.searchParameters.setPageIndex(0);
			this.searchParameters.setPageSize(SWIPE_PRO_MAX_COUNT); //Download the first 5 records so we have something to show
		}
		// Created even when searchParameters is null; getFirstPage then returns false without
		// starting a download.
		mAtPaginator = AtPaginator.makeVehicleSearchPaginator(this);
	}

	@Override
	public void handleResult(PaginateResult<ATVehicle> paginateResult, SearchLocation searchLocation, String totalResultCount, SearchParameters searchParameters)
	{

		if (paginateResult == null || paginateResult.getDataList() == null)
		{
			TMGLog.eLogErrorAndCrashInDev("at_data", "SwipeProVehicleController is null or dataList " + paginateResult, true);
		}
		else
		{
			// Holds only the vehicles of the latest result, although mOrganicList keeps growing
			// across results.
			debugInfo = "";
			if (paginateResult.getDataList().size() > 0)
			{
				//Pull the ~first 5 records into the array list so we can display them when needed
				for (ATVehicle atVehicle : paginateResult.getDataList())
				{
					atVehicle.setUpsellInfo(UpSellInfo.createSwipeProUpSellInfo()); //Marks the vehicle as a Swipe Pro ad
					mOrganicList.add(atVehicle.toVehicleBasicInfo());
					final String debugBasicInfo = atVehicle.getMake() + "|" + atVehicle.getModel() + "|" + atVehicle.getYear() + "|" + atVehicle.getCompanyId() + "\n";
					debugInfo += debugBasicInfo;
				}
			}
		}
	}

	@Override
	public void handleError(String errorMessage)
	{

	}

	@Override
	public void handleFooterClicked(VehicleFooterController.VehicleFooterMode footerMode)
	{

	}

	@Override
	public void notifyDataSetChanged()
	{

	}

	/**
	 * Loads the positions that are Swipe Pro ads in each list from the pipe separated remote config value.
	 */
	private void loadSwipeProPositions()
	{
		final String swipeProPipeSeparated = FirebaseConfigEnum.PLSwipe.getString();
		// split takes a regex, so the pipe must be escaped. Example: "3|8||12" gives 3, 8, "" and
		// 12, and the empty token is skipped below.
		final String[] positions = swipeProPipeSeparated.split("\\|");

		try
		{
			for (String position : positions)
			{
				if (!"|".equals(position) && StringHelper.isNotEmpty(position))
				{
					// Positions keep the config order and duplicates are kept, so a repeated
					// position is counted twice in the offset and count methods.
					swipeProPositions.add(Integer.parseInt(position));
				}
			}
		}
		catch (NumberFormatException e)
		{
			TMGLog.eLogErrorAndCrashInDev("at_ui", FirebaseConfigEnum.PLSwipe.getString(), e, true);
			// A single bad token discards every position, including the ones parsed before it, so
			// no Swipe Pro slots are used.
			swipeProPositions.clear();
		}
	}

	/**
	 * Applies the correct offset that needs to be applied based on the page it is.
	 * This is required since the total of the list is used but we want the values
	 * relative to the current page only.
	 *
	 * @param position Current position that we are inserting the Swipe Pro ad.
	 * @return The position relative to the current page.
	 */
	private int toRelativePosition(int position)
	{
		return position - positionOffset;
	}

	public int getCurrentPosition()
	{
		// Returns -1 when nothing is loaded, or when a list of 3 or fewer has handed out every
		// vehicle once.
		if (mOrganicList.size() > 0)
		{
			//With 3 or fewer vehicles, each position is returned only once.
			if (mOrganicList.size() <= 3 && currentIndex < mOrganicList.size())
			{
				return currentIndex++;
			}

			//With more than 3 vehicles, cycle through all positions and wrap around to 0.
			if (mOrganicList.size() > 3)
			{
				if (currentIndex < (mOrganicList.size() - 1))
				{
					return currentIndex++;
				}
				else
				{
					// With 5 vehicles the sequence is 0,1,2,3,4,0,1,... and the index resets after
					// the last one is returned.
					final int lastIndex = currentIndex;
					currentIndex = 0;
					return lastIndex;
				}
			}
		}

		return -1;
	}

	public String getDebugMessage()
	{
		return "isDownload status: " + mAtPaginator.isDownloading() + "\n" +
				"Vehicle count: " + mOrganicList.size() + "\n" +
				debugInfo;
	}

	/**
	 * Downloads the first page of Swipe Pro vehicles, unless vehicles are already loaded.
	 *
	 * @return True if vehicles are already loaded or the download started, false otherwise.
	 */
	public boolean getFirstPage()
	{
		if (mOrganicList.size() > 0)
		{
			//Vehicles are already loaded
			return true;
		}

		// Reached only while the list is empty, so the clear is a no-op unless the paginator reset
		// refilled it.
		mAtPaginator.reset();
		mOrganicList.clear();

		return (searchParameters != null && mAtPaginator.startNewDownload(searchParameters));
	}

	/**
	 * Returns the next vehicle in rotation as an ATVehicle instead of the cached VehicleBasicInfo.
	 *
	 * @return An ATVehicle with information from the search results, or null if there is none.
	 */
	public ATVehicle getNextVehicle()
	{
		final int position = getCurrentPosition();

		if (position > -1)
		{
			// Moves the rotation forward, so each call can return a different vehicle.
			return mOrganicList.get(position).toATVehicle();
		}

		return null;
	}

	public int getSwipeProAdOffset(int position, int limit)
	{
		int offset = 0;

		position = toRelativePosition(position);

		// Counts the configured positions strictly before the relative position, capped at limit.
		// Example: positions 3 and 8, offset 0, position 10, limit 1 gives 1.
		for (Integer swipeProPos : swipeProPositions)
		{
			if (position > swipeProPos && offset < limit)
			{
				offset++;
			}
		}

		return offset;
	}

	public int getSwipeProVehicleCount(int position)
	{
		// getCurrentPosition moves currentIndex forward, so it is saved here and restored below,
		// keeping this count free of side effects.
		int previousCurrentIndex = currentIndex;

		position = toRelativePosition(position);
		int swipeProCount = 0;
		// Relative position of 0, which is -positionOffset; only configured positions above it are
		// counted.
		int minimumPosition = toRelativePosition(0);

		final int numberOfSwipeProAds = mOrganicList.size();
		if (numberOfSwipeProAds > 0)
		{
			//Counts the Swipe Pro positions between the start of the page and the given position.
			for (int i = 0; i < swipeProPositions.size(); i++)
			{
				// Both bounds are strict, so a Swipe Pro slot at exactly the given position is not
				// counted.
				if (swipeProPositions.get(i) < position && swipeProPositions.get(i) > minimumPosition)
				{
					//Value was inserted, now incrementing the counter
					final int currentPosition = getCurrentPosition();
					// For small lists getCurrentPosition runs out and returns -1, so the count
					// stops at the number of loaded vehicles even when more slots match.
					if (currentPosition >= 0 && currentPosition < mOrganicList.size())
					{
						swipeProCount++;
					}
				}
			}
		}

		currentIndex = previousCurrentIndex;

		return swipeProCount;
	}

	public boolean hasSwipeProVehicleInPosition(int position)
	{
		final int relativePosition = toRelativePosition(position);
		return swipeProPositions.contains(relativePosition);
	}

	/**
	 * The offset is set after the positions are reloaded; call this for each page before asking
	 * about positions on it.
	 */
	public void resetSwipeController(int offset)
	{
		swipeProPositions.clear();
		loadSwipeProPositions();

		//Update the offset
		positionOffset = offset;
	}
}
