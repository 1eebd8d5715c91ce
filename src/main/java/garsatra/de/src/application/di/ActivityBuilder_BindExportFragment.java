/*
 * Makes ExportFragment injectable through dagger.android. The map entry under ExportFragment.class
 * points to this Builder, and the ExportFragmentSubcomponent it builds uses ExportFragmentModule
 * under FragmentScope to fill the fragment's fields.
 */
package garsatra.de.src.application.di;

import co.garsatra.brake.di.export.ExportFragmentModule;
import co.garsatra.brake.ui.export.ExportFragment;
import co.garsatra.track.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindExportFragment.ExportFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindExportFragment {
  /**
   * This class is never instantiated; it exists only to carry its binding declarations.
   */
  private ActivityBuilder_BindExportFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ExportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExportFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = ExportFragmentModule.class)
  
  public interface ExportFragmentSubcomponent extends AndroidInjector<ExportFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ExportFragment> {}
  }
}
