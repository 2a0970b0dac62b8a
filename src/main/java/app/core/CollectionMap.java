/*
 * Exposes a SimpleArrayMap through the full Map interface. The entry, key and value views are
 * built through an adapter on first use, and that one adapter is reused afterwards.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CollectionMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {

    MapCollections<K, V> collections;

    private MapCollections<K, V> getCollections() {
        if (collections == null) {
            collections = new MapCollectionAdapter(this);
        }
        return collections;
    }

    /**
     * 增加映射集合到map中
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows the storage once for the worst case: 10 entries plus 5 incoming gives room for 15,
        // even if duplicate keys end up overwriting.
        ensureCapacity(mSize + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }


    public boolean retainAllMatching(Collection<?> collection) {
        return MapCollections.retainAll(this, collection);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollections().entrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().keySet();
    }

    @Override
    public Collection<V> values() {
        return getCollections().values();
    }

}
