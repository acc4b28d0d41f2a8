/*
 * Stand-in for the host game's directions: the sides that the project places things on.
 */
package snake2d.util.datatypes;

public enum DIR {
    N, S, E
}
