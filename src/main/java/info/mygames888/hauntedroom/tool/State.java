/*
 * Holds the two string constants locked and unlocked, with no behaviour.
 */
package info.mygames888.hauntedroom.tool;

public class State {
	public static final String LOCKED = "locked";
	public static final String UNLOCKED = "unlocked";
}
