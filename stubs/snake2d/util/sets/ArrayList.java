/*
 * Stand-in for the host game's growable list, over java.util.ArrayList.
 */
package snake2d.util.sets;

import java.util.Arrays;

public final class ArrayList<T> implements LISTE<T> {
    private final java.util.List<T> items;

    @SafeVarargs
    public ArrayList(T... items) {
        this.items = new java.util.ArrayList<>(Arrays.asList(items));
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public void add(T item) {
        items.add(item);
    }
}
