package sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter made of sections kept by key in the order they were added. Each section
 * shows its header row and then its item rows.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    /**
     * Adds the section under the key; a section already under that key is replaced.
     */
    public void addSection(String key, Section section) {
        sections.put(key, section);
    }

    /**
     * The section under the key, or null.
     */
    public Section findSection(String key) {
        return sections.get(key);
    }

    /**
     * The sections by key, in the order they were added (read-only).
     */
    public Map<String, Section> getSectionMap() {
        return Collections.unmodifiableMap(sections);
    }

    /**
     * The section under the key, or null (as findSection).
     */
    public Section getSection(String key) {
        return findSection(key);
    }

    /**
     * The sections by key (as getSectionMap), as a raw map for the callers that iterate it
     * untyped.
     */
    public Map getSections() {
        return getSectionMap();
    }

    private List<Section> sectionList() {
        return new ArrayList<>(sections.values());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += 1 + section.getItemCount();
        }
        return count;
    }

    /**
     * Two view types per section: 2 * index for its header and 2 * index + 1 for its items.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (Section section : sections.values()) {
            int size = 1 + section.getItemCount();
            if (position < size) {
                return 2 * index + (position == 0 ? 0 : 1);
            }
            position -= size;
            index++;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sectionList().get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.getHeaderLayout() : section.getItemLayout(), parent, false);
        return header ? section.createHeaderHolder(view) : section.createItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections.values()) {
            int size = 1 + section.getItemCount();
            if (position < size) {
                if (position == 0) {
                    section.bindHeader(holder);
                } else {
                    section.bindItem(holder, position - 1);
                }
                return;
            }
            position -= size;
        }
    }
}
