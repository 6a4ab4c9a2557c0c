package config;

/**
 * The app's ad zone that an adapter fills: its code and its type.
 */
public class AdzConfig {
    public String adzCode;
    public int adzType;

    public AdzConfig(String adzCode, int adzType) {
        this.adzCode = adzCode;
        this.adzType = adzType;
    }
}
