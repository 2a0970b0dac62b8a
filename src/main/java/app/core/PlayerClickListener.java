/*
 * Forwards a player tap, with the tapped view and its bound item, to the adapter's listener as it
 * is at click time; a null listener is skipped.
 */
package app.core;

import android.view.View;

import com.quavivik.box.bean.ClassCatalogItemBean2;

class PlayerClickListener implements View.OnClickListener {
  final CatalogAdapter adapter;
  final ClassCatalogItemBean2 bean;

  PlayerClickListener(CatalogAdapter adapter, ClassCatalogItemBean2 bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onPlayerClick(bean, v);
    }
  }
}
