package androidx.databinding;

/**
 * What the data binding compiler generates in the app: DataBindingUtil loads this class by name. It merges
 * the modules' mappers; each module mapper adds the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bralatec.lib_common.DataBinderMapperImpl());
    addMapper(new com.bralatec.module_main.DataBinderMapperImpl());
    addMapper(new com.bralatec.module_search.DataBinderMapperImpl());
  }
}
