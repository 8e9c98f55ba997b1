/*
 * Data holder for a listing that adds price, text, timing, state and offer details to
 * LocatedEntry. Only state can be changed through a method. The no-argument constructor leaves
 * each field at its default, so distance, time, title and the offer references can be null, while
 * price is 0 and prepaid is false until they are filled in.
 */
package unnamed;

import java.util.Date;

public class Listing extends LocatedEntry {

    public Listing() {
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public int getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public Date getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public Offer getAcceptedOffer() {
        return acceptedOffer;
    }

    public String getDescription() {
        return description;
    }

    public Double getDistance() {
        return distance;
    }

    public OfferResponse[] getOffers() {
        return offers;
    }

    private String description;
    private Double distance;

    private boolean prepaid;
    private int price;
    private String state;
    private Date time;
    private String title;

    private Offer acceptedOffer;
    private OfferResponse[] offers;

}
