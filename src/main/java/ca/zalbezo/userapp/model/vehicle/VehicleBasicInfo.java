/*
 * Keeps a lightweight record of a listing: its source and foreign ids, category, expiry, and a set
 * of upsell and dealer-feature flags. Instances are filled through the constructor and setters.
 * toATVehicle then loads the full ATVehicle through ATVehicleHelper by the two ids and copies the
 * flags onto it. Expiry and category are kept only here and are not copied.
 */
package ca.zalbezo.userapp.model.vehicle;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;

public class VehicleBasicInfo implements Serializable {

	private static final long serialVersionUID = -6136752433859501173L;
	
	private String foreignId = null;
	private String sourceId = null;

	/**
	 * This default is replaced by the constructor argument, which may be null.
	 */
	private VehicleCategory category = VehicleCategory.CarsTrucksSuvs;
	
	private boolean expired = false;
	private UpSellInfo upSellInfo = null;
	private boolean topSpot = false;
	private boolean xpl = false;
	private boolean topAd = false;
	private boolean hasTopSpotProvision = false;
	private boolean hasXplProvision = false;
	/**
	 * hasSwipeProProvision, bookAppointment, tryBeforeYouBuy and moneyBackGuarantee have setters
	 * but no getters, so they reach other code only through toATVehicle.
	 */
	private boolean hasSwipeProProvision = false;
	private boolean hasTopAdProvision = false;
	private boolean chatEnabled = false;
	private boolean digitalRetail = false;
	private boolean homeDelivery = false;
	private boolean homeTestDrive = false;
	private boolean virtualAppraisal = false;
	private boolean onlineReservation = false;
	private boolean bookAppointment = false;
	private boolean tryBeforeYouBuy = false;
	private boolean moneyBackGuarantee = false;
	private boolean virtualDealer = false;
	/**
	 * Zero until setDealerType is called; the value is copied to the ATVehicle unchanged.
	 */
	private int dealerType = 0;
	
	/**
	 * Routes the ids and expiry through the setters. No value is checked, so null ids are accepted
	 * here.
	 */
	public VehicleBasicInfo(String foreignId, String sourceId, boolean isExpired, VehicleCategory category) {
		setForeignId(foreignId);
		setSourceId(sourceId);
		setIsExpired(isExpired);
		this.category = category;
	}
	
	/**
	 * Equality covers the ids plus the upsell flags, so the same listing with changed provisions
	 * compares unequal. hashCode is overridden to match. A null sourceId or foreignId here
	 * throws NullPointerException.
	 */
	@Override
	public boolean equals(Object compare) {
		VehicleBasicInfo compareInfo = (compare instanceof VehicleBasicInfo ? (VehicleBasicInfo)compare : null);
		return (compareInfo == null) ? false : (sourceId.equals(compareInfo.getSourceId()) 
                && foreignId.equals(compareInfo.getForeignId())
                && xpl == compareInfo.isXpl()
                && topSpot == compareInfo.isTopSpot()
                && topAd == compareInfo.isTopAd()
                && hasTopSpotProvision == compareInfo.hasTopSpotProvision
                && hasXplProvision == compareInfo.hasXplProvision
                && hasTopAdProvision == compareInfo.hasTopAdProvision);
	}

	@Override
	public int hashCode() {
		int result = (sourceId == null ? 0 : sourceId.hashCode());
		result = 31 * result + (foreignId == null ? 0 : foreignId.hashCode());
		result = 31 * result + (xpl ? 1 : 0);
		result = 31 * result + (topSpot ? 1 : 0);
		result = 31 * result + (topAd ? 1 : 0);
		result = 31 * result + (hasTopSpotProvision ? 1 : 0);
		result = 31 * result + (hasXplProvision ? 1 : 0);
		result = 31 * result + (hasTopAdProvision ? 1 : 0);
		return result;
	}

    public VehicleCategory getCategory() {
        return category;
    }

    public int getDealerType() {
        return dealerType;
    }
	
	public String getForeignId() {
		return foreignId;
	}
	
	public String getSourceId() {
		return sourceId;
	}
	
	public UpSellInfo getUpSellInfo() {
		return upSellInfo;
	}

	public boolean hasDigitalRetail() {
		return digitalRetail;
	}

	public boolean hasHomeDelivery() {
		return homeDelivery;
	}

	public boolean hasHomeTestDrive() {
		return homeTestDrive;
	}

	public boolean hasOnlineReservation() {
		return onlineReservation;
	}

	public boolean hasVirtualAppraisal() {
		return virtualAppraisal;
	}

	public boolean isChatEnabled() {
		return chatEnabled;
	}
	
