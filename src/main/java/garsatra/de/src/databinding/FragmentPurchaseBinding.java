/*
 * Holds typed references to the views of the fragment_purchase layout and a bindable StateData
 * variable. A fragment can inflate or bind the purchase screen and reach each view through a field
 * instead of a lookup. Every static inflate and bind method routes to a ViewDataBinding helper
 * with the fragment_purchase layout id, using the default binding component when none is passed.
 * The concrete subclass supplies setState and the wiring of views to fields; each view field is
 * final and set once in the constructor.
 */
package garsatra.de.src.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.garsatra.track.data.model.state.StateData;

import com.google.android.material.card.MaterialCardView;

import garsatra.de.src.R;

public abstract class FragmentPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonPurchase;

  @NonNull
  public final MaterialCardView cardViewPurchase;

  @NonNull
  public final AppCompatImageView imageViewPurchaseError;

  @NonNull
  public final ProgressBar progressBarPurchase;

  @NonNull
  public final View purchaseDivider;

  @NonNull
  public final ConstraintLayout purchaseErrorContainer;

  @NonNull
  public final ConstraintLayout purchasePaymentContainer;

  @NonNull
  public final AppCompatTextView textViewPurchaseDescription;

  @NonNull
  public final AppCompatTextView textViewPurchaseErrorMessage;

  @NonNull
  public final AppCompatTextView textViewPurchaseErrorRetry;

  @NonNull
  public final AppCompatTextView textViewPurchaseHeader;

  @NonNull
  public final AppCompatTextView textViewPurchasePeriod;

  @NonNull
  public final AppCompatTextView textViewPurchasePrice;

  @NonNull
  public final AppCompatTextView textViewPurchaseRenewal;

  @NonNull
  public final AppCompatTextView textViewPurchaseStatus;

  /**
   * Holds the last state handed to setState and is returned by getState; it stays null until a
   * state is set.
   */
  @Bindable
  protected StateData mState;

  protected FragmentPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonPurchase, MaterialCardView cardViewPurchase,
      AppCompatImageView imageViewPurchaseError, ProgressBar progressBarPurchase,
      View purchaseDivider, ConstraintLayout purchaseErrorContainer,
      ConstraintLayout purchasePaymentContainer,
      AppCompatTextView textViewPurchaseDescription,
      AppCompatTextView textViewPurchaseErrorMessage,
      AppCompatTextView textViewPurchaseErrorRetry, AppCompatTextView textViewPurchaseHeader,
      AppCompatTextView textViewPurchasePeriod, AppCompatTextView textViewPurchasePrice,
      AppCompatTextView textViewPurchaseRenewal, AppCompatTextView textViewPurchaseStatus) {
    // The local field count tells the base class how many observable objects this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPurchase = buttonPurchase;
    this.cardViewPurchase = cardViewPurchase;
    this.imageViewPurchaseError = imageViewPurchaseError;
    this.progressBarPurchase = progressBarPurchase;
    this.purchaseDivider = purchaseDivider;
    this.purchaseErrorContainer = purchaseErrorContainer;
    this.purchasePaymentContainer = purchasePaymentContainer;
    this.textViewPurchaseDescription = textViewPurchaseDescription;
    this.textViewPurchaseErrorMessage = textViewPurchaseErrorMessage;
    this.textViewPurchaseErrorRetry = textViewPurchaseErrorRetry;
    this.textViewPurchaseHeader = textViewPurchaseHeader;
    this.textViewPurchasePeriod = textViewPurchasePeriod;
    this.textViewPurchasePrice = textViewPurchasePrice;
    this.textViewPurchaseRenewal = textViewPurchaseRenewal;
    this.textViewPurchaseStatus = textViewPurchaseStatus;
  }

  /**
   * The implementing class decides what storing a state does; the base class only reads mState
   * back.
   */
  public abstract void setState(@Nullable StateData state);

  @Nullable
  public StateData getState() {
    return mState;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, null, false, component);
  }

  public static FragmentPurchaseBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_purchase, this wires its children without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the result is cast to this type.
    return (FragmentPurchaseBinding)bind(component, view, R.layout.fragment_purchase);
  }
}
