/*
 * Forwards a reader tap, with the tapped view and its bound item, to the adapter's listener as it
 * is at click time; a null listener is skipped.
 */
package app.core;

import android.view.View;

import com.quavivik.box.bean.ClassCatalogItemBean2;

class ReaderClickListener implements View.OnClickListener {
  final CatalogAdapter adapter;
  final ClassCatalogItemBean2 bean;

  ReaderClickListener(CatalogAdapter adapter, ClassCatalogItemBean2 bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onReaderClick(bean, v);
    }
  }
}
