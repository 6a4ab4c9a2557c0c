/*
 * Zone config for interstitials; it adds nothing to AdzConfig.
 */
package config;

public class InterstitialParams extends AdzConfig {
    public InterstitialParams(String adzCode, int adzType) {
        super(adzCode, adzType);
    }
}
