/*
 * Holds the identifiers of one vehicle tracking statistic and turns them into a JSON object whose
 * keys are VehicleTrackingInfoApiKey names.
 */
package ca.zalbezo.userapp.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Statistic {

    /**
     * The constant names are used directly as JSON keys, so renaming a constant changes the key
     * that is sent.
     */
    public enum VehicleTrackingInfoApiKey {
        VehicleTrackingInfo,
        ForeignId,
        SourceId,
        DefinitionId
    }

    private String foreignId;
    private int sourceId;
    private UpSellInfo.StatsCollectorKey statsCollectorKey;
    public String getForeignId() {
        return foreignId;
    }
    public int getSourceId() {
        return sourceId;
    }
    public UpSellInfo.StatsCollectorKey getStatsCollectorKey() {
        return statsCollectorKey;
    }

    /**
     * The definitionId argument is stored as statsCollectorKey.
     */
    public Statistic(UpSellInfo.StatsCollectorKey definitionId, String foreignId, int sourceId) {
        this.statsCollectorKey = definitionId;
        this.foreignId = foreignId;
        this.sourceId = sourceId;
    }

    /**
     * Writes ForeignId, SourceId and DefinitionId, where DefinitionId is the stats collector key's
     * getKey() value; a sourceId of 7 gives "SourceId": 7.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(VehicleTrackingInfoApiKey.ForeignId.name(), foreignId);
        jsonObject.put(VehicleTrackingInfoApiKey.SourceId.name(), sourceId);
        jsonObject.put(VehicleTrackingInfoApiKey.DefinitionId.name(), statsCollectorKey.getKey());
        return jsonObject;
    }
}
