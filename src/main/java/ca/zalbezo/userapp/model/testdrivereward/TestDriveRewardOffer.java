/*
 * Represents a reward offer (offer id, denomination and an optional accepted date) and ties its
 * parsing to the shared reward list. fromTDRJson pulls the offer out of a larger response and
 * parses it. When the embedded reward list version differs from the in-memory one, it hands the
 * list to TestDriveRewardAvailableRewardsItem for storing. storeTestDriveRewardOffer saves an
 * offer for a vehicle's company and, on success, records the current time as the offer view time.
 */
package ca.zalbezo.userapp.model.testdrivereward;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.provider.TestDriveRewardDBHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class TestDriveRewardOffer implements Serializable {

	public static final String KEY_FOREIGN_ID = "ForeignId";

	public static final String KEY_SOURCE_ID = "SourceId";

	private static final String KEY_ACCEPTED_DATE = "AcceptedDate";

	private static final String KEY_OFFER_ID = "OfferId";

	private static final String KEY_DENOMINATION = "Denomination";

	private static final long serialVersionUID = 1L;

	public static TestDriveRewardOffer fromJson(final JSONObject jsonObject) throws JSONException {
		final TestDriveRewardOffer offer = new TestDriveRewardOffer();

		final int denomination = jsonObject.getInt(KEY_DENOMINATION);
		// A zero or negative denomination means there is no usable offer, so null is returned and
		// the other fields are not read.
		if (denomination <= 0) {
			return null;
		}
		final String accepttedDate = StringHelper.getStringFromJSON(jsonObject, KEY_ACCEPTED_DATE);
		final String offerId = jsonObject.getString(KEY_OFFER_ID);

		offer.setAcceptedDate(accepttedDate);
		offer.setOfferId(offerId);
		offer.setDenomination(denomination);

		return offer;
	}

	public static TestDriveRewardOffer fromTDRJson(final JSONObject jsonObj) {
		try {

			// isNull is true both when the key is absent and when it holds JSON null; in either
			// case the method falls through and returns null.
			if (!jsonObj.isNull("TestDriveRewardOffer")) {
				final JSONObject testDriveRewardOfferJson = jsonObj
						.getJSONObject("TestDriveRewardOffer");
				// offer may be null here when the denomination is not positive, but the reward
				// list below is still checked and stored.
				final TestDriveRewardOffer offer = TestDriveRewardOffer
						.fromJson(testDriveRewardOfferJson);

				// Parse the available reward list
				final JSONObject availableRewardsItemJson = testDriveRewardOfferJson
						.getJSONObject("AvailableRewardsItem");
				final int versionFromJson = availableRewardsItemJson.getInt("Version");
				final int currentVersion = TestDriveRewardAvailableRewardsItem.getCurrentVersion();

				// Any mismatch triggers a parse; the store call then drops versions lower than or
				// equal to the current one.
				if (currentVersion != versionFromJson) {
					final TestDriveRewardAvailableRewardsItem ari = TestDriveRewardAvailableRewardsItem
							.fromJson(availableRewardsItemJson);
					TestDriveRewardAvailableRewardsItem
							.storeAndUpdateLastestAvailableRewardsItem(ari);
				}

				return offer;
			}
		} catch (final JSONException e) {
			// Any missing or malformed field ends up here; the error is logged with the full input
			// and the method returns null.
			TMGLog.eLogErrorAndReportToCrashlytics("at_data",
					"Invalid test drive reward offer " + e.getMessage() + " json:"
							+ jsonObj.toString(), e);
		}

		return null;
	}

	public static boolean storeTestDriveRewardOffer(final ATVehicle vehicle,
			final TestDriveRewardOffer offer) {
		final boolean res = TestDriveRewardDBHelper.storeTestDriveRewardOffer(
				TraderApplication.getTraderDB(), vehicle.getCompanyForeignId(),
				vehicle.getCompanySourceIdInt(), offer);

		// The view time is written only when the offer itself was stored, and it is keyed by the
		// same company foreign id and source id.
		if (res) {
			TestDriveRewardDBHelper.storeOfferViewTime(TraderApplication.getTraderDB(),
					vehicle.getCompanyForeignId(), vehicle.getCompanySourceIdInt(),
					System.currentTimeMillis());
		} else {
			TMGLog.eLogErrorAndCrashInDev("at_data", "store offer failed ", true);
		}

		return res;
	}

	private String acceptedDate;

	private int denomination;

	private String offerId;

	public void copy(final TestDriveRewardOffer offer) {
		this.setDenomination(offer.getDenomination());
		this.setAcceptedDate(offer.getAcceptedDate());
		this.setOfferId(offer.getOfferId());
	}

	public String getAcceptedDate() {
		return acceptedDate;
	}

	public int getDenomination() {
		return denomination;
	}

	public String getOfferId() {
		return offerId;
	}

	public boolean isAccepted() {
		return StringHelper.isNotEmpty(acceptedDate);
	}

	public void setAcceptedDate(final String acceptedDate) {
		this.acceptedDate = acceptedDate;
	}

	public void setDenomination(final int denomination) {
		this.denomination = denomination;
	}

	public void setOfferId(final String offerId) {
		this.offerId = offerId;
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject jsonObj = new JSONObject();
		// An empty accepted date means the offer is not accepted, so toJson leaves the key out for
		// such offers.
		if (StringHelper.isNotEmpty(acceptedDate)) {
			jsonObj.put(KEY_ACCEPTED_DATE, acceptedDate);
		}
		jsonObj.put(KEY_OFFER_ID, offerId);
		jsonObj.put(KEY_DENOMINATION, denomination);

		return jsonObj;
	}

}
