/*
 * Ids of the layouts' bindable variables; DataBinderMapperImpl maps them back to their names.
 */
package ca.zalbezo.emailforms;

/** Data-binding variable ids of the emailforms layouts. */
public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;
}
