/*
 * Describes one full-width text row for an Epoxy list: builder-style setters record a text, a
 * click listener and a Paris style, and the bind methods push those values onto a TextRow view
 * that is built in code. Each setter calls onMutation, and most also mark a bit in a shared
 * BitSet; addTo requires the text bit before the model joins a controller. Binding applies the
 * style only when it differs from the style tagged on the view, then sets the click listener and
 * the text. The two-argument bind updates only what differs from the previous model. equals and
 * hashCode compare listeners only by whether they are present, and the diffing bind follows the
 * same rule.
 */
package garsatra.de.src.mvrx.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;

import garsatra.de.src.R;

import java.lang.ref.WeakReference;
import java.util.BitSet;
import java.util.Objects;

/**
 * A Epoxy model object for displaying a row containing a string of text. The model
 * can be configured in a builder pattern.
 *
 * <p>Corresponds to view by the {@link TextRow} class.
 */
public class TextRowModel_ extends EpoxyModel<TextRow> implements GeneratedModel<TextRow>, TextRowModelBuilder {
  /**
   * Called from handlePostBind after the view is bound; null means no callback.
   */
  private OnModelBoundListener<TextRowModel_, TextRow> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called from unbind before the click listener is cleared; null means no callback.
   */
  private OnModelUnboundListener<TextRowModel_, TextRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks that text was set, bit 1 the click listener and bit 2 the style; only bit 0 is
   * checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  /**
   * Holds a literal text, a string resource or a plural resource, and resolves it against a
   * Context only at bind time.
   */
  private StringAttributeData text_StringAttributeData = new StringAttributeData();
  private View.OnClickListener onClick_OnClickListener;
  private Style style;

