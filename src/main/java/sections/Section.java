package sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionAdapter: a header row followed by getItemCount() item rows, inflated
 * from the layouts of its SectionConfig and bound by the subclass.
 */
public abstract class Section {

    private final int headerLayout;
    private final int itemLayout;

    public Section(SectionConfig config) {
        this.headerLayout = config.getHeaderLayout();
        this.itemLayout = config.getItemLayout();
    }

    public final int getHeaderLayout() {
        return headerLayout;
    }

    public final int getItemLayout() {
        return itemLayout;
    }

    /**
     * The number of item rows below the header.
     */
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder createHeaderHolder(View view);

    public abstract RecyclerView.ViewHolder createItemHolder(View view);

    public abstract void bindHeader(RecyclerView.ViewHolder holder);

    /**
     * position counts the section's items from 0, without the header.
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);
}
