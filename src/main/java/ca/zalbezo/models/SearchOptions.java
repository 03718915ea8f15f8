/*
 * Holds one search's criteria as a mutable, serializable set of fields: condition flags, seller
 * type, ranges, single-choice string filters, feature flags, keywords, location, distance and a
 * search id. Every setter stores its argument as given and every getter returns the stored value,
 * with no checks or copies. Only the category is derived, and it comes from the refinement
 * options, which getSafeParams creates when first needed. Writing an instance out needs the type
 * of each non-null field to be serializable as well.
 */
package ca.zalbezo.models;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search_new.DefaultFilterRange;
import ca.zalbezo.models.search_new.PriceRangeOptions;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.search_new.SearchPayment;
import ca.zalbezo.models.search_new.YearRangeOptions;
import ca.zalbezo.models.vehicle.VehicleCategory;

import java.io.Serializable;

/**
 * Holds the search parameters selected by the user.
 */
public class SearchOptions implements Serializable {

	/**
	 * Both company ids start null and change only through their own setters.
	 */
	private String companySourceId;

	private String companyForeignId;

	/**
	 * All three condition flags start true, so a fresh instance has used, new and pre-owned
	 * selected until a setter turns one off.
	 */
	private boolean searchUsed = true;

	private boolean searchNew = true;

	private boolean searchPreOwned = true;

	/**
	 * Holds the category among other refinement values. It stays null until setRefinementParams or
	 * getSafeParams fills it, and getCategory copes with that null.
	 */
	private RefinementSearchOptions refinementParams;

	/**
	 * Starts at ANY rather than null, so a fresh instance reports ANY until setSellerType replaces
	 * it.
	 */
	private SearchParameterKeys.SellerType sellerType = SearchParameterKeys.SellerType.ANY;

	/**
	 * This flag, carproof and the has flags below all start false, so those options are off until
	 * they are set.
	 */
	private boolean moneyBackGuarantee = false;

	private PriceRangeOptions priceRange;

	private YearRangeOptions yearRange;

	/**
	 * Mileage is kept as a string, unlike the range objects used for price, year and engine size.
	 * Nothing here parses it.
	 */
	private String mileageRange;

	private String bodyType;

	private String fuel;

	/**
	 * Each DefaultFilterRange field starts null. horsePower, hours and length are reached through
	 * getters with other names: getHorsePowerRange, getHoursRange and getLengthRangeOptions.
	 */
	private DefaultFilterRange engineSize;

	private DefaultFilterRange horsePower;

	private DefaultFilterRange hours;

	private DefaultFilterRange weight;

	private DefaultFilterRange wheelbase;

	private SearchPayment searchPaymentNew;

	private String extColor;

	private String driveTrain;

	private String transmission;

	private String seatingCapacity;

	private String doors;

	private String engine;

	private DefaultFilterRange length;

	private String sleeps;

	private String slideOuts;

	/**
	 * Starts true while the custom-photo flag below starts false, so only the plain photo filter
	 * is on in a fresh instance.
	 */
	private boolean showAdsWithPhotosOnly = true;

	private boolean showAdsWithCustomPhotosOnly = false;

	private boolean carproof = false;

	private boolean hasLiveChat = false;

	private boolean hasContactLessServices = false;

	private boolean hasDigitalRetail = false;

	private boolean hasVirtualAppraisal = false;

	private boolean hasHomeTestDrive = false;

	private boolean hasHomeDelivery = false;

	private boolean hasOnlineReservation = false;

	private boolean hasTryBeforeYouBuy = false;

	/**
	 * Read and written through getIsUniqueSearch and setIsUniqueSearch.
	 */
	private boolean uniqueSearch = false;

	/**
	 * Starts true and changes only through setHideZero.
	 */
	private boolean hideZero = true;

	private String keywords;

	private SearchLocation location;

	/**
	 * Starts as the word National rather than a number, so any code reading distance must handle
	 * that value as well as whatever setDistance stores.
	 */
	private String distance = "National"; //$NON-NLS-1$

	/**
	 * A fresh instance reports -1 until setSearchId is called.
	 */
	private long searchId = -1;

	public String getBodyType() {
		return bodyType;
	}

	// Falls back to CarsTrucksSuvs when no category has been selected
	public VehicleCategory getCategory() {
		// Both checks are needed: refinementParams may never have been set, or it may be set with
		// no category chosen. Unlike getSafeParams, this does not create the refinement object.
		if (refinementParams == null || refinementParams.getCategory() == null) {
			return VehicleCategory.CarsTrucksSuvs;
		}
		return refinementParams.getCategory();
	}

	public String getCompanyForeignId() {
		return companyForeignId;
	}

	public String getCompanySourceId() {
		return companySourceId;
	}

	public String getDistance() {
		return distance;
	}