  /**
   * A new model has no click listener and the default style, and it still lacks the required text.
   */
  public TextRowModel_() {
    this.onClick_OnClickListener = (View.OnClickListener) null;
    this.style = DEFAULT_PARIS_STYLE;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after the model is added, so forgetting text() fails here, with a clear message, rather
    // than when the row is bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setText");
    }
  }

  @Override
  protected TextRow buildView(ViewGroup parent) {
    // The row is built from the parent's Context because this model has no layout resource; both
    // layout methods throw.
    TextRow v = new TextRow(parent.getContext());
    // The row fills the parent's width and is only as tall as its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TextRow object, final int position) {
    // Compares the model's state with its state when added; a setter called after addTo makes this
    // fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    // On a background thread, check that the new style sets the same attributes as the default style
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      // The check runs on a shared thread pool, so a failure is thrown on that worker thread, not
      // in the caller of handlePreBind.
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        @Override
        public void run() {
          try {
            // Fails when the chosen style sets other attributes than the default style does, so
            // every style can replace every other one on a recycled view.
            StyleApplierUtils.Companion.assertSameAttributes(new TextRowStyleApplier(object), style, DEFAULT_PARIS_STYLE);
          } catch (AssertionError e) {
            throw new IllegalStateException("TextRowModel_ model at position " + position + " has an invalid style:\n\n" + e.getMessage());
          }
        }
      });
    }
  }

  @Override
  public void bind(TextRow object) {
    // The view's tag stores the last style applied to it. Example: a recycled view last bound with
    // the footer style and bound again with it gives Objects.equals true, so the costly style
    // application is skipped.
    Object previousStyle = object.getTag(R.id.epoxy_saved_view_style);
    if (!Objects.equals(style, previousStyle)) {
      new TextRowStyleApplier(object).apply(style);
      // The tag must be written after applying, or later binds would reapply the same style every
      // time.
      object.setTag(R.id.epoxy_saved_view_style, style);
    }

    // The style is applied before the base bind and the setters, so it cannot overwrite text set
    // afterwards.
    super.bind(object);

    object.setOnClick(onClick_OnClickListener);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(TextRow object, EpoxyModel previousModel) {
    // A different model type gives nothing to compare against, so this falls back to a full bind.
    if (!(previousModel instanceof TextRowModel_)) {
      bind(object);
      return;
    }
    TextRowModel_ that = (TextRowModel_) previousModel;

    // Compares with the previous model's style instead of the view tag, on the view that the
    // previous model had bound.
    if (!Objects.equals(style, that.style)) {
      new TextRowStyleApplier(object).apply(style);
      object.setTag(R.id.epoxy_saved_view_style, style);
    }

    super.bind(object);

    // The listener is set again only when it is gained or lost; a swap between two non-null
    // listeners leaves the old one on the view, which matches equals.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
    // Text is resolved and set only when the stored value differs, which avoids needless text
    // updates on the view.
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(TextRow object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so the listener must not change this model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TextRowModel_ onBind(
      OnModelBoundListener<TextRowModel_, TextRow> listener) {
    // Listeners count in equals and hashCode by presence, so setting one is a tracked change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TextRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }

    // Clears the click listener so that a recycled view cannot trigger a listener of a model that
    // is no longer bound.
    object.setOnClick((View.OnClickListener) null);
  }

  @Override
  public TextRowModel_ onUnbind(
      OnModelUnboundListener<TextRowModel_, TextRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TextRowModel_ style(Style style) {
    // Stores the style only; it reaches a view at the next bind or in the background check.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.style = style;
    return this;
  }

  @Override
  public TextRowModel_ styleBuilder(StyleBuilderCallback<TextRowStyleApplier.StyleBuilder> builderCallback) {
    // The default style is added first and the callback builds on top of it, so whatever the
    // callback leaves unset keeps its default value.
    TextRowStyleApplier.StyleBuilder builder = new TextRowStyleApplier.StyleBuilder();
    builderCallback.buildStyle(builder.addDefault());

    return style(builder.build());
  }

  /**
   * Set in the constructor and in reset, and used as the reference in the background attribute
   * check.
   */
  private static final Style DEFAULT_PARIS_STYLE = new TextRowStyleApplier.StyleBuilder().addDefault().build();

  /**
   * Weak caching lets models share one built style while any model still holds it; once it is
   * collected, the next call rebuilds it.
   */
  private static WeakReference<Style> parisStyleReference_default;

  @Override
  public TextRowModel_ withDefaultStyle() {
    Style staticStyle = null;
    if (parisStyleReference_default != null) {
      staticStyle = parisStyleReference_default.get();
    }
    // Covers both the first call and a cache entry whose style was collected.
    if (staticStyle == null) {
      staticStyle = new TextRowStyleApplier.StyleBuilder()
          .addDefault()
          .build();
      parisStyleReference_default = new WeakReference<>(staticStyle);
    }
    return style(staticStyle);
  }

  /**
   * Each named style has its own weak cache and follows the same rebuild rule as withDefaultStyle.
   */
  private static WeakReference<Style> parisStyleReference_compactTitleDarkIndigo;

  @Override
  public TextRowModel_ withCompactTitleDarkIndigoStyle() {
    Style staticStyle = null;
    if (parisStyleReference_compactTitleDarkIndigo != null) {
      staticStyle = parisStyleReference_compactTitleDarkIndigo.get();
    }
    if (staticStyle == null) {
      staticStyle = new TextRowStyleApplier.StyleBuilder()
          .addCompactTitleDarkIndigo()
          .build();
      parisStyleReference_compactTitleDarkIndigo = new WeakReference<>(staticStyle);
    }
    return style(staticStyle);
  }

  private static WeakReference<Style> parisStyleReference_largeTitleDarkIndigo;

  @Override
  public TextRowModel_ withLargeTitleDarkIndigoStyle() {
    Style staticStyle = null;
    if (parisStyleReference_largeTitleDarkIndigo != null) {
      staticStyle = parisStyleReference_largeTitleDarkIndigo.get();
    }
    if (staticStyle == null) {
      staticStyle = new TextRowStyleApplier.StyleBuilder()
          .addLargeTitleDarkIndigo()
          .build();
      parisStyleReference_largeTitleDarkIndigo = new WeakReference<>(staticStyle);
    }
    return style(staticStyle);
  }

  private static WeakReference<Style> parisStyleReference_footer;

  @Override
  public TextRowModel_ withFooterStyle() {
    Style staticStyle = null;
    if (parisStyleReference_footer != null) {
      staticStyle = parisStyleReference_footer.get();
    }
    if (staticStyle == null) {
      staticStyle = new TextRowStyleApplier.StyleBuilder()
          .addFooter()
          .build();
      parisStyleReference_footer = new WeakReference<>(staticStyle);
    }
    return style(staticStyle);
  }

  private static WeakReference<Style> parisStyleReference_disclaimerDarkIndigo;

  @Override
  public TextRowModel_ withDisclaimerDarkIndigoStyle() {
    Style staticStyle = null;
    if (parisStyleReference_disclaimerDarkIndigo != null) {
      staticStyle = parisStyleReference_disclaimerDarkIndigo.get();
    }
    if (staticStyle == null) {
      staticStyle = new TextRowStyleApplier.StyleBuilder()
          .addDisclaimerDarkIndigo()
          .build();
      parisStyleReference_disclaimerDarkIndigo = new WeakReference<>(staticStyle);
    }
    return style(staticStyle);
  }

  private static WeakReference<Style> parisStyleReference_disclaimerWhite;

  @Override
  public TextRowModel_ withDisclaimerWhiteStyle() {
    Style staticStyle = null;
    if (parisStyleReference_disclaimerWhite != null) {
      staticStyle = parisStyleReference_disclaimerWhite.get();
    }
    if (staticStyle == null) {
      staticStyle = new TextRowStyleApplier.StyleBuilder()
          .addDisclaimerWhite()
          .build();
      parisStyleReference_disclaimerWhite = new WeakReference<>(staticStyle);
    }
    return style(staticStyle);
  }

  /**
   * The text is resolved on each call, so a resource-based text follows the given Context's
   * resources.
   */
  public CharSequence getText(Context context) {
    return text_StringAttributeData.toString(context);
  }

  @Override
  public TextRowModel_ text(CharSequence text) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Null text is rejected here instead of failing later at bind time; use a string resource or
    // an empty string to show no text.
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    text_StringAttributeData.setValue(text);

    return this;
  }

  @Override
  public TextRowModel_ text(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    text_StringAttributeData.setValue(stringRes);

    return this;
  }

  @Override
  public TextRowModel_ text(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    text_StringAttributeData.setValue(stringRes, formatArgs);

    return this;
  }

  @Override
  public TextRowModel_ textQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The quantity picks the plural form, and formatArgs fill its placeholders when the text is
    // resolved.
    text_StringAttributeData.setValue(pluralRes, quantity, formatArgs);

    return this;
  }

  @Override
  public TextRowModel_ onClick(
      OnModelClickListener<TextRowModel_, TextRow> listener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    // A model listener is wrapped into a plain view listener; null clears the listener.
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public TextRowModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  /**
   * Returns the stored listener, which is a wrapper when the model-listener overload was used.
   */
  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public TextRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextRowModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TextRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TextRowModel_ layout(int layoutRes) {
    // Throws because this row is built in buildView and has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TextRowModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TextRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TextRowModel_ reset() {
    // Returns every field to its constructor value and clears all bits, so the model again needs
    // text before addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    text_StringAttributeData = new StringAttributeData();
    onClick_OnClickListener = (View.OnClickListener) null;
    style = DEFAULT_PARIS_STYLE;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TextRowModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TextRowModel_ that = (TextRowModel_) o;
    // Listeners are compared by presence only, because two lambdas with the same behavior are not
    // equal objects.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }

    // Text and style are compared by value, so a change to either makes the model unequal and
    // triggers a rebind.
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    if (style != null ? !style.equals(that.style) : that.style != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0 to the hash, which keeps hashCode consistent with the
    // presence-only equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (style != null ? style.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TextRowModel_{"
        + "text_StringAttributeData=" + text_StringAttributeData
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + ", style=" + style
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full span count makes the row take a whole grid row; with spanCount 3 it takes
    // all 3 spans.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
