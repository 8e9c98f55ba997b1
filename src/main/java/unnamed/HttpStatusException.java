/*
 * Checked exception that carries the HTTP status code a server returned and builds its message
 * from that code.
 */
package unnamed;

public class HttpStatusException extends Exception
{
   private static final long serialVersionUID = -4924880411390958862L;

   private final int statusCode;

   public HttpStatusException( int status )
   {
      this.statusCode = status;
   }

   public int getStatusCode()
   {
      return this.statusCode;
   }

   @Override
   public String getMessage()
   {
      // The constructor passes no message to the superclass, so this override gives the text; 404
      // yields "Server returned wrong HTTP status code: 404".
      return "Server returned wrong HTTP status code: "+this.statusCode;
   }

}
