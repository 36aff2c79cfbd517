/*
 * Stand-in: the billing service behind the app's payments (WeChat Pay and Alipay, their SDKs and
 * servers), which can't be had and is not rebuilt. PayPresenter hands it each payment (the channel
 * and the order); it charges nothing and answers that the order is not paid. Nothing in the
 * program, no setting and no date makes it answer otherwise; a test may hand it a billing of its
 * own (set), written among the tests, to reach what follows a payment.
 */
package stubs.billing;

public final class BillingStandIn {
    /** A billing: whether the order was paid through the channel. */
    public interface Billing {
        boolean pay(String channel, String orderId);
    }

    private static final Billing UNPAID = (channel, orderId) -> false;
    private static Billing billing = UNPAID;

    private BillingStandIn() {
    }

    /** Pays the order through the channel: whether it was paid (the stand-in: never). */
    public static boolean pay(String channel, String orderId) {
        return billing.pay(channel, orderId);
    }

    /** For tests: the billing that answers from now on (null: the stand-in's own, unpaid). */
    public static void set(Billing testBilling) {
        billing = testBilling == null ? UNPAID : testBilling;
    }
}
