package br.com.welrelia.view.auto_complete.contacts;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayAdapter whose filter keeps the objects of the caller's list that keepObject accepts for
 * the typed text (lower-cased); an empty text keeps them all.
 */
public abstract class FilteredArrayAdapter<T> extends ArrayAdapter<T> {

    private final List<T> originalObjects;
    private Filter filter;

    public FilteredArrayAdapter(Context context, int resource, List<T> objects) {
        // the adapter works on a copy; the caller's list stays the source the filter reads
        super(context, resource, new ArrayList<T>(objects));
        // Kept by reference, so later changes to the caller's list show at the next filtering.
        originalObjects = objects;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new AppFilter();
        return filter;
    }

    protected abstract boolean keepObject(T object, String mask);

    private class AppFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence chars) {
            ArrayList<T> kept = new ArrayList<T>();
            // performFiltering runs off the main thread, so code that changes the list should hold
            // the same lock.
            synchronized (originalObjects) {
                if (chars == null || chars.length() == 0) {
                    kept.addAll(originalObjects);
                } else {
                    // The text is lower-cased in the default locale, so keepObject must compare
                    // against lower-cased text.
                    String mask = chars.toString().toLowerCase();
                    for (T object : originalObjects) {
                        if (keepObject(object, mask)) kept.add(object);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This gives one notification for the whole swap instead of one per change;
            // notifyDataSetChanged turns auto-notify back on.
            setNotifyOnChange(false);
            clear();
            addAll((List<T>) results.values);
            notifyDataSetChanged();
        }
    }
}
