/*
 * Holds one integer id constant, whose value equals ButtonIds.sendButton.
 */
package unnamed;

public final class ActionIds {
    public static final int sendButtonId = 2131296256;
}
