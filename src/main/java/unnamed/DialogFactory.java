/*
 * Builds the app's alert and progress dialogs from string resources, all tied to the Context given
 * at construction. Each public create method picks a title and a message, or just a caption, and
 * hands them to one of two private builders. Every alert therefore has the same shape: a title, a
 * message, and one okay button wired to a CancelClickListener that is given this factory. Progress
 * dialogs are indeterminate and can't be cancelled by the user, so the code that shows one must
 * dismiss it. Every call builds a fresh Dialog, and nothing is cached.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.bramenix.client.R;

public class DialogFactory {
	
	/**
	 * Returns the builder rather than the dialog, so callers finish it with create(). Title and
	 * message are string resource ids, which the builder resolves against context.
	 */
	private AlertDialog.Builder buildAlert(int title, int message) {
		final AlertDialog.Builder result = 
			new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.okay, new CancelClickListener(this));
		
		return result;
	}
	
	public Dialog createEmailIncorrectDialog() {
		return buildAlert(R.string.email_incorrect, R.string.email_incorrect_message).create();
    }
    
    public Dialog createPhoneIncorrectDialog() {
    	return buildAlert(R.string.phone_incorrect, R.string.phone_incorrect_message).create();
    }
    
    public Dialog createMissingInformationDialog() {		
    	return buildAlert(R.string.missing_information, R.string.missing_information_message).create();
    }
    
    /**
     * Shares the missing-information title with the dialogs on either side; only the message
     * resource differs.
     */
    public Dialog createMissingProfileDialog() {
    	return buildAlert(R.string.missing_information, R.string.missing_information_profile_message).create();
    }
    
    public Dialog createMissingSignInDialog() {
    	return buildAlert(R.string.missing_information, R.string.missing_information_signin_message).create();
    }
    
    public Dialog createInvalidCredentialsDialog() {
    	return buildAlert(R.string.invalid_credentials, R.string.invalid_credentials_message).create();
    }     
    
    public Dialog createSignUpErrorDialog() {
    	return buildAlert(R.string.sign_up_error, R.string.sign_up_error_message).create();
    }
    
    /**
     * Reuses the sign-up error title, paired with the profile-update message.
     */
    public Dialog createUpdateProfileErrorDialog() {
    	return buildAlert(R.string.sign_up_error, R.string.update_profile_error_message).create();
    }
    
    public Dialog createNoConnectionDialog() {
    	return buildAlert(R.string.no_connection, R.string.no_connection_message).create();
    }
    
    public Dialog createBigPriceDialog() {
    	return buildAlert(R.string.big_price, R.string.big_price_message).create();
    }    
    
    /**
     * The title is the initiating-call string, but the body is the anonymous-number message
     * resource.
     */
    public Dialog createInitiatingCallDialog() {
    	return buildAlert(R.string.initiating_call, R.string.anonymous_number_message).create();
    }  
    
    public Dialog createPostOfferErrorDialog() {
    	return buildAlert(R.string.post_offer_error, R.string.post_offer_error_message).create();
    }
    
    public Dialog createWrongLocationDialog() {
    	return buildAlert(R.string.wrong_location_error, R.string.wrong_location_error_message).create();
    }

    public Dialog createStartTransactionFailDialog() {
    	return buildAlert(R.string.start_transaction_fail, R.string.start_transaction_fail_message).create();
    }

    public Dialog createCompletePrepaidOfferFailDialog() {
    	return buildAlert(R.string.complete_prepaid_offer_fail, R.string.complete_prepaid_offer_fail_message).create();
    }
    
    public Dialog createNoConnectionDetectedDialog() {
    	return buildAlert(R.string.no_connection_detected, R.string.no_connection_detected_message).create();
    }
    
    public Dialog createListingExpiredDialog() {
    	return buildAlert(R.string.listing_expired_error, R.string.listing_expired_error_message).create();
    }
    
    public Dialog createGetOffersErrorDialog() {
    	return buildAlert(R.string.get_offers_error, R.string.get_offers_error_message).create();
    }
    
    public Dialog createAcceptOfferErrorDialog() {
    	return buildAlert(R.string.accept_offer_error, R.string.accept_offer_error_message).create();
    }
        
    /**
     * The id is resolved to a String here because it is passed to setMessage as text.
     * setCancelable(false) stops the back key and setCanceledOnTouchOutside(false) stops outside
     * taps, so the dialog closes only when code dismisses it.
     */
    private ProgressDialog buildProgress(int message) {
    	final ProgressDialog result = new ProgressDialog(context);
    	result.setMessage(context.getResources().getString(message));
    	result.setIndeterminate(true);
    	result.setCancelable(false);
    	result.setCanceledOnTouchOutside(false);
    	
    	return result;
    }
    
    /**
     * Returned as Dialog, so callers need a cast to reach the ProgressDialog setters.
     */
    public Dialog createLoadingDialog() {
    	return buildProgress(R.string.loading);
    }
    
    public Dialog createLoggingInDialog() {
    	return buildProgress(R.string.logging_in_caption);
    }   
    
    public Dialog createUpdateProfileDialog() {
    	return buildProgress(R.string.update_profile_caption);
    }   
    
    public Dialog createSendingOfferDialog() {
    	return buildProgress(R.string.sending_offer);
    }
    
    public Dialog createAcceptOfferDialog() {
    	return buildProgress(R.string.accept_offer);
    }
    
    public Dialog createPostingListingDialog() {
    	return buildProgress(R.string.posting_listing);
    }
    
    public Dialog createGettingOffersDialog() {
    	return buildProgress(R.string.getting_offers);
    }
    
	/**
	 * Used by both builders and for resolving progress captions; set once in the constructor.
	 */
	private final Context context;
	
	public DialogFactory(Context context) {
		this.context = context;
	}
}