	public String getDoors() {
		return doors;
	}

	public String getDriveTrain() {
		return driveTrain;
	}

	public String getEngine() {
		return engine;
	}

	public DefaultFilterRange getEngineSize() {
		return engineSize;
	}

	public String getExtColor() {
		return extColor;
	}

	public String getFuel() {
		return fuel;
	}

	public DefaultFilterRange getHorsePowerRange() {
		return horsePower;
	}

	public DefaultFilterRange getHoursRange() {
		return hours;
	}

	public boolean getIsUniqueSearch() {
		return uniqueSearch;
	}

	public String getKeywords() {
		return keywords;
	}

	public DefaultFilterRange getLengthRangeOptions() {
		return length;
	}

	public SearchLocation getLocation() {
		return location;
	}

	public String getMileageRange() {
		return mileageRange;
	}

	public PriceRangeOptions getPriceRange() {
		return priceRange;
	}

	/**
	 * Can return null; use getSafeParams when a non-null object is required.
	 */
	public RefinementSearchOptions getRefinementParams() {
		return refinementParams;
	}

	/**
	 * Creates and stores an empty RefinementSearchOptions on the first call, so later calls, and
	 * getRefinementParams, return that same instance. For example, on fresh options
	 * getRefinementParams() returns null, getSafeParams() creates X, and getRefinementParams()
	 * then returns X.
	 */
	public RefinementSearchOptions getSafeParams() {
		if (refinementParams == null) {
			refinementParams = new RefinementSearchOptions();
		}
		return refinementParams;
	}

	public long getSearchId() {
		return searchId;
	}

	public SearchPayment getSearchPaymentNew() {
		return searchPaymentNew;
	}

	public String getSeatingCapacity() {
		return seatingCapacity;
	}

	public SearchParameterKeys.SellerType getSellerType() {
		return sellerType;
	}

	public String getSleeps() {
		return sleeps;
	}

	public String getSlideOuts() {
		return slideOuts;
	}

	public String getTransmission() {
		return transmission;
	}

	public DefaultFilterRange getWeight() {
		return weight;
	}

	public DefaultFilterRange getWheelbase() {
		return wheelbase;
	}

	public YearRangeOptions getYearRange() {
		return yearRange;
	}

	public boolean hasContactLessServices() {
		return hasContactLessServices;
	}

	public boolean hasDigitalRetail() {
		return hasDigitalRetail;
	}

	public boolean hasHomeDelivery() {
		return hasHomeDelivery;
	}

	public boolean hasHomeTestDrive() {
		return hasHomeTestDrive;
	}

	public boolean hasLiveChat() {
		return hasLiveChat;
	}

	/**
	 * Backed by the moneyBackGuarantee field; its setter is setHasMoneyBackGuarantee.
	 */
	public boolean hasMoneyBackGuarantee() {
		return moneyBackGuarantee;
	}

	public boolean hasOnlineReservation() {
		return hasOnlineReservation;
	}

	public boolean hasTryBeforeYouBuy() {
		return hasTryBeforeYouBuy;
	}

	public boolean hasVirtualAppraisal() {
		return hasVirtualAppraisal;
	}

	public boolean isCarproof() {
		return carproof;
	}

	public boolean isHideZero() {
		return hideZero;
	}

	public boolean isSearchNew() {
		return searchNew;
	}

	public boolean isSearchPreOwned() {
		return searchPreOwned;
	}

	public boolean isSearchUsed() {
		return searchUsed;
	}

	public boolean isShowAdsWithCustomPhotosOnly() {
		return showAdsWithCustomPhotosOnly;
	}

	public boolean isShowAdsWithPhotosOnly() {
		return showAdsWithPhotosOnly;
	}

	public void setBodyType(final String bodyType) {
		this.bodyType = bodyType;
	}

	/**
	 * Only stores the flag, whatever the parameter is called; setLiveChat, setDigitalRetail and
	 * setVirtualAppraisal work the same way.
	 */
	public void setCarproof(final boolean isCarproofPopupChecked) {
		this.carproof = isCarproofPopupChecked;
	}

	public void setCompanyForeignId(final String companyForeignId) {
		this.companyForeignId = companyForeignId;
	}

	public void setCompanySourceId(final String companySourceId) {
		this.companySourceId = companySourceId;
	}

	public void setContactLessServices(final boolean hasContactLessServices) {
		this.hasContactLessServices = hasContactLessServices;
	}

	public void setDigitalRetail(final boolean isDigitalRetailPopupChecked) {
		this.hasDigitalRetail = isDigitalRetailPopupChecked;
	}

	/**
	 * Any string, null included, replaces the National default without checks.
	 */
	public void setDistance(final String distance) {
		this.distance = distance;
	}

	public void setDoors(final String doors) {
		this.doors = doors;
	}

