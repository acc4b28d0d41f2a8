/*
 * Stand-in for the host game's getter: hands out the current value, such as the selected room.
 */
package util.data;

public interface GETTER<T> {
    T get();
}
