package unnamed;

/**
 * Holds a user.
 */
class UserHolder {

    User user;
    
    private UserHolder() {
        
    }
}
