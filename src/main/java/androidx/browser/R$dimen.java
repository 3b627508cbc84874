/*
 * Integer resource identifiers for two browser-actions context menu dimensions.
 */
package androidx.browser;

public final class R$dimen {
    public static final int browser_actions_context_menu_max_width = 2131166029;
    public static final int browser_actions_context_menu_min_padding = 2131166030;
}
