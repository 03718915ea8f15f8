/*
 * Carries how many times a company's page was viewed, identified by the company's foreign id and
 * source id, and renders it as the JSON object the API expects.
 */
package ca.zalbezo.userapp.model.testdrivereward;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Page view count of a company for the test drive reward.
 */
public class TestDriveRewardCompanyPageViews {

	/***
	 * JSON keys used by the API.
	 */
	public interface ApiKey {

		String FOREIGN_ID = "ForeignId";

		String PAGE_VIEW_COUNT = "PageViewsCount";

		String SOURCE_ID = "SourceId";
	}

	private String companyForeignId;
	private int companySourceId;
	private int pageViewCount;

	/**
	 * Values are stored as given; no range check is made on the count.
	 */
	public TestDriveRewardCompanyPageViews(final String companyForeignId,
			final int companySourceId, final int pageViewCount) {
		this.companyForeignId = companyForeignId;
		this.companySourceId = companySourceId;
		this.pageViewCount = pageViewCount;
	}

	public String getCompanyForeignId() {
		return companyForeignId;
	}

	public int getCompanySourceId() {
		return companySourceId;
	}

	public int getPageViewCount() {
		return pageViewCount;
	}

	public void setCompanyForeignId(final String companyForeignId) {
		this.companyForeignId = companyForeignId;
	}

	public void setCompanySourceId(final int companySourceId) {
		this.companySourceId = companySourceId;
	}

	public void setPageViewCount(final int pageViewCount) {
		this.pageViewCount = pageViewCount;
	}

	/**
	 * Writes the three values under the ApiKey names; the class has no matching parser, so this
	 * shape is only produced here.
	 */
	public JSONObject toApiJson() throws JSONException {
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put(ApiKey.FOREIGN_ID, companyForeignId);
		jsonObject.put(ApiKey.SOURCE_ID, companySourceId);
		jsonObject.put(ApiKey.PAGE_VIEW_COUNT, pageViewCount);

		return jsonObject;
	}

}
