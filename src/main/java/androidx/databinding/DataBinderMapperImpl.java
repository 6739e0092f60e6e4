package androidx.databinding;

/**
 * The merged mapper the data-binding compiler writes into each app, read by DataBindingUtil. It
 * lists the app's mapper; that one brings in the account, baseplate and adapters mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zaldedex.mydeal.DataBinderMapperImpl());
    addMapper(new databinding.AuthDataBinderMapper());
  }
}
