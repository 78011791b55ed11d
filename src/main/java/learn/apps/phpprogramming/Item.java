package learn.apps.phpprogramming;

/**
 * Item Model.
 * {@link Item} class holds the properties of each Item.
 *
 */
public class Item {
    /**
     * Plain fields with no checks; any of them may be null or 0.
     */
    public String title;
    public String url;
    public int id;
}
