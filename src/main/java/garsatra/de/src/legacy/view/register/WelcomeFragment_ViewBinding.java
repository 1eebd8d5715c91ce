/*
 * Connects a WelcomeFragment to its layout: the constructor finds the view with id
 * view_welcome_magic in source and assigns it to frameLayout as a FrameLayout. unbind clears that
 * field and the target, and throws if it is called a second time.
 */
package garsatra.de.src.legacy.view.register;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garsatra.de.src.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.view_welcome_magic, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
