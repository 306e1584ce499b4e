/*
 * Holds one attribute with its values; each value's selected flag is set by taps in FlowPopWindow
 * and read after confirm.
 */
package com.zalnovio.aliclient.goodattr.test.bean;

import java.util.List;

/**
 * One goods attribute: its name and the values to choose from. At most one child is selected.
 */
public class FiltrateBean {
    private String typeName;
    private List<Children> children;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Children> getChildren() {
        return children;
    }

    /**
     * Stored as given, so FlowPopWindow changes the flags on the caller's own Children objects.
     */
    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public static class Children {
        private String value;
        /**
         * Starts false, so a new value is unselected until set.
         */
        private boolean selected;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
