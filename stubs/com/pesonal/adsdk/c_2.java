/*
 * Stand-in for one app of the ad SDK's more-apps list (com.pesonal.adsdk).
 */
package com.pesonal.adsdk;

public class c_2 {
    private final String icon;
    private final String name;
    private final String packageName;
    private final String rating;
    private final String description;

    /** name is "name" or "name,link". */
    public c_2(String icon, String name, String packageName, String rating, String description) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.rating = rating;
        this.description = description;
    }

    /** The icon's URL. */
    public String a() {
        return icon;
    }

    /** "name" or "name,link". */
    public String b() {
        return name;
    }

    /** The package name. */
    public String c() {
        return packageName;
    }

    /** The rating. */
    public String e() {
        return rating;
    }

    /** The description. */
    public String f() {
        return description;
    }
}
