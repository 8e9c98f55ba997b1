package unnamed;

import android.os.AsyncTask;

/**
 * Fetches one message using strings[0] and strings[1]; both must be present.
 */
public abstract class OfferFetchTask2 extends AsyncTask<String, Void, TextResponse> {
	
	   protected final TextResponse fetchOffer(String... strings)
	   {
	      TextResponse message = null;
	      try 
	      {
	         message = ServerApi.fetchMessage( strings[0], strings[1] );
	      } catch( AuthenticationException e ) {
	      	Logger.log( e );
	      }
	      return message;
	   }
	   
	   @Override
	   protected TextResponse doInBackground(String... strings) {
	   	return fetchOffer( strings );
	   }
   
}
