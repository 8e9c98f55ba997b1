/*
 * Checked exception that records the step at which authentication failed; the message prefixes
 * that step, so a failedAt of "login" reads "Authentication failed at login".
 */
package unnamed;

public class AuthenticationException extends Exception
{
   private static final long serialVersionUID = -2754140576367343332L;

   private final String failedAt;

   public AuthenticationException( String failedAt )
   {
      super( "Authentication failed at "+failedAt );
      this.failedAt = failedAt;
   }

   public String getFailedAt()
   {
      return this.failedAt;
   }


}
