/*
 * Carries four strings, uid, token, secret and username, and exposes each through a plain getter.
 */
package unnamed;

public class Credentials
{
   private String uid;
   private String token;
   private String secret;
   private String username;

   public String getUid()
   {
      return this.uid;
   }

   public String getToken()
   {
      return this.token;
   }

   public String getSecret()
   {
      return secret;
   }

   public String getUsername()
   {
      return this.username;
   }
}
