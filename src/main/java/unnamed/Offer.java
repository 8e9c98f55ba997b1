package unnamed;

import java.util.Date;

/**
 * An offer with its listing and messages, contact numbers for both sides and, once accepted, the
 * acceptance time.
 */
public class Offer extends OfferResponse {

    private Listing listing;
    private OfferFeatures features;
    private OfferMessage[] messages;
    /**
     * Each side has a plain and a sequenced number. The getters return them as stored, which is
     * null until filled.
     */
    private String listingUserPhoneNumber;
    private String offerUserPhoneNumber;
    private String listingUserSequencedPhoneNumber;
    private String offerUserSequencedPhoneNumber;
    /**
     * acceptedAt is the only field that has a setter, and the others stay as they were filled in.
     */
    private Date acceptedAt;
    
    /**
     * Gets the phone number of the user that posted the listing.
     * 
     * @return phone number
     */
    public String getListingUserPhoneNumber() {
        return listingUserPhoneNumber;
    }

    /**
     * Gets the phone number of the user who made the offer.
     * 
     * @return phone number
     */
    public String getOfferUserPhoneNumber() {
        return offerUserPhoneNumber;
    }

    /**
     * Gets the sequenced phone number of the user who posted the listing.
     * 
     * @return sequenced phone number
     */
    public String getListingUserSequencedPhoneNumber() {
        return listingUserSequencedPhoneNumber;
    }

    /**
     * Gets the sequenced phone number of the user who made the offer.
     * 
     * @return sequenced phone number
     */
    public String getOfferUserSequencedPhoneNumber() {
        return offerUserSequencedPhoneNumber;
    }

    /**
     * Gets the listing acceptance time stamp.
     * 
     * @return time stamp
     */
    public Date getAcceptedAt() {
        // Null until setAcceptedAt is called or the field is filled.
        return acceptedAt;
    }

    /**
     * Gets the features.
     * 
     * @return features
     */
    public OfferFeatures getFeatures() {
        return features;
    }
    
    /**
     * Gets the messages.
     * 
     * @return messages
     */
    public OfferMessage[] getMessages() {
        // Returns the stored array itself, so changes the caller makes show up in this object.
        return messages;
    }
    /**
     * Gets the listing.
     * 
     * @return listing
     */
    public Listing getListing() {
        // ExistingOfferCheckTask calls getListing().getId() with no null check, so every offer it
        // checks must carry a listing.
        return listing;
    }

    /**
     * 
     * @param acceptedAt new value for acceptedAt
     */
    public void setAcceptedAt(Date acceptedAt) {
        // The passed Date is stored as it is, so a later change to that Date also changes this
        // offer.
        this.acceptedAt = acceptedAt;
    }
}
