/*
 * Short JSON key names for a vehicle's serialised fields: ids, type, year, make, model, price,
 * address, images and body style.
 */
package ca.zalbezo.userapp.model.vehicle;

public interface VehicleJKey {
    String PROP = "prop";
    String SOURCE_ID = "srcId";
    String FOREIGN_ID = "fnId";
    String VEHCILE_TYEP = "vtype";
    String IS_PRIVATE = "private";

    String YEAR = "year";
    String MAKE = "make";
    String MODEL = "model";
    String PRICE = "price";
    String ADDR = "addr";

    String IMG_URLS = "imgUrls";
    String MAIN_IMG_URL = "mainImgUrl";
    String BODY_STYLE = "bstyle";
}
