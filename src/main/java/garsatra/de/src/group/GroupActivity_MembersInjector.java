package garsatra.de.src.group;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.shortcut.ShortcutRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the activity. It assigns shortcutRepository directly, so that field has to
 * stay non-private and in the same package.
 */
public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ShortcutRepository> shortcutRepositoryProvider;

  public GroupActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.shortcutRepositoryProvider = shortcutRepositoryProvider;
  }

  public static MembersInjector<GroupActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<ShortcutRepository> shortcutRepositoryProvider) {
    return new GroupActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, shortcutRepositoryProvider);
  }

  /**
   * Each provider is resolved on every injection. The base class's fragment injectors are set
   * first, then shortcutRepository, which onCreate uses.
   */
  @Override
  public void injectMembers(GroupActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectShortcutRepository(instance, shortcutRepositoryProvider.get());
  }

  public static void injectShortcutRepository(
      GroupActivity instance, ShortcutRepository shortcutRepository) {
    instance.shortcutRepository = shortcutRepository;
  }
}
