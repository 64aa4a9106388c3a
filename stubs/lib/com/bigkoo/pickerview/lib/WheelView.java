// Stand-in for the option picker library's WheelView (com.bigkoo.pickerview.lib), which no
// registry serves: only the divider type the app names.
package com.bigkoo.pickerview.lib;

public class WheelView {

    /**
     * The library's DividerType also has FILL; only WRAP here.
     */
    public enum DividerType {
        WRAP
    }
}
