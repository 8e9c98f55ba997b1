package unnamed;

import android.os.AsyncTask;

/**
 * Fetches one message using strings[0] and strings[1]; both must be present.
 */
public abstract class SendMessageTaskBase extends AsyncTask<String, Void, OfferMessage> {
	
	   protected final OfferMessage fetchOffer(String... strings)
	   {
	      OfferMessage message = null;
	      try 
	      {
	         message = ServerApi.fetchMessage( strings[0], strings[1] );
	      } catch( AuthenticationException e ) {
	      	Logger.log( e );
	      }
	      return message;
	   }
	   
	   @Override
	   protected OfferMessage doInBackground(String... strings) {
	   	return fetchOffer( strings );
	   }
   
}
