package app.view.core;

/**
 * View tag keys used by the layout helpers.
 */
public final class TagKeys {
    /**
     * Marks the group that took the bottom (keyboard) inset as its own padding.
     */
    public static final int bottomInsetConsumer = jihe.oneday.reader.R.id.bottomInsetConsumer;
}
