package eu.fennelin.arpav.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.fennelin.arpav.R;

/**
 * Binds the toolbar and the town list of SearchableActivity. Both ids must exist in the layout
 * passed as source.
 */
public class SearchableActivity_ViewBinding implements Unbinder {
  private SearchableActivity target;

  public SearchableActivity_ViewBinding(SearchableActivity target, View source) {
    this.target = target;

    target.searchableToolbar = Utils.findRequiredViewAsType(source, R.id.searchableToolbar, "field 'searchableToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchableToolbar = null;
    target.recyclerView = null;
  }
}
