/*
 * Zone config for banners; it adds nothing to AdzConfig.
 */
package config;

public class BannerParams extends AdzConfig {
    public BannerParams(String adzCode, int adzType) {
        super(adzCode, adzType);
    }
}
