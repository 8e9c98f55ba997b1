package unnamed;

import android.os.AsyncTask;

/**
 * Sends params[1] as a message of the offer params[0]; both must be present.
 */
public abstract class SendMessageTaskBase extends AsyncTask<String, Void, OfferMessage> {
	
	   /**
	    * Final, so subclasses only handle the result.
	    */
	   protected final OfferMessage sendMessage(String... params)
	   {
	      OfferMessage message = null;
	      try 
	      {
	         message = ServerApi.sendMessage( params[0], params[1] );
	      } catch( AuthenticationException e ) {
	      	// The failure is logged and message stays null. Other exceptions are not caught.
	      	Logger.log( e );
	      }
	      return message;
	   }
	   
	   @Override
	   protected OfferMessage doInBackground(String... params) {
	   	return sendMessage( params );
	   }
   
}
