/*
 * Holds one configuration feature as a name, a price and an image URL, all set once in the
 * constructor and only read afterwards.
 */
package com.prirazo.yourdigitalcar.view.modelview.configurations;

/**
 * One feature of a configuration (body colour, wheels, interior, an optional) with its price and
 * picture.
 */
public class CarAccessorize {

    private final String name;
    /**
     * Kept as a String, so the price is shown as given; nothing here parses it or does arithmetic
     * on it.
     */
    private final String price;
    private final String imageUrl;

    public CarAccessorize(String name, String price, String imageUrl) {
        this.name = name;
        this.price = price;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "CarAccessorize{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
