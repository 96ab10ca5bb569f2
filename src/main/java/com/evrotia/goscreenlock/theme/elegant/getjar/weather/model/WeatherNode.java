/*
 * Tree node holding a title, an expanded flag and a list of children. The copy constructor builds
 * a new node whose children list holds the same elements as the given node's list, and marks the
 * result as copied. The no-argument constructor leaves copied false.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherNode {

    private WeatherNode parent = null;
    private ArrayList children;
    private String title = null;
    private boolean expanded = false;

    private boolean copied = false;

    public WeatherNode() {
        children = new ArrayList();
    }

    /**
     * Only children are copied from the argument. parent, title and expanded keep their defaults,
     * and copied is true even when the argument is null.
     */
    public WeatherNode(WeatherNode parent) {
        copied = true;
        children = new ArrayList();
        if (parent != null) {
            // Every child of the given node must be a ForecastItem, because the loop casts each
            // one. The new list shares element references, but adding to or removing from one list
            // leaves the other unchanged.
            for (ForecastItem child : (ArrayList<ForecastItem>) parent.getChildren()) {
                children.add(child);
            }
        }
    }

    public final WeatherNode getParent() {
        return parent;
    }

    /**
     * children is set in both constructors, so the null branch runs only if it is cleared some
     * other way.
     */
    public final ArrayList getChildren() {
        if (children == null) {
            children = new ArrayList();
        }
        return children;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isCopied() {
        return copied;
    }
}
