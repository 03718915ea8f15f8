package ca.zalbezo.userapp.model;

import ca.zalbezo.userapp.legacy.util.WordUtils;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Address object contains common information about a given
 * physical address.
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The city of the dealer.
     */
    private String city;


    /**
     * The country of the dealer.
     */
    private String country;

    /**
     * The postalcode of the dealer.
     */
    private String postcode;

    /**
     * The province of the dealer.
     */
    private String province;

    /**
     * The street address of the dealer.
     */
    private String streetAddress;



    /**
     * Parses the JSON string into a new Address and returns null when parsing fails for any
     * reason, including a null or malformed string. Keys that are absent or hold JSON null are
     * skipped, so those fields stay null.
     */
    public static Address fromJsonStr(String jsonDealerContactDetailsStr) {
        try {
            Address data = new Address();
            JSONObject jsonDealerContactDetails = new JSONObject(jsonDealerContactDetailsStr);

            if (!jsonDealerContactDetails.isNull(AddressKeys.streetAddressKey)) {
                String strAdd = jsonDealerContactDetails.getString(AddressKeys.streetAddressKey);
                // The setter keeps the misspelled name "Stree"; callers use that spelling.
                data.setStreeAddress(strAdd);
            }

            if (!jsonDealerContactDetails.isNull(AddressKeys.cityKey)) {
                data.setCity(jsonDealerContactDetails.getString(AddressKeys.cityKey));
            }

            if (!jsonDealerContactDetails.isNull(AddressKeys.provinceKey)) {
                data.setProvince(jsonDealerContactDetails.getString(AddressKeys.provinceKey));
            }

            if (!jsonDealerContactDetails.isNull(AddressKeys.countryKey)) {
                data.setCountry(jsonDealerContactDetails.getString(AddressKeys.countryKey));
            }

            if (!jsonDealerContactDetails.isNull(AddressKeys.postalCodeKey)) {
                data.setPostcode(jsonDealerContactDetails.getString(AddressKeys.postalCodeKey));
            }
            return data;
        } catch (Exception e) {
            // Every exception is caught, so a bad payload yields null rather than a throw. Callers
            // must check for null.
            ATLog.e("at_data", e);
        }
        return null;
    }

    /**
     * Gets the name of the city of this dealer.
     *
     * @return the city of this dealer.
     */
    public String getCity() {
        return city;
    }

    /**
     * Gets the name of the country of this dealer.
     *
     * @return the name of the country of this dealer.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Gets the postal code of this dealer.
     *
     * @return the postal code of this dealer.
     */
    public String getPostcode() {
        return postcode;
    }

    /**
     * Gets the province where this dealer is located.
     *
     * @return The name of the province.
     */
    public String getProvince() {
        return province;
    }

    /**
     * Gets the street address of this dealer.
     *
     * @return the street address of this dealer.
     */
    public String getStreeAddress() {
        return streetAddress;
    }

    /**
     * Sets the name of the city for this dealer.
     *
     * @param city Name of the city.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Sets the name of the country for this dealer.
     *
     * @param country Name of the country.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Sets the postal code of this dealer.
     *
     * @param postcode The postal code of this dealer.
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Sets the name of the province where this dealer is located.
     *
     * @param province Name of the province.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Sets the street address for this dealer.
     *
     * @param streetAddress Street address for this dealer.
     */
    public void setStreeAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }


    /**
     * Create a JSON representation of this Address data
     *
     * @return a JSONObject containing the data for this Address
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObj = new JSONObject();
            // Null and empty fields are left out of the object entirely, so fromJsonStr on this
            // output leaves them null.
            if (!StringHelper.isEmpty(streetAddress)) {
                jsonObj.put(AddressKeys.streetAddressKey, streetAddress);
            }
            if (!StringHelper.isEmpty(city)) {
                jsonObj.put(AddressKeys.cityKey, city);
            }
            if (!StringHelper.isEmpty(province)) {
                jsonObj.put(AddressKeys.provinceKey, province);
            }
            if (!StringHelper.isEmpty(country)) {
                jsonObj.put(AddressKeys.countryKey, country);
            }
            if (!StringHelper.isEmpty(postcode)) {
                jsonObj.put(AddressKeys.postalCodeKey, postcode);
            }

            // Country is written here but never shown by toString.
            return jsonObj;
        } catch (JSONException e) {
            ATLog.e("at_data", e);
        }
        return null;

    }

    /**
     * Builds a string representation of the current Address, containing the
     * address which can be viewed by any end user.
     */
    @Override
    public String toString() {
        // The street ends with " \n" and city and province each end with ", ". The postal code has
        // no separator because it is always the last part.
        StringBuilder formattedAddress = new StringBuilder(128);

        if (!StringHelper.isEmpty(streetAddress)) {
            formattedAddress.append(WordUtils.capitalizeFully(streetAddress)).append(" \n");
        }

        if (!StringHelper.isEmpty(city)) {
            formattedAddress.append(WordUtils.capitalizeFully(city)).append(", ");
        }

        if (!StringHelper.isEmpty(province)) {
            // Province is appended as stored, without the full capitalization applied to street
            // and city.
            formattedAddress.append(province).append(", ");
        }

        if (!StringHelper.isEmpty(postcode)) {
            formattedAddress.append(StringHelper.formatPostalCode(postcode));
        }

        // Drops a trailing ", " when no postal code followed. For example, city "Toronto" and
        // province "ON" would give "Toronto, ON, ", which becomes "Toronto, ON".
        if (formattedAddress.length() > 2) {
            if (", ".equals(formattedAddress.substring(formattedAddress.length() - 2, formattedAddress.length()))) {
                formattedAddress.delete(formattedAddress.length() - 2, formattedAddress.length());
            }
        }

        // If every field is empty, the result is an empty string.
        return formattedAddress.toString();
    }

    /**
     * Inner class to hold JSON key constants for this Address object.
     */
    private static class AddressKeys {
        /**
         * Key for the street address data.
         */
        public static final String streetAddressKey = "stradd";

        /**
         * Key for the city data.
         */
        public static final String cityKey = "city";

        /**
         * Key for the province data.
         */
        public static final String provinceKey = "prov";

        /**
         * Key for the country data.
         */
        public static final String countryKey = "country";

        /**
         * Key for the dealer's postal code.
         */
        public static final String postalCodeKey = "postalcode";
    }


}
