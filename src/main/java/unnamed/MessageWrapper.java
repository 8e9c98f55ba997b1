/*
 * Response holder; ServerApi.sendMessage reads its message field from the parsed result.
 */
package unnamed;

class MessageWrapper {
    OfferMessage message;

    private MessageWrapper() { }
}
