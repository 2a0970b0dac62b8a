/*
 * Implements the abstract operations of ufb4b by forwarding each one to the wrapped CollectionMap:
 * size, indexed reads, key and value lookup, put, value replacement, removal and clear. The
 * adapter keeps no state of its own beyond the map reference.
 */
package app.core;

import java.util.Map;

import app.core.ufb4b;

/**
 * 将集合操作转发给CollectionMap的适配器
 */
class MapCollectionAdapter extends ufb4b {
    final CollectionMap map;

    MapCollectionAdapter(CollectionMap map) {
        this.map = map;
    }

    @Override
    protected int ˊ() {
        return map.size;
    }

    @Override
    protected Object ˊ(int index, int offset) {
        // The backing array holds two slots per entry, so index 3 with offset 1 reads array[7].
        return map.array[(index << 1) + offset];
    }

    @Override
    protected int ˊ(Object component) {
        return map.indexOfKey(component);
    }

    @Override
    protected int ˋ(Object component) {
        return map.indexOfValue(component);
    }

    @Override
    protected Map ˋ() {
        return map;
    }

    @Override
    protected void ˊ(Object key, Object value) {
        map.put(key, value);
    }

    @Override
    protected Object ˊ(int index, Object component) {
        return map.setValueAt(index, component);
    }

    @Override
    protected void ˊ(int index) {
        map.removeAt(index);
    }

    @Override
    protected void ˎ() {
        map.clear();
    }
}
