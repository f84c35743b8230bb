/*
 * Animates a ListView when rows are removed or shift position. Before the change, it records the
 * top offset of each visible, described row that matches no selected object, keyed by adapter item
 * id in a map that the pre-draw callback also reads. It can then remove the selected items from
 * the adapter. On the next pre-draw, each row is moved back to its old offset and animated to its
 * new place over 150 ms, and the map is cleared.
 */
package br.com.welrelia.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import br.com.welrelia.interfaces.AdapterActions;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimationBaseFragment extends BaseFragment {

    private HashMap<Long, Integer> entriesSelectedIds = new HashMap<Long, Integer>();

    /**
     * A row is matched to a selected object when the view's content description equals that
     * object's "id" value as a string. Child i is taken to sit at adapter position first visible
     * position + i - 1.
     */
    protected void removeRowsAnimation(final ArrayList<HashMap<String, Object>> objectsSelected, final ListView listView, final AdapterActions adp, boolean isToRemoveObjects) {
        try {
            final int index = listView.getFirstVisiblePosition();
            ArrayList<View> holders = new ArrayList<View>();
            for (int i = 0; i < listView.getChildCount(); i++) {
                View holder = listView.getChildAt(i);
                if (holder.getContentDescription() != null) {
                    for (HashMap<String, Object> taskSelect : objectsSelected) {
                        if (holder.getContentDescription().equals(taskSelect.get("id").toString())) {
                            holders.add(holder);
                        } else {
                            // This branch runs once for each selected object the row does not
                            // match, so the guard below keeps only the first offset recorded for
                            // an id.
                            long d = adp.getItemId(((index + i) - 1));
                            if (!entriesSelectedIds.containsKey(d))
                                entriesSelectedIds.put(d, holder.getTop());
                        }
                    }
                }
            }

            if (isToRemoveObjects){
                removeObjects(objectsSelected, adp);
            }

            // The listener is registered after the adapter change, so it measures the rows in
            // their new layout.
            final ViewTreeObserver observer = listView.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        // Removing the listener first makes the callback run only once per call.
                        observer.removeOnPreDrawListener(this);
                        int index = listView.getFirstVisiblePosition();
                        boolean firstAnimation = true;
                        for (int i = 0; i < listView.getChildCount(); i++) {
                            View view = listView.getChildAt(i);
                            if (view.getContentDescription() != null) {
                                long adpId = adp.getItemId(((index + i) - 1));
                                Integer startTop = entriesSelectedIds.get(adpId);
                                int top = view.getTop();
                                if (startTop != null) {
                                    if (startTop != top) {
                                        int delta = startTop - top;
                                        view.setTranslationY(delta);
                                        view.animate().setDuration(150).translationY(0);
                                        if (firstAnimation) {
                                            // Only the first animated row gets an end action,
                                            // which re-enables the list when its slide finishes;
                                            // if no row moves, no end action is attached.
                                            view.animate().withEndAction(() -> listView.setEnabled(true));
                                            firstAnimation = false;
                                        }
                                    }
                                } else {
                                    int childHeight = view.getHeight() + listView.getDividerHeight();
                                    // A row with no recorded offset slides in from one row away:
                                    // from below for later children and from above for the first
                                    // child. With height 100, divider 2, top 204 and i = 2,
                                    // startTop is 306, so the row slides up 102 pixels.
                                    startTop = top + (i > 0 ? childHeight : -childHeight);
                                    int delta = startTop - top;
                                    view.setTranslationY(delta);
                                    view.animate().setDuration(150).translationY(0);
                                    if (firstAnimation) {
                                        view.animate().withEndAction(() -> listView.setEnabled(true));
                                        firstAnimation = false;
                                    }
                                }
                            }

                        }
                        entriesSelectedIds.clear();
                        // Returning true lets this draw go ahead; the false path after an
                        // exception cancels the current draw pass.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter must also be a SimpleAdapter. Otherwise the cast throws, the caller's catch
     * handles it, and no pre-draw listener is registered.
     */
    private void removeObjects(ArrayList<HashMap<String, Object>> objectsSelected, AdapterActions adp) throws Exception {

        for (HashMap<String, Object> object : objectsSelected) {
            adp.removeItem(object);
        }

        ((SimpleAdapter) adp).notifyDataSetChanged();

    }
}
