// Stand-in for VerticalTabLayout's ITabView (unserved): the tab badge, icon and title descriptions.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    /**
     * TabBadge and TabIcon are empty here, unlike the library, where each has a builder for badge
     * or icon settings.
     */
    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        public final String content;
        public final int colorSelected, colorNormal;

        TabTitle(Builder b) {
            content = b.content;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected, colorNormal;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
