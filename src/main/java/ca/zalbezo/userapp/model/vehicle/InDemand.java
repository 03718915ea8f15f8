/*
 * Holds the title, description and image URL for an in-demand popup, and converts them to and from
 * JSON using the KEYS enum names as field keys.
 */
package ca.zalbezo.userapp.model.vehicle;

import androidx.annotation.Nullable;

import ca.zalbezo.userapp.legacy.util.JSONable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for InDemand popup on VDP.
 */
public class InDemand implements JSONable, Serializable {

	String title, desc, imageUrl;

	/**
	 * Null input is ignored, and each key is read only when it is present and non-null, so fields
	 * missing from the JSON keep their earlier values.
	 */
	@Override public void fromJSON(JSONObject jsonObject) {
		if (null == jsonObject) {
			return;
		}
		KEYS key = KEYS.Title;

		if (false == jsonObject.isNull(key.name())) {
			setTitle(jsonObject.optString(key.name()));
		}

		key = KEYS.Description;

		if (false == jsonObject.isNull(key.name())) {
			setDesc(jsonObject.optString(key.name()));
		}

		key = KEYS.ImageUrl;

		if (false == jsonObject.isNull(key.name())) {
			setImageUrl(jsonObject.optString(key.name()));
		}
	}

	/**
	 * With org.json, putting a null value removes the key, so unset fields are absent from the
	 * output; the catch only prints the stack trace.
	 */
	@Override public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put(KEYS.Title.name(), getTitle());
			jsonObject.put(KEYS.Description.name(), getDesc());
			jsonObject.put(KEYS.ImageUrl.name(), getImageUrl());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Nullable public String getDesc() {
		return desc;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Nullable public String getTitle() {
		return title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Nullable public void setTitle(String title) {
		this.title = title;
	}

	@Override public String toString() {
		return "InDemand{" +
				"title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				'}';
	}

	/**
	 * The constant names double as the JSON keys, so Description maps to the desc field, and
	 * renaming a constant changes the stored format.
	 */
	public enum KEYS {
		Title,
		Description,
		ImageUrl
	}
}