	public void setDriveTrain(final String driveTrain) {
		this.driveTrain = driveTrain;
	}

	public void setEngine(final String engine) {
		this.engine = engine;
	}

	/**
	 * Stores the caller's range object itself, so later changes made through the caller's
	 * reference show up here. The same holds for every range setter below.
	 */
	public void setEngineSize(final DefaultFilterRange engineSize) {
		this.engineSize = engineSize;
	}

	public void setExtColor(final String color) {
		this.extColor = color;
	}

	public void setFuel(final String fuel) {
		this.fuel = fuel;
	}

	public void setHasMoneyBackGuarantee(final boolean hasMoneyBackGuarantee) {
		this.moneyBackGuarantee = hasMoneyBackGuarantee;
	}

	public void setHasTryBeforeYouBuy(final boolean hasTryBeforeYouBuy) {
		this.hasTryBeforeYouBuy = hasTryBeforeYouBuy;
	}

	public void setHideZero(final boolean hideZero) {
		this.hideZero = hideZero;
	}

	public void setHomeDelivery(final boolean hasHomeDelivery) {
		this.hasHomeDelivery = hasHomeDelivery;
	}

	public void setHomeTestDrive(final boolean hasHomeTestDrive) {
		this.hasHomeTestDrive = hasHomeTestDrive;
	}

	public void setHorsePowerRange(final DefaultFilterRange horsePowerRange) {
		this.horsePower = horsePowerRange;
	}

	public void setHoursRange(final DefaultFilterRange hours) {
		this.hours = hours;
	}

	public void setIsUniqueSearch(final boolean isUniqueSearch) {
		this.uniqueSearch = isUniqueSearch;
	}

	public void setKeywords(final String keywords) {
		this.keywords = keywords;
	}

	public void setLengthRangeOptions(final DefaultFilterRange length) {
		this.length = length;
	}

	public void setLiveChat(final boolean isLiveChatPopupChecked) {
		this.hasLiveChat = isLiveChatPopupChecked;
	}

	/**
	 * Keeps the reference, so the location object stays shared with the caller.
	 */
	public void setLocation(final SearchLocation location) {
		this.location = location;
	}

	public void setMileageRange(final String mileageRange) {
		this.mileageRange = mileageRange;
	}

	public void setOnlineReservation(final boolean hasOnlineReservation) {
		this.hasOnlineReservation = hasOnlineReservation;
	}

	public void setPriceRange(final PriceRangeOptions priceRange) {
		this.priceRange = priceRange;
	}

	/**
	 * Passing null makes getCategory fall back again, and getSafeParams then creates a new empty
	 * object on its next call.
	 */
	public void setRefinementParams(final RefinementSearchOptions refinementParams) {
		this.refinementParams = refinementParams;
	}

	public void setSearchId(final long searchId) {
		this.searchId = searchId;
	}

	public void setSearchNew(final boolean searchNew) {
		this.searchNew = searchNew;
	}

	public void setSearchPaymentNew(final SearchPayment searchPaymentNew) {
		this.searchPaymentNew = searchPaymentNew;
	}

	public void setSearchPreOwned(final boolean searchPreOwned) {
		this.searchPreOwned = searchPreOwned;
	}

	public void setSearchUsed(final boolean searchUsed) {
		this.searchUsed = searchUsed;
	}

	public void setSeatingCapacity(final String seatingCapacity) {
		this.seatingCapacity = seatingCapacity;
	}

	/**
	 * Null is stored as given, replacing the ANY default, so getSellerType can then return null.
	 */
	public void setSellerType(final SearchParameterKeys.SellerType sellerType) {
		this.sellerType = sellerType;
	}

	public void setShowAdsWithCustomPhotosOnly(final boolean showAdsWithCustomPhotosOnly) {
		this.showAdsWithCustomPhotosOnly = showAdsWithCustomPhotosOnly;
	}

	public void setShowAdsWithPhotosOnly(final boolean showAdsWithPhotosOnly) {
		this.showAdsWithPhotosOnly = showAdsWithPhotosOnly;
	}

	public void setSleeps(final String sleeps) {
		this.sleeps = sleeps;
	}

	public void setSlideOuts(final String slideOuts) {
		this.slideOuts = slideOuts;
	}

	public void setTransmission(final String transmission) {
		this.transmission = transmission;
	}

	public void setVirtualAppraisal(final boolean isVirtualAppraisalPopupChecked) {
		this.hasVirtualAppraisal = isVirtualAppraisalPopupChecked;
	}

	public void setWeight(final DefaultFilterRange weightRange) {
		this.weight = weightRange;
	}

	public void setWheelbase(final DefaultFilterRange wheelbaseRange) {
		this.wheelbase = wheelbaseRange;
	}

	public void setYearRange(final YearRangeOptions yearRange) {
		this.yearRange = yearRange;
	}
}
