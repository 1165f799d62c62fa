/*
 * Holds a package name and an href link for each entry; both are plain strings with no validation,
 * so either may be null.
 */
package com.wd.topon.models;

/** One entry of the more-apps list. */
public class MoreBean {
    private String package_name;
    private String href;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
