/*
 * Stand-in for the host game's read-only list.
 */
package snake2d.util.sets;

public interface LIST<T> {
    int size();

    T get(int index);
}
