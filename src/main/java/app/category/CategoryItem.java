/*
 * Pairs the category grid row's title with its list of category names, both stored as passed in
 * and reachable through public fields or getters.
 */
package app.category;

import java.util.List;

/**
 * Payload of the category grid row: its title and the category names.
 */
public class CategoryItem {
    public String title;
    public List<String> categories;

    public CategoryItem(String title, List<String> categories) {
        this.title = title;
        this.categories = categories;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getCategories() {
        return categories;
    }
}
