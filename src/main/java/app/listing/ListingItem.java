/*
 * Holds one row of the listing: an int type that the adapter uses directly as its view type, and a
 * category payload that only the two-argument constructor sets, leaving it null otherwise.
 */
package app.listing;

import app.category.CategoryItem;

public class ListingItem {
    public int type;
    public CategoryItem payload;

    public static final int CARD = 0;
    public static final int CATEGORY_GRID = 1;
    public static final int IMAGE = 3;
    public static final int ADVERT = 4;
    public static final int ADD_LISTING = 5;

    public ListingItem(int itemType) {
        this.type = itemType;
    }

    public ListingItem(CategoryItem payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    public CategoryItem getPayload() {
        return payload;
    }

    public int getType() {
        return type;
    }
}
