package config;

/**
 * One ad platform's slot: platId names the platform, adIdVals holds its ids joined by commas.
 */
public class AdPlatConfig {
    public int platId;
    public String adIdVals;

    public AdPlatConfig(int platId, String adIdVals) {
        this.platId = platId;
        this.adIdVals = adIdVals;
    }
}
