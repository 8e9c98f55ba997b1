/*
 * Holds twitter and facebook Credentials behind getters; nothing in this class assigns them.
 */
package unnamed;

public class SocialLinks {
    private Credentials twitter;
    private Credentials facebook;

    public Credentials getTwitter() {
        return twitter;
    }

    public Credentials getFacebook() {
        return facebook;
    }
}
