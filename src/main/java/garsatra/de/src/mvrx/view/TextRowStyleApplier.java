package garsatra.de.src.mvrx.view;

import android.content.Context;
import android.view.ViewGroupStyleApplier;
import android.widget.TextViewStyleApplier;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;
import com.airbnb.paris.utils.StyleBuilderFunction;

import garsatra.de.src.R;

/**
 * StyleApplier for TextRow. Parent styles are applied through the
 * ViewGroupStyleApplier, and the nested text style is applied to the
 * row's text view.
 *
 * <p>Apply a style to a TextRow like this:
 *
 * <pre>
 *   new TextRowStyleApplier(textRow).applyFooter();
 * </pre>
 */
public final class TextRowStyleApplier extends StyleApplier<TextRow, TextRow> {

  public TextRowStyleApplier(TextRow view) {
    super(view);
  }

  @Override protected void applyParent(Style parentStyle) {
    // Attributes inherited from ViewGroup are handled by its own applier. The debug listener is
    // passed on so those attributes are reported too.
    ViewGroupStyleApplier parentApplier = new ViewGroupStyleApplier(getView());
    parentApplier.setDebugListener(getDebugListener());
    parentApplier.apply(parentStyle);
  }

  @Override protected int[] attributes() {
    return R.styleable.TextRow;
  }

  /**
   * Index 0 of R.styleable.TextRow is the nested text style. The textStyle builders write to the
   * same slot, so the two must change together.
   */
  @Override protected void processStyleableFields(Style s, TypedArrayWrapper $) {
    getView().getContext().getResources();

    if ($.hasValue(0)) {
      textView().apply($.getStyle(0));
    }
  }

  @Override protected void processAttributes(Style s, TypedArrayWrapper $) {
    getView().getContext().getResources();
  }

  /**
   * Returns a StyleBuilder bound to this applier, used to construct a Style for a TextRow.
   *
   * <p>Building a style typically looks like this:
   *
   * <pre>
   *   Style myTextRowStyle = new TextRowStyleApplier.StyleBuilder()
   *     .addSomething()
   *     .addSomethingElse()
   *     //...
   *     .build();
   * </pre>
   */
  public StyleBuilder builder() {
    return new StyleBuilder(this);
  }

  /**
   * Applies styles to the views {@code textView}.
   */
  public TextViewStyleApplier textView() {
    // Each call wraps the proxy's text view in a new applier that shares this applier's debug
    // listener.
    TextViewStyleApplier styleApplier = new TextViewStyleApplier(getProxy().getTextView());
    styleApplier.setDebugListener(getDebugListener());
    return styleApplier;
  }

  /**
   * Applies the default style.
   */
  public void applyDefault() {
    apply(TextRow.Companion.getDEFAULT_STYLE());
  }

  /**
   * Applies the compactTitleDarkIndigo style.
   */
  public void applyCompactTitleDarkIndigo() {
    apply(TextRow.Companion.getCOMPACT_TITLE_DARK_INDIGO_STYLE());
  }

  /**
   * Applies the largeTitleDarkIndigo style.
   */
  public void applyLargeTitleDarkIndigo() {
    apply(TextRow.Companion.getLARGE_TITLE_DARK_INDIGO_STYLE());
  }

  /**
   * Applies the footer style.
   */
  public void applyFooter() {
    apply(TextRow.Companion.getFOOTER_STYLE());
  }

  /**
   * Applies the disclaimerDarkIndigo style.
   */
  public void applyDisclaimerDarkIndigo() {
    apply(TextRow.Companion.getDISCLAIMER_DARK_INDIGO_STYLE());
  }

  /**
   * Applies the disclaimerWhite style.
   */
  public void applyDisclaimerWhite() {
    apply(TextRow.Companion.getDISCLAIMER_WHITE_STYLE());
  }

  /**
   * Utility method to assert that all styles contain the same attributes.
   *
   * <p>The given Context is used to create a TextRow the styles are checked against.
   */
  public static void assertStylesContainSameAttributes(Context context) {
    TextRow view = new TextRow(context);

    // All six named styles must declare the same set of attributes. Otherwise switching a row
    // between them can leave values from the previous style in place.
    StyleApplierUtils.Companion.assertSameAttributes(new TextRowStyleApplier(view),
        new StyleBuilder().addDefault().build(),
        new StyleBuilder().addCompactTitleDarkIndigo().build(),
        new StyleBuilder().addLargeTitleDarkIndigo().build(),
        new StyleBuilder().addFooter().build(),
        new StyleBuilder().addDisclaimerDarkIndigo().build(),
        new StyleBuilder().addDisclaimerWhite().build());
  }

  /**
   * Use StyleBuilder to build a style for a TextRow. You can pass that style to the
   * style attribute of a TextRowModel or call {@link #applyTo(TextRow)} to apply it directly
   * to a TextRow object.
   */
  public static final class StyleBuilder
      extends BaseStyleBuilder<StyleBuilder, TextRowStyleApplier> {

    public StyleBuilder(TextRowStyleApplier parentStyleApplier) {
      super(parentStyleApplier);
    }

    /**
     * This builder has no parent applier. It only produces a Style, which is then applied by a
     * model or by applyTo.
     */
    public StyleBuilder() {
    }

    public StyleBuilder addDefault() {
      add(TextRow.Companion.getDEFAULT_STYLE());
      return this;
    }

    public StyleBuilder addCompactTitleDarkIndigo() {
      add(TextRow.Companion.getCOMPACT_TITLE_DARK_INDIGO_STYLE());
      return this;
    }

    public StyleBuilder addLargeTitleDarkIndigo() {
      add(TextRow.Companion.getLARGE_TITLE_DARK_INDIGO_STYLE());
      return this;
    }

    public StyleBuilder addFooter() {
      add(TextRow.Companion.getFOOTER_STYLE());
      return this;
    }

    public StyleBuilder addDisclaimerDarkIndigo() {
      add(TextRow.Companion.getDISCLAIMER_DARK_INDIGO_STYLE());
      return this;
    }

    public StyleBuilder addDisclaimerWhite() {
      add(TextRow.Companion.getDISCLAIMER_WHITE_STYLE());
      return this;
    }
  }

  public static abstract class BaseStyleBuilder<B extends BaseStyleBuilder<B, A>,
      A extends StyleApplier<?, ?>>
      extends ViewGroupStyleApplier.BaseStyleBuilder<B, A> {

    public BaseStyleBuilder(A parentStyleApplier) {
      super(parentStyleApplier);
    }

    public BaseStyleBuilder() {
    }

    public B textStyle(int value) {
      // All three textStyle variants store to the same key, so the last call wins.
      getBuilder().putStyle(R.styleable.TextRow[0], value);
      return (B) this;
    }

    public B textStyle(Style value) {
      getBuilder().putStyle(R.styleable.TextRow[0], value);
      return (B) this;
    }

    public B textStyle(StyleBuilderFunction<TextViewStyleApplier.StyleBuilder> styleBuilderCallback) {
      TextViewStyleApplier.StyleBuilder styleBuilder = new TextViewStyleApplier.StyleBuilder();
      // The callback fills a fresh TextView builder, and its built Style is stored as the nested
      // text style.
      styleBuilderCallback.invoke(styleBuilder);
      getBuilder().putStyle(R.styleable.TextRow[0], styleBuilder.build());
      return (B) this;
    }

    public B applyTo(TextRow view) {
      // Builds the accumulated style and applies it at once. The builder is returned so chaining
      // can continue.
      new TextRowStyleApplier(view).apply(build());
      return (B) this;
    }
  }
}
