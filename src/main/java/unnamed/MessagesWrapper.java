/*
 * Response holder; ServerApi.fetchMessages reads its messages array from the parsed result.
 */
package unnamed;

class MessagesWrapper {
    OfferMessage[] messages;

    private MessagesWrapper() { }
}
