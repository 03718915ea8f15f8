/*
 * The constructor registers a single child mapper, the one from ca.zalbezo.userapp, so binding
 * lookups through the merged mapper reach that module's bindings.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name (the data-binding
 * compiler writes it in an Android build): it merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ca.zalbezo.userapp.DataBinderMapperImpl());
  }
}
