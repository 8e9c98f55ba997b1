/*
 * Immutable value for one message row: an ownership flag, an already formatted date-time string
 * and the text, all fixed at construction.
 */
package unnamed;

/**
 * One message of MessageAdapter.
 */
final class MessageItem {
    private final boolean mine;
    private final String dateTime;
    private final String text;

    MessageItem(final boolean mine, final String dateTime, final String text) {
        this.mine = mine;
        this.dateTime = dateTime;
        this.text = text;
    }

    boolean isMine() {
        return mine;
    }

    String getDateTime() {
        return dateTime;
    }

    String getText() {
        return text;
    }
}
