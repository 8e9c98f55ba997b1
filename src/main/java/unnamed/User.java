/*
 * Read-only account record holding an id, name, email, phone number, a password-change flag, three
 * role flags and a SocialLinks value.
 */
package unnamed;

public class User {
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	/**
	 * The getter name follows the field name. Like every boolean field here, the flag is false
	 * unless assigned.
	 */
	public boolean isNeedsPasswordChange() {
		return needsPasswordChange;
	}
	
	public boolean isAdmin() {
		return admin;
	}
	
	public boolean isReviewer() {
		return reviewer;
	}
	
	public boolean isManager() {
		return manager;
	}
	
	public SocialLinks getAuthorizations() {
		return authorizations;
	}
	
	private String id;
	private String name;
	private String email;
	private String phoneNumber;
	private boolean needsPasswordChange;
	private boolean admin;
	private boolean reviewer;
	private boolean manager;	
	
	private SocialLinks authorizations;
}
