// Stand-in for the DataBinderMapperImpl that the data-binding compiler generates for the app: DataBindingUtil's mapper, joining the app's own.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // loads com.fenbevel.plantmaster.DataBinderMapperImpl, which brings in the libraries' mappers
        addMapper("com.fenbevel.plantmaster");
    }
}
