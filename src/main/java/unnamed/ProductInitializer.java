package unnamed;

import android.app.Application;

/**
 * Names the product that the app's shared modules serve (AppBootstrap sets it before init).
 */
public class ProductInitializer {
    private static final ProductInitializer INSTANCE = new ProductInitializer();

    private String product;
    private Application application;

    public static ProductInitializer getInstance() {
        return INSTANCE;
    }

    public ProductInitializer setProduct(String product) {
        this.product = product;
        return this;
    }

    public void init(Application app) {
        application = app;
    }
}
