/*
 * Plain record of an id, an owner user id and creation and update timestamps; it exposes only
 * getters, so nothing in it changes these values.
 */
package unnamed;

import java.util.Date;

@SuppressWarnings("unused")
public class BaseRecord {
    
    private Date createdAt;
    private String id;
    private Date updatedAt;
    private String userId;
    
    public String getId() {
        
        return id;
    }
    
    public Date getCreatedAt() {
        
        return createdAt;
    }
    
    public Date getUpdatedAt() {
        
        return updatedAt;
    }
    
    public String getUserId() {
        
        return userId;
    }
}
