/*
 * Builds the photo and video gallery of a listing from its Media JSON block and answers counts
 * about it. fromJson parses each Gallery entry into a GalleryItem and adds it. When an entry is a
 * MAIN_IMAGE, its source becomes the main photo URL, and the last such entry wins.
 * processGalleryItems then runs once over the finished list to flag video, give videos the main
 * photo as thumbnail and count items that are not images. getImageCount combines the list size,
 * that count and a main photo not yet in the list.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.userapp.model.GalleryItem;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Media implements Serializable{

	private String mainPhotoUrl = "";
	private ArrayList<GalleryItem> galleryItems;
	private boolean hasVideo = false;
	private int nonImageCount = 0;  // gallery items that are neither images nor videos
	public static final int MAIN_PHOTO_INDEX = 0;

	// counts the main photo when it is set but no MAIN_IMAGE item is in the gallery yet
	private int countPendingMainPhoto(){
		int pendingMainPhoto = 0;
		if(StringHelper.isNotEmpty(mainPhotoUrl)){
			boolean hasMainImage = hasMainImage(); 
			if(!hasMainImage){
				pendingMainPhoto++;
			}
		}
		
		return pendingMainPhoto;
	}

	/**
	 * True when any gallery item has type MAIN_IMAGE; the loop does not stop at the first match,
	 * and a null list counts as none.
	 */
	private boolean hasMainImage(){
		boolean isContained = false;
		
		if(galleryItems != null){
			for(GalleryItem item : galleryItems){
				switch(item.type)
				{
				case MAIN_IMAGE:
					isContained = true;
					break;
				}
			}
		}
		
		return isContained;
	}

	
	public static enum MediaApiKey {
		Media,
		Gallery,
		Type,
		Source,
		Timestamp
	}

	public Media(){
		galleryItems = new ArrayList<GalleryItem>();
		hasVideo = false;
		mainPhotoUrl = "";
	}

	/**
	 * Must run after all items are added, because video thumbnails take mainPhotoUrl, which is
	 * known only once the MAIN_IMAGE entry has been parsed, wherever it sits in the array.
	 */
	private void processGalleryItems(){
		for (GalleryItem item : galleryItems) {
			switch(item.type)
			{
			case VIDEO:
			case YOUTUBE:
				hasVideo = true;
				item.setThumbnailUrl(mainPhotoUrl);
				break;
			case MAIN_IMAGE:
			case REGULAR_IMAGE:
				break;
			default:
				nonImageCount++;
				break;
			}
		}
	}

	/**
	 * Returns null when the response is null or Media is absent, JSON null or not an object; a
	 * Media without a Gallery array comes back empty with hasVideo false.
	 */
	public static Media fromJson(JSONObject apiResponse){
		Media media = null;

		if(apiResponse!= null && !apiResponse.isNull(MediaApiKey.Media.name()))
		{
			JSONObject mediaJson = apiResponse.optJSONObject(MediaApiKey.Media.name());

			if(mediaJson != null)
			{
				media = new Media();
				JSONArray galleryJson = mediaJson.optJSONArray(MediaApiKey.Gallery.name());

				GalleryItem.Type resolvedType = null;
				GalleryItem.Type.values();

				if(galleryJson != null){
					for(int j=0;j<galleryJson.length();j++){

						// The try sits inside the loop, so an entry that is not an object or lacks
						// Type or Source (getJSONObject, getInt and getString throw) is logged and
						// the remaining entries still parse.
						try { // in case something goes terribly wrong here

							final JSONObject galleryItemJSON = galleryJson.getJSONObject(j);

							int galleryItemTypeInt = galleryItemJSON.getInt(MediaApiKey.Type.name());

							resolvedType =  GalleryItem.Type.valueOf(galleryItemTypeInt);

							// Entries whose type resolves to UNKNOWN are dropped and are not
							// counted anywhere.
							if(!GalleryItem.Type.UNKNOWN.equals(resolvedType)){
								String sourceUrl = galleryItemJSON.getString(MediaApiKey.Source.name());
								int imageWidth = galleryItemJSON.optInt(MediaApiKey.Timestamp.name(),0);

								GalleryItem newGalleryItem = new GalleryItem(resolvedType, sourceUrl, imageWidth);
								media.addMedia(newGalleryItem);
								// The item is added before setMainPhotoUrl, so hasMainImage is
								// already true there and no second MAIN_IMAGE entry is inserted at
								// the front.
								if( GalleryItem.Type.MAIN_IMAGE.equals(resolvedType) ){
									media.setMainPhotoUrl(sourceUrl);
								}
							}
						} catch (Exception e) {
							// should crash in DEV mode!
							TMGLog.eLogErrorAndCrashInDev("at_data", "ErrorParsingMediaJson", e, true);
						}

					}

					media.processGalleryItems();
				}
			}
		}

		return media;
	}

	public void addMedia(GalleryItem item){
		this.galleryItems.add(item);
	}

	public ArrayList<GalleryItem> getGalleryItems() {
		return this.galleryItems;
	}

	/**
	 * Counts every item except those tallied in nonImageCount, so videos are included, plus one
	 * for a main photo with no MAIN_IMAGE item. Example: 3 images, 1 video and 1 other item give 5
	 * - 1 + 0 = 4.
	 */
	public int getImageCount(){
		int imageCount = 0;
		if(galleryItems != null){
			imageCount = galleryItems.size() - nonImageCount + countPendingMainPhoto();
		} else{
			imageCount = countPendingMainPhoto();
		}
		return imageCount;
	}

	public String getMainPhotoUrl() {
		return mainPhotoUrl;
	}

	public boolean isHasVideo() {
		return this.hasVideo;
	}

	/**
	 * When the list holds no MAIN_IMAGE item, a new one with this URL is placed at index 0 and the
	 * rest shift back, so the main photo comes first in that case.
	 */
	public void setMainPhotoUrl(String url) {
		this.mainPhotoUrl = url;
		if(!hasMainImage()){
			this.galleryItems.add(MAIN_PHOTO_INDEX, new GalleryItem(GalleryItem.Type.MAIN_IMAGE,url,0));
		}
	}

}
