/*
 * Splash screen task built on SignInTaskBase that routes on the User result: it closes the splash
 * screen, then opens login when the result is null and HomeActivity otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.bramenix.client.HomeActivity;
import com.bramenix.client.SplashScreenActivity;

public class SplashLoadTask extends SignInTaskBase {

	final SplashScreenActivity activity;
	
	public SplashLoadTask( SplashScreenActivity activity, Context context ) {
		super( context );
		this.activity = activity;
	}
	
   protected void routeAfterCheck( User user )
   {
      // Finishing first keeps the splash screen off the back stack; the rest of the method still
      // runs after finish.
      activity.finish();
      if( user == null )
      {
         SplashScreenActivity.openLoginFor( activity );
      }
      else
      {
         activity.startActivity( new Intent().setClass( activity, HomeActivity.class )  );
      }
   }
	
   @Override
   protected void onPostExecute( Object result )
   {
      // The cast throws ClassCastException if the result is not a User; a null result passes
      // through to the login branch.
      routeAfterCheck( (User) result );
   }

}
