package unnamed;

/**
 * Json holder for a message list response.
 */
class MessagesWrapper {
    TextResponse[] messages;

    private MessagesWrapper() { }
}
