package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads by this name. No binding generator runs in
 * this build, so it is written by hand: it joins the mapper of each package that has bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * A package whose mapper is not added here has its layouts unknown to DataBindingUtil, so
     * binding them fails.
     */
    DataBinderMapperImpl() {
        addMapper(new com.branevan.page8.DataBinderMapperImpl());
        addMapper(new com.branevan.page8_tab1.DataBinderMapperImpl());
        addMapper(new com.branevan.page8_tab2.DataBinderMapperImpl());
        addMapper(new com.branevan.page8_tab3.DataBinderMapperImpl());
        addMapper(new com.branevan.page8_tab4.DataBinderMapperImpl());
        addMapper(new com.common.game.DataBinderMapperImpl());
    }
}
