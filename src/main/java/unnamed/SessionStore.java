/*
 * Keeps the login session in the default SharedPreferences. The user, stored as Gson JSON, and the
 * password are each encrypted with an AesCipher built from a per-install UUID and the device
 * ANDROID_ID. The decoded user sits in a static field shared by every instance, and all writes and
 * most reads lock SessionStore.class. Construction reads or creates the UUID first, then builds
 * the cipher, then loads the user; clearSession wipes the stored session and the webview database
 * files.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.UUID;

public final class SessionStore {
    private static final String PASSWORD_KEY = "password";
	private static final String APP_UID_KEY = "app_uid";
	private static final String FACEBOOK_SHARING_KEY = "facebook_sharing";
	private static final String TWITTER_SHARING_KEY = "twitter_sharing";
	private static final String USER_DATA_KEY = "user_data";
	private static final Gson GSON = JsonUtil.createGson();

	/**
	 * Null means logged out; it is replaced by the constructor, loadUser, saveSession and
	 * clearSession.
	 */
	private static User currentUser = null;

	private final Context context;
	private final SharedPreferences prefs;
	private final AesCipher cipher;

	public static boolean isLoggedIn() {
		synchronized (SessionStore.class) {
			return (currentUser != null);
		}
	}

	public SessionStore(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String androidId = android.provider.Settings.Secure.getString(
				context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// The UUID is read before the cipher is built and, once stored, is reused, so every later
		// instance gets the same inputs.
		cipher = new AesCipher(loadOrCreateAppUid(), androidId);

		synchronized (SessionStore.class) {
			currentUser = loadUser();
		}
	}

	private String loadOrCreateAppUid() {
		// Check and create happen under the class lock, so two instances racing here cannot store
		// two different UUIDs. A missing or empty value is replaced.
		synchronized (SessionStore.class) {
			String value = prefs.getString(APP_UID_KEY, null);
			if (TextUtils.isEmpty(value)) {
				SharedPreferences.Editor editor = prefs.edit();
				value = UUID.randomUUID().toString();
				editor.putString(APP_UID_KEY, value);
				editor.commit();
			}
			return value;
		}
	}

	private void deleteWebViewDatabases() {
		
	    Logger.init();
	    
		String path = android.os.Environment.getDataDirectory()
				+ "/data/"
				+ context.getPackageName()
				+ "/databases/";
		File dir = new File(path);
		try {
			File[] files = dir.listFiles();
			// listFiles gives null when the directory is missing or unreadable; there is nothing
			// to delete then.
			if (files == null) {
				return;
			}
			for (File file : files) {
				String name = file.getName();
				// Matches webview anywhere in the name, case-sensitively.
				if (name.contains("webview")) {
					try {
	        			Logger.debug("deleting " + file.getName());
	        			// A failed delete falls back to deletion at JVM exit. The per-file catch
	        			// keeps one failure from stopping the loop.
	        			if (!file.delete()) {
	        				Logger.debug("couldn't delete now, scheduling deletion of " + file.getName());
	        				file.deleteOnExit();
	        			}
					} catch (Exception e) {
		      			Logger.error(e);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

    public void saveSession(User user, String password) {
    	synchronized (SessionStore.class) {

        	Logger.init();

    		try {
	    		// The in-memory user is set before persisting. If anything in this block throws,
	    		// clearSession resets it and the stored keys, so no half-saved session remains.
	    		currentUser = user;
	    		SharedPreferences.Editor editor = prefs.edit();
	    		String userJson = GSON.toJson(user, User.class);
	    		editor.putString(USER_DATA_KEY,
	    				cipher.encrypt(userJson));
	    		editor.putString(PASSWORD_KEY, cipher.encrypt(password));
	    		editor.commit();
      			// Only whether each token exists is logged, never the token itself.
      			Logger.info("Twitter token: " + hasTwitterToken());
      			Logger.info("Facebook token: " + hasFacebookToken());
    		} catch (Exception e) {
    			Logger.error(e);
    			clearSession();
    		}
    	}

    }

    public void setTwitterSharing(boolean twitterSharing) {
    	synchronized (SessionStore.class) {
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putBoolean(TWITTER_SHARING_KEY, twitterSharing);
	        editor.commit();
    	}
    }

    public boolean isTwitterSharing() {
        // Read without the lock; false when never set.
        boolean twitterSharing = prefs.getBoolean(TWITTER_SHARING_KEY, false);
        return twitterSharing;
    }

    public void setFacebookSharing(boolean facebookSharing) {
    	synchronized (SessionStore.class) {
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putBoolean(FACEBOOK_SHARING_KEY, facebookSharing);
	        editor.commit();
    	}
    }

    public boolean isFacebookSharing() {
    	boolean facebookSharing = prefs.getBoolean(FACEBOOK_SHARING_KEY, false);
        return facebookSharing;
    }

    public boolean hasFacebookToken() {
       	synchronized (SessionStore.class) {
    		// Each link of the chain is checked, so a missing authorizations or facebook entry
    		// gives false instead of a NullPointerException.
    		return currentUser != null
    				&& currentUser.getAuthorizations() != null
    				&& currentUser.getAuthorizations().getFacebook() != null
    				&& currentUser.getAuthorizations().getFacebook().getToken() != null;
       	}
    }

    public boolean hasTwitterToken() {
       	synchronized (SessionStore.class) {
    		return currentUser != null
    				&& currentUser.getAuthorizations() != null
    				&& currentUser.getAuthorizations().getTwitter() != null
    				&& currentUser.getAuthorizations().getTwitter().getToken() != null;
       	}
    }


    public String getUserId() {
       	synchronized (SessionStore.class) {
    		return currentUser != null
    				? currentUser.getId()
    				: null;
       	}
    }

    public User loadUser() {
       	synchronized (SessionStore.class) {
        	User user = null;
        	String encryptedUserJson = prefs.getString(USER_DATA_KEY, null);
        	// Missing or empty stored data, and any decrypt or parse failure, all give null.
        	if (!TextUtils.isEmpty(encryptedUserJson)) {
        		try {
            		String userJson = cipher.decrypt(encryptedUserJson);
            		user = GSON.fromJson(userJson, User.class);
        		} catch (Exception e) {
        			// unreadable stored data counts as no user
        		}
        	}
    		// Always overwrites the cached user, so an unreadable record also logs the session out
    		// in memory.
    		currentUser = user;
    		return user;
       	}
    }

    public String loadPassword() {
       	synchronized (SessionStore.class) {
        	String password = null;
        	String encryptedPassword = prefs.getString(PASSWORD_KEY, null);
        	// Only null is skipped here; an empty string still goes to decrypt, and any failure
        	// leaves null.
        	if (encryptedPassword != null) {
        		try {
        			password = cipher.decrypt(encryptedPassword);
        		} catch (Exception e) {
        			// unreadable stored data counts as no password
        		}
        	}
        	return password;
       	}
    }

    public void clearSession() {
       	synchronized (SessionStore.class) {
      		Logger.init();
    		currentUser = null;
    		// These calls take the same lock again, which Java allows because monitors are
    		// reentrant. The flags are committed before the user and password keys are removed.
    		setTwitterSharing(false);
    		setFacebookSharing(false);
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.remove(USER_DATA_KEY);
    		editor.remove(PASSWORD_KEY);
    		editor.commit();
    		deleteWebViewDatabases();
       	}
    }

}
