/*
 * Turns an array of ad JSON objects from a search response into ATVehicle objects.
 * fromJsonArrayToVehicleList hands each element to parseVehicle, which creates one vehicle and
 * walks every AdSearchKeys constant in declaration order. Each constant reads the JSON field
 * spelled like its own name and writes it into the vehicle through a setter or a named property. A
 * constant that reports failure makes parseVehicle discard the whole ad, so the list holds only
 * ads with no rejected field. The vehicle is the only state shared across key calls, and a later
 * key may overwrite what an earlier one set.
 */
package ca.zalbezo.userapp.model.search;

import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.CategoryLevelUnit;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.UpSell;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehiclePropName;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSearch {

    /**
     * Each constant doubles as the JSON field name it reads, via name(), so renaming a constant
     * changes which field is parsed. Declaration order is also the parse order in parseVehicle,
     * which matters where two keys write the same vehicle field.
     */
    @Instrumented
    public enum AdSearchKeys {

        Summaries,
        TotalSummaries,
        Status,

        Year,
        Make,
        SearchMake,
        Model,
        SearchModel,
        Trim,
        Price,
        MsrpPrice,
        ContactPhoneNumber,
        ContactEmailAddress,
        StrikeThroughPrice,
        Cylinders,
        FuelType,
        Engine,
        Length,
        LengthType,
        HorsePower,
        NumberOfHours,
        ForeignId,
        Transmission,
        DriveTrain,
        BodyStyle,

        Mileage,

        SourceId,
        HasVideo,
        HasYouTubeVideo,
        CompanyId,
        IsNewCar,
        IsPassengerVehicle,
        IsCommercialVehicle,
        SimilarVehiclesCountLabel,
        Distance,
        MainPhotoUrl,
        PhotoUrls,
        PhotoCount,
        VideoUrls,
        UpSells,
        Province,
        CategoryPath,
        SimilarVehiclesKey,
        FinanceInfoV2,
        CarProof,
        Location,
        SubPrime,
        PPGCompanyID,
        Note,
        SavedTime,
        PricingAnalysisCondition,
        ContentUrl,
        OlympusDealer,
        PriceDelta,
        PdnEnabled,
        IsMre,
        IsTopSpot,
        IsXPriorityListing,
        ChatEnabled,
        HasVirtualAppraisal,
        HasOnlineReservation,
        SavedEnabled,
        HasTryBeforeYouBuy,
        HasMoneyBackGuarantee,
        IsVirtualDealer,
        DealerType;


        /**
         * Copies this key's field from adJson into vehicle. Returns false only when the ad must be
         * dropped: a null argument, an empty ForeignId or SourceId, or a JSONException from a
         * typed getter or an array or object parse.
         */
        public boolean parseKeyWithoutError(JSONObject adJson, ATVehicle vehicle) {

            if (adJson == null) {
                TMGLog.eLogErrorAndCrashInDev("at_api", "adJson object is null", true);
                return false;
            }
            if (vehicle == null) {
                TMGLog.eLogErrorAndCrashInDev("at_api", "vehicle object is null", true);
                return false;
            }

            // An absent field is not an error: the vehicle keeps its default for it and parsing of
            // the ad continues.
            if (!adJson.has(AdSearchKeys.this.name())) {
                return true;
            }

            // A JSON null becomes an empty string. Any other value, including numbers, booleans,
            // arrays and objects, becomes its string form, which is why the array keys below can
            // re-parse s with new JSONArray(s).
            String s = adJson.isNull(AdSearchKeys.this.name()) ? "" : adJson.optString(AdSearchKeys.this.name());

            try {
                switch (AdSearchKeys.this) {


                    case Make:
                        vehicle.setMake(s);
                        // no break on purpose: the make name is also stored as the search make
                    case SearchMake:
                        // When both Make and SearchMake are present, SearchMake is processed later
                        // in enum order, so its value replaces the one set by the fall-through
                        // from Make.
                        vehicle.setSearchMake(s);
                        break;

                    case Model:
                        vehicle.setModel(s);
                        break;
                    case SearchModel:
                        vehicle.setSearchModel(s);
                        break;

                    case Trim:
                        // A lone dash means no trim and is stored as an empty string; any other
                        // text, including empty, is stored as is.
                        if (!"-".equals(s)) {
                            vehicle.setTrim(s);
                        } else {
                            vehicle.setTrim("");
                        }
                        break;

                    case Year:
                        vehicle.setYear(s);
                        break;

                    case ForeignId:
                        // An ad without a ForeignId is rejected, and the false return makes
                        // parseVehicle drop the vehicle.
                        if (StringHelper.isEmpty(s)) {
                            Exception e = new Exception("got an AD with null foreignId");
                            TMGLog.eLogErrorAndCrashInDev("at_api", e.getMessage(), e, true);
                            return false;
                        }
                        vehicle.setForeignID(s);
                        break;

                    case SourceId:
                        if (StringHelper.isEmpty(s)) {
                            Exception e = new Exception("got an AD with null SourceId");
                            TMGLog.eLogErrorAndCrashInDev("at_api", e.getMessage(), e, true);
                            return false;
                        }
                        // SourceId is stored twice: as an int read directly from the JSON and as
                        // the raw text under companiessourceid.
                        vehicle.setSourceID(adJson.optInt(AdSearchKeys.this.name()));
                        vehicle.addProperty("companiessourceid", s);
                        break;


                    case Price:

                        // Price, MsrpPrice and StrikeThroughPrice use optInt, which yields 0 for
                        // an unreadable value instead of throwing.
                        vehicle.setPrice(adJson.optInt(AdSearchKeys.this.name()));
                        break;

                    case MsrpPrice:
                        vehicle.setMSRPPrice(adJson.optInt(AdSearchKeys.this.name()));
                        break;

                    case ContactPhoneNumber:
                        vehicle.addProperty("advertiserphonenumber", s);
                        break;

                    case ContactEmailAddress:
                        vehicle.addProperty("advertisermainemail", s);
                        break;

                    case StrikeThroughPrice:
                        vehicle.setStrikeThroughPrice(adJson.optInt(AdSearchKeys.this.name()));
                        break;


                    // Cylinders, IsPassengerVehicle, IsMre and Location are matched but store
                    // nothing.
                    case Cylinders:
                        break;


                    case FuelType:
                        vehicle.setFuelType(s);
                        break;


                    case Engine:
                        vehicle.setEngineSize(s);
                        break;


                    case Length:
                        vehicle.fillPropertyForResultPage("length", s);
                        break;

                    case LengthType:
                        vehicle.fillPropertyForResultPage("lengthtype", s);
                        break;

                    case HorsePower:
                        vehicle.fillPropertyForResultPage("horsepower", s);
                        break;

                    case NumberOfHours:
                        vehicle.fillPropertyForResultPage("numberofhour", s);
                        break;


                    case Transmission:
                        vehicle.setTransmission(s);
                        break;

                    case DriveTrain:
                        vehicle.setDrive(s);
                        break;

                    case BodyStyle:
                        vehicle.setBodyStyle(s);
                        break;


                    case Mileage:
                        // An empty Mileage, including JSON null, is stored as 0; otherwise optInt
                        // converts it, so the string "45000" and the number 45000 both give 45000.
                        vehicle.setMileage(StringHelper.isEmpty(s) ? 0 : adJson.optInt(AdSearchKeys.this.name()));
                        break;


                    case CompanyId:
                        // An empty CompanyId, including JSON null, marks the ad as private; the id
                        // text is still stored, possibly empty.
                        vehicle.setIsPrivate(StringHelper.isEmpty(s));
                        vehicle.addProperty("companyid", s);
                        break;


                    case HasVideo:
                        vehicle.addProperty("hasvideo", s);
                        break;

                    case HasYouTubeVideo:
                        vehicle.addProperty("hasyoutubevideo", s);
                        break;

                    case DealerType:
                        // getInt throws JSONException for a value it cannot convert to int,
                        // including JSON null, and the catch below then rejects the whole ad.
                        vehicle.setDealerType(adJson.getInt(AdSearchKeys.this.name()));
                        break;

                    case IsNewCar:
                        // Boolean.parseBoolean yields true only for "true" in any letter case and
                        // false for anything else, including empty, so the keys using it never
                        // reject the ad.
                        vehicle.setIsNew(Boolean.parseBoolean(s));
                        break;

                    case IsPassengerVehicle:
                        break;
                    case IsCommercialVehicle:
                        vehicle.setIsCommercialVehicle(Boolean.parseBoolean(s));
                        vehicle.addProperty("commercial", s);
                        break;


                    case SimilarVehiclesCountLabel:
                        vehicle.addProperty("dealersimilarvehiclescount", s);
                        break;


                    case Distance:
                        // Double.parseDouble throws NumberFormatException, not JSONException, on
                        // non-numeric text, so that case is not handled by the catch below; a
                        // blank or null distance is skipped.
                        if (StringHelper.isNotEmpty(s)) {
                            vehicle.setDistance(Double.parseDouble(s));
                        }
                        break;


                    case MainPhotoUrl:
                        vehicle.setMainImageUrl(s);
                        break;

                    case PhotoUrls:
                        if (StringHelper.isNotEmpty(s)) {
                            JSONArray photos = new JSONArray(s);
                            String[] imageURLs = new String[photos.length()];
                            for (int i = 0; i < photos.length(); i++) {
                                imageURLs[i] = photos.getString(i);
                            }
                            // With three URLs and a non-empty MainPhotoUrl the total below is 4,
                            // and with an empty main photo it is 3. MainPhotoUrl is read straight
                            // from adJson, so enum order does not matter here.
                            vehicle.setImageURLs(imageURLs);
                            // the main photo counts as one more image when present
                            vehicle.setTotalImages(imageURLs.length + (StringHelper.isNotEmpty(adJson.optString(MainPhotoUrl.name())) ? 1 : 0));
                        }
                        break;


                    case PhotoCount:
                        vehicle.addProperty("photocount", s);
                        break;


                    case VideoUrls:
                        if (StringHelper.isNotEmpty(s)) {
                            JSONArray videos = new JSONArray(s);
                            String[] videoUrls = new String[videos.length()];
                            for (int i = 0; i < videos.length(); i++) {
                                videoUrls[i] = videos.getString(i);
                            }
                            vehicle.setVideoUrls(videoUrls);
                        }
                        break;


                    case UpSells:
                        if (StringHelper.isNotEmpty(s)) {
                            UpSell.parseJson(new JSONArray(s), vehicle);
                        }
                        break;


                    case Province:
                        vehicle.addProperty("province", s);
                        break;


                    case CategoryPath:
                        // For a path like "/5/27", split gives ["", "5", "27"], so index 1 is the
                        // first id after the leading slash and only it is used. An empty path or
                        // one without a slash yields a single element and sets no category.
                        String[] categoryIds = s.split("/");
                        if (categoryIds.length > 1) {
                            VehicleCategory vehicleCategory = CategoryLevelHelper.getCategoryFromCategoryIds(categoryIds[1]);
                            CategoryLevelUnit level2CategoryLangUnit = new CategoryLevelUnit(categoryIds[1], vehicleCategory.toEnString());
                            vehicle.setCategory(vehicleCategory);
                            vehicle.setCategoryLevel2Unit(level2CategoryLangUnit);
                        }
                        break;


                    case SimilarVehiclesKey:
                        vehicle.addProperty("similarvehicleskey", s);
                        break;

                    case FinanceInfoV2:
                        if (StringHelper.isNotEmpty(s)) {
                            // The nested FinanceInfoV2 object is updated in place inside adJson
                            // with the ad's MsrpPrice and Price (0 when missing), then wrapped
                            // under its own key and stored as text, e.g.
                            // {"FinanceInfoV2":{...,"MsrpPrice":0,"InternetPrice":25000}}.
                            JSONObject o = new JSONObject();
                            JSONObject json = adJson.optJSONObject(FinanceInfoV2.name());
                            json.put(FinanceCalculatorDataV2.FinanceCalculatorV2ApiKey.MsrpPrice.name(), adJson.optInt(AdSearchKeys.MsrpPrice.name()));
                            json.put(FinanceCalculatorDataV2.FinanceCalculatorV2ApiKey.InternetPrice.name(), adJson.optInt(AdSearchKeys.Price.name()));
                            o.put(FinanceInfoV2.name(), json);
                            vehicle.addProperty("srpfinanceinfov2", JSONObjectInstrumentation.toString(o));
                        }
                        break;

                    case CarProof:
                        // CarProof is handed the whole ad object, not just this field's value.
                        vehicle.getCarProof().fromJson(adJson);
                        break;

                    case Location:
                        break;

                    case SubPrime:
                        vehicle.addProperty("subprime", s);
                        break;

                    case PPGCompanyID:
                        vehicle.addProperty("companiesforeignid", s);
                        break;

                    case Note:
                        vehicle.setNote(s);
                        break;

                    case SavedTime:
                        vehicle.setSavedDate(adJson.optLong(AdSearchKeys.this.name()));
                        break;

                    case PricingAnalysisCondition:
                        vehicle.addProperty("pricinganalysiscondition", s);
                        break;

                    case ContentUrl:
                        vehicle.addProperty(VehiclePropName.CONTENT_URL, s);
                        break;
                    case OlympusDealer:
                        vehicle.addProperty(VehiclePropName.OLYMPUS_DEALER, s);
                        break;

                    case PriceDelta:
                        vehicle.addProperty(VehiclePropName.PRICE_DELTA, s);
                        break;


                    case PdnEnabled:
                        // getBoolean accepts a boolean or the text "true" or "false"; anything
                        // else, including JSON null, throws JSONException and the ad is rejected,
                        // unlike the parseBoolean keys.
                        vehicle.setPdnEnabled(adJson.getBoolean(AdSearchKeys.this.name()));
                        break;


                    case IsMre:
                        break;
                    case IsTopSpot:
                        vehicle.setIsActiveTopSpot(adJson.getBoolean(AdSearchKeys.this.name()));
                        break;
                    case IsXPriorityListing:
                        vehicle.setIsActiveXPL(adJson.getBoolean(AdSearchKeys.this.name()));
                        break;
                    case Status:
                        vehicle.addProperty("status", s);
                        break;
                    case ChatEnabled:
                        vehicle.setChatEnabled(Boolean.parseBoolean(s));
                        break;
                    case HasVirtualAppraisal:
                        vehicle.setVirtualAppraisal(Boolean.parseBoolean(s));
                        break;
                    case HasOnlineReservation:
                        vehicle.setOnlineReservation(Boolean.parseBoolean(s));
                        break;
                    case SavedEnabled:
                        vehicle.setSavedEnabled(adJson.getBoolean(AdSearchKeys.this.name()));
                        break;
                    case HasTryBeforeYouBuy:
                        vehicle.setTryBeforeYouBuyEnabled(adJson.getBoolean(AdSearchKeys.this.name()));
                        break;
                    case HasMoneyBackGuarantee:
                        vehicle.setMoneyBackGuarantee(adJson.getBoolean(AdSearchKeys.this.name()));
                        break;
                    case IsVirtualDealer:
                        vehicle.setVirtualDealer(adJson.getBoolean(AdSearchKeys.this.name()));
                    default:
                        break;

                }
                return true;
            } catch (JSONException ex) {
                // Only JSONException is caught here; the ad is logged and rejected.
                TMGLog.eLogErrorAndCrashInDev("at_api", "parse error: " + AdSearchKeys.this.name() + " " + ex.getMessage(), ex, true);
                return false;
            }
        }
    }

    /**
     * Returns one vehicle, or null when the object is null or any key rejects it, in which case
     * the partly filled vehicle is discarded.
     */
    private static ATVehicle parseVehicle(JSONObject adJson) {

        if (adJson == null) {
            return null;
        }

        ATVehicle vehicle = new ATVehicle();


        for (AdSearchKeys key : AdSearchKeys.values()) {

            switch (key) {
                // These two keys are skipped and never read from the ad object.
                case Summaries:
                case TotalSummaries:
                    break;
                default:
                    if (!key.parseKeyWithoutError(adJson, vehicle)) {
                        return null;
                    }
                    break;
            }
        }

        return vehicle;
    }

    /**
     * Never returns null: a null array gives an empty list, and elements that are not objects or
     * fail to parse are left out, keeping the order of the rest.
     */
    public static ArrayList<ATVehicle> fromJsonArrayToVehicleList(JSONArray jsonArray) {
        ArrayList<ATVehicle> vehicles = new ArrayList<>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for a non-object element, which parseVehicle turns
                // into a skipped entry.
                JSONObject adJson = jsonArray.optJSONObject(i);
                ATVehicle vehicle = parseVehicle(adJson);
                if (vehicle != null) {
                    vehicles.add(vehicle);
                }
            }
        }

        return vehicles;
    }

}
