/*
 * Stand-in for one app of the ad SDK's more-apps list (com.pesonal.adsdk).
 */
package com.pesonal.adsdk;

public class AppModel {
    private final String icon;
    private final String name;
    private final String packageName;
    private final String rating;
    private final String description;

    /** name is "name" or "name,link". */
    public AppModel(String icon, String name, String packageName, String rating, String description) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.rating = rating;
        this.description = description;
    }

    /** The icon's URL. */
    public String getIcon() {
        return icon;
    }

    /** "name" or "name,link". */
    public String getName() {
        return name;
    }

    /** The package name. */
    public String getPackageName() {
        return packageName;
    }

    /** The rating. */
    public String getRating() {
        return rating;
    }

    /** The description. */
    public String getDescription() {
        return description;
    }
}
