package dialogs;

/**
 * A section that can be expanded or collapsed; ActionClickListener's default branch collapses it.
 */
public interface SectionDialog {
    void setExpanded(boolean expanded);
}
