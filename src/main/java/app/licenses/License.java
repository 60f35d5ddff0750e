/*
 * Holds a component name and its licence text, one per row in the licence list; toString shows
 * both.
 */
package app.licenses;

public final class License {
    public final String name;

    public final String license;

    public License(String name, String license) {
        this.name = name;
        this.license = license;
    }

    @Override
    public final String toString() {
        return "License(name='" + this.name + "', license='" + this.license + "')";
    }
}
