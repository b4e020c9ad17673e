package androidx.databinding;

/**
 * Normally generated into every app that uses data binding. DataBindingUtil instantiates
 * androidx.databinding.DataBinderMapperImpl by name; it merges the app's mapper, and through
 * collectDependencies() the mappers of libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cynorix.examonline.DataBinderMapperImpl());
  }
}
