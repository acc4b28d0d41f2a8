/*
 * Stand-in for the host game's list that can be added to.
 */
package snake2d.util.sets;

public interface LISTE<T> extends LIST<T> {
    void add(T item);
}
