/*
 * Holds the services a product offers to add, each service's options, and two prices.
 * mergeServiceOptions walks services and options in order and gathers those whose selected flag is
 * set. Calling setSelected on an option changes what the next merge returns. Every nested type is
 * Serializable, so services and options serialize along with the Customer.
 */
package com.vallenix.android.business.salecenter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The services a buyer may add to a product, each with its options, and the price with the
 * options chosen.
 */
public class Customer implements Serializable {
    private List<CustomerService> customerServices;
    private float price;
    private float payPrice;

    public List<CustomerService> getCustomerServices() {
        return customerServices;
    }

    public float getPrice() {
        return price;
    }

    public float getPayPrice() {
        return payPrice;
    }

    /** The chosen options of all services of the customer, in their order (none: an empty list). */
    public static List<CustomerServiceOption> mergeServiceOptions(Customer customer) {
        List<CustomerServiceOption> options = new ArrayList<>();
        // A null customer or service list yields a new empty list, never null.
        if (customer == null || customer.customerServices == null) {
            return options;
        }
        // Example: service A with a1 selected and a2 not, B with null options, and C with c1
        // selected give [a1, c1].
        for (CustomerService service : customer.customerServices) {
            if (service.serviceOptions == null) {
                continue;
            }
            for (CustomerServiceOption option : service.serviceOptions) {
                if (option.selected) {
                    // The option objects themselves are added, so changes made through the
                    // returned list show in the customer.
                    options.add(option);
                }
            }
        }
        return options;
    }

    public static class CustomerService implements Serializable {
        private String name;
        private List<CustomerServiceOption> serviceOptions;

        public String getName() {
            return name;
        }

        public List<CustomerServiceOption> getServiceOptions() {
            return serviceOptions;
        }
    }

    public static class CustomerServiceOption implements Serializable {
        private long id;
        private String title;
        private float price;
        private boolean selected;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public float getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
