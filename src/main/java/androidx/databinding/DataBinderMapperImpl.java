package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It merges the mappers of the modules with
 * data-bound layouts; each module mapper brings its dependencies through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.garsatra.lift.DataBinderMapperImpl());
    // Looked up by name ("<package>.DataBinderMapperImpl") the first time a layout is not found
    // above, so a module that is left out of the build leaves the others working.
    addMapper("co.garsatra.track");
    addMapper("co.garsatra.brake");
    addMapper("co.garsatra.wagon");
    addMapper("co.garsatra.splashdown");
    addMapper("garsatra.de.src");
  }
}
