/*
 * Holds one id constant, with the same value as ActionIds.sendButtonId.
 */
package unnamed;

public final class ButtonIds {
    public static final int sendButton = 2131296256;
}
