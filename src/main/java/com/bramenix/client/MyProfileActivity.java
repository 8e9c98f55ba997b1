/*
 * Runs the profile editing screen: it fills four fields from the stored session, shows a save
 * action in the action bar only when told to, and sends validated input to a background update
 * task. A shared text watcher on every field and the action bar actions reach back into the
 * activity through the static accessors at the end, which toggle the save action, read and set the
 * saving flag, fetch the progress dialog and trigger validation. Validation failures are reported
 * through numbered dialogs built by the dialog factory.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import unnamed.InputValidator;
import unnamed.FontApplier;
import unnamed.ProfileTextWatcher;
import unnamed.SaveProfileAction;
import unnamed.DialogFactory;
import unnamed.User;
import unnamed.ProfileUpdateTask;
import unnamed.SessionStore;
import unnamed.LogoutAction;

public class MyProfileActivity extends Activity {

    /** Error dialog codes. */
    public static final int DIALOG_UPDATE_ERROR = 0, DIALOG_INVALID_EMAIL = 1, DIALOG_MISSING_FIELDS = 2,
            DIALOG_INVALID_PHONE = 3;

    /** Activity fields. */
    private SessionStore session;
    private DialogFactory dialogFactory;
    private ProgressDialog progressDialog;
    private ActionBar actionBar;
    private EditText nameField, emailField, phoneField, passwordField;

    /** Flag in progress. */
    private boolean saving;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView triggers this callback, so fonts are applied to the freshly inflated
        // layout each time the content is replaced.
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_my_profile);
        session = new SessionStore(this);
        dialogFactory = new DialogFactory(this);

        initActionBar();
        initFields();
    }

    /** Inits the action bar. */
    private void initActionBar() {
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setTitle(R.string.my_profile);
        // The screen starts with only the logout action; the save action appears later through
        // configureActionBar(true).
        configureActionBar(false);
    }

    /** configures whether the save button will be available or not. */
    private void configureActionBar(boolean showSave) {
        // Clearing first keeps repeated calls from stacking duplicate actions; logout is always
        // re-added, after save when save is shown.
        actionBar.removeAllActions();
        if (showSave) {
            actionBar.addAction(new SaveProfileAction(this));
        }
        actionBar.addAction(new LogoutAction(this));
    }

    /** Initializes the fields and context enabling attributes. */
    private void initFields() {
        ProfileTextWatcher textWatcher = new ProfileTextWatcher(this);
        progressDialog = (ProgressDialog) dialogFactory.createUpdateProfileDialog();
        saving = false;
        nameField = (EditText) findViewById(R.id.edit_name);
        emailField = (EditText) findViewById(R.id.edit_email);
        phoneField = (EditText) findViewById(R.id.edit_phone);
        passwordField = (EditText) findViewById(R.id.edit_password);

        // Fields are filled before the watchers are attached, so loading the stored values does
        // not reach the text watcher.
        if (SessionStore.isLoggedIn()) {
            User user = session.loadUser();
            nameField.setText(user.getName());
            emailField.setText(user.getEmail());
            phoneField.setText(user.getPhoneNumber());
            passwordField.setText(session.loadPassword());
        }

        // Add watchers
        nameField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);
        phoneField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);

        // Initialize version label
        String version = "1.0";
        // If the package lookup fails the label falls back to the "1.0" default set just above.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.text_version)).setText(String.format(getString(R.string.version), version));
    }

    /** Validates the input fields and updates the profile. */
    private void validateAndSubmit() {

        // Check for missing fields
        if (InputValidator.isAnyEmpty(emailField.getText(), nameField.getText(), passwordField.getText(),
                phoneField.getText())) {
            // Missing fields are checked before any format check, so an empty phone shows this
            // dialog rather than the invalid phone one.
            showDialog(DIALOG_MISSING_FIELDS);

            // Check for invalid phone
        } else if (InputValidator.isInvalidPhone(phoneField.getText().toString())) {
            showDialog(DIALOG_INVALID_PHONE);

            // Check for invalid email
        } else if (InputValidator.isValidEmail(emailField.getText().toString())) {
            // Reached only when every field is filled, the phone passes and the email check
            // returns true; the task receives name, email, password and phone in that order.
            progressDialog.show();

            // Create task and execute
            new ProfileUpdateTask(this, this).execute(nameField.getText().toString(), emailField.getText().toString(),
                    passwordField.getText().toString(), phoneField.getText().toString());

        } else {
            showDialog(DIALOG_INVALID_EMAIL);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Android calls this once per id and reuses the dialog on later showDialog calls; an
        // unknown id yields null and no dialog is shown.
        switch (id) {
        case DIALOG_UPDATE_ERROR:
            return dialogFactory.createUpdateProfileErrorDialog();
        case DIALOG_INVALID_EMAIL:
            return dialogFactory.createEmailIncorrectDialog();
        case DIALOG_MISSING_FIELDS:
            return dialogFactory.createMissingProfileDialog();
        case DIALOG_INVALID_PHONE:
            return dialogFactory.createPhoneIncorrectDialog();
        default:
            return null;
        }
    }

    // Accessors used by the listeners and tasks of this activity.

    public static void validateAndSubmit(MyProfileActivity activity) {
        activity.validateAndSubmit();
    }

    public static boolean setSaving(MyProfileActivity activity, boolean saving) {
        // Returns the value just stored so callers can set and test the flag in one expression.
        activity.saving = saving;
        return saving;
    }

    public static void configureActionBar(MyProfileActivity activity, boolean showSave) {
        activity.configureActionBar(showSave);
    }

    public static boolean isSaving(MyProfileActivity activity) {
        return activity.saving;
    }

    public static ProgressDialog getProgressDialog(MyProfileActivity activity) {
        return activity.progressDialog;
    }

}
