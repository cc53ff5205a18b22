package com.ge81.openclient.config;

/**
 * Remote-settable values: the pay button's title and the product on sale. AppStartup overrides
 * them with saved preference values.
 */
public final class CloudConfig {
    private static final CloudConfig INSTANCE = new CloudConfig();

    public String payButtonTitle = "Continue";
    public String productId = "come.locator.week";

    /**
     * Posted when the values change.
     */
    public static final class CloudConfigEvent {
    }

    public static CloudConfig getInstance() {
        return INSTANCE;
    }
}
