package ca.zalbezo.userapp.model.testdrivereward;

/**
 * This model class represents the TestDriveReward Accept API request body.
 */
public class TestDriveRewardAcceptOfferRequest {
	/***
	 * The email of reward requester.
	 */
	public String emailAddress;
	/***
	 * The first name of reward requester.
	 */
	public String firstName;
	/***
	 * The last name of reward requester.
	 */
	public String lastName;
	/***
	 * The phone number of reward requester.
	 */
	public String phoneNumber;
	/***
	 * The selected gift type id, represents the user selected reward.
	 */
	public int giftTypeId;
	/***
	 * The message sent with the request.
	 */
	public String message;

	/**
	 * Plain holder for the accept request body; values are stored as given, with no checks for
	 * null or empty fields.
	 */
	public TestDriveRewardAcceptOfferRequest(final String emailAddress, final String firstName, final String lastName, final String phoneNumber,
			final int giftTypeId, final String message) {
		this.emailAddress = emailAddress;
		this.firstName = firstName;
		this.lastName = lastName;
		this.phoneNumber = phoneNumber;
		this.giftTypeId = giftTypeId;
		this.message = message;

	}
}
