/*
 * Holds a search location in one of two modes: a typed place string, or a latitude/longitude pair
 * under the current-location flag. It also holds city, province abbreviation and postal code,
 * which fromJsonGetAdSearch fills from a capitalised key set. The setters keep place and
 * coordinates apart: a non-empty place clears the coordinates, and a non-empty latitude or
 * longitude clears the place. setLocation and copy assign every value as given. fromJson and
 * toJson round-trip only the flag, place and coordinates. The validity checks and equals look at
 * the flag first, then at the place or the coordinates.
 */
package ca.zalbezo.models.search;

import androidx.annotation.Nullable;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Picks which part counts. setPlace always clears it, and toJson writes the place only while
	 * it is false.
	 */
	private boolean useCurrentLocationFlag = false;

	/**
	 * Coordinates are kept as strings, and every presence test goes through StringHelper.isEmpty
	 * rather than a numeric check.
	 */
	private String latitude;
	private String longitude;
	private String place;
	/**
	 * Only their setters and fromJsonGetAdSearch set these three; reset, equals and toJson leave
	 * them out.
	 */
	private String city;
	private String provinceAbbreviation;
	private String postalCode;

	/**
	 * Keys for fromJson and toJson, spelled by the constant names through name().
	 */
	public enum LocationJKey {
		place,
		latitude,
		longitude,
		useCurrentLocation,
	}

	/**
	 * Keys read by fromJsonGetAdSearch; the capitalised spelling must match the incoming JSON
	 * exactly.
	 */
	public enum GetAdSearchLocationKey {
		Latitude,
		Longitude,
		City,
		ProvinceAbbreviation,
		PostalCode
	}


	@Nullable
	public static SearchLocation fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		SearchLocation searchLocation = new SearchLocation();

		if (!json.isNull(LocationJKey.place.name())) {
			searchLocation.setPlace(json.optString(LocationJKey.place.name()));
		}

		// The flag is set after setPlace because setPlace always clears it; in the reverse order a
		// stored true flag would be lost.
		searchLocation.setUseCurrentLocation(json.optBoolean(LocationJKey.useCurrentLocation.name()));

		// Restore latitude and longitude only when both are present
		if (!json.isNull(LocationJKey.latitude.name()) && !json.isNull(LocationJKey.longitude.name())) {
			final String latitude = json.optString(LocationJKey.latitude.name());
			final String longitude = json.optString(LocationJKey.longitude.name());
			// setLocation assigns without clearing, so a restored object can hold both a place and
			// coordinates, unlike after setPlace or setLatitude.
			searchLocation.setLocation(searchLocation.useCurrentLocation(), latitude, longitude, searchLocation.getPlace());
		}

		return searchLocation;
	}

	@Nullable
	public static SearchLocation fromJsonGetAdSearch(JSONObject json) {
		if (json == null) {
			return null;
		}
		SearchLocation searchLocation = new SearchLocation();
		double latitude = json.optDouble(GetAdSearchLocationKey.Latitude.name());
		double longitude = json.optDouble(GetAdSearchLocationKey.Longitude.name());
		// optString yields an empty string for a missing key, so these fields become empty rather
		// than null.
		String city = json.optString(GetAdSearchLocationKey.City.name());
		String provinceAbbr = json.optString(GetAdSearchLocationKey.ProvinceAbbreviation.name());
		String postalCode = json.optString(GetAdSearchLocationKey.PostalCode.name());

		searchLocation.setLatitude(String.valueOf(latitude));
		searchLocation.setLongitude(String.valueOf(longitude));
		searchLocation.setCity(city);
		searchLocation.setProvinceAbbreviation(provinceAbbr);
		searchLocation.setPostalCode(postalCode);

		return searchLocation;
	}

	/**
	 * Assigns all seven fields directly and skips the setters' place/coordinate clearing; a null
	 * argument throws NullPointerException.
	 */
	public void copy(SearchLocation copyFrom) {
		useCurrentLocationFlag = copyFrom.useCurrentLocationFlag;
		latitude = copyFrom.latitude;
		longitude = copyFrom.longitude;
		place = copyFrom.place;
		city = copyFrom.city;
		provinceAbbreviation = copyFrom.provinceAbbreviation;
		postalCode = copyFrom.postalCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SearchLocation)) {
			return false;
		}

		SearchLocation locationToCompare = (SearchLocation) obj;
		// Two current-location searches are equal whatever their coordinates; otherwise only the
		// place is compared, never city, province, postal code or coordinates.
		if (useCurrentLocationFlag && locationToCompare.useCurrentLocationFlag) {
			return true;
		} else if (useCurrentLocationFlag != locationToCompare.useCurrentLocationFlag) {
			return false;
		} else {
			return StringHelper.equalsIgnoreBlankString(place, locationToCompare.place);
		}
	}

	@Nullable
	public String getCity() {
		return city;
	}

	@Nullable
	public String getLatitude() {
		return latitude;
	}

	@Nullable
	public String getLongitude() {
		return longitude;
	}

	@Nullable
	public String getPlace() {
		return place;
	}

	@Nullable
	public String getPostalCode() {
		return postalCode;
	}

	@Nullable
	public String getProvinceAbbreviation() {
		return provinceAbbreviation;
	}

	@Nullable
	public String getUserPostalCode() {
		// Returns the place upper-cased only when StringHelper.validatePostcode accepts it, and
		// null for any other place.
		if (StringHelper.validatePostcode(getPlace())) {
			return getPlace().toUpperCase();
		}

		return null;
	}

	public boolean hasLatLong() {
		return !(StringHelper.isEmpty(latitude) || StringHelper.isEmpty(longitude));
	}

	public boolean hasLocationString() {
		return !StringHelper.isEmpty(place);
	}

	/**
	 * Checks only the part that matches the current mode, whereas isValid accepts either part
	 * whatever the flag says.
	 */
	public boolean isLocationValid() {
		if (!useCurrentLocation()) {
			return !StringHelper.isEmpty(place); // Location is valid when manual location string is set
		} else {
			return !(StringHelper.isEmpty(latitude) || StringHelper.isEmpty(longitude)); // Location is valid otherwise when current location previously determined
		}
	}

	/**
	 * @return True when users have either entered a manual location or determined a current location previously. False otherwise.
	 */
	public boolean isValid() {
		return (!StringHelper.isEmpty(latitude) && !StringHelper.isEmpty(longitude))
				|| !StringHelper.isEmpty(place);
	}

	/**
	 * City, province abbreviation and postal code survive a reset; current-location mode survives
	 * as well unless the argument is true.
	 */
	public void reset(boolean resetUseCurrentLocationFlag) {
		if (resetUseCurrentLocationFlag) {
			useCurrentLocationFlag = false;
		}

		place = null;
		latitude = null;
		longitude = null;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
		if (!StringHelper.isEmpty(this.latitude)) {
			place = null; // Lat/long and place are not kept together
		}
	}

	/**
	 * Sets all four values as given, so the caller decides whether place and coordinates coexist.
	 */
	public void setLocation(boolean useCurrentLocationFlag, String latitude, String longitude, String place) {
		this.useCurrentLocationFlag = useCurrentLocationFlag;
		this.latitude = latitude;
		this.longitude = longitude;
		this.place = place;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
		if (!StringHelper.isEmpty(this.longitude)) {
			place = null; // Lat/long and place are not kept together
		}
	}

	public void setPlace(String place) {
		// Trims before storing and leaves current-location mode even when the place is null or
		// blank.
		this.place = place == null ? null : place.trim();
		useCurrentLocationFlag = false;
		// A non-empty place clears latitude and longitude
		if (!StringHelper.isEmpty(this.place)) {
			longitude = null;
			latitude = null;
		}
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setProvinceAbbreviation(String provinceAbbreviation) {
		this.provinceAbbreviation = provinceAbbreviation;
	}

	public void setUseCurrentLocation(boolean useCurrentLocationFlag) {
		this.useCurrentLocationFlag = useCurrentLocationFlag;
	}

	public @Nullable
	JSONObject toJson() {
		try {
			JSONObject json = new JSONObject();
			// In current-location mode the place is never written, and coordinates go out only as
			// a pair. With the flag false and no place, the result is an empty object.
			if (useCurrentLocationFlag) {
				json.put(LocationJKey.useCurrentLocation.name(), useCurrentLocationFlag);
				if (!StringHelper.isEmpty(latitude) && !StringHelper.isEmpty(longitude)) {
					json.put(LocationJKey.latitude.name(), latitude);
					json.put(LocationJKey.longitude.name(), longitude);
				}
			} else if (!StringHelper.isEmpty(place)) {
				json.put(LocationJKey.place.name(), place);

				if (!StringHelper.isEmpty(latitude) && !StringHelper.isEmpty(longitude)) {
					json.put(LocationJKey.latitude.name(), latitude);
					json.put(LocationJKey.longitude.name(), longitude);
				}
			}

			return json;
		} catch (JSONException e) {
			// Logs and returns null, so callers must handle a missing object.
			ATLog.e("at_data", e);
			return null;
		}
	}

	@Override
	public String toString() {
		return "SearchLocation{" +
				"mLatitude='" + latitude + '\'' +
				", mLongitude='" + longitude + '\'' +
				", mPlace='" + place + '\'' +
				", mUseCurrentLocation=" + useCurrentLocationFlag +
				", mCity='" + city + '\'' +
				", mProvinceAbbreviation='" + provinceAbbreviation + '\'' +
				", mPostalCode='" + postalCode + '\'' +
				'}';
	}

	public boolean useCurrentLocation() {
		return useCurrentLocationFlag;
	}
}
