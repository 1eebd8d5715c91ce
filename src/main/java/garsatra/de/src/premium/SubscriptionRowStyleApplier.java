/*
 * Applies Paris styles to a SubscriptionRow. Attributes that belong to the parent ViewGroup go
 * through ViewGroupStyleApplier, and the three styleable entries badge, button and divider are
 * passed on to appliers for the row's badge TextView, button TextView and divider View.
 * StyleBuilder assembles such styles, either from one of five presets held on SubscriptionRow's
 * companion or from the per-child setters in BaseStyleBuilder. Those setters store a sub-style
 * under the matching R.styleable.SubscriptionRow attribute, and processStyleableFields reads the
 * same indices back, so the two must stay in step. assertStylesContainSameAttributes builds a
 * throwaway row and checks the five presets against each other.
 */
package garsatra.de.src.premium;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroupStyleApplier;
import android.view.ViewStyleApplier;
import android.widget.TextViewStyleApplier;

import androidx.annotation.StyleRes;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;
import com.airbnb.paris.utils.StyleBuilderFunction;

import garsatra.de.src.R;

public final class SubscriptionRowStyleApplier extends StyleApplier<SubscriptionRow, SubscriptionRow> {
  public SubscriptionRowStyleApplier(SubscriptionRow view) {
    super(view);
  }

  @Override
  protected void applyParent(Style parentStyle) {
    // Parent attributes get the same debug listener, so debug reporting also covers
    // ViewGroup-level attributes.
    ViewGroupStyleApplier viewGroupStyleApplier=new ViewGroupStyleApplier(getView());
    viewGroupStyleApplier.setDebugListener(getDebugListener());
    viewGroupStyleApplier.apply(parentStyle);
  }

  @Override
  protected int[] attributes() {
    return R.styleable.SubscriptionRow;
  }

  // Indices into R.styleable.SubscriptionRow: 0 = badge, 1 = button, 2 = divider
  @Override
  protected void processStyleableFields(Style style, TypedArrayWrapper a) {
    Resources res = getView().getContext().getResources();

    // A child is styled only when the style sets its entry; entries left unset leave that child
    // untouched.
    if (a.hasValue(0)) {
      badge().apply(a.getStyle(0));
    }
    if (a.hasValue(1)) {
      button().apply(a.getStyle(1));
    }
    if (a.hasValue(2)) {
      divider().apply(a.getStyle(2));
    }
  }

  @Override
  protected void processAttributes(Style style, TypedArrayWrapper a) {
    Resources res = getView().getContext().getResources();

  }

  public StyleBuilder builder() {
    return new StyleBuilder(this);
  }

  public TextViewStyleApplier badge() {
    // Each call creates a fresh applier around the row's current badge view, passing on this
    // applier's debug listener.
    TextViewStyleApplier applier = new TextViewStyleApplier(getProxy().getBadge());
    applier.setDebugListener(getDebugListener());
    return applier;
  }

  public TextViewStyleApplier button() {
    TextViewStyleApplier applier = new TextViewStyleApplier(getProxy().getButton());
    applier.setDebugListener(getDebugListener());
    return applier;
  }

  public ViewStyleApplier divider() {
    ViewStyleApplier applier = new ViewStyleApplier(getProxy().getDivider());
    applier.setDebugListener(getDebugListener());
    return applier;
  }

  public void applyPrimaryBlue() {
    // The presets are fixed Style objects read from SubscriptionRow's companion; applying one runs
    // the same path as any other style.
    apply(SubscriptionRow.Companion.getPRIMARY_BLUE_STYLE());
  }

  public void applyPrimaryPink() {
    apply(SubscriptionRow.Companion.getPRIMARY_PINK_STYLE());
  }

  public void applySecondaryPink() {
    apply(SubscriptionRow.Companion.getSECONDARY_PINK_STYLE());
  }

  public void applyTertiaryPink() {
    apply(SubscriptionRow.Companion.getTERTIARY_PINK_STYLE());
  }

  public void applyDefault() {
    apply(SubscriptionRow.Companion.getDEFAULT_STYLE());
  }

  public static void assertStylesContainSameAttributes(Context context) {
    SubscriptionRow view = new SubscriptionRow(context);
    // Builds each preset separately and asks Paris to confirm that all five set the same
    // attributes.
    StyleApplierUtils.Companion.assertSameAttributes(new SubscriptionRowStyleApplier(view),
      new StyleBuilder().addPrimaryBlue().build(),
      new StyleBuilder().addPrimaryPink().build(),
      new StyleBuilder().addSecondaryPink().build(),
      new StyleBuilder().addTertiaryPink().build(),
      new StyleBuilder().addDefault().build()
    );
  }