	public boolean isExpired() {
		return expired;
	}
	
	public boolean isTopAd() {
		return topAd;
	}
	
	public boolean isTopSpot() {
		return topSpot;
	}

	public boolean isVirtualDealer() {
		return virtualDealer;
	}

	public boolean isXpl() {
		return xpl;
	}

	public void setBookAppointment(boolean enabled) {
		bookAppointment = enabled;
	}

	public void setChatEnabled(boolean enabled) {
		chatEnabled = enabled;
	}

	public void setDealerType(int dealerType) {
		this.dealerType = dealerType;
	}
	
	public void setForeignId(String foreignId) {
		this.foreignId = foreignId;
	}

	public void setHasDigitalRetail(boolean digitalRetail) {
		this.digitalRetail = digitalRetail;
	}

	public void setHasHomeDelivery(boolean homeDelivery) {
		this.homeDelivery = homeDelivery;
	}

	public void setHasHomeTestDrive(boolean homeTestDrive) {
		this.homeTestDrive = homeTestDrive;
	}

	public void setHasMoneyBackGuarantee(boolean trueOrFalse) {
		moneyBackGuarantee = trueOrFalse;
	}

	public void setHasSwipeProProvision(boolean hasSwipeProProvision) {
		this.hasSwipeProProvision = hasSwipeProProvision;
	}

	public void setHasTopAdProvision(boolean hasTopAdProvision) {
		this.hasTopAdProvision = hasTopAdProvision;
	}

	public void setHasTopSpotProvision(boolean hasTopSpotProvision) {
		this.hasTopSpotProvision = hasTopSpotProvision;
	}

	public void setHasTryBeforeYouBuy(boolean tryBeforeYouBuy) {
		this.tryBeforeYouBuy = tryBeforeYouBuy;
	}

	public void setHasXplProvision(boolean hasXplProvision) {
		this.hasXplProvision = hasXplProvision;
	}

	public void setIsExpired(boolean expired) {
		this.expired = expired;
	}

	public void setIsTopAd(boolean topAd) {
		this.topAd = topAd;
	}
	
	public void setIsTopSpot(boolean topSpotEnabled) {
		topSpot = topSpotEnabled;
	}

	public void setIsVirtualDealer(boolean isVirtualDealer) {
		virtualDealer = isVirtualDealer;
	}

	public void setIsXpl(boolean xpl) {
		this.xpl = xpl;
	}

	public void setOnlineReservation(boolean onlineReservation) {
		this.onlineReservation = onlineReservation;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	
	public void setUpSellInfo(UpSellInfo upSellInfo) {
		this.upSellInfo = upSellInfo;
	}

	public void setVirtualAppraisal(boolean virtualAppraisal) {
		this.virtualAppraisal = virtualAppraisal;
	}

	/**
	 * sourceId must be a decimal integer string: "12" loads source 12, while "abc" throws
	 * NumberFormatException. That, or any failure while loading or copying, is logged and
	 * reported, and the method returns null, so callers must check the result.
	 */
	public ATVehicle toATVehicle() {
		try {
			ATVehicle vehicle = ATVehicleHelper.loadATVehicle(Integer.parseInt(sourceId), foreignId);
			// Flags are copied after loading, so they replace whatever values the loaded vehicle
			// held for them.
			vehicle.setUpsellInfo(upSellInfo);			
			vehicle.setIsActiveXPL(xpl);
			vehicle.setIsActiveTopSpot(topSpot);
			vehicle.setHasTopSpotProvision(hasTopSpotProvision);
			vehicle.setHasXplProvision(hasXplProvision);
			vehicle.setHasSwipeProProvision(hasSwipeProProvision);
			vehicle.setHasTopAdProvision(hasTopAdProvision);
			vehicle.setChatEnabled(chatEnabled);
            vehicle.setDigitalRetail(digitalRetail);
			vehicle.setHomeDelivery(homeDelivery);
            vehicle.setHomeTestDrive(homeTestDrive);
			vehicle.setBookAppointment(bookAppointment);
            vehicle.setVirtualAppraisal(virtualAppraisal);
			vehicle.setOnlineReservation(onlineReservation);
			vehicle.setTryBeforeYouBuyEnabled(tryBeforeYouBuy);
			vehicle.setMoneyBackGuarantee(moneyBackGuarantee);
			vehicle.setVirtualDealer(virtualDealer);
			vehicle.setDealerType(dealerType);
			return vehicle;
		} catch (Exception e) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_data", "VehicleBasicInfo toATVehicle: " + e.getMessage(), e);
            return null;
        }
	}
}
