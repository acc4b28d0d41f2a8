/*
 * Stand-in for the host game's person: only the type that productionRate names.
 */
package settlement.entity.humanoid;

public final class Humanoid {
}