  public static final class StyleBuilder extends BaseStyleBuilder<StyleBuilder, SubscriptionRowStyleApplier> {
    public StyleBuilder(SubscriptionRowStyleApplier applier) {
      super(applier);
    }

    /**
     * This constructor has no applier, which suits callers such as
     * assertStylesContainSameAttributes that only build Style objects.
     */
    public StyleBuilder() {
    }

    public StyleBuilder addPrimaryBlue() {
      add(SubscriptionRow.Companion.getPRIMARY_BLUE_STYLE());
      return this;
    }

    public StyleBuilder addPrimaryPink() {
      add(SubscriptionRow.Companion.getPRIMARY_PINK_STYLE());
      return this;
    }

    public StyleBuilder addSecondaryPink() {
      add(SubscriptionRow.Companion.getSECONDARY_PINK_STYLE());
      return this;
    }

    public StyleBuilder addTertiaryPink() {
      add(SubscriptionRow.Companion.getTERTIARY_PINK_STYLE());
      return this;
    }

    public StyleBuilder addDefault() {
      add(SubscriptionRow.Companion.getDEFAULT_STYLE());
      return this;
    }
  }

  /**
   * B is the concrete builder type, so each setter casts this to B and chained calls keep the
   * subclass's methods available.
   */
  @SuppressWarnings("unchecked")
  public static abstract class BaseStyleBuilder<B extends BaseStyleBuilder<B, A>, A extends StyleApplier<?, ?>>
    extends ViewGroupStyleApplier.BaseStyleBuilder<B, A> {

    public BaseStyleBuilder(A applier) {
      super(applier);
    }

    public BaseStyleBuilder() { }

    public B badgeStyle(@StyleRes int value) {
      // Index 0 is the badge entry, the same one that processStyleableFields reads back.
      getBuilder().putStyle(R.styleable.SubscriptionRow[0], value);
      return (B) this;
    }

    public B badgeStyle(Style value) {
      getBuilder().putStyle(R.styleable.SubscriptionRow[0], value);
      return (B) this;
    }

    public B badgeStyle(StyleBuilderFunction<TextViewStyleApplier.StyleBuilder> builderFunction) {
      TextViewStyleApplier.StyleBuilder builder = new TextViewStyleApplier.StyleBuilder();
      // The callback fills a fresh TextView style builder, and its built Style is stored as the
      // badge sub-style.
      builderFunction.invoke(builder);
      getBuilder().putStyle(R.styleable.SubscriptionRow[0], builder.build());
      return (B) this;
    }

    public B buttonStyle(@StyleRes int value) {
      getBuilder().putStyle(R.styleable.SubscriptionRow[1], value);
      return (B) this;
    }

    public B buttonStyle(Style value) {
      getBuilder().putStyle(R.styleable.SubscriptionRow[1], value);
      return (B) this;
    }

    public B buttonStyle(StyleBuilderFunction<TextViewStyleApplier.StyleBuilder> builderFunction) {
      TextViewStyleApplier.StyleBuilder builder = new TextViewStyleApplier.StyleBuilder();
      builderFunction.invoke(builder);
      getBuilder().putStyle(R.styleable.SubscriptionRow[1], builder.build());
      return (B) this;
    }

    public B dividerStyle(@StyleRes int value) {
      getBuilder().putStyle(R.styleable.SubscriptionRow[2], value);
      return (B) this;
    }

    public B dividerStyle(Style value) {
      getBuilder().putStyle(R.styleable.SubscriptionRow[2], value);
      return (B) this;
    }

    public B dividerStyle(StyleBuilderFunction<ViewStyleApplier.StyleBuilder> builderFunction) {
      ViewStyleApplier.StyleBuilder builder = new ViewStyleApplier.StyleBuilder();
      builderFunction.invoke(builder);
      getBuilder().putStyle(R.styleable.SubscriptionRow[2], builder.build());
      return (B) this;
    }

    public B applyTo(SubscriptionRow view) {
      // Builds the accumulated style and applies it to the given view through a new applier, so
      // one builder can style several rows.
      new SubscriptionRowStyleApplier(view).apply(build());
      return (B) this;
    }

  }
}
