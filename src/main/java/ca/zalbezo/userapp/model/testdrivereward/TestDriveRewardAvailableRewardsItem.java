/*
 * Keeps the list of rewards together with a version number, plus a process-wide copy of the latest
 * stored version. That version is loaded from the database when the class is first used, and offer
 * parsing compares an incoming version against it. Only a strictly higher version is serialized to
 * JSON and written back, after which the in-memory version moves up. fromJson and toJson convert
 * between this object and a JSON object holding "Version" and "AvailableRewards", and static
 * version access is synchronized on the class.
 */
package ca.zalbezo.userapp.model.testdrivereward;

import ca.zalbezo.userapp.legacy.provider.TestDriveRewardDBHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A container for available reward list with the version meta info.
 */
@Instrumented
public class TestDriveRewardAvailableRewardsItem {

	private static final String KEY_AVAILABLE_REWARDS = "AvailableRewards";

	private static final int DEFAULT_VERSION = 0;

	/**
	 * Version of the list last loaded or stored; it starts at 0, so any positive incoming version
	 * counts as newer when nothing is stored.
	 */
	private static int sCurrentVersion = DEFAULT_VERSION;

	static {
		// Runs when the class is loaded, so the first call to getCurrentVersion already reflects
		// the stored list.
		loadVersionFromDB();
	}

	public static synchronized int getCurrentVersion() {
		return sCurrentVersion;
	}

	/***
	 * Create TestDriveRewardAvailableRewardsItem from Json string
	 */
	public static TestDriveRewardAvailableRewardsItem fromJson(final String jsonStr)
			throws JSONException {
		return TestDriveRewardAvailableRewardsItem.fromJson(new JSONObject(jsonStr));
	}

	public static TestDriveRewardAvailableRewardsItem loadFromDB() {
		final String jsonStr = TestDriveRewardDBHelper.getAvailableRewardsItemString();
		TestDriveRewardAvailableRewardsItem res = null;
		// An empty or missing stored string, or one that fails to parse, yields null, which
		// loadVersionFromDB treats as version 0.
		if (StringHelper.isNotEmpty(jsonStr)) {
			try {
				res = TestDriveRewardAvailableRewardsItem.fromJson(jsonStr);
			} catch (final JSONException e) {
				TMGLog.eLogErrorAndCrashInDev("at_data", "", true);
			}
		}
		return res;
	}

	public static synchronized void loadVersionFromDB() {
		final TestDriveRewardAvailableRewardsItem ari = TestDriveRewardAvailableRewardsItem
				.loadFromDB();
		if (ari != null) {
			sCurrentVersion = ari.getVersion();
		} else {
			sCurrentVersion = DEFAULT_VERSION;
		}
	}

	public static synchronized void resetInMemoryVersion() {
		sCurrentVersion = DEFAULT_VERSION;
	}

	/***
	 * Store the TestDriveRewardAvailableRewardsItem passed in if it is newer
	 * than the current one; an older one is logged as an error, the same
	 * version is ignored.
	 * 
	 * @param ari
	 */
	public static synchronized void storeAndUpdateLastestAvailableRewardsItem(
			final TestDriveRewardAvailableRewardsItem ari) {

		// Example: with version 5 in memory, an item of version 4 is logged and dropped, version 5
		// is ignored, and version 6 is written and becomes the new version.
		if (sCurrentVersion > ari.getVersion()) {
			TMGLog.eLogErrorAndCrashInDev("at_data",
					"The new TestDriveRewardAvailableRewardsItem version must greater than the current one. "
							+ "sCurrentVersion=" + sCurrentVersion + " >= ari.getVersion="
							+ ari.getVersion(), true);
			return;
		}

		if (sCurrentVersion == ari.getVersion()) {
			// the version is same, no need to store it
			return;
		}

		try {
			final JSONObject jsonObj = ari.toJson();
			TestDriveRewardDBHelper.storeAvailableRewardsItem(jsonObj.toString());
			// The in-memory version is updated only after the write call returns without a JSON
			// error, so a failed serialization leaves the old version in place.
			sCurrentVersion = ari.getVersion();
		} catch (final JSONException e) {
			TMGLog.eLogErrorAndCrashInDev("at_data", e.getMessage(), true);
		}

	}

	/***
	 * Available Rewards List
	 */
	private ArrayList<TestDriveReward> availableRewardList;

	/***
	 * Version Indicator
	 */
	private int version;

	public ArrayList<TestDriveReward> getAvailableRewardList() {
		return availableRewardList;
	}

	public int getVersion() {
		return version;
	}

	public void setAvailableRewardList(final ArrayList<TestDriveReward> availableRewardList) {
		this.availableRewardList = availableRewardList;
	}

	public void setVersion(final int version) {
		this.version = version;
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject jsonObj = new JSONObject();
		final JSONArray rewardArray = new JSONArray();

		for (final TestDriveReward reward : availableRewardList) {
			rewardArray.put(reward.toJson());
		}
		jsonObj.put("Version", version);
		jsonObj.put(KEY_AVAILABLE_REWARDS, rewardArray);
		return jsonObj;
	}

	public static TestDriveRewardAvailableRewardsItem fromJson(final JSONObject jsonObject)
			throws JSONException {

		final int version = jsonObject.getInt("Version");
		// optJSONArray returns null when the list is absent or is not an array; in that case the
		// item is built with an empty list after logging.
		final JSONArray itemJsonArray = jsonObject.optJSONArray(KEY_AVAILABLE_REWARDS);

		final ArrayList<TestDriveReward> rewards = new ArrayList<TestDriveReward>();

		if (itemJsonArray != null) {
			for (int i = 0; i < itemJsonArray.length(); i++) {
				final TestDriveReward rewardItem = TestDriveReward.fromJson(itemJsonArray
						.getJSONObject(i));
				rewards.add(rewardItem);
			}
		} else {
			TMGLog.eLogErrorAndCrashInDev("at_data",
					"TestDriveRewardAvailableRewardsItem fromLocalStorageJson got empty JSON_KEY_REWARD_LIST",
					true);
		}

		final TestDriveRewardAvailableRewardsItem rewardsItem = new TestDriveRewardAvailableRewardsItem();

		rewardsItem.setVersion(version);
		rewardsItem.setAvailableRewardList(rewards);

		return rewardsItem;
	}
}
