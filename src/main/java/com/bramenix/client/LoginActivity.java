/*
 * Runs the sign-up and sign-in screen, with both forms held in one ViewFlipper and an intent flag
 * choosing whether it opens on the sign-in page. Views are looked up once in setupViews and handed
 * to shared listener objects, which reach the private fields and actions through the static get
 * and trigger methods. Submitting validates the fields in a fixed order and shows a numbered error
 * dialog through onCreateDialog on failure. Otherwise it shows the progress dialog and starts
 * LoginTask or SignUpTask. When the welcome screen returns, onActivityResult opens HomeActivity on
 * a tab chosen by its result and finishes.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import unnamed.ActivityKind;
import unnamed.DialogFactory;
import unnamed.FontApplier;
import unnamed.InputValidator;
import unnamed.SignUpClickListener;
import unnamed.SignInClickListener;
import unnamed.SignUpEditorListener;
import unnamed.SignInFormWatcher;
import unnamed.SignUpFormWatcher;
import unnamed.LoginTask;
import unnamed.SignInEditorListener;
import unnamed.SignUpTask;
import unnamed.TermsLinkListener;
import unnamed.ViewFlipperNextListener;
import unnamed.ViewFlipperPreviousListener;

public class LoginActivity extends Activity {

    private static final String TERMS_OF_SERVICE_URL = "http://market.example/terms_of_service";

    // dialog ids
    private static final int DIALOG_INVALID_EMAIL = 0;
    private static final int DIALOG_MISSING_SIGN_UP = 1;
    private static final int DIALOG_MISSING_SIGN_IN = 2;
    /**
     * These two ids are public, so code outside this class can pass them to showDialog; each id
     * maps to one factory dialog in onCreateDialog.
     */
    public static final int DIALOG_INVALID_CREDENTIALS = 3;
    public static final int DIALOG_SIGN_UP_ERROR = 4;
    private static final int DIALOG_INVALID_PHONE = 5;

    // data bound to UI elements
    private ViewFlipper flipper;
    private TextView termsLink;

    private EditText nameField;
    private EditText emailField;
    private EditText phoneField;
    private EditText passwordField;

    private EditText signInEmailField;
    private EditText signInPasswordField;

    private Button signUpButton;
    private Button signInButton;

    private DialogFactory dialogs;

    // reusable listeners
    private final TextWatcher signUpWatcher = new SignUpFormWatcher(this);
    /**
     * These are created by the field initialisers, so each listener holds this activity before
     * onCreate runs. One signUpWatcher instance is attached to all four sign-up fields and one
     * signInWatcher to both sign-in fields.
     */
    private final TextWatcher signInWatcher = new SignInFormWatcher(this);
    private final View.OnClickListener signInClickListener = new SignInClickListener(this);
    private final View.OnClickListener signUpClickListener = new SignUpClickListener(this);
    private final TextView.OnEditorActionListener signUpEditorListener = new SignUpEditorListener(this);
    private final TextView.OnEditorActionListener signInEditorListener = new SignInEditorListener(this);
    private final View.OnClickListener termsClickListener = new TermsLinkListener(this);
    private final View.OnClickListener showSignInPageListener = new ViewFlipperNextListener(this);
    private final View.OnClickListener showSignUpPageListener = new ViewFlipperPreviousListener(this);

    /**
     * Created once in setupViews and reused by both submit methods, which show it just before
     * starting a task.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_login);

        dialogs = new DialogFactory(this);

        // look for intent
        Intent intent = getIntent();
        // Defaults to false, so without the extra the flipper stays on its first page; true makes
        // setupViews flip to the sign-in page.
        boolean showSignIn = intent.getBooleanExtra(getString(R.string.extras_sign_in_view), false);
        setupViews(showSignIn);
    }

    /**
     * Static accessors over private fields for code outside the class. Each returns null until
     * setupViews has run in onCreate.
     */
    public static EditText getNameField(LoginActivity activity) {
        return activity.nameField;
    }

    public static EditText getPhoneField(LoginActivity activity) {
        return activity.phoneField;
    }

    public static EditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    public static EditText getEmailField(LoginActivity activity) {
        return activity.emailField;
    }

    public static Button getSignInButton(LoginActivity activity) {
        return activity.signInButton;
    }

    public static Button getSignUpButton(LoginActivity activity) {
        return activity.signUpButton;
    }

    public static EditText getSignInEmailField(LoginActivity activity) {
        return activity.signInEmailField;
    }

    public static EditText getSignInPasswordField(LoginActivity activity) {
        return activity.signInPasswordField;
    }

    public static TextView getTermsLink(LoginActivity activity) {
        return activity.termsLink;
    }

    public static DialogFactory getDialogs(LoginActivity activity) {
        return activity.dialogs;
    }

    public static ViewFlipper getFlipper(LoginActivity activity) {
        return activity.flipper;
    }

    public static ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Static entries that let outside listeners run the private actions of this activity.
     */
    public static void triggerSignUp(LoginActivity activity) {
        activity.submitSignUp();
    }

    public static void triggerSignIn(LoginActivity activity) {
        activity.submitSignIn();
    }

    public static void triggerOpenWelcome(LoginActivity activity) {
        activity.openWelcome();
    }

    public static void triggerGoToHome(LoginActivity activity) {
        activity.goToHome();
    }

    /**
     * finish only marks the activity to close, so the HomeActivity start after it still happens
     * and the login screen leaves the back stack.
     */
    private void goToHome() {
        finish();

        Intent intent = new Intent().setClass(this, HomeActivity.class);
        startActivity(intent);
    }

    private void openWelcome() {
        Intent intent = new Intent().setClass(this, WelcomeActivity.class);
        // Request code 0 is the value onActivityResult matches to recognise the welcome screen's
        // answer.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the welcome request is handled here. Each result code leads to HomeActivity and
        // then finishes, and the branches differ only in the tab and whether PostListingActivity
        // opens as well.
        if (requestCode == 0) {
            if (resultCode == WelcomeActivity.OPTION_BROWSE_LISTINGS) {
                // The tab is passed as the ActivityKind ordinal, so reordering that enum changes
                // which tab opens.
                Intent intent = new Intent().setClass(this, HomeActivity.class).putExtra(
                        getString(R.string.open_tab_intent), ActivityKind.Browse.ordinal());
                startActivity(intent);
                finish();
            } else if (resultCode == WelcomeActivity.OPTION_POST_LISTING) {
                // open post listing
                Intent intent = new Intent().setClass(this, HomeActivity.class).putExtra(
                        getString(R.string.open_tab_intent), ActivityKind.Activity.ordinal());
                startActivity(intent);

                // PostListingActivity is started after HomeActivity, so it lands on top of it in
                // the task's back stack.
                intent = new Intent().setClass(this, PostListingActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Any other result code opens HomeActivity on the Activity tab.
                Intent intent = new Intent().setClass(this, HomeActivity.class).putExtra(
                        getString(R.string.open_tab_intent), ActivityKind.Activity.ordinal());
                startActivity(intent);
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Applied after setContentView has inflated the layout, so every view in the decor tree
        // gets the fonts.
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    /**
     * Must run after setContentView, since every view is looked up by id. It also fills the fields
     * that the static accessors return.
     */
    private void setupViews(boolean showSignIn) {
        // setup listeners
        signInButton = (Button) findViewById(R.id.btn_sign_in_go);
        signInButton.setOnClickListener(signInClickListener);

        signUpButton = (Button) findViewById(R.id.btn_sign_up_go);
        signUpButton.setOnClickListener(signUpClickListener);

        nameField = (EditText) findViewById(R.id.edit_name);
        nameField.addTextChangedListener(signUpWatcher);

        phoneField = (EditText) findViewById(R.id.edit_phone);
        phoneField.addTextChangedListener(signUpWatcher);

        emailField = (EditText) findViewById(R.id.edit_email);
        emailField.addTextChangedListener(signUpWatcher);

        passwordField = (EditText) findViewById(R.id.edit_password);
        passwordField.addTextChangedListener(signUpWatcher);
        // Only the two password fields get an editor action listener, one for each form.
        passwordField.setOnEditorActionListener(signUpEditorListener);

        signInEmailField = (EditText) findViewById(R.id.edit_email_sign_in);
        signInEmailField.addTextChangedListener(signInWatcher);

        signInPasswordField = (EditText) findViewById(R.id.edit_password_sign_in);
        signInPasswordField.addTextChangedListener(signInWatcher);
        signInPasswordField.setOnEditorActionListener(signInEditorListener);

        termsLink = (TextView) findViewById(R.id.txt_terms_of_service);
        termsLink.setOnClickListener(termsClickListener);

        // These buttons switch flipper pages, while the fields signInButton and signUpButton submit
        // the forms.
        Button showSignInButton = (Button) findViewById(R.id.btn_sing_in);
        Button showSignUpButton = (Button) findViewById(R.id.btn_sing_up);
        flipper = (ViewFlipper) findViewById(R.id.flipper_login);

        showSignInButton.setOnClickListener(showSignInPageListener);
        showSignUpButton.setOnClickListener(showSignUpPageListener);

        // The progress dialog is built here once and cast to ProgressDialog, then reused on every
        // submit.
        progressDialog = (ProgressDialog) dialogs.createLoggingInDialog();

        // showNext moves off the first page to the sign-in form, the same step the show-sign-in
        // button's ViewFlipperNextListener is wired to.
        if (showSignIn) {
            flipper.showNext();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // An id outside the six constants returns null.
        Dialog dialog = null;
        switch (id) {
        case DIALOG_INVALID_EMAIL:
            dialog = dialogs.createEmailIncorrectDialog();
            break;
        case DIALOG_MISSING_SIGN_UP:
            dialog = dialogs.createMissingInformationDialog();
            break;
        case DIALOG_MISSING_SIGN_IN:
            dialog = dialogs.createMissingSignInDialog();
            break;
        case DIALOG_INVALID_CREDENTIALS:
            dialog = dialogs.createInvalidCredentialsDialog();
            break;
        case DIALOG_SIGN_UP_ERROR:
            dialog = dialogs.createSignUpErrorDialog();
            break;
        case DIALOG_INVALID_PHONE:
            dialog = dialogs.createPhoneIncorrectDialog();
        }
        return dialog;
    }

    private void submitSignIn() {
        // The checks run in order: any empty field first, then email format. Only input passing
        // both shows the progress dialog and starts LoginTask with email, then password.
        if (InputValidator.isAnyEmpty(signInEmailField.getText(), signInPasswordField.getText())) {
            showDialog(DIALOG_MISSING_SIGN_IN);
        } else if (InputValidator.isValidEmail(signInEmailField.getText().toString())) {
            progressDialog.show();
            new LoginTask(this, this).execute(signInEmailField.getText().toString(),
                    signInPasswordField.getText().toString());
        } else {
            showDialog(DIALOG_INVALID_EMAIL);
        }
    }

    private void submitSignUp() {
        // Order matters here: empty fields, then phone, then email. For example, if every field is
        // filled but both the phone and email are bad, only DIALOG_INVALID_PHONE is shown.
        if (InputValidator.isAnyEmpty(emailField.getText(), nameField.getText(), passwordField
                .getText(), phoneField.getText())) {
            showDialog(DIALOG_MISSING_SIGN_UP);
        } else if (InputValidator.isInvalidPhone(phoneField.getText().toString())) {
            showDialog(DIALOG_INVALID_PHONE);
        } else if (InputValidator.isValidEmail(emailField.getText().toString())) {
            progressDialog.show();
            // Arguments go as name, email, password, phone, and SignUpTask receives them in that
            // order.
            new SignUpTask(this, this).execute(nameField.getText().toString(), emailField.getText()
                    .toString(), passwordField.getText().toString(), phoneField.getText()
                    .toString());
        } else {
            showDialog(DIALOG_INVALID_EMAIL);
        }
    }
}
