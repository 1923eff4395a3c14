/*
 * Holds the header and item layout resource ids a Section inflates, copied from a mutable Builder
 * into final fields so the config cannot change after build.
 */
package sections;

/**
 * The layouts of one Section: its header row and its item rows. Built with
 * builder().headerLayout(id).itemLayout(id).build().
 */
public final class SectionConfig {

    private final int headerLayout;
    private final int itemLayout;

    private SectionConfig(Builder builder) {
        this.headerLayout = builder.headerLayout;
        this.itemLayout = builder.itemLayout;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getHeaderLayout() {
        return headerLayout;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public static final class Builder {
        /**
         * A layout not set through the builder stays 0, and build passes it on unchecked.
         */
        private int headerLayout;
        private int itemLayout;

        private Builder() {
        }

        public Builder headerLayout(int layoutId) {
            this.headerLayout = layoutId;
            return this;
        }

        public Builder itemLayout(int layoutId) {
            this.itemLayout = layoutId;
            return this;
        }

        /**
         * Each call makes a new config from the builder's values at that moment, so later setter
         * calls on the same builder leave configs already built unchanged.
         */
        public SectionConfig build() {
            return new SectionConfig(this);
        }
    }
}
