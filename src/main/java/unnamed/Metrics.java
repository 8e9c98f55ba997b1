/*
 * Carries an available-cash amount as an int, read through one getter.
 */
package unnamed;

@SuppressWarnings("unused")
public class Metrics {
    
    private int availableCash;
    
    public int getAvailableCash() {
        
        return availableCash;
    }
}
