package dialogs;

/**
 * A section that can be expanded or collapsed; ActionClickListener's default branch sets it to
 * match its panel.
 */
public interface SectionDialog {
    /**
     * This takes the wanted state rather than toggling the current one.
     */
    void setExpanded(boolean expanded);
}
