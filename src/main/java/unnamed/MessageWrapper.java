package unnamed;

/**
 * Json holder for a single message response.
 */
class MessageWrapper {
    TextResponse message;

    private MessageWrapper() { }
}
