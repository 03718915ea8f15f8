/*
 * Names the columns of stored refinement-parameter rows: a version, type and sub-type keys with
 * English and French labels, make and model names, and a category.
 */
package ca.zalbezo.models.provider;

public class TraderSearchProvider {

	/**
	 * Interface fields are implicitly static and final, so these strings are compile-time
	 * constants and are copied into the code that uses them.
	 */
	public static interface RefinementParamsDBColums {
		public static final String VERSION = "version";

		public static final String SUB_TYPE_KEY = "subTypeKey";

		public static final String SUB_TYPE_ENGLISH = "subTypeEnglish";

		public static final String SUB_TYPE_FRENCH = "subTypeFrench";

		public static final String MAKE_NAME = "makeName";

		public static final String MODEL_NAME = "modelName";

		public static final String TYPE_KEY = "typeKey";

		public static final String TYPE_ENGLISH = "typeEnglish";

		public static final String TYPE_FRENCH = "typeFrench";

		public static final String CATEGORY = "category";

	}
}
