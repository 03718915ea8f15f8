/*
 * Holds a price filter's from and to values and builds the price picker lists, following the same
 * steps as FilterRange but with currency text from StringHelper. A bound of 0 means unset: reset
 * clears both, and each prepare method then lists all middle prices. getPriceString and
 * getPriceValue convert between an array value and the shown text, with the first and last array
 * slots standing for Min and Max.
 */
package ca.zalbezo.models.search_new;

import android.content.res.Resources;

import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PriceRangeOptions implements Serializable {

    private int fromPrice;
    private int toPrice;
    private int [] prices;

 public PriceRangeOptions() {
     prices = new int[0];
 }

 public PriceRangeOptions(int fromPrice, int toPrice) {
     this.prices = new int[0];
     this.fromPrice = fromPrice;
     this.toPrice = toPrice;
 }

 /**
  * fromKey and toKey are indexes into priceValues, and the array reference is stored as given.
  */
 public PriceRangeOptions(int fromKey, int toKey, int[] priceValues) {
     this.prices = priceValues;
     this.fromPrice = prices[fromKey];
     this.toPrice = prices[toKey];
 }

 /**
  * Defaults to the full span, from the first to the last array value; an empty array throws
  * ArrayIndexOutOfBoundsException.
  */
 public PriceRangeOptions(int[] priceValues) {
     this.prices = priceValues;
     this.fromPrice = prices[0];
     this.toPrice = prices[prices.length - 1];
 }

 public int getFromPrice() {
     return fromPrice;
 }


 /**
  * Replaces the stored prices with the given array before looking up priceKey. The last matching
  * index wins; index 0 or a miss yields the Min label, and the last index yields the Max label.
  */
 public String getPriceString(int priceKey, Resources r, int[] prices) {

     //Formatting price
     Locale loc = Locale.CANADA;
     if (AndroidUtils.isFrench()) {
         loc = Locale.CANADA_FRENCH;
     }
     NumberFormat format = NumberFormat.getCurrencyInstance(loc);
     format.setMaximumFractionDigits(0);

     this.prices = prices;

     int selectedIndex = 0;
     for (int i = 0; i < prices.length; i++) {
         if (prices[i] == priceKey) selectedIndex = i;
     }
     if (selectedIndex <= 0) {
         return r.getString(R.string.min);
     } else {
         if (selectedIndex >= this.prices.length - 1) {
             return r.getString(R.string.max);
         } else {
             return format.format(this.prices[selectedIndex]);
         }
     }
 }

 public int getPriceValue(String priceString, Resources r, int[] prices) {

     // Compares with the localized label text exactly, so the text must be what getPriceString
     // returned.
     if (priceString.equals(r.getString(R.string.min))) {
         return prices[0];
     } else {

         if (priceString.equals(r.getString(R.string.max))) {
             return prices[0];
         } else {

             return StringHelper.formatCurrencyToInt(priceString); //e.g. $10,000 return 10000

         }
     }
 }

 public int getToPrice() {
     return toPrice;
 }

 public void reset() {
     this.fromPrice = 0;
     this.toPrice = 0;
 }

 public void setFromPrice(int fromPrice) {
     this.fromPrice = fromPrice;
 }


 public void setToPrice(int toPrice) {
     this.toPrice = toPrice;
 }

 public String[] prepareFromPriceRange(int[] pricesArray, String defaultMin) {

     // Populate the From list using the to as maximum
     ArrayList<Integer> fromListValues = new ArrayList<>();
     // Filters like FilterRange.prepareFromRange: the first and last entries are skipped and the
     // result starts with defaultMin.
     for (int i = 1; i < pricesArray.length - 1; i++) {
         if (toPrice == 0) {
             fromListValues.add(pricesArray[i]);
         } else {
             if (pricesArray[i] <= this.toPrice) {
                 fromListValues.add(pricesArray[i]);
             }
         }
     }

     String[] fromRange = new String[fromListValues.size() + 1];
     fromRange[0] = defaultMin;

     for (int i = 0; i < fromListValues.size(); i++) {
         fromRange[i + 1] = StringHelper.formatCurrency(fromListValues.get(i), 0);
     }
     return fromRange;
 }

 public String[] prepareToPriceRange(int[] pricesArray, String defaultMax) {

     // Start the To list from the from as minimum
     ArrayList<Integer> toListValues = new ArrayList<>();
     for (int i = 1; i < pricesArray.length - 1; i++) {
         if (fromPrice == 0) {
             toListValues.add(pricesArray[i]);
         } else {
             if (pricesArray[i] >= this.fromPrice) {
                 toListValues.add(pricesArray[i]);
             }
         }
     }

     Collections.reverse(toListValues);  // To is shown in descending order

     String[] toRange = new String[toListValues.size() + 1];
     toRange[0] = defaultMax;

     for (int i = 0; i < toListValues.size(); i++) {
         toRange[i + 1] = StringHelper.formatCurrency(toListValues.get(i), 0);
     }
     return toRange;
 }

}
