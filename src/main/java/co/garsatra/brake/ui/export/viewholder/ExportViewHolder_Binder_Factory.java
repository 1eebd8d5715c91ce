package co.garsatra.brake.ui.export.viewholder;

import dagger.internal.Factory;

/**
 * A creator is used to inject the product's dependencies into its constructor and to provide a
 * simple interface that provides a new instance of the product when requested. A creator does not
 * manage any other objects's scope besides its product.
 */
public final class ExportViewHolder_Binder_Factory implements Factory<ExportViewHolder.Binder> {
  /**
   * One shared instance serves every caller. This works because the factory holds no state and
   * get() builds a new Binder on each call.
   */
  private static final ExportViewHolder_Binder_Factory INSTANCE = new ExportViewHolder_Binder_Factory();

  @Override
  public ExportViewHolder.Binder get() {
    return new ExportViewHolder.Binder();
  }

  public static ExportViewHolder_Binder_Factory create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link ExportViewHolder.Binder#Binder()}
   */
  public static ExportViewHolder.Binder newBinder() {
    return new ExportViewHolder.Binder();
  }
}
