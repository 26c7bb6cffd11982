package eu.fennelin.arpav.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.fennelin.arpav.R;

public class CreditsActivity_ViewBinding implements Unbinder {
  private CreditsActivity target;

  public CreditsActivity_ViewBinding(CreditsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Drops the toolbar reference. A second call throws, because target is nulled on the first.
   */
  @Override
  public void unbind() {
    CreditsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
